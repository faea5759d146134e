/*
 * Shows a grid of news items for one category passed in by the launching Intent. onCreate reads
 * the category id and name, builds the request URL from the id, binds the grid to an adapter over
 * movieList, shows the progress bar and queues a Volley JSON array request. The success listener
 * flattens every element's "data" array into CategorySetter items appended to movieList, then
 * refreshes the adapter. onStart and onStop report screen views on the tracker created in
 * onCreate, and onClick handles the back and share icons.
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.NewsFragmentGridAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopNewsLinkActivity extends Activity implements View.OnClickListener {
	
	private static final String TAG = TopNewsLinkActivity.class.getSimpleName();
	private ProgressBar progress_featured;
	private GridView mListView;
	/**
	 * Static, so all instances share it and each onCreate overwrites it with its own category URL.
	 */
	private static String url = "";
	private NewsFragmentGridAdapter adapter;
	private int socketTimeout = 20000;// 20 seconds

	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	
	private TextView _tv_heading_desc;
	private ImageView _iv_back, _iv_share;
	private String topURL ="";
	private String _category = "";
	private int CAT_ID = 1;
	private Tracker mTracker2;
	private com.google.analytics.tracking.android.GoogleAnalytics mInstance;
	/**
	 * Static, so the name built in onCreate stays for the whole process; with extra "Home" and
	 * category "Sports", the first launch gives "Home -> News_CategorySports".
	 */
	private static String GOOGLE_SCREEN = "News_Category";
	
	public TopNewsLinkActivity () {
	    Log.v(TAG, "TopNewsLinkActivity");
	}
    
	@Override
	protected void onStop() {
		super.onStop();
		 EasyTracker.getInstance(this).activityStop(this);
		// onStop reports the screen with a " (B)" suffix and onStart with " (F)"; both need
		// mTracker2, which onCreate sets before either runs.
		mTracker2.set("&cd", GOOGLE_SCREEN + " (B)");
		 mTracker2.send(MapBuilder.createAppView().build());
	}
	
	@Override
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
		mInstance = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(this);
		mTracker2 = mInstance.getTracker("UA-00000000-1");
		// Made the default so code that asks the analytics instance for its default tracker gets
		// this one.
		mInstance.setDefaultTracker(mTracker2);
		setContentView(R.layout.activity_news_final_grid);
		Intent in = getIntent();
		// The "_id" extra falls back to 1 when absent; a missing "_category" is null, which string
		// concatenation here and in the heading turns into "null".
		CAT_ID = in.getIntExtra("_id", 1);
		_category = in.getStringExtra("_category");
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN")+ " -> " +GOOGLE_SCREEN+_category;
	
		url = "http://news-api.example/api/news.php?action=category&nid="+CAT_ID;
		mListView = (GridView) findViewById(R.id.list);
		adapter = new NewsFragmentGridAdapter(this, movieList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		progress_featured = (ProgressBar) findViewById(R.id.progressbar);
		// Stays visible until either the success or the error listener hides it.
		progress_featured.setVisibility(View.VISIBLE);
		getResourceId();
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.d(TAG, response.toString());
						hidePDialog();	
						// Items from every element are appended in order, so two elements holding
						// 3 and 2 items give 5 grid entries.
						for (int i = 0; i < response.length(); i++) {
							// The try sits inside the outer loop: a malformed element stops only
							// its own remaining items, and items already added from it are kept.
							try {
								// Getting the array from the main array
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");

								for (int j = 0; j < genreArry.length(); j++) {

									CategorySetter movie = new CategorySetter();
									

									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setTitle(jObj.getString("title"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									movie.setId(jObj.getInt("id"));

									// adding movie to movies array
									movieList.add(movie);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Reports the exception text, the class name and the line number
								// taken from the third stack frame.
								SplashScreen.sendExceptionDetailData(e.toString(),TopNewsLinkActivity.this.getClass().getSimpleName(),e.getStackTrace()[2].getLineNumber()+"");
							}

						}

						// notifying list adapter about data changes
						// so that it renders the list view with updated data
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						hidePDialog();
						Toast.makeText(getApplicationContext(), "Internet problem !", Toast.LENGTH_LONG).show();

					}
				});

		// 20000 ms timeout with Volley's default retry count; Volley adds timeout times the
		// multiplier on each retry, so with 1f the timeout doubles, 20 s then 40 s.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
		movieReq.setRetryPolicy(policy);
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Must run after setContentView, since it looks up header views, and after _category is read,
	 * since it writes the heading.
	 */
	private void getResourceId() {
		_iv_back = (ImageView)findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView)findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_tv_heading_desc = (TextView)findViewById(R.id.tv_heading_desc);
		// Prefixing "" makes the argument a String even when _category is null.
		_tv_heading_desc.setText(""+_category);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Hides the progress bar
	 * */
	private void hidePDialog() {
		
			progress_featured.setVisibility(View.GONE);
	}

	public class OnItemClickListenerListViewItem
			implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long id) {
			

		}
	}


	@Override
	public void onClick(View v) {
		// Compares view identity against the icons stored in getResourceId.
		if(v == _iv_back)
		{
			
			
			finish();
		}
		else if(v == _iv_share)
		{
	        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");

	        // Html.fromHtml yields a Spanned, which concatenation turns back into plain text
	        // before SplashScreen.sharingUrl is appended.
	        String shareBody = ((Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now "))+SplashScreen.sharingUrl);
	        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""); 
	        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody); 
	        
	        startActivity(Intent.createChooser(sharingIntent, ""));
		}
		
	}


}
