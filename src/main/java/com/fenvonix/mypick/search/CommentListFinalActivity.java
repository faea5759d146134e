/*
 * Shows the comments for one app, fetched as JSON when the screen is created. onCreate reads the
 * app id and category from the launching intent, builds the request URL, binds an adapter to the
 * shared movieList, shows a progress bar and then queues the request. The response callback hides
 * the progress bar, appends each parsed comment to movieList and notifies the adapter. onStart and
 * onStop send foreground and background screen views to a second analytics tracker under a name
 * composed in onCreate. The header back button closes the screen and the share button opens a
 * plain-text share chooser.
 */
package com.fenvonix.mypick.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CommentAdapter;
import com.fenvonix.mypick.data.CommentSetter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListFinalActivity extends Activity implements View.OnClickListener{

	private static final String TAG = CommentListFinalActivity.class
			.getSimpleName();
	private ProgressBar progress_featured;
	private String jsonError = "";
	Intent in;
	ImageView _iv_back, _iv_share;
	TextView _tv_heading_desc;
	private String url = "";
	private String _category = "";
	private String GOOGLE_SCREEN = " LIST";
	/**
	 * Timeout in milliseconds for the Volley retry policy, so each attempt waits up to 20 seconds.
	 */
	private int socketTimeout = 20000;
	private Tracker mTracker2;
	private Tracker mTracker;
	private GoogleAnalytics mInstance;
	private String APP_ID = "";
	/**
	 * Backing list shared with the adapter; the response callback appends to it in place, so rows
	 * appear only after notifyDataSetChanged.
	 */
	private List<CommentSetter> movieList = new ArrayList<CommentSetter>();
	private ListView mListView;
	private CommentAdapter adapter;

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// Sends a background view under the composed screen name tagged " (B)"; mTracker2 is
		// assigned in onCreate, which always runs before onStart and onStop.
		mTracker2.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker2.send(MapBuilder.createAppView().build());
	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mInstance = GoogleAnalytics.getInstance(CommentListFinalActivity.this);
		mTracker = mInstance.getDefaultTracker();
		// Fetches the tracker for this property id and makes it the default; the screen views in
		// onStart and onStop go through it.
		mTracker2 = mInstance.getTracker("UA-00000000-1");
		mInstance.setDefaultTracker(mTracker2);
		setContentView(R.layout.activity_cat_final_list);

		in = getIntent();
		APP_ID = in.getStringExtra("_APP_ID");
		_category = in.getStringExtra("_category");
		// Builds the analytics screen name, e.g. prefix "Home" and category "Games" give "Home ->
		// LISTGames", with two spaces because the suffix starts with one.
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "
				+ GOOGLE_SCREEN + _category;
		// A missing "_APP_ID" extra leaves APP_ID null, and string concatenation then puts the
		// text null into the id parameter.
		url = URL.COMMENTS +"&imei="+TabHostActivity.imei_Number+ "&id=" + APP_ID;
		
		
		
		mListView = (ListView) findViewById(R.id.list);
		adapter = new CommentAdapter(this, movieList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemCommentClickListenerItem());
        progress_featured = (ProgressBar)findViewById(R.id.progressbar);
        // Stays visible until hidePDialog runs from either the success or the error callback.
        progress_featured.setVisibility(View.VISIBLE);

		// Must follow setContentView and the read of _category, because it finds the header views
		// and sets the heading from the category.
		getResourceId();
		// The request runs asynchronously, so onCreate returns before any comment arrives.
		GetCommentData();
	}

	/**
	 * Loads the comments for the current app and fills the list.
	 */
	private void GetCommentData() {

		// Volley delivers both callbacks on the main thread, so they can touch the views and
		// adapter directly.
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						
						hidePDialog();
						
						// The response is an array of envelope objects, each holding a message and
						// a data array of comments; every comment of every envelope is appended in
						// order.
						for (int i = 0; i < response.length(); i++) {
							try {

								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								
								Log.d(TAG, "Error: "+jsonError+"Error_code="+obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
								
								// getString throws when a key is absent, so one incomplete comment
								// ends its envelope, while comments already added from it stay in
								// the list.
								for (int j = 0; j < genreArry.length(); j++) {
									CommentSetter movie = new CommentSetter();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setCommentDate(jObj.getString("addedon"));
									movie.setEmail(jObj.getString("email"));
									movie.setComment(jObj.getString("comment"));
									movie.setID(jObj.getString("id"));
									movieList.add(movie);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Reports the failure with the class name and the line number of
								// the third stack frame, then the outer loop goes on with the next
								// envelope.
								SplashScreen.sendExceptionDetailData(e.toString(), CommentListFinalActivity.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());
							}
						}
						adapter.isEmpty();
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog();
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		movieReq.setRetryPolicy(policy);

		// Queued on the app-wide request queue held by AppController.
		AppController.getInstance().addToRequestQueue(movieReq);
		
	}

	/**
	 * Looks up the header views and sets their listeners and heading text.
	 */
	private void getResourceId() {
		
		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);
		_tv_heading_desc.setText("" + _category);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void hidePDialog() {
		
        progress_featured.setVisibility(View.GONE);
	}

	public class OnItemCommentClickListenerItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {
			System.out.println("onclickListerner on item click commment");

			CommentListFinalActivity.this.overridePendingTransition(
					R.anim.mainfadein, R.anim.splashfadeout);
		}
	}

	/**
	 * Compares by reference against the header views assigned in getResourceId.
	 */
	@Override
	public void onClick(View v) {
		if(v==_iv_back){
			finish();
		}else if(v==_iv_share){
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Html.fromHtml returns a Spanned, which the concatenation turns into plain text
			// before SplashScreen.sharingUrl is appended.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+SplashScreen.sharingUrl;
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, ""));
		}
	}
}
