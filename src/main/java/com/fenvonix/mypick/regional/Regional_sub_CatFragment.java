/*
 * Shows a grid of regional sub-categories downloaded for the position id passed in the launching
 * Intent. onCreate reads that id into RID, binds movieList to a NewsGridAdapter and calls
 * loadData. loadData sends a Volley JSON array request and appends the parsed entries to
 * movieList, so the grid refreshes when the adapter is notified. On a network error, loadonCreate
 * is set and _btnList is shown as a retry button that calls loadData again. Tapping a grid cell
 * opens Regional_sub_Cate_CatFragment with RID and the cell's id, then closes this screen.
 */
package com.fenvonix.mypick.regional;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.NewsGridAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Regional_sub_CatFragment extends Activity implements View.OnClickListener {

	private static final String TAG = Regional_sub_CatFragment.class
			.getSimpleName();
	/**
	 * Static, so it is shared by every instance; loadData rebuilds it on each call.
	 */
	private static String url = "";

	private String jsonError = "";

	private ProgressBar progress_featured;

	/* Google Analytics */
	private Tracker mTracker;
	private String GOOGLE_SCREEN = "CATEGORY -> REGIONAL_State";
	private NewsGridAdapter adapter;
	/**
	 * The adapter holds this same list, so entries appended here appear after
	 * notifyDataSetChanged; each response appends to it, so it grows across loads.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	private GridView mListView;
	private Button btnLoadMore;
	private View v;
	private LayoutInflater layoutInflater;

	private Button _btnList;

	private String _category = "";
	private String _subCategory = "";
	private int CAT_ID = 1;
	private LinearLayout ll;
	int RID;
	private List<CategorySetter> movieItems;
	private Context ctx;
	Intent in;
	private ImageView _iv_back, _iv_share;
	/**
	 * Milliseconds, so 20 seconds, used as the initial timeout of the retry policy.
	 */
	private int socketTimeout = 20000;
	private TextView _tv_heading_desc;

	public Regional_sub_CatFragment() {
		Log.v(TAG, "TRegionalCatFragment");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fullscreen flags hide the status bar; they are set before setContentView like the title
		// feature.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_regional_cat_final_grid_frag);
		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_btnList = (Button) findViewById(R.id.btnList);
		_btnList.setOnClickListener(this);
		// Defaults to 0 when the "_posID" extra is absent; used in the request URL and forwarded
		// to the next screen.
		RID = getIntent().getIntExtra("_posID", 0);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		progress_featured = (ProgressBar) findViewById(R.id.progressbar);
		mListView = (GridView) findViewById(R.id.regional_list);
		adapter = new NewsGridAdapter(Regional_sub_CatFragment.this, movieList);
		mListView.setAdapter(adapter);
		System.out.println("-----Devon List CLick======");
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		System.out.println("-----Devon List CLick==1111====");
		btnLoadMore = new Button(this);
		btnLoadMore.setTypeface(font);
		_btnList.setTypeface(font);

		// Called last because the response callbacks use the adapter and both buttons set up
		// above.
		loadData();

	}

	protected void loadData() {

		// With RID 5 the result is the base URL followed by "&imei=", the device IMEI and "&id=5".
		url = URL.REGINOAL_SUB_CAT_URL + "&imei=" + TabHostActivity.imei_Number
				+ "&id=" + RID;

		Log.d(TAG, "LoadDatas=" + url);

		// making fresh volley request and getting json
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						// parsing json
						for (int i = 0; i < response.length(); i++) {

							// The try wraps one outer element, so a bad field stops only that
							// element; entries added before the failure stay in the list, and
							// later elements are still parsed.
							try {
								JSONArray genreArry = response
										.getJSONObject(i).getJSONArray(
												"regional_category");
								for (int j = 0; j < genreArry.length(); j++) {
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));

									movie.setThumbnailUrl(jObj
											.getString("img"));

									movie.setId(jObj.getInt("id"));

									movieList.add(movie);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(
										e.toString(),
										Regional_sub_CatFragment.this
												.getClass().getSimpleName(),
										""
												+ e.getStackTrace()[2]
														.getLineNumber());
							}

						}

						// an empty array in the response means there is no more data
						if (response.toString().contains(":[],")) {
							adapter.notifyDataSetChanged();
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							// current_page goes down by one here and up by one on a non-empty
							// response.
							current_page -= 1;
							_btnList.setVisibility(View.GONE);
						} else {
							// notifying list adapter about data changes
							// so that it renders the list view with updated
							// data
							adapter.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							// increment current page
							current_page += 1;
							_btnList.setVisibility(View.GONE);
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Arms the retry button; onClick only reloads while this flag is true.
						loadonCreate = true;
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList.setText("Internet problem, Load again ?");
						_btnList.setVisibility(View.VISIBLE);
						_btnList.setEnabled(true);
					}
				});

		// Uses Volley's default retry count and backoff multiplier with the 20-second timeout.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		movieReq.setRetryPolicy(policy);
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by reference, so each listener registered in onCreate maps to one
		// branch.
		if (v == _iv_back) {
			finish();
		} else if (v == _iv_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);

			sharingIntent.setType("text/plain");
			// Html.fromHtml turns the message into plain text, then the shared download link is
			// appended.
			String shareBody = Html
					.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")
					+ SplashScreen.sharingUrl;
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, ""));
		} else if (v == _btnList && loadonCreate) {
			loadonCreate = false;
			_btnList.setVisibility(View.GONE);
			loadData();
		}
	}

	/**
	 * onPreExecute hides both buttons and shows v; doInBackground only queues the Volley request
	 * through loadData, so it returns jsonError before any response arrives.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			v.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			_btnList.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						Regional_sub_CatFragment.this.getClass()
								.getSimpleName(),
						"" + e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	private int current_page = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	private boolean loadonCreate = false;

	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long id) {

			// The id is read from the cell's tv_id text rather than from movieList at pos;
			// parseInt throws NumberFormatException if that text is not an integer.
			String _temp = ((TextView) v.findViewById(R.id.tv_id)).getText()
					.toString();
			System.out.println("-------Regional Data--Sub-Devon----");
			Intent i = new Intent(getApplicationContext(),
					Regional_sub_Cate_CatFragment.class);
			i.putExtra("RID", RID);
			i.putExtra("_ID", Integer.parseInt(_temp));
			startActivity(i);
			// Finishing removes this screen from the back stack, so going back from the next
			// screen skips it.
			finish();
		}
	}
}
