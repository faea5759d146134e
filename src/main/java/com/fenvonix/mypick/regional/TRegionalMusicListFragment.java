/*
 * Shows a grid of regional content items for a region id and category id taken from the host
 * activity's intent, and opens a tapped item's URL in a web view before closing the host activity.
 * onCreate reads the category and analytics name and builds the footer loading view and load-more
 * button. onCreateView wires the grid and calls loadData directly when the adapter is empty.
 * loadData enqueues a Volley request whose listener parses "regional_content" arrays into
 * movieList, the list the adapter is built over. The share icon opens a system chooser with a
 * fixed promotional text and link.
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

public class TRegionalMusicListFragment extends Fragment implements OnClickListener {

	private static final String TAG = TRegionalMusicListFragment.class.getSimpleName();
	private String jsonError = "";
	private Context ctx;
	private String urlBase = "";
	private String url = "";
	private String _category = "";
	private String GOOGLE_SCREEN = "LIST ";
	private Tracker mTracker;
	private int socketTimeout = 20000;
	private Request.Priority priority = Request.Priority.NORMAL;

	private NewsGridAdapter adapter;
	private GridView mListView;
	private View vw;
	private Button _btnList;
	private Typeface font;
	private LinearLayout ll;
	private LayoutInflater layoutInflater;
	private Button btnLoadMore;
	private Intent in;
	private ProgressBar progress_featured;
	private ImageView _iv_back;
	private TextView _tv_heading_desc;
	private ImageView _iv_share;
	private boolean loadonCreate = false;
	/**
	 * Read in onCreate from the "_posID" extra, defaulting to 1.
	 */
	private int CAT_ID = 1;

	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	private int current_page = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	/**
	 * Set to true before the second load in onCreateView and cleared in addNewData.
	 */
	private boolean isLoading = false;

	/**
	 * Region and category ids read in onCreateView, both defaulting to 0; loadData puts them into
	 * the request URL.
	 */
	int RID;
	int CID;
	
	public TRegionalMusicListFragment() {
		Log.v(TAG,"TRegionalListFragment");
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rView = inflater.inflate(R.layout.activity_regional_cat_sub_grid_frag,container, false);
		
		mListView = (GridView) rView.findViewById(R.id.regional_list);
		
		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);
		
		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		// _category is already set here because onCreate runs before onCreateView.
		_tv_heading_desc.setText(_category + " Apps");

		Intent mIntent = getActivity().getIntent();
		 
		// The category id comes from the "_ID" extra, while the region id comes from "RID".
		CID = mIntent.getIntExtra("_ID",0);
		RID = mIntent.getIntExtra("RID",0);
		
		System.out.println("------RID"+"--Malayam"+"---//"+RID);
		
		adapter = new NewsGridAdapter(getActivity(), movieList);
	
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		if (adapter.isEmpty()) {
			// Called on the UI thread; loadData only enqueues a request, so it does not block.
			loadData();
		}

		if (adapter.isEmpty() && current_page > 1) {

			isLoading = true;
			loadData();
		}

		return rView;
	}

	public void addNewData(List<String> data) {

		// The update is posted to the UI thread because the caller may run on another thread; vw
		// must already be set by onCreate or setLoadingView.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isLoading = false;
			}
		});
	}

	public void setLoadingView(int resId) {
		// Needs ctx, so it must be called after onCreate.
		vw = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}
	
	public interface EndlessListener {
		public void loadData(); // After loading is done, call addNewData()
		// method with List<String> data as parameter.
	}

	// Load Movie Data
	
	protected void loadData() {
		
		// With RID 2 and CID 5 the query is "rid=2&cid=5".
		url = "https://media-portal.example/mobile/regional_contentservice.php?rid="+RID+"&cid="+CID;
		
		Log.d(TAG, "LoadDatas=" + url);

		JsonArrayRequest movieReq = new JsonArrayRequest(url,

		new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				// hidePDialog goes through getActivity(); if the fragment is detached by then, the
				// resulting exception is caught and reported inside hidePDialog.
				hidePDialog();

				for (int i = 0; i < response.length(); i++) {
					try {
						// Here img is used as the full thumbnail URL, with no base path added.
						JSONArray genreArry = response.getJSONObject(i).getJSONArray("regional_content");
						for (int j = 0; j < genreArry.length(); j++) {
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
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMusicListFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
					}
				}

				// An empty content array means there is nothing more to load
				if (response.toString().contains(":[],")) {

					// Starting from 1, an empty first response leaves the counter at 0.
					current_page = current_page - 1;
				} else {
					adapter.notifyDataSetChanged();
					current_page = current_page + 1;
				}

			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// On failure the progress bar is hidden and a short message is shown.
				loadonCreate = true;
				VolleyLog.d(TAG, "Error: " + error.getMessage());
				hidePDialog();
				// The fragment may be detached when the error arrives, and getActivity() is then
				// null, so no toast is made.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "Unable to load content. Please try again.", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 20000 ms timeout, at most one retry, backoff multiplier 1.0.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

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
		// With "_GOOGLE_SCREEN" = "Home" and category "Pop" this gives "Home -> LIST Pop".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN")+" -> "+GOOGLE_SCREEN + _category;

		// ctx is used below and later by setLoadingView; the activity is attached by the time
		// onCreate runs.
		ctx = getActivity();

		layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The footer loading view starts hidden; hidePDialog hides it again after each response.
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

		font = Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Light.ttf");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		ll.addView(vw, lp);
		ll.addView(btnLoadMore);

		Log.v(TAG, "TopAppsFragment.OnCreate()");

	}

	private void hidePDialog() {
		try {
			// The try block catches the exception raised when the fragment has no activity, so a
			// late response does not crash the app.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					progress_featured.setVisibility(View.GONE);
					vw.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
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
		
		// onResume reports the class name, while onStart and onStop report GOOGLE_SCREEN tagged "
		// (F)" and " (B)".
		mTracker.set("&cd",getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
		// onStart and onResume use mTracker, and both run after onActivityCreated.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TRegionalListFragment.OnStart()");
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TRegionalListFragment.OnStop()");
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());

	}

	public class OnItemClickListenerListViewItem implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,long arg3) {

			// The target URL is read from the row's hidden TextView.
			String _temp = ((TextView) v.findViewById(R.id.tv_url)).getText().toString();

			System.out.println("-------Regional Data---Dev----");
			
			 Intent i = new Intent(getActivity(), WebViewActivity.class);
			 i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			 i.putExtra("getURL",_temp);
			 startActivity(i);
		     	
		     	// Finishing the host activity means that going back from the web view skips this
		     	// screen.
		     	getActivity().finish();

		}
	}

	@Override
	public void onClick(View v) {

		if (v == _iv_back) {

		} else if (v == _iv_share) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			// Html.fromHtml returns a Spanned, which string concatenation turns into plain text
			// before SplashScreen.sharingUrl is appended.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+ SplashScreen.sharingUrl;

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			// The chooser lets the user pick any app that handles ACTION_SEND with text/plain.
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		}

	}

	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// onPreExecute already runs on the UI thread, so the posted Runnable runs at once.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});

		}

		@Override
		protected String doInBackground(String... arg0) {

			try {
				// Pauses 500 ms on the background thread before enqueueing; an interrupt lands in
				// the catch below and loadData is skipped.
				Thread.sleep(500);
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMusicListFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
		}
	}
}
