/*
 * Shows a grid of wallpaper items loaded as JSON from a URL passed in the launching Intent, and
 * opens a detail screen or an app download when an item is tapped. onCreate reads the Intent
 * extras, binds an OldSingerAdapter to movieList, and queues one Volley request. Its response
 * flattens every "data" array into movieList and refreshes the adapter. The item listener indexes
 * movieList by grid position, so the list and the grid must stay in step. onStart and onStop send
 * an analytics screen view using the label built in onCreate.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.ToastHelper;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.MusicSetter2;
import com.fenvonix.mypick.data.OldSingerAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopWallpLinkActivity extends Activity implements
		View.OnClickListener {

	// Log tag
	private static final String TAG = TopWallpLinkActivity.class.getSimpleName();
	/**
	 * Static and assigned in onCreate from the "_topURL" extra, so each launch overwrites it for
	 * every instance.
	 */
	private static String url = "";

	private GridView mListView;
	private ProgressBar progress_featured;
	/**
	 * Per-attempt timeout in milliseconds, passed to DefaultRetryPolicy below.
	 */
	private int socketTimeout = 20000;


	private OldSingerAdapter adapter;
	/**
	 * Backing list the adapter holds. Only the response listener fills it, and its indices match
	 * the grid positions used by the click listener.
	 */
	private List<MusicSetter2> movieList = new ArrayList<MusicSetter2>();

	private ImageView _iv_back;
	private ImageView _iv_share;
	private TextView _tv_heading_desc;

	private String _category ="";
	/**
	 * Stays 1 when the Intent carries no "CAT_ID" extra.
	 */
	private int CAT_ID = 1;

	private Tracker mTracker;
	private Tracker mTracker1;
	private Tracker mTracker2;
	/**
	 * Static, so the label built in onCreate persists into later instances. It is what onStart and
	 * onStop report and what is forwarded to WallpaperDetails.
	 */
	private static String GOOGLE_SCREEN = "WALLPAPER MORE ";
	private GoogleAnalytics mInstance;

	public TopWallpLinkActivity() {
		Log.v(TAG, "TopWallpLinkActivity");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// Relies on mTracker2 being assigned in onCreate, which the lifecycle always runs before
		// onStop.
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		// onStart follows onCreate, so mTracker2 is already set when this runs.
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Must run before setContentView below; the framework rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent in = getIntent();
		CAT_ID = in.getIntExtra("CAT_ID",1);
		_category = in.getStringExtra("_category");
		// Example: with "_GOOGLE_SCREEN" = "HOME" and _category = "Nature", the first launch
		// yields "HOME -> WALLPAPER MORE Nature". A missing extra concatenates as the text "null".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN + _category;
		url = in.getStringExtra("_topURL");

		mInstance=GoogleAnalytics.getInstance(this);

		mTracker = mInstance.getDefaultTracker();
		// mTracker2 is made the default tracker and is the one onStart and onStop send through.
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);


		setContentView(R.layout.activity_news_final_grid);

		mListView = (GridView) findViewById(R.id.list);
		// The adapter keeps this list reference, so appending to movieList and calling
		// notifyDataSetChanged redraws the grid.
		adapter = new OldSingerAdapter(TopWallpLinkActivity.this, movieList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		progress_featured = (ProgressBar) findViewById(R.id.progressbar);
		// Stays visible until hidePDialog runs from either the success or the error listener.
		progress_featured.setVisibility(View.VISIBLE);

		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);
		// Prefixing with "" turns a null category into the text "null" instead of passing null to
		// setText.
		_tv_heading_desc.setText("" + _category);

		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						// Hidden before parsing, so the bar disappears even if every element fails
						// to parse.
						hidePDialog();

						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							// The try covers one outer element. A JSONException skips the rest of
							// that element's entries, but entries already added from it stay, and
							// later elements are still parsed.
							try {

								// Each outer element must hold a "data" array, and entries from
								// all elements are appended in order. Example:
								// [{data:[a,b]},{data:[c]}] gives movieList a, b, c.
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter2 wall = new MusicSetter2();
										JSONObject jObj = genreArry
												.getJSONObject(j);
										wall.setTitle(jObj.getString("name"));
										wall.setUrl(jObj.getString("url"));
										wall.setThumbnailUrl(jObj
												.getString("thumbimage"));
										wall.setId(jObj.getInt("id"));
										// The "is_ad" flag is stored here, and the click listener
										// compares it with "yes" and "no".
										wall.setAPKURL(jObj.getString("is_ad"));
										wall.setApk_type(jObj.getString("ad_type"));
									// adding topper_movie to movies array
									movieList.add(wall);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								// Reports the exception text, this class name and the line number
								// of the top stack frame, as a string.
								SplashScreen.sendExceptionDetailData(e.toString(), TopWallpLinkActivity.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
								Toast.makeText(TopWallpLinkActivity.this,
										e.getMessage(), Toast.LENGTH_LONG)
										.show();
							}

						}

						// notifying list adapter about data changes
						// so that it renders the list view with updated data
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog();
					}
				});
		// Volley's DefaultRetryPolicy with one retry and multiplier 1.0 grows the timeout by
		// itself. The first attempt waits 20000 ms; the retry waits 20000 + 20000 × 1.0 = 40000
		// ms.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				1,
				1.0F);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}


	/**
	 * Shared by the success and error listeners so the spinner is cleared on either outcome.
	 */
	private void hidePDialog() {
		progress_featured.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by identity against the stored header views.
		if (v == _iv_back) {
			finish();
		}else if (v == _iv_share){
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent .setType("text/plain");
			// Adding SplashScreen.sharingUrl to the Spanned from Html.fromHtml yields a plain
			// String through string concatenation.
			String  shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+SplashScreen.sharingUrl;
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, ""));
		}


	}


	// Opens the tapped wallpaper, or downloads the app for ad items
	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v,
								int pos, long id) {
			// The id is read from the row view rather than from movieList.
			System.out.println("-------inside walpper---1--");
			TextView tv_id = (TextView) v.findViewById(R.id.tv_id);
			String _temp = tv_id.getText().toString();

			if (NetworkHelper.Check(getApplicationContext())) {
				// The "is_ad" value picks the branch, matched case-insensitively. A value that is
				// neither "yes" nor "no" does nothing on tap.
				if(movieList.get(pos).getApkURl().equalsIgnoreCase("yes")){
					HomeActivity.DownApk(movieList.get(pos).getUrl());
				}
				else if(movieList.get(pos).getApkURl().equalsIgnoreCase("no")){
					Intent i = new Intent(getApplicationContext(),
							WallpaperDetails.class);

					// Integer.parseInt throws NumberFormatException if the row's id text is not a
					// decimal integer.
					i.putExtra("_ID", Integer.parseInt(_temp));
					System.out.println("-------inside walpper---2--");
					i.putExtra("_category", _category);
					System.out.println("-------inside walpper---3--");
					i.putExtra("_subCategory", ((TextView) v.findViewById(R.id.title)).getText());
					// WallpaperDetails loads its JSON from this "getURL" extra, taken from the
					// row's tv_url text.
					i.putExtra("getURL", ((TextView) v.findViewById(R.id.tv_url)).getText());
					System.out.println("-------inside walpper---4--");
					i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
					startActivity(i);
				}
			} else {
				// With no connection neither branch runs; only the toast is shown.
				ToastHelper.Custom(getApplicationContext(),
						"No internet connection.", Toast.LENGTH_LONG);
			}

		}

	}
}
