/*
 * Shows a grid of regional items fetched from a JSON web service, chosen by the RID and CID ids in
 * the host activity's intent. onCreate reads the category and screen name and builds a footer
 * layout, and onCreateView wires the grid to an adapter over movieList and starts the first
 * loadData request. The Volley response appends parsed items to movieList and refreshes the
 * adapter, so the list and adapter share one backing list. Tapping a cell opens its URL in
 * WebViewActivity, and lifecycle callbacks report screen views to an analytics tracker that
 * onActivityCreated sets up.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.NewsGridAdapter;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TRegionalWallpaperListFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = TRegionalWallpaperListFragment.class.getSimpleName();

	private GridView mListView;
	private ProgressBar progress_featured;

	private String jsonError = "";
	private Button btnLoadMore;

	private View vw;
	private LayoutInflater layoutInflater;
	private NewsGridAdapter adapter;

	private String urlBase = "";
	private String url = "";
	private String _category = "";
	private String GOOGLE_SCREEN = "LIST ";

	private Typeface font;
	private Intent in;

	/**
	 * Timeout Setting for volley
	 */
	private int socketTimeout = 20000;
	private Request.Priority priority = Request.Priority.NORMAL;
	private boolean loadonCreate = false;
	private int CAT_ID = 1;

	/**
	 * Backing list shared by the adapter and the response parser; items are only ever appended
	 * here.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();

	private Context ctx;

	private LinearLayout ll;

	/**
	 * Starts at 1 and is moved by one after each successful response in loadData.
	 */
	private int current_page = 1;

	private int lastInScreen = 0;

	private int mPrevTotalItemCount;

	private Tracker mTracker;
	String _subCategory;

	private boolean isLoading = false;
	private ImageView _iv_back, _iv_share;
	private TextView _tv_heading_desc;

	private Button _btnList;

	int CID, RID;

	public TRegionalWallpaperListFragment() {
		Log.v(TAG, "TRegionalListFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// inflate a layout
		View rView = inflater.inflate(R.layout.activity_regional_cat_sub_grid_frag, container, false);

		mListView = (GridView) rView.findViewById(R.id.regional_list);

		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		_tv_heading_desc.setText(_category + " Apps");

		// CID and RID are read here rather than in onCreate, so they are set before loadData
		// builds its URL; either falls back to 0 when the extra is absent.
		Intent mIntent = getActivity().getIntent();

		CID = mIntent.getIntExtra("_ID", 0);
		RID = mIntent.getIntExtra("RID", 0);

		System.out.println("------CID--Wall---//" + CID);
		System.out.println("------RID--Wall---//" + RID);

		adapter = new NewsGridAdapter(getActivity(), movieList);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		// The request is asynchronous, so the adapter is still empty right after this call
		// returns.
		if (adapter.isEmpty()) {
			loadData();
		}
		// Because of that, this branch depends only on current_page, which must already have been
		// raised above 1 by an earlier response.
		if (adapter.isEmpty()) {
			if (current_page > 1) {
				isLoading = true;
				loadData();
			}
		}

		return rView;
	}

	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) {
			// The URL comes from the tv_url text of the tapped cell's view, not from movieList by
			// position.
			String _temp = ((TextView) v.findViewById(R.id.tv_url)).getText().toString();

			System.out.println("-------Regional Data---Kiran----");

			Intent i = new Intent(getActivity(), WebViewActivity.class);
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("getURL", _temp);
			i.putExtra("_subCategory", _subCategory);
			startActivity(i);
			// Finishing the host means the back key from the web view does not come back to this
			// grid.
			getActivity().finish();

		}
	}

	/**
	 * Hides the footer, redraws the grid from movieList and clears isLoading, all on the UI
	 * thread; the adapter reads movieList directly.
	 */
	public void addNewData(List<String> data) {

		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				// finished loading
				isLoading = false;
			}
		});
	}

	public void setLoadingView(int resId) {
		// inflate transparent view
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Replaces vw with a fresh view inflated without a parent, so it is not the view already
		// held inside ll.
		vw = inflater.inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}

	protected void loadData() {

		// For example RID 3 and CID 7 give a query of ?rid=3&cid=7.
		url = "http://regional-feed.example/mobile/regional_contentservice.php?rid=" + RID + "&cid=" + CID;

		Log.d(TAG, "LoadDatas=" + url);

		JsonArrayRequest movieReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				System.out.println("------kiran regional0------");
				hidePDialog();

				// Parsing json
				for (int i = 0; i < response.length(); i++) {
					try {
						JSONObject obj = response.getJSONObject(i);
						JSONArray genreArry = obj.getJSONArray("regional_content");
						for (int j = 0; j < genreArry.length(); j++) {
							System.out.println("------kiran regional11------");
							CategorySetter movie = new CategorySetter();
							JSONObject jObj = genreArry.getJSONObject(j);
							movie.setTitle(jObj.getString("title"));
							movie.setUrl(jObj.getString("url"));
							movie.setThumbnailUrl(jObj.getString("img"));
							movie.setId(jObj.getInt("id"));
							movieList.add(movie);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalWallpaperListFragment.this.getClass()
								.getSimpleName(), e.getStackTrace()[2]
										.getLineNumber() + "");
					}
				}
				adapter.notifyDataSetChanged();
				// Checks the serialized text for an empty array followed by another key; if found
				// the page counter goes back by one, otherwise it goes forward by one.
				if (response.toString().contains(":[],")) {
					current_page--;
				} else {
					current_page++;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only this flag and the hidden progress bar record a failure; movieList is left
				// as it was.
				loadonCreate = true;
				VolleyLog.d(TAG, "Error: " + error.getMessage());
				hidePDialog();
			}
		});

		// Adding request to volley request queue
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);

		movieReq.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		in = getActivity().getIntent();
		CAT_ID = in.getIntExtra("_posID", 1);
		_category = in.getStringExtra("_subCategory");
		// For example an incoming screen "Home" and category "Tamil" give "Home -> LIST Tamil".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN + _category;

		ctx = getActivity();
		layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer starts hidden and is shown only by setLoadingView.
		vw = layoutInflater.inflate(R.layout.footer, null);

		btnLoadMore = new Button(ctx);
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		vw.setVisibility(View.GONE);

		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);

		font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// ll stacks the footer above the load-more button.
		ll.addView(vw, lp);
		ll.addView(btnLoadMore);

		Log.v(TAG, "TopAppsFragment.OnCreate()");
	}

	/**
	 * Runs from Volley callbacks, so the view changes are posted to the UI thread.
	 */
	private void hidePDialog() {
		try {

			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					progress_featured.setVisibility(View.GONE);
					vw.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					this.getClass().getSimpleName(), e.getStackTrace()[0]
							.getLineNumber() + "");
		}
	}

	@Override
	public void onPause() {
		Log.v(TAG, "TRegionalListFragment.OnPause()");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TRegionalListFragment.OnResume()");
		// mTracker is set in onActivityCreated, which runs before onStart and onResume, so both
		// can use it.
		mTracker.set("&cd", this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TRegionalListFragment.OnStart()");
		// (F) marks the fragment coming to the front and (B) in onStop marks it going to the back.
		mTracker.set("&cd", this.GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TRegionalListFragment.OnStop()");
		mTracker.set("&cd", this.GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	public interface EndlessListener {
		public void loadData();
	}

	/**
	 * Hides the load-more button, then after a short pause starts a new request.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// loadData only queues the Volley request, so this background thread returns at
				// once and parsing happens in the Volley callback.
				Thread.sleep(500);
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						TRegionalWallpaperListFragment.this.getClass().getSimpleName(), e.getStackTrace()[0]
								.getLineNumber() + "");
			}

			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	@Override
	public void onClick(View v) {

		// The back icon has a listener but no action.
		if (v == _iv_back) {

		} else if (v == _iv_share) {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The Spanned text is joined to the shared link as plain text for the send intent.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")
					+ SplashScreen.sharingUrl;
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}

	}

}
