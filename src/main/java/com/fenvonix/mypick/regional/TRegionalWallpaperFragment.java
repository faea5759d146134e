/*
 * Shows a paged grid of wallpaper entries for one region, loaded as JSON pages over the network.
 * onCreate reads the region id and category from the host activity's intent, and onCreateView
 * builds the grid with a footer holding a loading view and a load-more button. Each load runs
 * CheckData, which shows the loaders and calls loadData to queue a Volley request. The response
 * callback appends entries to movieList, refreshes the adapter and moves current_page, while
 * tapping a cell opens WebViewActivity. The lifecycle callbacks report screen views to the
 * analytics tracker.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class TRegionalWallpaperFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = TRegionalWallpaperFragment.class.getSimpleName();
	/**
	 * Static, so every instance of this fragment shares the last request URL built by loadData.
	 */
	private static String url = "";
	private String jsonError = "", GOOGLE_SCREEN = "WALLPAPER ";
	/**
	 * Per-attempt request timeout in milliseconds, passed to the Volley retry policy.
	 */
	private int socketTimeout = 20000;
	private RelativeLayout _rl_header_details;
	private TextView _tv_heading_desc;
	private GridView mListView;
	private ProgressBar progress_featured;
	private Intent in;
	private Context ctx;
	private ImageView _iv_back, _iv_share;
	private View v;
	private LinearLayout ll;
	private LayoutInflater layoutInflater;
	private Button btnLoadMore;
	private Tracker mTracker;
	private NewsGridAdapter adapter;
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	private String topURL = "", _category = "";
	/**
	 * current_page is the page the next request asks for; it starts at 1 and moves only in the
	 * success callback.
	 */
	private int _ID = 1, current_page = 1, lastInScreen = 0, mPrevTotalItemCount = 0;
	private boolean loadonCreate = false;

	public TRegionalWallpaperFragment() {
		Log.v(TAG, "TRegionalMusicFragment");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rView = inflater.inflate(R.layout.activity_news_final_grid_frag, container, false);

		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(TRegionalWallpaperFragment.this);
		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(TRegionalWallpaperFragment.this);
		_rl_header_details = (RelativeLayout) rView.findViewById(R.id.rl_header_details);
		_rl_header_details.setVisibility(View.VISIBLE);
		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		// _category is already set here because onCreate runs before onCreateView.
		_tv_heading_desc.setText(_category +" Wallpapers");

		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		mListView = (GridView) rView.findViewById(R.id.list);

		adapter = new NewsGridAdapter(getActivity(), movieList);

		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);

		// ctx comes from onCreate, so this needs onCreate to have run first.
		layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = layoutInflater.inflate(R.layout.footer, null);
		v.setVisibility(View.GONE);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

		btnLoadMore = new Button(getActivity());
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		btnLoadMore.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// btnLoadMore was given no id, so this rule refers to View.NO_ID.
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.addView(v, lp);
		ll.addView(btnLoadMore);
		((HeaderGridView) mListView).addFooterView(ll);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabling the button blocks a second request until a callback re-enables it.
				btnLoadMore.setEnabled(false);
				new CheckData().execute();

			}
		});

		mListView.setAdapter(adapter);

		// listening to single list item on click
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// movieList is a field, so when the view is rebuilt with data already loaded the grid is
		// reused without fetching again.
		if (adapter.isEmpty()) {
			new CheckData().execute();
			Log.v(TAG, "adapter.isEmpty()");
		} else {
			progress_featured.setVisibility(View.GONE);
			Log.v(TAG, "adapter.NotEmpty()");
		}

		return rView;
	}

	protected void loadData() {
		// Page and region are taken at call time, so a retry after an error asks for the same page
		// again.
		url = "http://regional-app.example/api/regional.php?region=" + _ID + "&action=wallpaper&page=" + current_page;
		Log.d(TAG, "LoadDatas=" + url);
		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {

				// By default Volley delivers listener callbacks on the main thread, so the views
				// can be touched here.
				hidePDialog();
				for (int i = 0; i < response.length(); i++) {
					try {
						// Each element of the response array carries its own "data" array; one bad
						// element is reported and skipped without stopping the others.
						JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

						for (int j = 0; j < genreArry.length(); j++) {
							CategorySetter movie = new CategorySetter();
							JSONObject jObj = genreArry.getJSONObject(j);
							movie.setTitle(jObj.getString("title"));
							movie.setUrl(jObj.getString("url"));
							movie.setThumbnailUrl("http://regional-app.example/regional-wallpaper/" + jObj.getString("img"));
							
								movieList.add(movie);
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalWallpaperFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
					}
				}
				btnLoadMore.setVisibility(View.VISIBLE);
				// An empty array followed by another key in the serialized response marks the end.
				// Trace: the first page succeeds and current_page goes 1 to 2; if page 2 comes
				// back empty, current_page goes back to 1 and the button stays disabled.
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
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the button changes here; current_page is untouched, so pressing "Load
				// again" repeats the failed page.
				loadonCreate = true;
				Log.d(TAG, "Error: " + error.getMessage());
				hidePDialog();
				btnLoadMore.setText("Internet problem, Load again ?");
				btnLoadMore.setEnabled(true);
				btnLoadMore.setVisibility(View.VISIBLE);
			}
		});
		// 20000 ms per attempt, with Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		movieReq.setRetryPolicy(policy);

		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	public void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ctx = getActivity();
		in = getActivity().getIntent();
		// Falls back to region 1 when the extra is absent.
		_ID = in.getIntExtra("_ID", 1);
		_category = in.getStringExtra("_subCategory");
		// Example: extras "Home" and "Tamil" give "Home -> WALLPAPER Tamil"; a missing screen
		// extra becomes the text "null" through string concatenation.
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN + _category;
		super.onCreate(savedInstanceState);

	}

	/**
	 * Hides both the centered progress bar and the footer loading view, after either a success or
	 * an error.
	 */
	private void hidePDialog() {
		progress_featured.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
	}

	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, final int pos, long arg3) {

			// The grid cell's tv_id text must hold a whole number, since it is parsed with
			// Integer.parseInt below.
			TextView _title = (TextView) v.findViewById(R.id.tv_id);
			final String _temp = _title.getText().toString();

			if (NetworkHelper.Check(ctx)) {
				Intent i = new Intent(getActivity(), WebViewActivity.class);
				i.putExtra("_ID", Integer.parseInt(_temp));
				// The URL is read from the clicked cell's tv_url view, not from movieList.
				i.putExtra("getURL", ((TextView) v.findViewById(R.id.tv_url)).getText());
				i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
				startActivity(i);
			} else {
				ToastHelper.Custom(getActivity(), "No internet connection.", Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * The background step only queues the Volley request, so the task finishes before any data
	 * arrives; results are handled in loadData's callbacks.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Shows the footer loader and hides the button while the request is outstanding.
			v.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			progress_featured.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			try {
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), TRegionalWallpaperFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
			}
			// The returned string is ignored, since onPostExecute does nothing.
			return jsonError;
		}

		protected void onPostExecute(String result) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void onResume() {
		super.onResume();
		// Sends a view hit named after the class, separate from the GOOGLE_SCREEN hits sent in
		// onStart and onStop.
		mTracker.set("&cd", this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs before onStart and onResume, so mTracker is set before they use
		// it.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		// "(F)" marks the fragment becoming visible; onStop sends the same name with "(B)".
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {
		if (v == _iv_back) {

		} else if (v == _iv_share) {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Html.fromHtml returns styled text, and concatenating it with the shared URL turns it
			// into a plain String.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ") + SplashScreen.sharingUrl;
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, ""));
		}

	}

}
