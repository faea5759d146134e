/*
 * Shows a paged list of stories fetched as JSON from the URL passed in the "getURL" extra, with a
 * footer grid of six section tiles below the rows. loadHotImageData requests url plus "&page=" and
 * current_page, appends the parsed stories to more_button_click (the list the adapter reads), and
 * advances the page only when items arrived. isLoading gates scroll-triggered loads so one request
 * runs at a time, and a page that adds nothing leaves it set so loading stops. Swipe refresh
 * restarts from page 1 only after a successful load has set isRefersh. A handler polls the shared
 * music player every 100 ms to show or hide the music button.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.MoreButtonClickAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMoreButtonClickActivity extends Activity implements OnClickListener, OnRefreshListener {


	RelativeLayout admob_layout_footer;

	private final Handler handler = new Handler();
	MoreButtonClickAdapter more_button_Adapter;
	ListView listView;

	CustomGridViewAdapter customGridAdapter;
	/**
	 * True while a request is in flight or after an empty page; reaching the list end starts a
	 * load only while this is false.
	 */
	private boolean isLoading = false;
	private int timerCount = 0;

	private GoogleAnalytics mInstance;
	private Tracker mTracker;
	private Tracker mTracker1;
	private Tracker mTracker2;

	/**
	 * Screen name set on mTracker2 before each app-view hit in onStart and onStop.
	 */
	private String GOOGLE_SCREEN = "More Story page";

	private static final String TAG = TopAppsFragment.class.getSimpleName();
	private List<CategorySetter> more_button_click = new ArrayList<CategorySetter>();
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * Milliseconds given to DefaultRetryPolicy as the initial timeout for every page request.
	 */
	private int socketTimeout = 20000;
	Button btnLoadMore;
	Button bt_Desi, bt_News, bt_Regional;
	ProgressBar progressBar;

	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Six section tiles filled by getId and shown by customGridAdapter in the footer grid.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	/**
	 * One-based page number appended to url; it is incremented only after a response that added
	 * items.
	 */
	private int current_page = 1;
	String url;
	ListView heading;
	Typeface font;
	JSONObject json;
	ImageView iv_back, iv_share;
	public static TextView tv_stripTitle;
	private HeaderGridView mListViewSecond;
	AnimatedImageView bottomBanner;
	ImageLoader imageLoader;
	public static FloatingActionButton about_FloatingButton;
	public Handler musicHandler = new Handler();
	LayoutInflater layoutInflater;
	LinearLayout ll;
	View vw;
	/**
	 * Set true by a successful response and false by an error; onRefresh reloads only while it is
	 * true.
	 */
	boolean isRefersh;
	/**
	 * Footer holding the section grid; it stays hidden until the first response arrives.
	 */
	View foter;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		// The tracker for this fixed property id becomes the default and receives the hits sent
		// from onStart and onStop.
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_more_buttonclick);
		// Starts the runMusic poll, which reposts itself until onDestroy removes it.
		musicHandler.post(runMusic);

		about_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
		about_FloatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(HomeMoreButtonClickActivity.this, SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Passes the current song URL, or noti_url when url is null or empty.
				if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
					songIntenet.putExtra("getURL", SongDetails.url);
				} else {
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				}
				startActivity(songIntenet);

			}
		});

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Loading footer, shown at the end of the list while a later page is fetched.
		vw = layoutInflater.inflate(R.layout.footer, null);


		listView = (ListView) findViewById(R.id.listview_item);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		more_button_Adapter = new MoreButtonClickAdapter(HomeMoreButtonClickActivity.this, more_button_click);


		url = getIntent().getStringExtra("getURL");
		getId();
		foter = LayoutInflater.from(HomeMoreButtonClickActivity.this).inflate(R.layout.footer_layout, null);
		// The section grid lives inside the detached footer layout, not in the activity layout.
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

		foter.setVisibility(View.GONE);
		vw.setVisibility(View.GONE);

		// Wraps the loading footer and the grid footer so both sit under the list as a single
		// footer view.
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);

		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		btnLoadMore = (Button) findViewById(R.id.btnList1);
		btnLoadMore.setTypeface(font);

		ll.addView(vw);
		ll.addView(foter);
		// The footer is added before setAdapter below, which older platform versions require.
		listView.addFooterView(ll);


		customGridAdapter = new CustomGridViewAdapter(HomeMoreButtonClickActivity.this, R.layout.custom_adapter_row, gridArray, "morestory");
		mListViewSecond.setAdapter(customGridAdapter);

		tv_stripTitle = (TextView) findViewById(R.id.strip_Title);
		tv_stripTitle.setText(getIntent().getStringExtra("getTitle"));
		tv_stripTitle.setTextColor(getResources().getColor(R.color.white));
		tv_stripTitle.setTextSize(22);
		tv_stripTitle.setTypeface(Typeface.DEFAULT_BOLD);

		btnLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The button hides itself and shows the spinner, then a new thread calls
				// loadHotImageData; Volley delivers the response to the listeners below.
				btnLoadMore.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				new Thread(new LoadHotImageDataRunnable(HomeMoreButtonClickActivity.this)).start();

			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With no adapter or no rows the loading footer stays hidden and nothing is
				// requested.
				if (listView.getAdapter() == null) {
					vw.setVisibility(View.GONE);
				} else if (listView.getAdapter().getCount() == 0) {
					vw.setVisibility(View.GONE);
				} else {
					// Index just past the last visible row; for example first 8 plus 5 visible
					// gives 13, which meets a total of 13 (footer included) and counts as the end.
					int l = firstVisibleItem + visibleItemCount;
					if (l >= totalItemCount && !isLoading && this != null) {
						// Reached the end of the list; load the next page
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								if (NetworkHelper.Check(HomeMoreButtonClickActivity.this)) {
									Log.w(TAG, "Calling service");
									// An empty list shows only the spinner; later pages are
									// requested only once the adapter holds items, and the first
									// page comes from the initial load posted below.
									if (more_button_Adapter.isEmpty()) {
										progressBar.setVisibility(View.VISIBLE);

									} else {
										vw.setVisibility(View.VISIBLE);
									}
									isLoading = true;
									if (!more_button_Adapter.isEmpty()) {
										loadHotImageData();
									}

								} else {
									// Offline, only the button text changes and no request is
									// made.
									btnLoadMore.setText("Internet problem, Load again ?");

								}
							}
						});


					}
				}
			}
		});
		listView.setAdapter(more_button_Adapter);


		swipeRefreshLayout.setOnRefreshListener(this);

		/**
		 * Initial load is posted so that it runs once the layout is attached
		 */
		swipeRefreshLayout.post(new LoadHotImageDataRunnable(this));




		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code adds no header views, so list positions match more_button_click
				// indexes.
				CategorySetter m = more_button_click.get(position);
				Intent i = new Intent(HomeMoreButtonClickActivity.this, HomefexFullStory.class);
				// The full story screen receives the story id and the strip title as its category
				// name.
				i.putExtra("id", m.getId());
				i.putExtra("catName", tv_stripTitle.getText());
				startActivity(i);


			}
		});



	}

	/**
	 * called when swipe to refresh is pulled down
	 */
	@Override
	public void onRefresh() {
		// fetching the data from server

		if (isRefersh) {
			// Restarts from the first page: hides both footers, clears the list the adapter reads,
			// and loads page 1 again.
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);

			foter.setVisibility(View.GONE);
			current_page = 1;
			if (more_button_click != null) {
				more_button_click.clear();
				more_button_Adapter.notifyDataSetChanged();
			}
			loadHotImageData();

		} else {

			// Before any successful load, or after an error, a pull only stops the spinner.
			swipeRefreshLayout.setRefreshing(false);
		}

	}

	/**
	 * Looks up the header icons, registers this activity as their click listener, and builds the
	 * six footer tiles from drawable resources in a fixed order.
	 */
	private void getId() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		setonListner();

		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_desiindian);

		Bitmap musicIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_music);

		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_apps);

		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_news);

		Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_wallpaper);
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("Music", musicIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));

	}

	private void setonListner() {
		iv_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the EasyTracker activity session, then sends an app-view hit for GOOGLE_SCREEN.
		EasyTracker.getInstance(this).activityStop(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts the EasyTracker activity session, then sends an app-view hit for GOOGLE_SCREEN.
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	/**
	 * Sends one Volley request for current_page; isLoading is set at once so the scroll listener
	 * starts no second request before this one finishes.
	 */
	protected void loadHotImageData() {
		isLoading = true;
		// For a url X and current_page 2 the request goes to X followed by "&page=2"; the response
		// is expected to be a JSON array.
		JsonArrayRequest movieReq = new JsonArrayRequest(url + "&page=" + current_page, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Kept to tell whether this page added any stories.
				final int sizeBefore = more_button_click.size();


				foter.setVisibility(View.VISIBLE);
				// Each element's "other_story1" array becomes CategorySetter items appended to the
				// shared list.
				for (int i = 0; i < response.length(); i++) {

					try {

						// A missing key or wrong type throws JSONException; the catch skips the
						// rest of that element only, so items already added stay.
						JSONArray genreArry = response.getJSONObject(i).getJSONArray("other_story1");
						for (int j = 0; j < genreArry.length(); j++) {
							CategorySetter movie = new CategorySetter();
							JSONObject jObj = genreArry.getJSONObject(j);
							movie.setTitle(jObj.getString("title"));
							System.out.println("---------today----" + jObj.getString("title"));

							movie.setFullTory(jObj.getString("story"));
							movie.setId(jObj.getInt("id"));
							movie.setUploaded(jObj.getString("uploaded_by"));
							movie.setThumbnailUrl((jObj.getString("story_img")));
							more_button_click.add(movie);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					Utility.getListViewSize(listView);

				}
				swipeRefreshLayout.setRefreshing(false);
				// A successful load enables swipe refresh.
				isRefersh = true;
				progressBar.setVisibility(View.GONE);

				// A response that adds no items is treated as the last page: loading
				// stays blocked and the load more button is hidden.
				if (more_button_click.size() == sizeBefore) {

					btnLoadMore.setEnabled(false);
					btnLoadMore.setVisibility(View.GONE);

					isLoading = true;
				} else {

					runOnUiThread(new NotifyAdapterRunnable(HomeMoreButtonClickActivity.this));

					current_page = current_page + 1;

					isLoading = false;
				}


			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stops both spinners and disables refresh until a later success.
				progressBar.setVisibility(View.GONE);
				swipeRefreshLayout.setRefreshing(false);
				isRefersh = false;
				// The retry button appears only when nothing has loaded yet; otherwise rows
				// already shown stay as they are.
				if (more_button_Adapter.isEmpty()) {

					btnLoadMore.setVisibility(View.VISIBLE);
					btnLoadMore.setText("Internet problem, Load again ?");

				}

				// Clears the gate so a later scroll can retry; current_page is unchanged, so the
				// same page is requested again.
				isLoading = false;
				if (error.networkResponse == null) {
					if (error.getClass().equals(TimeoutError.class)) {
					}
				}

			}
		}) {
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};

		// Arguments are initial timeout, one retry, and a backoff multiplier of 1.0, so the retry
		// waits the same 20 seconds.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

		movieReq.setRetryPolicy(policy);
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}


	@Override
	public void onClick(View view) {


		// The back icon closes the screen; the share icon opens the share dialog.
		if (view == iv_back) {
			finish();
		} else if (view == iv_share) {
			shareOnHeader(HomeMoreButtonClickActivity.this);

		}
	}


	public void onBackPressed() {

		finish();
	}

	/**
	 * Shows a share dialog that stays open on outside touches; each of its two targets sends a
	 * fixed text plus SplashScreen.sharingUrl to one named app package. SplashScreen.loadData is
	 * called first. If startActivity throws ActivityNotFoundException, a toast asks the user to
	 * install the app, and the dialog is cancelled either way.
	 */
	public static void shareOnHeader(Activity ctx) {

		final Activity context = ctx;
		SplashScreen.loadData(context);
		final Dialog mDialog = new Dialog(ctx);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.share_dialogbox);
		ImageView iv_fac = (ImageView) mDialog.findViewById(R.id.iv_facbook);
		ImageView iv_wha = (ImageView) mDialog.findViewById(R.id.iv_whatsup);
		TextView tv_shareVia = (TextView) mDialog.findViewById(R.id.top_text);
		tv_shareVia.setText("ShareVia :- ");
		ImageView cancel = (ImageView) mDialog.findViewById(R.id.dialogButton);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();

			}
		});

		iv_fac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent messangetIntent = new Intent();
				messangetIntent.setAction(Intent.ACTION_SEND);
				messangetIntent.putExtra(Intent.EXTRA_TEXT, "Everything" + " " + "Brought Together" + " " + "At This India's Biggest Fun Destination." + " " + "Hurry and Download MyPick App Now  " + SplashScreen.sharingUrl);
				messangetIntent.setPackage("com.facebook.orca");
				messangetIntent.setType("text/plain");
				try {
					context.startActivity(messangetIntent);
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(context, "Please Install Facebook Massenger", Toast.LENGTH_SHORT).show();
				}
				mDialog.cancel();
			}
		});
		iv_wha.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent whatsappIntent = new Intent();

				whatsappIntent.setAction(Intent.ACTION_SEND);

				whatsappIntent.setPackage("com.whatsapp");

				whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Everything" + " " + "Brought Together" + " " + "At This India's Biggest Fun Destination." + " " + "Hurry and Download MyPick App Now  " + SplashScreen.sharingUrl);
				whatsappIntent.setType("text/plain");
				try {
					// The share intent is wrapped in a system chooser before it is started.
					context.startActivity(Intent.createChooser(whatsappIntent, ""));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(context, "Please Install Whatsapp", Toast.LENGTH_SHORT).show();
				}
				mDialog.cancel();
			}
		});

		mDialog.show();
	}

	public Runnable runMusic = new Runnable() {

		@Override
		public void run() {

			// Shows the button with a pause icon while the shared player is playing and hides it
			// otherwise, then reposts itself to check again 100 ms later.
			if (SongDetails.mPlayer.isPlaying()) {
				about_FloatingButton.setVisibility(View.VISIBLE);
				about_FloatingButton.setImageResource(R.drawable.pause);
			} else {
				about_FloatingButton.setVisibility(View.GONE);
				about_FloatingButton.setImageResource(R.drawable.play);
			}

			musicHandler.postDelayed(runMusic, 100);
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback ends the self-reposting loop; otherwise the poll would keep
		// running after the activity is destroyed.
		musicHandler.removeCallbacks(runMusic);
	}


}
