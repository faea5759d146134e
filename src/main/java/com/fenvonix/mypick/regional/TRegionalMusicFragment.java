/*
 * Shows a grid of music items for one region, loaded from a JSON list service, and opens a tapped
 * item in a web view. onCreate reads the region id, category and analytics screen name from the
 * host activity's intent. onCreateView builds the grid with a footer holding a loading view and a
 * load-more button, and starts a CheckData task when the adapter is empty. CheckData only enqueues
 * a Volley request through loadData, whose listeners append parsed items to movieList and update
 * the button and page counter. The lifecycle callbacks send screen views to the analytics tracker.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.ToastHelper;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.NewsGridAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TRegionalMusicFragment extends Fragment implements OnClickListener {

	/**
	 * Built over movieList; onResponse adds to that list and then calls notifyDataSetChanged so
	 * the grid shows the new rows.
	 */
	private NewsGridAdapter adapter;
	private View v;
	private LayoutInflater layoutInflater;
	private Button btnLoadMore;
	private ProgressBar progress_featured;
	private LinearLayout ll;

	private static final String TAG = TRegionalMusicFragment.class.getSimpleName();
	private String jsonError = "";
	private String GOOGLE_SCREEN = "Regional->MUSIC ";
	private Tracker mTracker;
	private Context ctx;
	/**
	 * Per-attempt request timeout in milliseconds (20 s), passed to the retry policy in loadData.
	 */
	private int socketTimeout = 20000;
	private static String url = "";
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	private RelativeLayout _rl_header_details;
	private Intent in;
	private TextView _tv_heading_desc;
	private ImageView _iv_back;
	private ImageView _iv_share;
	private GridView mListView;
	private String topURL = "";
	private String _category = "";
	private int _ID = 1;
	/**
	 * Moves up by one after a response with data and down by one after an empty one.
	 */
	private int current_page = 1;

	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	private boolean loadonCreate = false;

	public TRegionalMusicFragment() {
		Log.v(TAG, "TRegionalMusicFragment");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rView = inflater.inflate(R.layout.activity_news_final_grid_frag,
				container, false);

		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_rl_header_details = (RelativeLayout) rView
				.findViewById(R.id.rl_header_details);
		// 0 is View.VISIBLE, so the header strip is shown.
		_rl_header_details.setVisibility(0);

		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		// _category is set in onCreate, which runs before onCreateView; if the intent lacks
		// "_subCategory" the string concatenation gives "null Songs".
		_tv_heading_desc.setText(_category +" Songs");

		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(0);

		mListView = (GridView) rView.findViewById(R.id.list);
		adapter = new NewsGridAdapter(getActivity(), movieList);

		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);
		
		// ctx is assigned in onCreate, so this depends on onCreate having run first.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = layoutInflater.inflate(R.layout.footer, null);
		// Hidden until CheckData.onPreExecute shows it; hidePDialog hides it again when a response
		// or error arrives.
		v.setVisibility(View.GONE);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");

		btnLoadMore = new Button(getActivity());
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		// Only the error listener makes the button visible, and each CheckData run hides it again
		// before loading.
		btnLoadMore.setVisibility(View.GONE);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// ll holds the footer and the load-more button and is added as the grid's footer so
		// both can show on screen.
		ll.addView(v, lp);
		ll.addView(btnLoadMore);
		((HeaderGridView) mListView).addFooterView(ll);

		btnLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabling stops repeated taps from enqueuing more requests while one is in
				// flight; the response and error listeners re-enable it.
				btnLoadMore.setEnabled(false);
				new CheckData().execute();
			}
		});

		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		// When a kept fragment instance rebuilds its view, movieList still holds earlier items, so
		// no new load is made and the spinner is just hidden.
		if (adapter.isEmpty()) {
			new CheckData().execute();
			Log.v(TAG, "adapter.isEmpty()");
		}
		else {
			progress_featured.setVisibility(View.GONE);
			Log.v(TAG, "adapter.NotEmpty()");
		}
		return rView;
	}

	protected void loadData() {

		// url is static, so it is shared by all instances; with _ID 3 it ends in "region=3".
		url = "https://media-portal.example/mobile/music.php?action=list&region="+ _ID;
		Log.d(TAG, "LoadDatas=" + url);

		JsonArrayRequest movieReq = new JsonArrayRequest(url,

		new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				// Volley delivers listener calls on the main thread, so views are touched directly
				// here.
				hidePDialog();

				for (int i = 0; i < response.length(); i++) {
					try {

						// A missing "data" key or bad field throws JSONException, which ends this
						// element's inner loop; items already added stay and the outer loop goes
						// on.
						JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

						for (int j = 0; j < genreArry.length(); j++) {

							CategorySetter movie = new CategorySetter();
							JSONObject jObj = genreArry.getJSONObject(j);

							movie.setTitle(jObj.getString("title"));
							movie.setUrl(jObj.getString("url"));
							// img is a relative name joined to the music path, so "a.jpg" becomes
							// ".../music/a.jpg".
							movie.setThumbnailUrl("https://media-portal.example/music/" + jObj.getString("img"));

							movie.setId(jObj.getInt("id"));

							movieList.add(movie);

						}

					} catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMusicFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
					}
				}

				// An empty data array means there is nothing more to load
				if (response.toString().contains(":[],")) {
					btnLoadMore.setText("No more data !");
					btnLoadMore.setEnabled(false);
					current_page = current_page - 1;
				} else {
					adapter.notifyDataSetChanged();
					btnLoadMore.setText("Load more");
					btnLoadMore.setEnabled(true);
					current_page = current_page + 1;
				}

			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				loadonCreate = true;
				Log.d(TAG, "Error: " + error.getMessage());
				hidePDialog();

				// The button stays visible with retry text; tapping it runs CheckData and so
				// loadData again.
				btnLoadMore.setText("Internet problem, Load again ?");
				btnLoadMore.setEnabled(true);
				btnLoadMore.setVisibility(View.VISIBLE);
			}
		});

		// 20000 ms timeout, at most one retry, backoff multiplier 1.0.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

		movieReq.setRetryPolicy(policy);
		// Enqueuing returns at once; the result arrives later through the listeners above.
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		ctx = getActivity();
		in = getActivity().getIntent();
		_ID = in.getIntExtra("_ID", 1);
		_category = in.getStringExtra("_subCategory");
		// With "_GOOGLE_SCREEN" = "Home" and category "Pop" this gives "Home -> Regional->MUSIC
		// Pop".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "+ GOOGLE_SCREEN + _category;
		super.onCreate(savedInstanceState);
	}

	private void hidePDialog() {
		
		// Hides both the spinner and the footer loading view; both listeners call this first.
		progress_featured.setVisibility(View.GONE);
		v.setVisibility(View.GONE);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume reports the class name, while onStart and onStop report GOOGLE_SCREEN tagged "
		// (F)" and " (B)".
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// onStart and onResume use mTracker, and both run after onActivityCreated.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {

		super.onStart();
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {

		super.onStop();
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	public class OnItemClickListenerListViewItem implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,long arg3) {

			// The id is read back from the row's hidden TextView; Integer.parseInt throws
			// NumberFormatException if that text is not an integer.
			String _temp = ((TextView) v.findViewById(R.id.tv_id)).getText().toString();

			// Connectivity is checked before launching; with no network only a toast is shown.
			if (NetworkHelper.Check(ctx)) {

				Intent i = new Intent(getActivity(), WebViewActivity.class);

				i.putExtra("_ID", Integer.parseInt(_temp));
				i.putExtra("getURL", ((TextView) v.findViewById(R.id.tv_url)).getText());

				i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
				startActivity(i);

			} else {
				ToastHelper.Custom(getActivity(), "No internet connection.",
						Toast.LENGTH_LONG);
			}
		}
	}

	@Override
	public void onClick(View v) {

		if (v == _iv_back) {
		} else if (v == _iv_share) {
		}
	}

	// --------CheckData---------

	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			
			// onPreExecute runs on the UI thread before doInBackground, so views can be changed
			// here.
			v.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			progress_featured.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			try {
				// loadData only builds and enqueues the request, so doInBackground finishes almost
				// at once and the parsed items come through the Volley listeners, not
				// onPostExecute.
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMusicFragment.this.getClass()
						.getSimpleName(), "" + e.getStackTrace()[0]
								.getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {

		}
	}
}
