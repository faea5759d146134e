/*
 * Shows a paged, endlessly scrolling grid of music entries that it fetches as JSON through Volley,
 * with pull-to-refresh and a retry button. Each response is appended to movieList, and the shared
 * counters current_page, isLoading and isRefersh decide whether a scroll or pull may start the
 * next request. A footer view holds a loading row and a fixed grid of category tiles. A floating
 * button is polled every 100 ms to reflect whether the shared SongDetails player is playing, and
 * it opens that player. Google Analytics screen hits are sent on start and stop.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.app.Service;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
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

/**
 * Handles the back and share icons through onClick and swipe gestures through onRefresh.
 */
public class TopMusicLinkActivity extends Activity implements OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Created after the first loadData call in onCreate. Volley delivers callbacks on the main
	 * thread, so they cannot run before onCreate returns and the adapter exists.
	 */
	OldSingerAdapter adapter;
	
	/**
	 * Single-method contract for asking a list owner to fetch its next page.
	 */
	public interface EndlessListener {

		void loadData();
	}

	

	static final String TAG = TopMusicLinkActivity.class.getSimpleName();
	
	/**
	 * Footer tiles filled by get_Id; the footer grid adapter wraps this same list.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	/**
	 * Milliseconds passed to the Volley retry policy for each attempt.
	 */
	private int socketTimeout = 20000;
	 /**
	  * Static, so runMusic and click handlers reach whichever instance set it last.
	  */
	 public static FloatingActionButton more_Story_FloatingButton;
	
	private HeaderGridView mListViewSecond;
	/**
	 * Footer block holding the promotion grid and ad views, kept hidden until the first response
	 * arrives.
	 */
	private View foter;
	/**
	 * Vertical container that stacks the loading row vw above foter; it is added to the main grid
	 * as its footer.
	 */
	LinearLayout ll;
	private LayoutInflater layoutInflater;
    /**
     * Loading row, shown only while a further page is being requested.
     */
    View vw;

	CustomGridViewAdapter customGridAdapter;

		TextView tv_mu_more_strip_Title;

	/**
	 * Backing list of the main grid adapter; responses append to it and a refresh clears it.
	 */
	private List<MusicSetter2> movieList = new ArrayList<MusicSetter2>();
	private String _category = "";
 	private int CAT_ID = 1;

    private Button _btnList1;
	RelativeLayout admob_layout_footer;
	AnimatedImageView bottomBanner;
	RelativeLayout crossPromotion;
	/**
	 * True while a page request is in flight, or after an empty page ends paging, so scrolling
	 * does not queue duplicates.
	 */
	boolean isLoading = false;
	private HeaderGridView mListView;
	/**
	 * Next page number to request; the request URL is built as url + "&page=" + current_page.
	 */
	private int current_page = 1;
	/**
	 * Static and replaced from the intent on each creation.
	 */
	private static String url = "";
	private ProgressBar progress_featured;
	private ImageView _iv_share, _iv_back;
	private TextView _tv_heading_desc;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Set only by a successful response and cleared by an error, so pulling to refresh before any
	 * success just stops the spinner.
	 */
	boolean isRefersh;
	private Typeface font;
	/**
	 * Static, so each onCreate builds its screen name from the value left by the previous
	 * instance.
	 */
	private static String GOOGLE_SCREEN = "MUSIC ";
	private Tracker mTracker;
	private GoogleAnalytics mInstance;
	private Tracker mTracker2;

	public TopMusicLinkActivity() {
		Log.v(TAG, "TopMusicLinkActivity");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// Tags the app-view hit with the screen name plus " (B)" when the activity leaves the
		// foreground; onStart uses " (F)".
		mTracker2.set("&cd", GOOGLE_SCREEN+" (B)");
		mTracker2.send(MapBuilder.createAppView().build());
	} 

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN+" (F)");
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		layoutInflater = (LayoutInflater) TopMusicLinkActivity.this
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);
		ll = new LinearLayout(TopMusicLinkActivity.this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		ll.addView(vw);
		
		// The list URL, category name and caller screen name all come from extras; CAT_ID defaults
		// to 1.
		Intent in = getIntent();
		CAT_ID = in.getIntExtra("CAT_ID", 1);
 		_category = in.getStringExtra("_topcategoryName");
		// Starting from the initial value, extras "Home" and "Pop" give "Home -> MUSIC Pop".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN")+" -> "+GOOGLE_SCREEN+_category;
		url = in.getStringExtra("_topURL");
 		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X"); // A different tracker
		// Later default-tracker lookups now return the second tracker.
		mInstance.setDefaultTracker(mTracker2);
		setContentView(R.layout.activity_news_final_grid);

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);
	  	 more_Story_FloatingButton=(FloatingActionButton) findViewById(R.id.fab_music);
	    	
	  	// The first poll runs only after onCreate returns, so the floating button is assigned by
	  	// then.
	  	musicHandler.post(runMusic);
	  	
		
		more_Story_FloatingButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(TopMusicLinkActivity.this,SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Prefers the player's current URL and falls back to noti_url when it is null or
				// empty.
				if (SongDetails.url!=null && !(SongDetails.url.isEmpty())) {
					songIntenet.putExtra("getURL", SongDetails.url);
				}else {
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				}
				startActivity(songIntenet);	 
			}
		});
		
		tv_mu_more_strip_Title = (TextView) findViewById(R.id.tv_mu_more_strip_Title);
		tv_mu_more_strip_Title.setText(getIntent().getStringExtra("_topcategoryName"));
		tv_mu_more_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_mu_more_strip_Title.setTextSize(22);
		
		_btnList1 = (Button) findViewById(R.id.btnMoreList1);
		
        _btnList1.setTypeface(this.font);
        _btnList1.setTextColor(Color.WHITE);
        _btnList1.setBackgroundResource(R.drawable.btn_strip);
		 
        foter = LayoutInflater.from(TopMusicLinkActivity.this).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
		admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
		crossPromotion = (RelativeLayout) foter.findViewById(R.id.bottomLayout);
		 
 		System.out.println("-------url of more music----//" + url);
		
		mListView = (HeaderGridView) findViewById(R.id.list);
		// The footer grid is inflated apart from the layout and only shows once foter is made
		// visible.
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
 		mListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {

				// Until the adapter is set, or while it has no rows, the loading row stays hidden
				// and no page is requested.
				if (mListView.getAdapter() == null) {
					vw.setVisibility(View.GONE);
					return;
				}
				if (mListView.getAdapter().getCount() == 0) {
					vw.setVisibility(View.GONE);
					return;
				}

				// Triggers at the bottom: first 10 + visible 8 = 18 against a total of 18 starts a
				// load.
				final int l = firstVisibleItem + visibleItemCount;
				if (l >= totalItemCount && (!isLoading)
						&& (this!=null)) {
					TopMusicLinkActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if (NetworkHelper.Check(TopMusicLinkActivity.this)) {			
								Log.w(TAG, "Calling service");
								if(!adapter.isEmpty()){
									vw.setVisibility(View.VISIBLE);
								}
								// Set before the request so scroll events during the fetch cannot
								// start a second one; with an empty adapter, the first page is
								// left to the load started in onCreate.
								isLoading = true;
								
								if(!adapter.isEmpty()){
								loadData();}
							} else{
								_btnList1.setText("Internet problem, Load again ?");
		 						}
						}
					});
				}
			}
		});
		// The loading row and the promotion footer stay attached below the music rows as one
		// footer.
		ll.addView(foter);
		mListView.addFooterView(ll);
		
		// Fills gridArray before the footer adapter is built from it.
		get_Id();

		customGridAdapter = new CustomGridViewAdapter(this,R.layout.custom_adapter_row, gridArray,"musicmore");
		mListViewSecond.setAdapter(customGridAdapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

 		progress_featured = (ProgressBar) findViewById(R.id.progressbar);

		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);
		_tv_heading_desc.setText(""+_category);

		// Retries the page that failed, since current_page is not advanced on error.
		_btnList1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList1.setVisibility(View.GONE);
				loadData();
				progress_featured.setVisibility(View.VISIBLE);
			}
		});

		// Fetches page 1 from the intent URL.
		loadData();
		adapter = new OldSingerAdapter(TopMusicLinkActivity.this,movieList);
		mListView.setAdapter(adapter);
	}

	public void onRefresh() {
		// Rows are cleared and the adapter notified before reloading, so the grid does not show
		// stale rows under the spinner.
		if (isRefersh) {
			swipeRefreshLayout.setRefreshing(true);
			vw.setVisibility(View.GONE);
			_btnList1.setVisibility(View.GONE);
	        foter.setVisibility(View.GONE);
			progress_featured.setVisibility(View.GONE);
			current_page = 1;
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();

		} else
			swipeRefreshLayout.setRefreshing(false);
	}
	
    /**
     * Adds six tiles in fixed order; the second is Funny when SplashScreen reports no video tab,
     * otherwise Videos.
     */
    public void get_Id() {
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_desiindian);
        Bitmap videoIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.videos_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_apps);
        Bitmap funnyIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_fun);
        Bitmap NewsIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_games);
 
        gridArray.add(new Item("Desi Indian", desiIcon));
    		if(SplashScreen.sVideoTabNotAvailable)
    			gridArray.add(new Item("Funny", funnyIcon));
    		else
    			gridArray.add(new Item("Videos", videoIcon));
   		gridArray.add(new Item("Apps", appsIcon));
           gridArray.add(new Item("News", NewsIcon));
          gridArray.add(new Item("Wallpaper", wallpaperIcon));

        gridArray.add(new Item("Games", gamesIcon));
 
    }
	
	/**
	 * Opens the player for the tapped row, using the URL held in that row's hidden tv_url text.
	 */
	public class OnItemClickListenerListViewItem implements
			OnItemClickListener {
		
		
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {

			String link_url = ((TextView) v.findViewById(R.id.tv_id)).getText()
					.toString();
			// Check for network connection
			if (NetworkHelper.Check(getApplicationContext())) {
				Intent i = new Intent(getApplicationContext(),SongDetails.class);
				// Passes the row's text as a CharSequence extra rather than a String.
				i.putExtra("getURL",((TextView) v.findViewById(R.id.tv_url)).getText());
				i.putExtra("musicStop", "");
				startActivity(i);
			} else {
				ToastHelper.Custom(getApplicationContext(),"No internet connection.", Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * Hides the loading row, refreshes the grid and clears isLoading on the UI thread.
	 */
	public void addNewData(List<String> data) {
		if(this!=null){
		TopMusicLinkActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isLoading = false;
			}
		});
		}
		
	}
     
	/**
	 * Requests the current page. On success it appends the parsed rows, and on error it resets the
	 * loading flags and may show the retry button.
	 */
	public void loadData() {

		JsonObjectRequest mReq;
		mReq = new JsonObjectRequest(url + "&page=" + current_page, null,
				new Listener<JSONObject>() {
 					@Override
					public void onResponse(JSONObject response) {
						// Row count taken before parsing lets the code below tell whether this
						// page added anything.
						final int sizeBefore = movieList.size();
						try {
							foter.setVisibility(View.VISIBLE);
 							// Each entry needs name, url and img; a missing key throws and ends
 							// the loop, but entries parsed before it stay in movieList.
 							JSONArray jArray = response.getJSONArray("data");
 							for (int j = 0; j < jArray.length(); j++) {
 								
								MusicSetter2 movie = new MusicSetter2();
								JSONObject jObj = jArray.getJSONObject(j);
								movie.setTitle(jObj.getString("name"));
								movie.setUrl(jObj.getString("url"));
								movie.setThumbnailUrl(jObj.getString("img"));
									movieList.add(movie);
 							}
							// Reached only when every entry parsed, so a JSONException leaves the
							// spinner and progress bar as they were.
							swipeRefreshLayout.setRefreshing(false);
							progress_featured.setVisibility(View.GONE);
							// Refresh is only honoured once a page has loaded.
							isRefersh = true;
						} catch (JSONException e) {
							e.printStackTrace();
							SplashScreen.sendExceptionDetailData(e.toString(), TopMusicLinkActivity.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());
						}
						// The end of the data is detected when the response adds no items.
						// Stepping current_page
						// back and leaving isLoading true stops the scroll listener from asking
						// for more pages until a refresh resets the counter.
						if (movieList.size() == sizeBefore) {
							vw.setVisibility(View.GONE);
							current_page = current_page - 1;
							isLoading = true;

						} else {
							if(this!= null)
							{
							TopMusicLinkActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
							adapter.notifyDataSetChanged();
								}
								});
	 							}
							// Page 1 with rows moves the counter to 2 for the next
							// scroll-triggered request.
							current_page = current_page + 1;
							isLoading = false;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						swipeRefreshLayout.setRefreshing(false);
						isRefersh = false;
						isLoading = false;
						vw.setVisibility(View.GONE);
						progress_featured.setVisibility(View.GONE);
						// The retry button appears only when nothing has loaded yet; with rows
						// shown, a failed page fails silently and the next scroll retries it.
						if (adapter.isEmpty()) {
							_btnList1.setText("Internet problem, Load again ?");
							_btnList1.setEnabled(true);
							_btnList1.setVisibility(View.VISIBLE);
						}
					}
				});

		// One retry is allowed; a multiplier of 1.0 raises the retry timeout to 40000 ms.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		mReq.setRetryPolicy(policy);

		AppController.getInstance().addToRequestQueue(mReq);
	}

	@Override
	public void onClick(View v) {
		if (v == _iv_back) {
			finish();
		} else if (v == _iv_share) {
			HomeMoreButtonClickActivity.shareOnHeader((TopMusicLinkActivity.this));
		}
	}

	/**
	 * Closes the screen through finish, the same way the back icon does.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	
		 
	public Handler musicHandler = new Handler();
	/**
	 * Shows the floating button with a pause icon while the shared player is playing and hides it
	 * otherwise, then reschedules itself every 100 ms.
	 */
	public Runnable runMusic = new Runnable() {
		@Override
		public void run() {
			if (SongDetails.mPlayer.isPlaying()) {
				more_Story_FloatingButton.setVisibility(View.VISIBLE);
				more_Story_FloatingButton.setImageResource(R.drawable.pause);
			}
			else {
				more_Story_FloatingButton.setVisibility(View.GONE);
				more_Story_FloatingButton.setImageResource(R.drawable.play);
			}
			musicHandler.postDelayed(runMusic, 100);
		}
	};
	
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling loop, which would otherwise keep reposting itself after the activity
		// is gone.
		musicHandler.removeCallbacks(runMusic); 
	}
 
}
