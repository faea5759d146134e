/*
 * Lists items fetched from a search URL passed in the launching Intent, with a grid footer of
 * fixed sections, pull-to-refresh, a retry button and a floating music button. onCreate reads the
 * extras, binds HomeListAdapter to movieList, builds one footer container (spinner row, retry
 * button, grid), then calls loadData. loadData sends a Volley JSON array request: on success it
 * appends parsed HomeSetter rows to movieList and notifies the adapter, and on error it may offer
 * the retry button. Both listeners set isRefersh, which gates onRefresh. Tapping a row copies that
 * row's TextViews into extras for AppDownloadActivity.
 */
package com.fenvonix.mypick.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.HomeListAdapter;
import com.fenvonix.mypick.data.HomeSetter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends Activity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = SearchListActivity.class.getSimpleName();
	private ProgressBar progress_featured;
	/**
	 * Holds the last "message" string read from the response; it is only logged.
	 */
	private String jsonError = "";
	/**
	 * url is the request address, copied from _SEARCH_NAME in onCreate; _category is shown in the
	 * heading and title and handed to the adapter.
	 */
	private String url = "", _category = "";
	/**
	 * Hidden until a request fails while the list is empty; a click runs loadData again.
	 */
	private Button btnLoadMore;
	private ListView mListView;
	HeaderGridView mListViewSecond;
	TextView _tv_heading_desc;
	/**
	 * vw is the spinner row shown on a retry when rows already exist; foter wraps the section grid
	 * and becomes visible once a response is parsed.
	 */
	private View vw, foter;
	CustomGridViewAdapter customGridAdapter;
	private LayoutInflater layoutInflater;
	ImageView _iv_back, _iv_share;
	private TextView tv_strip_Title;
	private HomeListAdapter adapter;
	SwipeRefreshLayout swipeRefreshLayout;
	private LinearLayout ll;
	// Tracker
	private GoogleAnalytics mInstance;
	/**
	 * Reassigned in onCreate to the caller's screen name, then " -> ", then this base name,
	 * category and search URL; onStart and onStop send it.
	 */
	private String GOOGLE_SCREEN = "Search List";
	private Tracker mTracker;
	private Tracker mTracker2;

	@Override
	protected void onStop() {
		super.onStop();

		// mTracker2 is assigned in onCreate, which runs before onStart and onStop, so it is set
		// here; " (F)" marks leaving and " (B)" marks showing.
		EasyTracker.getInstance(this).activityStop(this);
		mTracker2.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker2.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker2.send(MapBuilder.createAppView().build());

	}

	/**
	 * Initial socket timeout in milliseconds for DefaultRetryPolicy, so 20000 means 20 seconds.
	 */
	private int socketTimeout = 20000;
	String _SEARCH_NAME = "";

	/**
	 * Starts false, becomes true once a response element parses without exception and false after
	 * a network error; onRefresh reloads only while it is true.
	 */
	boolean isRefersh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Must come before setContentView, because the framework rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Tracker
		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");

		// Makes the second tracker the default one, so later default-tracker lookups get it.
		mInstance.setDefaultTracker(mTracker2);
		setContentView(R.layout.activity_cat_final_list);

		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);
		//Music_FloatingButton
		search_activity_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
		// Starts the polling loop; the button field must already be assigned because runMusic uses
		// it on its first run.
		musicHandler.post(runMusic);

		search_activity_FloatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent songIntenet = new Intent(SearchListActivity.this, SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Prefers the current song URL and falls back to noti_url when it is null or
				// empty.
				if(SongDetails.url!=null && !SongDetails.url.isEmpty())
					songIntenet.putExtra("getURL", SongDetails.url);
				else
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				startActivity(songIntenet);
			}
		});
		// the search request url arrives as _SEARCH_NAME

		in = getIntent();
		_category = in.getStringExtra("_category");
		_SEARCH_NAME = in.getStringExtra("_SEARCH_NAME");
		url = _SEARCH_NAME;
		//Google
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN + _category + _SEARCH_NAME;

		mListView = (ListView) findViewById(R.id.list);
		// The adapter is built over movieList itself, so rows added later show after
		// notifyDataSetChanged.
		adapter = new HomeListAdapter(this, movieList, _category);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());


			progress_featured = (ProgressBar) findViewById(R.id.progressbar);

			// Visible for the first load; hidePDialog hides it when either listener runs.
			progress_featured.setVisibility(View.VISIBLE);

		// Runs after _category is read, because it writes _category into the heading.
		getResourceId();

		tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
		tv_strip_Title.setTextSize(22f);
		tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
		tv_strip_Title.setText(getIntent().getStringExtra("_category"));
		// Single footer container holding, in order, the spinner row, the retry button and the
		// grid footer.
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);

		layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);

		// load more start
		btnLoadMore = new Button(this);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		btnLoadMore.setTypeface(font);
		// Disabled placeholder text; the error listener replaces it and enables the button.
		btnLoadMore.setText("Please wait..");
		btnLoadMore.setEnabled(false);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setVisibility(View.GONE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		ll.addView(vw);
		ll.addView(btnLoadMore);
		foter = LayoutInflater.from(SearchListActivity.this).inflate(R.layout.footer_layout,null);
		foter.setVisibility(View.GONE);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

		// Fills gridArray before CustomGridViewAdapter wraps it.
		get_Id();
		customGridAdapter = new CustomGridViewAdapter(this,
				R.layout.custom_adapter_row, gridArray,"musicmore");
		mListViewSecond.setAdapter(customGridAdapter);

		ll.addView(foter);
		mListView.addFooterView(ll);
		//load more end
		loadData();

		btnLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Hides the button to stop repeat taps, then shows the full-screen spinner on an
				// empty list, otherwise the footer spinner row.
				btnLoadMore.setEnabled(false);
				btnLoadMore.setVisibility(View.GONE);
				if (adapter.isEmpty()) {
					progress_featured.setVisibility(View.VISIBLE);
				} else {
					vw.setVisibility(View.VISIBLE);
				}

				loadData();
			}
		});

	}

	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();

	ArrayList<Item> gridArray = new ArrayList<Item>();
	/**
	 * Appends six section items to gridArray. The second is "Funny" when
	 * SplashScreen.sVideoTabNotAvailable is set and "Videos" otherwise. Each call appends again,
	 * and onCreate calls it once.
	 */
	public void get_Id() {

		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);
		Bitmap VideosIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.videos_fun);
		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);
		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_news);
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.footer_wallpaper);
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", desiIcon));
		if (SplashScreen.sVideoTabNotAvailable)
			gridArray.add(new Item("Funny", funnyIcon));
		else
			gridArray.add(new Item("Videos", VideosIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));

	}

	/**
	 * Created with the activity, so it posts to the main thread and runMusic may touch views.
	 */
	public Handler musicHandler = new Handler();
	// Polls the player every 100 ms and shows the music button only while playing
	public Runnable runMusic = new Runnable() {
		@Override
		public void run() {

			// Shows the button with a pause icon while the shared player plays, and hides it
			// otherwise.
			if (SongDetails.mPlayer.isPlaying()) {
				search_activity_FloatingButton.setVisibility(View.VISIBLE);
				search_activity_FloatingButton.setImageResource(R.drawable.pause);
			} else {
				search_activity_FloatingButton.setVisibility(View.GONE);
				search_activity_FloatingButton.setImageResource(R.drawable.play);
			}
			// Reschedules itself every 100 ms; onDestroy stops the loop by removing pending posts.
			musicHandler.postDelayed(runMusic, 100);
		}
	};

	public static FloatingActionButton search_activity_FloatingButton;

	private void getResourceId() {

		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share =(ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		_tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);

		// Prefixing with "" turns a missing category into the text "null".
		_tv_heading_desc.setText("" + _category);

	}

	/**
	 * Each call appends to movieList and never clears it; onRefresh clears the list first so a
	 * reload replaces the rows.
	 */
	public void loadData() {

		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Listeners run on the main thread, so the views here can be updated
						// directly.
						hidePDialog();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {

							try {

								// For ListView

									foter.setVisibility(View.VISIBLE);

								JSONObject obj = response.getJSONObject(i);
								// A missing key throws JSONException, which skips the rest of this
								// element and jumps to the catch.
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));

								JSONArray genreArry = obj.getJSONArray("data");

								for (int j = 0; j < genreArry.length(); j++) {
									HomeSetter movie = new HomeSetter();
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setID(jObj.getInt("id"));
									movie.setCat_id(jObj.getString("cat_id"));
									movie.setTitle(jObj.getString("title"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									// The size text is trimmed before parsing, so " 4.5 " gives
									// 4.5; non-numeric text throws NumberFormatException, keeps
									// the entries already added and skips the rest of this
									// element.
									movie.setSize(Double.parseDouble(jObj.getString("size").trim()));
									movie.setRating(jObj.getString("rating").trim());
									movie.setDate(jObj.getString("added_on"));
									movie.setVersion(jObj.getString("version"));
									movie.setCategory(jObj.getString("category"));
									movie.setDescription(jObj
											.getString("description"));
									movie.setScreen1(jObj.getString("screen1"));
									movie.setScreen2(jObj.getString("screen2"));
									movie.setScreen3(jObj.getString("screen3"));
									movie.setScreen4(jObj.getString("screen4"));
									movie.setScreen5(jObj.getString("screen5"));
									movie.setLink(jObj.getString("link"));
									movie.setApkType(jObj.getString("apk_type"));
									movieList.add(movie);
								}

								// Reached only when a whole element parsed, so a fully failing
								// response leaves the refresh flag unchanged.
								swipeRefreshLayout.setRefreshing(false);
								isRefersh = true;

							} catch (JSONException | NumberFormatException e) {

								e.printStackTrace();
								// Reports the exception text, the class name and the line number
								// from the third stack frame.
								SplashScreen.sendExceptionDetailData( e.toString(),SearchListActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
							}
						}

						// One notify after all elements, so the list redraws once per response.
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog();
						// The retry prompt appears only when nothing is listed; existing rows stay
						// without a prompt.
						if (adapter.isEmpty()) {
							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore
									.setText("Internet problem, Load again ?");
							btnLoadMore.setEnabled(true);
						} 
						swipeRefreshLayout.setRefreshing(false);
						// Blocks pull-to-refresh until a later load succeeds.
						isRefersh = false;

					}
				});
		// Waits 20 seconds at first and uses Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		movieReq.setRetryPolicy(policy);
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Builds the detail Intent from the tapped row's views, so the row layout must contain every
	 * id read here, or findViewById returns null and getText throws.
	 */
	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {
			System.out.println("--------alex Search------");

			Intent i = new Intent(SearchListActivity.this,
					AppDownloadActivity.class);
			i.putExtra("_APP_ID",
					((TextView) v.findViewById(R.id.tv_id)).getText());
			i.putExtra("_CAT_ID",
					((TextView) v.findViewById(R.id.tv_cat_id)).getText());
			i.putExtra("_title", ((TextView) v.findViewById(R.id.title))
					.getText().toString());
			i.putExtra("_size", ((TextView) v.findViewById(R.id.size))
					.getText());

			i.putExtra("_rating", ((TextView) v.findViewById(R.id.rating))
					.getText());

			i.putExtra("_temp_rating",
					((TextView) v.findViewById(R.id.temp_rating)).getText());
			i.putExtra("_description",
					((TextView) v.findViewById(R.id.description)).getText());

			i.putExtra("_category", ((TextView) v.findViewById(R.id.category))
					.getText());

			i.putExtra("_screen1",
					((TextView) v.findViewById(R.id.tv_screen1)).getText());
			i.putExtra("_screen2",
					((TextView) v.findViewById(R.id.tv_screen2)).getText());
			i.putExtra("_screen3",
					((TextView) v.findViewById(R.id.tv_screen3)).getText());
			i.putExtra("_screen4",
					((TextView) v.findViewById(R.id.tv_screen4)).getText());
			i.putExtra("_screen5",
					((TextView) v.findViewById(R.id.tv_screen5)).getText());

			i.putExtra("_link",
					((TextView) v.findViewById(R.id.tv_link)).getText());
			i.putExtra("_thumbURL",
					((TextView) v.findViewById(R.id.tv_thumbURL)).getText());

			i.putExtra("_apk_type",
					((TextView) v.findViewById(R.id.tv_apk_type)).getText());

			// Tracking
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("_strip_Title",tv_strip_Title.getText());
			startActivity(i);
		}
	}

	@Override
	public void onRefresh() {
		// Clears the rows and hides every footer part before reloading, so new results do not
		// follow old ones; without a prior success the swipe spinner is simply stopped.
		if (isRefersh) {
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			progress_featured.setVisibility(View.GONE);
			foter.setVisibility(View.GONE);
			btnLoadMore.setVisibility(View.GONE);
			if(movieList!=null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		}else
			swipeRefreshLayout.setRefreshing(false);
	}

	private void hidePDialog() {
		progress_featured.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		
		// Compares view references with the two header icons registered in getResourceId.
		if (v == _iv_back) {
			finish();
		}else if(v == _iv_share){
			HomeMoreButtonClickActivity.shareOnHeader(SearchListActivity.this);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	Intent in;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes the pending runMusic post, so the loop stops touching the static button after
		// the activity is gone.
		musicHandler.removeCallbacks(runMusic);
	}

}
