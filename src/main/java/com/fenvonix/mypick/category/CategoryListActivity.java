/*
 * Shows a paged list of apps in one category, fetched as JSON from a web service, with a footer
 * grid of shortcut tiles and a floating music button. onCreate reads the category from the intent
 * or falls back to a fixed id, builds the base URL, and wires the list, footers and listeners. It
 * then posts the first loadData call. Each Volley response appends parsed rows to movieList, which
 * the adapter shares, and moves current_page. The isLoading flag is shared by the scroll listener,
 * the load-more button and both response handlers, and scroll-triggered loads start only while it
 * is false. runMusic re-posts itself every 100 ms until onDestroy removes it.
 */
package com.fenvonix.mypick.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.HomeListAdapter;
import com.fenvonix.mypick.data.HomeSetter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.AppDownloadActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListActivity extends Activity implements View.OnClickListener
,SwipeRefreshLayout.OnRefreshListener{
	
	// Google Analytics
	private GoogleAnalytics mInstance;
	/**
	 * mTracker2 is made the default tracker in onCreate, and onStart and onStop send screen views
	 * through it.
	 */
	private Tracker mTracker,mTracker2;
	static final String TAG = CategoryListActivity.class.getSimpleName();
	/**
	 * urlBase ends in "&page=", so loadData only appends current_page to it. jsonError keeps the
	 * last "message" string parsed, and CheckData returns it.
	 */
	private String  jsonError ="", urlBase = "", url = "", _category="";
	private String GOOGLE_SCREEN ="LIST ";
	/**
	 * Milliseconds, passed as the initial timeout of the retry policy in loadData.
	 */
	private int socketTimeout = 20000;
	private Request.Priority priority = Request.Priority.NORMAL;
	private boolean isLoading = false, hasExtras = false;
	/**
	 * current_page is the next page to request and starts at 1. CAT_ID is overwritten in onCreate
	 * on both branches.
	 */
	private int current_page = 1, CAT_ID = 1;
	Context ctx;
	private ImageView _iv_back,_iv_share ;
	private TextView _tv_heading_desc;
	ProgressBar progress_featured;
	HomeListAdapter adapter;
	Button btnLoadMore ;
	private LinearLayout ll;
	/**
	 * The same list object is handed to the adapter, so loadData appends to it and onRefresh
	 * clears it, followed by notifyDataSetChanged.
	 */
	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();
	private Intent in = null;
	private ListView mListView;
	private LayoutInflater layoutInflater;
	View vw;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Starts false and turns true only after a response object parses without an exception. An
	 * error sets it back to false, and onRefresh reloads only while it is true.
	 */
	boolean isRefersh;
	HeaderGridView mListViewSecond;
	TextView tv_strip_Title;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	View foter ;
	
	public Handler musicHandler = new Handler();
	/**
	 * Static, assigned in onCreate and read by runMusic.
	 */
	public static FloatingActionButton about_FloatingButton ;
	public interface EndlessListener {
		public void loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below; Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ctx = this;
		in = getIntent();
		// Set up Google Analytics trackers
		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		// From here on the default tracker is mTracker2, not the one fetched just above.
		mInstance.setDefaultTracker(mTracker2);
		setContentView(R.layout.activity_cat_final_list);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
		
		// Floating music button, kept in sync with the player by runMusic
		musicHandler.post(runMusic);
		// runMusic was only posted to the main looper, so it runs after onCreate returns and finds
		// this field already set.
		about_FloatingButton = (FloatingActionButton)findViewById(R.id.fab_music);
		about_FloatingButton.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	        	   Intent songIntenet = new Intent(CategoryListActivity.this,SongDetails.class);
					songIntenet.putExtra("musicStop", "");
					songIntenet.putExtra("getURL", SongDetails.url);
					startActivity(songIntenet);
	           }
	       });
		// The "_category" extra decides the branch. Without it the screen shows "Recommended Apps"
		// with id 62, and the back icon also opens TabHostActivity.
		if (in.getStringExtra("_category") != null) {
			hasExtras = true;
			CAT_ID = in.getIntExtra("_id", 1);
			System.out.println("-----catidsesi---"+CAT_ID);
			_category = in.getStringExtra("_category");
			Log.v(TAG, "intent!=null\nCAT_ID="+CAT_ID+"\nextras="+ in.getStringExtra("_category"));
		} else {
			hasExtras = false;
			Log.v(TAG, "intent=null\nIntent="+ in+"extras="+in.getStringExtra("_category"));
			_category = "Recommended Apps";
			CAT_ID = 62;
		}
		// With extra "HOME" and category "Games" this gives "HOME -> LIST Games". A missing extra
		// is concatenated as the text "null".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "+ GOOGLE_SCREEN + _category;
		// For CAT_ID 62, loadData later appends the page, e.g. "...&cat_id=62&page=1".
		urlBase = URL.CATEGORY_LIST_BASE_URL+"&imei="+TabHostActivity.imei_Number+"&cat_id="+CAT_ID+"&page=";
		// Called after _category is set, because it writes that text into the heading.
		getResourceId();
		tv_strip_Title = (TextView)findViewById(R.id.tv_strip_Title);
		tv_strip_Title.setTextSize(22);
		tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
		tv_strip_Title.setText(_category);
		mListView = (ListView) findViewById(R.id.list);
		adapter =new HomeListAdapter(CategoryListActivity.this, movieList,_category);
		// ll holds both the loading footer vw and the grid footer foter, and it becomes the list's
		// single footer view.
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		layoutInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);
		btnLoadMore = (Button) findViewById(R.id.btnListNewsMore);
		// Custom font
		Typeface  font=Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Light.ttf");
		btnLoadMore.setTypeface(font);
		ll.addView(vw);
	
		// footer for gridview
		foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
		foter.setVisibility(View.GONE);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
		// Fills gridArray before the adapter below is built over it.
		get_Id();
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray,"musicmore");
		mListViewSecond.setAdapter(customGridAdapter);
		ll.addView(foter);
		// Added before setAdapter at the end of onCreate; older ListView versions reject
		// addFooterView after an adapter is set.
		mListView.addFooterView(ll);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Stays disabled until a later layout change; a response that adds no rows also
				// disables it.
				btnLoadMore.setEnabled(false);
				if (adapter.isEmpty()) {
					progress_featured.setVisibility(View.VISIBLE);
				} else {
					vw.setVisibility(View.VISIBLE);
				}
				isLoading = true;
				// CheckData runs loadData on its worker thread, and Volley delivers both callbacks
				// on the main thread.
				new CheckData().execute();
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Do nothing
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				if (mListView.getAdapter() == null) return;
				if (mListView.getAdapter().getCount() == 0)  return;
				// The footer counts in totalItemCount. With 10 rows, first visible 5 and 6
				// visible, l is 11, which equals the total of 11, so the end is reached.
				int l = visibleItemCount + firstVisibleItem;
				if (l >= totalItemCount && !isLoading) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (NetworkHelper.Check(ctx)) {
								Log.w(TAG, "Calling service");
								if (adapter.isEmpty()) {
									progress_featured.setVisibility(View.VISIBLE);
								} else {
									vw.setVisibility(View.VISIBLE);
								}
								// Scroll loading only starts after the list already has rows. The
								// first page comes from the swipeRefreshLayout.post call instead.
								// The flag is set here, before the task starts, so the next onScroll
								// does not queue the same page again.
								if (!adapter.isEmpty()) {
									isLoading = true;
									new CheckData().execute();
								}
							} else {
								// Offline, no request is made, isLoading is unchanged, and only
								// the button text shows the problem.
								btnLoadMore.setText("Internet problem, Load again ?");
							}
						}
					});
				}
			}
		});
		mListView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(this);
		// Posting defers the first page load until the layout has been attached, after onCreate
		// finishes.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// Found only here, but hidePDialog and the click listener use it from callbacks that run
		// later.
		progress_featured=(ProgressBar) findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);
		// movieList is still empty here because the first load is only posted, so the load-more
		// button starts hidden.
		if(adapter.isEmpty()){
			btnLoadMore.setVisibility(View.GONE);
		}else{
			btnLoadMore.setVisibility(View.VISIBLE);
			foter.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onRefresh() {
		// Before any successful response, or after an error, a pull only stops the spinner.
		if (isRefersh) {
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			// Restarts at page 1 and empties the shared list before reloading, so old rows are not
			// shown alongside the new page.
			current_page = 1;
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Hides the loading footer, redraws from movieList and clears isLoading, all on the UI thread.
	 */
	public void addNewData(List<String> data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isLoading = false;
			}
		});
	}
	
	public void setLoadingView(int resId) {
		// Replaces vw with a newly inflated view. hidePDialog and the load handlers then act on
		// this new view.
		vw = ((LayoutInflater)ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	    // Report background screen name
		mTracker2.set("&cd", GOOGLE_SCREEN+" (B)");
		mTracker2.send(MapBuilder.createAppView().build());
	}
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	    // Report foreground screen name
		mTracker2.set("&cd", GOOGLE_SCREEN+" (F)");
		mTracker2.send(MapBuilder.createAppView().build());
	}
	
	
	/**
	 * Queues one GET for current_page and returns at once; paging state changes only in the
	 * callbacks.
	 */
	protected void loadData() {
		url = urlBase + current_page;
		Log.d(TAG, "LoadDataJordan" + url);
		// Set again here because onRefresh and the first post call loadData without going through
		// the scroll guard.
		isLoading = true;
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Compared after parsing to tell whether this page added any rows.
						final int sizeBefore = movieList.size();
						hidePDialog();
						foter.setVisibility(View.VISIBLE);
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject obj = response.getJSONObject(i);
								jsonError=obj.getString("message");
								VolleyLog.d(TAG, "Error: "+jsonError+"Error_code="+obj.getString("message"));
								JSONArray genreArry =obj.getJSONArray("data");
								if(genreArry.length()!=0){
									for (int j = 0; j < genreArry.length(); j++) {
										HomeSetter movie = new HomeSetter();
										JSONObject jObj= genreArry.getJSONObject(j);
										movie.setID(jObj.getInt("id"));
										movie.setCat_id(jObj.getString("cat_id"));
										movie.setTitle(jObj.getString("title"));
										movie.setThumbnailUrl(jObj.getString("icon"));
										// Size arrives as a string and is trimmed before parsing.
										// A blank or non-numeric value throws
										// NumberFormatException, which is caught below.
										movie.setSize(Double.parseDouble(jObj.getString("size").trim()));
										movie.setRating(jObj.getString("rating").trim());
										movie.setDate(jObj.getString("added_on"));
										movie.setVersion(jObj.getString("version"));
										movie.setCategory(jObj.getString("category"));
										movie.setDescription(jObj.getString("description"));
										movie.setScreen1(jObj.getString("screen1"));
										movie.setScreen2(jObj.getString("screen2"));
										movie.setScreen3(jObj.getString("screen3"));
										movie.setScreen4(jObj.getString("screen4"));
										movie.setScreen5(jObj.getString("screen5"));
										movie.setLink(jObj.getString("link"));
										System.out.println("--------Link jordan add-----//"+jObj.getString("link"));
										movie.setApkType(jObj.getString("apk_type"));
										// A row is added only after every field parses. An
										// exception drops that row and the rest of its "data"
										// array, but rows already added stay.
										movieList.add(movie);
										
									}
								}
								// Reached only when an element parses fully, so a page with no
								// readable element leaves the spinner state and isRefersh as they
								// were.
								swipeRefreshLayout.setRefreshing(false);		
								isRefersh=true;
							} catch (JSONException | NumberFormatException e) {
								e.printStackTrace();
								// Report exception details
								SplashScreen.sendExceptionDetailData(e.toString(),CategoryListActivity.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
							}
						}
						// If this page added no items, the page counter is stepped back
						// and isLoading stays true, so scrolling to the bottom fires no more
						// requests until a refresh or an error clears it.
						if(movieList.size() == sizeBefore){
							btnLoadMore.setEnabled(false);
							// The counter used for this request is lowered by one, e.g. 3 becomes
							// 2.
							current_page -= 1;
							isLoading = true;
							
						}else{
							
						// Volley callbacks already run on the main thread, so this notify runs
						// immediately.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						});
							// If page 1 added 10 rows, current_page becomes 2 and the next scroll
							// to the end requests "&page=2".
							current_page += 1;
							isLoading = false;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						hidePDialog();
						swipeRefreshLayout.setRefreshing(false);	
						// After a failure, pull-to-refresh only stops its spinner until a later
						// load succeeds.
						isRefersh=false;
						// The retry button appears only when no rows are shown. With rows present,
						// isLoading is cleared, so the next scroll to the end retries.
						if (adapter.isEmpty()){
						    btnLoadMore.setVisibility(View.VISIBLE);
						    btnLoadMore.setText("Internet problem, Load again ?");
						    btnLoadMore.setEnabled(true);
						 }
						
						isLoading = false;
						// A timeout with no network response is only logged; no other error kind
						// gets special handling.
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
								Log.v(TAG, "Timeout\n"+error);
							}
						}
					}
				}) {
			
					@Override
					public Request.Priority getPriority() {
						return priority;
					}
		};
		// A 20000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
		// 20000 ms.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				1,
				1.0f);
		movieReq.setRetryPolicy(policy);
		movieReq.setShouldCache(true);
		AppController.getInstance().addToRequestQueue(movieReq);
	}
	
	private void getResourceId(){
		_iv_back=(ImageView)findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share=(ImageView)findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
	    _tv_heading_desc=(TextView)findViewById(R.id.tv_heading_desc);
	    _tv_heading_desc.setText(""+_category);
	}
	
	/**
	 * Hides both the first-page spinner and the footer loading view, whichever was shown.
	 */
	private void hidePDialog() {
		progress_featured.setVisibility(View.GONE);
		vw.setVisibility(View.GONE);
	}
	/**
	 * Reads each field from the clicked row's TextViews, so the adapter's row layout must contain
	 * every id used here. A missing one makes findViewById return null, and getText then throws.
	 */
	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v,int pos, long arg3) {
			Intent i = new Intent(CategoryListActivity.this,AppDownloadActivity.class);
			
			i.putExtra("_APP_ID",((TextView)v.findViewById(R.id.tv_id)).getText());
			i.putExtra("_CAT_ID",((TextView)v.findViewById(R.id.tv_cat_id)).getText());
			i.putExtra("_title", ((TextView)v.findViewById(R.id.title)).getText().toString());
			i.putExtra("_size", ((TextView)v.findViewById(R.id.size)).getText());
			i.putExtra("_rating", ((TextView)v.findViewById(R.id.rating)).getText());
			i.putExtra("_temp_rating", ((TextView)v.findViewById(R.id.temp_rating)).getText());
			i.putExtra("_description", ((TextView)v.findViewById(R.id.description)).getText());
			i.putExtra("_category", ((TextView)v.findViewById(R.id.category)).getText());
			i.putExtra("_screen1", ((TextView)v.findViewById(R.id.tv_screen1)).getText());
			i.putExtra("_screen2", ((TextView)v.findViewById(R.id.tv_screen2)).getText());
			i.putExtra("_screen3", ((TextView)v.findViewById(R.id.tv_screen3)).getText());
			i.putExtra("_screen4", ((TextView)v.findViewById(R.id.tv_screen4)).getText());
			i.putExtra("_screen5", ((TextView)v.findViewById(R.id.tv_screen5)).getText());
			System.out.println("------------------link--jordan-//"+((TextView)v.findViewById(R.id.tv_link)).getText());
			
			i.putExtra("_link", ((TextView)v.findViewById(R.id.tv_link)).getText());
			i.putExtra("_apk_type", ((TextView)v.findViewById(R.id.tv_apk_type)).getText());
			i.putExtra("_thumbURL", ((TextView)v.findViewById(R.id.tv_thumbURL)).getText());
			// Passes the screen path on so the next screen can extend it.
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("_strip_Title", tv_strip_Title.getText());
			startActivity(i);
		}
	}
	/**
	 * Moves the call to loadData off the UI thread and hides the load-more button first; the
	 * result is not used.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});
		}
		@Override
		protected String doInBackground(String... arg0) {
			try {
				 loadData();
			} catch (Exception e) {
				e.printStackTrace();
				// Report exception details
				SplashScreen.sendExceptionDetailData(e.toString(),CategoryListActivity.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
			}

			// loadData only queues the request, so this is the message from an earlier response,
			// not this one.
			return jsonError;
		}
		@Override
		protected void onPostExecute(String result) {
		}
	}
	// Fills the footer grid items
	public void get_Id() {
		// Seven icons are decoded, but only one of the funny and videos icons is added, so the
		// grid gets six tiles.
		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_desiindian);
		Bitmap VideosIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.videos_fun);
		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_fun);
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_apps);
		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_news);
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_wallpaper);
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_games);
		gridArray.add(new Item("Desi Indian", desiIcon));
		// Show "Funny" instead of "Videos" when the video tab is unavailable
			if(SplashScreen.sVideoTabNotAvailable){
				gridArray.add(new Item("Funny", funnyIcon));
			}else{
				gridArray.add(new Item("Videos",VideosIcon));
			}
		
		gridArray.add(new Item("Apps",appsIcon));
		gridArray.add(new Item("News",newsIcon));
		gridArray.add(new Item("Wallpaper",wallpaperIcon));
		gridArray.add(new Item("Games",gamesIcon));

	}

	@Override
	public void onClick(View v) {
		// Always closes this screen; when it was opened without a category extra, it also opens
		// TabHostActivity.
		if (v==_iv_back){
			finish();
			if(!hasExtras){
				Intent i=new Intent(this,TabHostActivity.class);
				startActivity(i);
			}
		}
		else if(v==_iv_share) 
		{
			HomeMoreButtonClickActivity.shareOnHeader(this);
		}
		
	}
	@Override
	public void onBackPressed() {
		// Unlike the back icon, this never starts TabHostActivity.
		finish();
	}
	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 // Stops the 100 ms loop. Without this, runMusic keeps re-posting itself and holding this
		 // activity after it is destroyed.
		 musicHandler.removeCallbacks(runMusic);
	}
	
	// Polls the player and shows the floating button while music is playing
	public Runnable runMusic = new Runnable() {
       @Override
       public void run() {
    	// Reads the static player in SongDetails. The button is shown with a pause icon while it
    	// plays and hidden otherwise.
    	if (SongDetails.mPlayer.isPlaying()) {
  		    about_FloatingButton.setVisibility(View.VISIBLE);
      		about_FloatingButton.setImageResource(R.drawable.pause);
  		 }
    	else
    	{
    		about_FloatingButton.setVisibility(View.GONE);
    		about_FloatingButton.setImageResource(R.drawable.play);
    	}
           // Reschedules itself, so the button follows the player's state within about 100 ms.
           musicHandler.postDelayed(runMusic,100);
       }
   };
   
}
