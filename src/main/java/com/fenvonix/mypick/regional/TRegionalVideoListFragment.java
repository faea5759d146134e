/*
 * Shows a grid of regional content entries fetched from a web service and opens a tapped entry's
 * URL in a web view. onCreate reads the category, the analytics screen name and the footer views
 * from the host activity's intent before onCreateView builds the grid, so the heading can use the
 * category. onCreateView reads the RID and _ID extras that select the content, binds a
 * NewsGridAdapter to the shared movieList, and requests data while that list is empty. loadData
 * queues a Volley request; its listener appends parsed entries to movieList, refreshes the
 * adapter, hides the progress views and moves current_page up or down. The analytics tracker is
 * created in onActivityCreated and used by onStart, onResume and onStop.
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

public class TRegionalVideoListFragment extends Fragment implements
		View.OnClickListener {

	private static final String TAG = TRegionalVideoListFragment.class
			.getSimpleName();

	private String jsonError = "", urlBase = "", url = "";
	private GridView mListView;
	private View vw;
	private NewsGridAdapter adapter;
	private String _category = "", GOOGLE_SCREEN = "LIST ";
	private ProgressBar progress_featured;
	/**
	 * Request timeout in milliseconds, given to the Volley retry policy in loadData.
	 */
	private int socketTimeout = 20000;
	private Request.Priority priority = Request.Priority.NORMAL;
	private boolean loadonCreate = false;
	private Button btnLoadMore, _btnList;
	private Tracker mTracker;
	private int CAT_ID = 1;
	private LinearLayout ll;
	private LayoutInflater layoutInflater;
	private Context ctx;
	private Typeface font;
	/**
	 * The same list object is handed to the adapter, so entries added here appear after
	 * notifyDataSetChanged.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	/**
	 * Starts at 1, rises by one after a response that added entries, and falls by one after a
	 * response that added none.
	 */
	private int current_page = 1;
	private int lastInScreen = 0, mPrevTotalItemCount = 0;
	private boolean isLoading = false;
	private ImageView _iv_back, _iv_share;
	private TextView _tv_heading_desc;
	/**
	 * Set from the _ID intent extra in onCreateView, with 0 when the extra is absent; sent as the
	 * cid query parameter.
	 */
	int CID;
	/**
	 * Set from the RID intent extra, with 0 when it is absent; sent as the rid query parameter.
	 */
	int RID;

	private Intent in;

	public TRegionalVideoListFragment() {
		Log.v(TAG, "TRegionalListFragment");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rView = inflater.inflate(
				R.layout.activity_regional_cat_sub_grid_frag, container, false);
		mListView = (GridView) rView.findViewById(R.id.regional_list);
		progress_featured = (ProgressBar) rView
				.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		// The text is "null Apps" when the intent had no _subCategory extra, since Java string
		// concatenation writes null as "null".
		_tv_heading_desc.setText(_category + " Apps");

		Intent mIntent = getActivity().getIntent();
		CID = mIntent.getIntExtra("_ID", 0);
		RID = mIntent.getIntExtra("RID", 0);
		System.out.println("------RID--Malayam---//"+RID);
		adapter = new NewsGridAdapter(getActivity(), movieList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// The Volley request is asynchronous, so movieList is still empty when this method
		// returns.
		if (adapter.isEmpty()) {
			loadData();
		}

		// current_page starts at 1, so on a fresh fragment this second request runs only when an
		// earlier response has raised the counter.
		if (adapter.isEmpty() && current_page > 1) {
			isLoading = true;
			loadData();
		}

		return rView;
	}

	/**
	 * The data argument is not read; the grid is refreshed from movieList, and isLoading is
	 * cleared on the UI thread.
	 */
	public void addNewData(List<String> data) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isLoading = false;
			}
		});
	}

	/**
	 * Replaces vw with a newly inflated, visible view; ctx must already be set by onCreate.
	 */
	public void setLoadingView(int resId) {
		vw = ((LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				resId, null);
		vw.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the load-more button, then waits 500 ms in the background before calling loadData,
	 * which only queues the request and returns at once.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(500);
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),TRegionalVideoListFragment.this.getClass().getSimpleName() , e.getStackTrace()[0].getLineNumber()+"");

			}
			// jsonError is never assigned here, so this returns the empty string it was
			// initialised with.
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	protected void loadData() {

		// For example, RID 3 and CID 7 produce a query ending in rid=3&cid=7.
		url = "https://api.example/mobile/regional_contentservice.php?rid="
				+ RID + "&cid=" + CID;

		Log.d(TAG, "LoadDatas=" + url);

		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						System.out.println("------dev regional0------");
						// The list length before parsing decides at the end whether this response
						// counted as empty.
						int sizeBefore = movieList.size();
						hidePDialog();

						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							
							try {
								
								// Each top-level element must hold a regional_content array; each
								// of its objects becomes one CategorySetter.
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("regional_content");

								for (int j = 0; j < genreArry.length(); j++) {
									
									System.out
											.println("------dev regional11------");
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry
											.getJSONObject(j);

									movie.setTitle(jObj.getString("title"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj
											.getString("img"));
									movie.setId(jObj.getInt("id"));
									
									// adding movie to movies array
									movieList.add(movie);
								}

							} catch (JSONException e) {
								// A malformed element stops parsing only for that element; entries
								// already added from it stay in the list, and later elements are
								// still parsed.
								e.printStackTrace();
								
								SplashScreen.sendExceptionDetailData(e.toString(),TRegionalVideoListFragment.this.getClass().getSimpleName() , e.getStackTrace()[2].getLineNumber()+"");
							}
						}
						// An empty content list rolls the page counter back
						adapter.notifyDataSetChanged();
						// For example, on page 1 a response adding 12 entries moves the counter to
						// 2, while one adding none moves it to 0.
						if (movieList.size() == sizeBefore) {
							// The response counts as empty when no entry was added from it.
							current_page--;
						} else {
							current_page++;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only hides the progress views; movieList and current_page stay
						// unchanged, so the grid keeps whatever it showed before.
						loadonCreate = true;
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						hidePDialog();
					}
				});
		// In Volley's DefaultRetryPolicy the timeout grows by timeout times multiplier on each
		// retry, so the first attempt waits 20 s and the single retry waits 40 s.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				1, 1.0f);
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
		// onCreate runs before onCreateView, so these extras are ready when the heading and grid
		// are built.
		CAT_ID = in.getIntExtra("_posID", 1);
		_category = in.getStringExtra("_subCategory");
		// For example, the extra "Home" with subcategory "Kerala" gives the screen name "Home ->
		// LIST Kerala".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "
				+ GOOGLE_SCREEN + _category;
		ctx = getActivity();
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer view starts hidden and is shown again only through setLoadingView.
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

		font = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Roboto-Light.ttf");
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.addView(vw, lp);
		ll.addView(btnLoadMore);
		Log.v(TAG, "TopAppsFragment.OnCreate()");
	}

	/**
	 * getActivity() returns null once the fragment is detached; the resulting exception is caught
	 * here and reported with the line number of the top stack frame.
	 */
	private void hidePDialog() {
		try {
			this.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					progress_featured.setVisibility(View.GONE);
					vw.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),getClass().getSimpleName() , e.getStackTrace()[0].getLineNumber()+"");
		}
	}

	public void onPause() {
		Log.v(TAG, "TRegionalListFragment.OnPause()");
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		Log.v(TAG, "TRegionalListFragment.OnResume()");
		// mTracker is created in onActivityCreated, which the fragment lifecycle runs before
		// onStart and onResume.
		mTracker.set("&cd", this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TRegionalListFragment.OnStart()");
		// The " (F)" suffix marks the screen coming to the foreground and " (B)" in onStop marks
		// it leaving.
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TRegionalListFragment.OnStop()");
		mTracker.set("&cd", this.GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {
		// Tapping the back icon does nothing.
		if (v == _iv_back) {

		} else if (v == _iv_share) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The Spanned returned by Html.fromHtml is turned into plain text by the string
			// concatenation with the sharing URL.
			String shareBody = Html
					.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")
							+ SplashScreen.sharingUrl;
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}

	public static interface EndlessListener {
		public void loadData();
	}

	/**
	 * Reads the URL from the tapped cell's tv_url text rather than looking it up in movieList by
	 * position.
	 */
	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long id) {

			String _temp = ((TextView) v.findViewById(R.id.tv_url)).getText()
					.toString();
			System.out.println("-------Regional Data---Dev----");

			Intent i = new Intent(getActivity(), WebViewActivity.class);
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("getURL", _temp);
			startActivity(i);
			// Finishing the host activity means pressing back in the web view does not return to
			// this grid.
			getActivity().finish();

		}

	}
}
