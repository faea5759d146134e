/*
 * Shows a grid of wallpapers fetched as JSON from a URL passed in the launching intent, with a
 * footer that holds a second grid of fixed category shortcuts. onCreate reads the intent extras,
 * queues the first request, builds the footer views and attaches both adapters. loadWallpaper
 * appends parsed entries to wallpaperArrayList, which backs wallpaperGridAdapter; on failure it
 * shows a load-again button whose click calls loadWallpaper again. A Handler loop keeps the
 * floating music button in step with the player in SongDetails until onDestroy removes it. Start
 * and stop each send an analytics screen view, and the back icon either finishes or reopens the
 * tab host, depending on a flag in the intent.
 */
package com.fenvonix.mypick.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.WallpaperGridAdapter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionalWallpaperActivity extends AppCompatActivity implements
		View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {


	/**
	 * Static, so it holds the button of the most recently created instance; runMusic changes its
	 * visibility and icon.
	 */
	public static FloatingActionButton regional_onclick_FloatingButton;
	private ImageView iv_Back, iv_Share;
	AnimatedImageView bottomBanner;
	/**
	 * Footer shortcut items filled by get_Id and shown in mWallpaperListViewSecond through
	 * customGridAdapter, which wraps this same list.
	 */
	ArrayList<Item> gridArray = new ArrayList<>();
	private int cat_Id, r_Id;
	/**
	 * Static; set from the data_URL extra in onCreate and read by each loadWallpaper call.
	 */
	private static String urlLink;
	TextView ab_Heading;
	Bundle bn_URL;
	CustomGridViewAdapter customGridAdapter;
	SwipeRefreshLayout swipeRefreshLayout;
	private static String cat_Title;
	/**
	 * backbuttoncheck comes from the noti_Boolean extra and picks the back behaviour; isRefersh
	 * becomes true after a parsed response and false after any failure.
	 */
	boolean _areLecturesLoaded = false, backbuttoncheck, isRefersh;
	private Tracker mTracker, mTracker1, mTracker2;
	private Typeface font;
	private Button btnLoadMore;
	private View vw, foter;
	private LayoutInflater layoutInflater;
	private LinearLayout ll;
	/**
	 * Backing list of wallpaperGridAdapter. loadWallpaper only appends to it, and removes only the
	 * entries added by a response that failed to parse.
	 */
	private ArrayList<LinkSetter> wallpaperArrayList = new ArrayList<LinkSetter>();
	private WallpaperGridAdapter wallpaperGridAdapter;
	String urlWallpaperLink;
	private GoogleAnalytics mInstance;
	ProgressBar progressBar;
	private HeaderGridView mWallpaperListViewSecond;
	private HeaderGridView headerGridViewWallpaper;
	/**
	 * Reset to false whenever a response or an error arrives.
	 */
	private boolean isLoading = false;
	Button buttonLoad;
	private String jsonLoginString = "";
	private String GOOGLE_SCREEN = "Wallpaper Tab";
	private Request.Priority priority = Request.Priority.HIGH;
	RelativeLayout admob_layout_header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_regional);

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);


		regional_onclick_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
		// Starts the polling loop, which reposts itself every 100 ms until onDestroy.
		musicHandler.post(runMusic);
		regional_onclick_FloatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(RegionalWallpaperActivity.this, SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Prefers the URL of the current song and falls back to noti_url when that URL is
				// null or empty.
				if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
					songIntenet.putExtra("getURL", SongDetails.url);
				} else {
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				}
				startActivity(songIntenet);
			}
		});

		ab_Heading = (TextView) findViewById(R.id.tv_heading);
		bn_URL = getIntent().getExtras();
		// Without extras no title is set and no request is made, so the progress bar shown below
		// is never hidden.
		if (bn_URL != null) {
			urlLink = bn_URL.getString("data_URL");
			cat_Title = bn_URL.getString("_categoryTitle");
			ab_Heading.setText(cat_Title);
			// The request is only queued here. Volley delivers its callbacks later on the main
			// thread, after the rest of onCreate has created the footer views and
			// wallpaperGridAdapter that they use.
			loadWallpaper();
		}


		layoutInflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
		// vw is the footer wrapped inside ll. It starts hidden, and the error listener hides it
		// again.
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);


		// foter stays hidden, together with the shortcut grid inside it, until a response reaches
		// onResponse.
		foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
		foter.setVisibility(View.GONE);
		admob_layout_header = (RelativeLayout) foter
				.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter
				.findViewById(R.id.iv_footer);
		buttonLoad = (Button) findViewById(R.id.btnLoadMore);


		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);

		buttonLoad.setTypeface(font);
		buttonLoad.setTextColor(Color.WHITE);


		// The load-again button appears only after a failed load.
		buttonLoad.setVisibility(View.GONE);

		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		ll.addView(vw);

		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		headerGridViewWallpaper = (HeaderGridView) findViewById(R.id.wallpaperGridView);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_WALL);
		progressBar.setVisibility(View.VISIBLE);


		mWallpaperListViewSecond = (HeaderGridView) foter
				.findViewById(R.id.list_footer);


		Bundle bn = getIntent().getExtras();
		// True only when the extras hold noti_Boolean set to true; a missing bundle gives false.
		backbuttoncheck = bn != null && bn.getBoolean("noti_Boolean");


		// get_Id must run before setonListner, which uses the icons that get_Id binds, and before
		// customGridAdapter is built from gridArray.
		get_Id();
		setonListner();


		customGridAdapter = new CustomGridViewAdapter(
				RegionalWallpaperActivity.this, R.layout.custom_adapter_row,
				gridArray, "Wallpaper");

		mWallpaperListViewSecond.setAdapter(customGridAdapter);
		// ll is added before foter, so the footer layout sits below ll under the wallpaper grid.
		headerGridViewWallpaper.addFooterView(ll);
		headerGridViewWallpaper.addFooterView(foter);

		buttonLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonLoad.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);

				// The thread only builds and queues the request; Volley runs it and posts the
				// callbacks back to the main thread.
				new Thread(new Runnable() {
					public void run() {
						loadWallpaper();

					}
				}).start();
			}
		});

		wallpaperGridAdapter = new WallpaperGridAdapter(
				RegionalWallpaperActivity.this, wallpaperArrayList);

		headerGridViewWallpaper
				.setAdapter(wallpaperGridAdapter);

	}


	/**
	 * Fetches nothing; it only clears the refresh spinner after 700 ms.
	 */
	@Override
	public void onRefresh() {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(false);

			}
		}, 700);
	}

	/**
	 * Binds the header icons and fills gridArray with six shortcut items in fixed order. The fifth
	 * item is Funny when SplashScreen.sVideoTabNotAvailable is true, and Videos otherwise.
	 */
	public void get_Id() {

		iv_Back = (ImageView) findViewById(R.id.iv_back);
		iv_Share = (ImageView) findViewById(R.id.iv_share);

		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);
		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_news);
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);
		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);

		Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_music);

		Bitmap videoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.videos_fun);

		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("Music", MusicIcon));
		if (SplashScreen.sVideoTabNotAvailable) {
			gridArray.add(new Item("Funny", funnyIcon));
		} else {
			gridArray.add(new Item("Videos", videoIcon));
		}
		gridArray.add(new Item("Games", gamesIcon));

	}

	private void setonListner() {
		iv_Back.setOnClickListener(this);
		iv_Share.setOnClickListener(this);
	}

	/**
	 * Posts with no body to urlLink and appends one LinkSetter for each element of the data array.
	 * For example, if the list holds 20 items and the response has 10 valid entries, it ends with
	 * 30. If instead the seventh entry lacks img, the six entries already added are removed, the
	 * list is back to 20, and the load-again button shows.
	 */
	public void loadWallpaper() {

		String final_URL = urlLink;

		JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, final_URL,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				foter.setVisibility(View.VISIBLE);

				// The size before parsing is the point to roll back to.
				final int startSize = wallpaperArrayList.size();
				try {
					LinkSetter wlinkSetter;

					// A missing data array, or an entry without name, datalink or img, throws into
					// the catch below; entries added before the failure are removed again.
					JSONArray jArray = response.getJSONArray("data");

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);

						wlinkSetter = new LinkSetter();

						wlinkSetter.setWall_Name(jsonObject.getString("name"));
						wlinkSetter.setWall_DataLink(jsonObject
								.getString("datalink"));
						wlinkSetter
								.setWall_Image(jsonObject.getString("img"));
						wallpaperArrayList.add(wlinkSetter);

					}

					swipeRefreshLayout.setRefreshing(false);
					isRefersh = true;
					progressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					// Trims from the end down to startSize, so entries from earlier batches stay
					// intact.
					while (wallpaperArrayList.size() > startSize) {
						wallpaperArrayList.remove(wallpaperArrayList.size() - 1);
					}
					progressBar.setVisibility(View.GONE);
					swipeRefreshLayout.setRefreshing(false);
					isRefersh = false;
					buttonLoad.setText("Internet problem, Load again ?");
					buttonLoad.setVisibility(View.VISIBLE);
				}

				if (RegionalWallpaperActivity.this != null) {

					RegionalWallpaperActivity.this
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// Runs on both paths, so a rolled-back batch also redraws the
									// grid.
									wallpaperGridAdapter.notifyDataSetChanged();
								}
							});

					isLoading = false;
				}

			}

		}, new Response.ErrorListener() {
			// Network and HTTP failures land here. onResponse never ran, so the list is unchanged
			// and only the views are reset before the retry button is shown.
			@Override
			public void onErrorResponse(VolleyError error) {

				progressBar.setVisibility(View.GONE);
				vw.setVisibility(View.GONE);
				swipeRefreshLayout.setRefreshing(false);

				isRefersh = false;
				buttonLoad.setText("Internet problem, Load again ?");
				buttonLoad.setVisibility(View.VISIBLE);

				isLoading = false;

			}
		});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(mReq);
	}


	/**
	 * Sends the same screen-view hit as onStart, so each visit records a view on entry and another
	 * on leaving.
	 */
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {
		// With backbuttoncheck set, the tab host opens at fragment 0 before this screen finishes,
		// so the user lands there rather than simply returning.
		if (v == iv_Back) {
			if (backbuttoncheck == true) {
				Intent intent = new Intent(getApplicationContext(),
						TabHostActivitySec.class);
				intent.putExtra("fragment", 0);
				startActivity(intent);
				finish();
			} else {
				finish();
			}

		} else if (v == iv_Share) {
			HomeMoreButtonClickActivity.shareOnHeader(this);
		}


	}


	public Handler musicHandler = new Handler();

	// Polls the player every 100 ms and shows the music button only while playing
	public Runnable runMusic = new Runnable() {
		@Override
		public void run() {

			// Reads SongDetails.mPlayer without a null check, so the player must exist before this
			// screen is created.
			if ((SongDetails.mPlayer.isPlaying())) {

				regional_onclick_FloatingButton.setVisibility(View.VISIBLE);
				regional_onclick_FloatingButton.setImageResource(R.drawable.pause);
			} else {
				regional_onclick_FloatingButton.setVisibility(View.GONE);
				regional_onclick_FloatingButton.setImageResource(R.drawable.play);
			}

			musicHandler.postDelayed(runMusic, 100);

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the 100 ms loop; without this the handler would keep posting and keep referencing
		// this activity.
		musicHandler.removeCallbacks(runMusic);

	}


}
