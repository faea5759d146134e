/*
 * HomeActivity is the app's tabbed home screen. In onCreate it finds apps from the LINKDATA table
 * that are installed on the device and reports them. It then reads a "tab" id from the launching
 * intent. For ids 1 to 12 it forwards to TabHostActivitySec and posts a notification-open
 * confirmation; for id 0 it attaches the fragment pager. Finally it sets up ads according to
 * SplashScreen.mode. Several static fields (context, tabs, pager, fab_music_Button, movie) are
 * shared with other classes and with the static download helpers. The static runMusic loop keeps
 * the music button in step with SongDetails' player until onDestroy stops it.
 */
package com.fenvonix.mypick.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.astuetz.PagerSlidingTabStrip;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.GCMIntentService;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.QuickContactFragment;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.dbconnection.DbHelper;
import com.fenvonix.mypick.funny.TopFunnyFragment;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.MusicHeadset_Broadcast;
import com.fenvonix.mypick.search.AppDownloadActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends FragmentActivity {

	
   /**
    * Takes its tag from TopAppsFragment's simple name, so messages logged in
    * onRestoreInstanceState appear under that tag.
    */
   private final static String TAG = TopAppsFragment.class.getSimpleName();
   /**
    * topapk is set by bannerData from the "top_link" field. The top banner's click handler
    * downloads it only when it is non-null.
    */
   private static String topapk,bottomapk;
   /**
    * Used, in milliseconds, as both the connection timeout and the read timeout for the POST in
    * sendNotificationConfirmation.
    */
   private static int SOCKET_TIMEOUT = 20000;
   /**
    * Set to this activity in onCreate. DownApk and the music button's click listener read it, so
    * both depend on onCreate having run.
    */
   public static Context context;
   public static boolean isBanner=false;
   
   AdView adView,adView2;
   Bundle bundle;

   /**
    * Receives the frame callbacks that drawableCallback schedules for action bar backgrounds on
    * API levels below 16.
    */
   private final Handler handler = new Handler();
   /**
    * Holds the layered background from the previous changeColor call. While it is null the new
    * colour is applied directly; afterwards it becomes the start of a crossfade.
    */
   private Drawable oldBackground = null;
   
   private int timerCount = 0;

   /**
    * getItem overwrites this with the fragment it most recently handed to the pager.
    */
   Fragment currentFragment = new Fragment();
   
   /**
    * Each fragment is created once per activity instance and stored in fragment_array, so the
    * pager receives the same instance for a given id.
    */
   HomeFirstFragment homeFirstFragment = new HomeFirstFragment();
   TopCategoryDesiAppsFragment topCategoryDesiAppsFragment = new TopCategoryDesiAppsFragment();
   TopNewsCatFragment topNewsCatFragment = new TopNewsCatFragment();
   TopWallpDLinkFragment topWallpDLinkFragment = new TopWallpDLinkFragment();
   TopMusicDLinkfragment topMusicDLinkFragment = new TopMusicDLinkfragment();
   VideosFragment videosFragment = new VideosFragment();
   TopAppsFragment topAppsFragment = new TopAppsFragment();
   TopGamesFragment topGamesFragment = new TopGamesFragment();
   TopFunnyFragment topFunnyFragment = new TopFunnyFragment();
   /**
    * Written by bannerData's callbacks: true when the response text contains an empty array value
    * followed by a comma, false otherwise or on error.
    */
   private boolean isLoading = false;

   /**
    * Returned by the banner request's getPriority override, which places it ahead of
    * normal-priority requests in the Volley queue.
    */
   private Request.Priority priority = Request.Priority.HIGH;

   // Indexed by the ids in SplashScreen.ID
   Fragment[] fragment_array = { homeFirstFragment, topMusicDLinkFragment, videosFragment, topNewsCatFragment,
		   topWallpDLinkFragment, topCategoryDesiAppsFragment, topFunnyFragment, topAppsFragment, topGamesFragment };
   /**
    * Selects every row of LINKDATA; MultiApksDownloadPopup iterates this query when starting
    * downloads.
    */
   String selectQuery = "SELECT  * FROM LINKDATA";
   
	private MyPagerAdapter adapter;
	/**
	 * Static, so other classes reach the tab strip and pager of the most recently created
	 * HomeActivity.
	 */
	public static PagerSlidingTabStrip tabs;
	public static ViewPager pager;
	
	/**
	 * Shared holder for the banner image URL and download link. bannerData fills it, and both
	 * download helpers use its link as the download description.
	 */
	static CategorySetter movie = new CategorySetter();
	
	int tab_id;
	AnimatedImageView top_add_banner;
	RelativeLayout topadd_layout;
	/**
	 * Static and replaced on every onCreate; displayInterstitial shows whichever instance was
	 * created last.
	 */
	private static InterstitialAd interstitial;
	ImageView rl;
	View notification_View;
	Activity activity;
	private int mHour;
	private int mMinute;
	private MusicHeadset_Broadcast myReceiver;
	private int mCurrentAmpm;
	private int mCurrentHour;
	private int mCurrentMinut;
	private String mAmpm;
	/**
	 * Overwritten in onCreate, first with TabHostActivity.imei_Number and then with getIMEI's
	 * result. It is sent as the "imei" form field in sendNotificationConfirmation.
	 */
	public static String imei;
	TabHostActivity tabHostActivity;
	DbHelper mHelper ;
	SQLiteDatabase dataBase;
	AdRequest adRequest;
    
    private GoogleAnalytics mInstance;
    private Tracker mTracker,mTracker1,mTracker2;

	int fragment_Id;
	private String mTime;
	AppController globalVariable ;
	//-------Declarations For Music Play----
	public static FloatingActionButton fab_music_Button;
	/**
	 * Drives the runMusic loop; onDestroy removes runMusic from this handler to end it.
	 */
	public static Handler musicHandler = new Handler();

	static {
		// Static initialisers run in source order, so AppController.getInstance() runs before
		// imageLoader below is read from AppController.
		AppController.getInstance();
	}

	public static ImageLoader imageLoader = AppController.getImageLoader();
	
	/**
	 * Checks SongDetails.mPlayer and shows the floating button with the pause icon while it plays,
	 * or hides it otherwise. It then reposts itself after 100 ms with no condition, so the loop
	 * runs until onDestroy removes it. It dereferences both fab_music_Button and
	 * SongDetails.mPlayer on every tick.
	 */
	public static Runnable runMusic = new Runnable() {
		@Override
		public void run() {
			if (SongDetails.mPlayer.isPlaying()) {
				fab_music_Button.setVisibility(View.VISIBLE);
				fab_music_Button.setImageResource(R.drawable.pause);
			} else {
				fab_music_Button.setVisibility(View.GONE);
				fab_music_Button.setImageResource(R.drawable.play);
			}
			// Again after 0.1 second
			musicHandler.postDelayed(runMusic, 100);
		}
	};
	
    Boolean mFromNoti = false;
	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fetches the default tracker, then makes the tracker for the given property id the new
		// default for later analytics calls.
		mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
   	    mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);
        // requestWindowFeature must be called before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home);
		globalVariable = (AppController) getApplicationContext();
		mHelper = new DbHelper(this);
		// send_InstallFile, called next, creates its own DbHelper and reopens the database,
		// replacing mHelper and dataBase.
		dataBase = mHelper.getWritableDatabase();
		
		//send the data and Get the Status of Apk Data
		send_InstallFile();
		
		// Defaults to false when the extra is absent. When true, the three SplashScreen loaders
		// are run with this activity to reload their stored home, funny and category information.
		mFromNoti = getIntent().getBooleanExtra("noti_Boolean", false);
		System.out.println("----------mFromNoti-----------"+mFromNoti);
		
        if(mFromNoti)
        {
        	SplashScreen.getSharedPreferencesStoredInformationHome(this);
    		SplashScreen.getSharedPreferencesStoredInformationFunny(this);
    		SplashScreen.getSharedPreferencesStoredInformationCat(this);
        }
		
		// Starts the 100 ms polling loop for the music button.
		musicHandler.post(runMusic);
		fab_music_Button = (FloatingActionButton) findViewById(R.id.fab_music);
		
		// Opens SongDetails with a "musicStop" extra. The URL passed is SongDetails.url, falling
		// back to SongDetails.noti_url when url is null or empty.
		fab_music_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(context,SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				if(SongDetails.url != null && !SongDetails.url.isEmpty()){
					songIntenet.putExtra("getURL", SongDetails.url);
				}else{
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				}
				context.startActivity(songIntenet);
			}
		});

           // Registered for headset-plug broadcasts in onResume and unregistered in onPause.
           myReceiver = new MusicHeadset_Broadcast();

		
		/***
		 * 
		 * for notification
		 * 
		 */
		notification_View = LayoutInflater.from(this).inflate(R.layout.custom_notify, null);
		// The notification layout is inflated with no parent, so the view and rl are not attached
		// to this activity's window.
		rl = (ImageView) notification_View.findViewById(R.id.iv_notify);
		Intent intent=getIntent();
		  // fragment_Id is read only when the intent has extras; otherwise it keeps its default of
		  // 0, which selects the plain pager branch below.
		  bundle = getIntent().getExtras();
			if(bundle!=null)
				{
					fragment_Id= intent.getIntExtra("tab",0);
				}
			System.out.println("----------Fragment home----//"+fragment_Id);
		
		imei = TabHostActivity.imei_Number;
		context=this;
		imei = getIMEI(context);
		
		// Permits all operations on this thread, which lets the blocking HTTP POST in
		// sendNotificationConfirmation run from onCreate without StrictMode's
		// network-on-main-thread error.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity=this;
		context=activity;
		topadd_layout=(RelativeLayout)findViewById(R.id.top_add_layout);
		top_add_banner=(AnimatedImageView)findViewById(R.id.top_add_banner);
	
		
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		
		
		// Keeps up to 20 pages on each side of the current one alive instead of destroying and
		// recreating their fragments.
		pager.setOffscreenPageLimit(20);
		
		// The adapter is only attached to the pager in the id 0 branch and in the isTabhostKK
		// block.
		adapter = new MyPagerAdapter(getSupportFragmentManager());

		// Converts 4 dp to pixels for the current density; for example, a density of 2.0 gives 8
		// px between pages.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

       // Ids 1 to 12 each start TabHostActivitySec with "tab" set to the index of the first
       // SplashScreen.ID entry containing the id as text, then finish. finish() does not end
       // onCreate, so the POST to the notification endpoint and the ad setup below still run. Any
       // id outside 0 to 12 matches no branch and leaves the pager without an adapter unless
       // isTabhostKK is set.
       if(fragment_Id==1){
      	 	Intent mainIntent = new Intent(this,TabHostActivitySec.class);
          	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
                        startActivity(mainIntent);                
                        finish();
                        sendNotificationConfirmation(this);

		}else if(fragment_Id==2){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}else if(fragment_Id==3){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);
		}else if(fragment_Id==4){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==5){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}else if(fragment_Id==6){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==7){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==8){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==9){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();
	              
	              pager.setCurrentItem(fragment_Id);
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==10){
			finish();
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();	              
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==11){
               Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();	              
	              sendNotificationConfirmation(this);

		}
		else if(fragment_Id==12){
			Intent mainIntent = new Intent(this,TabHostActivitySec.class);
	    	  mainIntent.putExtra("tab", getElementThatContains(SplashScreen.ID,""+fragment_Id));
	              startActivity(mainIntent);                
	              finish();	              
	              sendNotificationConfirmation(this);

		}else if(fragment_Id==0){
			 adapter = new MyPagerAdapter(getSupportFragmentManager());
			  
			 pager.setAdapter(adapter);
	        	tabs.setViewPager(pager);
		}
		// The static flag is set outside this class. The pager is rebuilt, the flag is cleared so
		// this happens once per setting, and the tab at TabHostActivitySec.tabnum is selected.
		if (TabHostActivitySec.isTabhostKK) {
	        	  adapter = new MyPagerAdapter(getSupportFragmentManager());
	        	  
	        	  pager.setAdapter(adapter);
	          	tabs.getChildAt(TabHostActivitySec.tabnum);
	         	tabs.setViewPager(pager);
	         	 TabHostActivitySec.isTabhostKK=false;
	         	  pager.setCurrentItem(TabHostActivitySec.tabnum);
		}
		
			// Both ad objects are created in every mode, but they are only added to the layout and
			// loaded in "admob" mode.
			adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    
		    interstitial=new InterstitialAd(activity);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
		
		// "banner" shows the app's own image banner loaded by bannerData. "admob" adds an AdMob
		// banner and loads an interstitial that is shown once it loads. "no" hides both. Any other
		// value leaves the views as the layout declares them.
		if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")){
			top_add_banner.setVisibility(View.VISIBLE);
			bannerData();
		} 
		
		    
		   else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")){
		    	topadd_layout.setVisibility(View.VISIBLE); 
			   topadd_layout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				 AdRequest adRequest2 = new AdRequest.Builder().build();		    
				adView.loadAd(adRequest);	
				
				interstitial.loadAd(adRequest2);
				// The listener is attached after loadAd is called. displayInterstitial checks
				// isLoaded before showing, so an early or late callback does not show an unloaded
				// ad.
				interstitial.setAdListener(new AdListener() {
					    @Override
					    public void onAdLoaded() {
					    displayInterstitial();
					   }
				});
					
				}
		   else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")){
			   top_add_banner.setVisibility(View.GONE);
			   topadd_layout.setVisibility(View.GONE);
				}
		   
			// Downloads the link that bannerData stored in topapk; clicks before that response
			// arrives do nothing.
			top_add_banner.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (topapk != null)
						DownApk(topapk);
				}
			});
	}
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.main, menu);
	 return true;
	}
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Hides the contact item every time the menu is prepared, although onOptionsItemSelected
        // still handles it.
        menu.findItem(R.id.action_contact).setVisible(false);
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    switch (item.getItemId()) {
	        case R.id.action_contact:
	        	QuickContactFragment dialog = new QuickContactFragment();
	            dialog.show(getSupportFragmentManager(), "QuickContactFragment");
	            result = true;
	            break;
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }
	    return result;
	}
	
	/**
	 * Sets the tab indicator colour and, on API 11 and above, an action bar background made of the
	 * colour layered under actionbar_bottom. The first call applies it directly; later calls
	 * crossfade from the previous background over 200 ms. Below API 16 the drawable is handed to
	 * drawableCallback instead, whose invalidateDrawable applies it to the action bar.
	 */
	private void changeColor(int newColor) {

		tabs.setIndicatorColor(newColor);

		if (Build.VERSION.SDK_INT >= 11) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

			if (oldBackground == null) {

				if (Build.VERSION.SDK_INT < 16) {
					ld.setCallback(drawableCallback);
				} else {
					getActionBar().setBackgroundDrawable(ld);
				}

			} else {

				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

				if (Build.VERSION.SDK_INT < 16) {
					td.setCallback(drawableCallback);
				} else {
					getActionBar().setBackgroundDrawable(td);
				}

				td.startTransition(200);

			}

			oldBackground = ld;

			getActionBar().setDisplayShowTitleEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(true);

		}
	}

	/**
	 * Redirects drawable invalidation and frame scheduling to the action bar and to the handler,
	 * so transitions animate on API levels where the background is driven through this callback.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	
	  /**
	   * For each LINKDATA row, scans the installed packages for one whose name equals the row's
	   * Package value, ignoring case. On a match it reports "install" with the row's _id through
	   * SplashScreen and sets Status and Install to "Yes"; the break ends the scan for that row.
	   * Rows are not filtered by their current Install value, so an installed app is reported on
	   * every call. A non-numeric _id throws NumberFormatException.
	   */
	  public void send_InstallFile(){
		  
		  final PackageManager pm = getPackageManager();
	        // GET_META_DATA returns every installed application with its metadata; only
	        // packageName is read here.
	        final List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
	         
		  mHelper = new DbHelper(this);
			dataBase = mHelper.getWritableDatabase();
		  Cursor mCursor1 = dataBase.rawQuery("SELECT * FROM LINKDATA", null);
			if (mCursor1.moveToFirst()) {
				do {
					
					 for (ApplicationInfo packageInfo : packages) {
					if(packageInfo.packageName.equalsIgnoreCase(mCursor1.getString(mCursor1.getColumnIndex("Package"))))
					{

						SplashScreen.send_DownloadAPK_Data("install",
								Integer.parseInt(mCursor1.getString(mCursor1.getColumnIndex("_id"))));
					
						ContentValues values = new ContentValues();
						values.put("Status", "Yes");
						values.put("Install", "Yes");
						
						dataBase.update("LINKDATA", values, "_id=" + mCursor1.getString(mCursor1.getColumnIndex("_id")), null);
						break;
					}
					}
				} while (mCursor1.moveToNext());

			}
	  }
	  
	
	public String getIMEI(Context context) {
		return TabHostActivity.getIMEI(context);
	}

	/**
	 * The clicked view's tag must be a colour string that Color.parseColor accepts, such as
	 * "#3F51B5"; otherwise parseColor throws IllegalArgumentException.
	 */
	public void onColorClicked(View v) {
		int color = Color.parseColor(v.getTag().toString());
		changeColor(color);
	}
	
	/*
	 * 
	 * 
	 * Fragment adapter for Viewpager
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from SplashScreen.TITLES, and getCount uses its length. SplashScreen.ID
			// therefore needs at least as many entries, each a number from 0 to 8.
			return SplashScreen.TITLES[position];
		}

		@Override
		public int getCount() {
			return SplashScreen.TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			            // Maps a pager position to a fragment through SplashScreen.ID; for
			            // example, if ID[2] is "4", position 2 shows topWallpDLinkFragment.
			            currentFragment = fragment_array[Integer.parseInt(SplashScreen.ID[position])];
			return currentFragment;
		}

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores a flag in the saved state; nothing in this class reads it back.
		outState.putBoolean("home_frag_added", true);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null)
			Log.v(TAG, "page_size_is_saved");

	}
	@Override
	public void onResume() {
       // Must stay paired with the unregisterReceiver in onPause, because unregistering a receiver
       // that is not registered throws IllegalArgumentException.
       IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
       registerReceiver(myReceiver, filter);
	        super.onResume();
	}
	@Override
	 public void onPause(){
	  unregisterReceiver(myReceiver);
	
	  super.onPause();
	 }
	@Override
	protected void onStop() {
		super.onStop();
		// EasyTracker's activityStart and activityStop calls mark the visible span of this
		// activity for analytics and are kept in onStart and onStop as a pair.
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	/**
	 * Keeps the text after the last '/' or '\', or the whole string when neither is present; for
	 * example, "a/b\c.apk" becomes "c.apk". A bare "." or ".." becomes "_" or "__", so the name
	 * cannot refer to a directory.
	 */
	private static String downloadFileName(String name) {
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (base.equals(".") || base.equals("..")) {
			base = base.replace('.', '_');
		}
		return base;
	}

	/**
	 * Uses the static context, so it needs a HomeActivity to have run onCreate first. It needs a
	 * URL with a path, since getLastPathSegment returns null otherwise. When the segment contains
	 * "filename=", the name is the text after it, cut to the characters before pos-1 when a later
	 * ';' exists.
	 */
	public static void DownApk(String Url){
	  	 MimeTypeMap mtm = MimeTypeMap.getSingleton();
	  	 DownloadManager downloadManager = (DownloadManager)context.getSystemService(DOWNLOAD_SERVICE);
	       Uri downloadUri = Uri.parse(Url);
	    
	       String fileName = downloadUri.getLastPathSegment();
	        int pos = fileName.toLowerCase().lastIndexOf("filename=");
	        
		    if (pos >= 0){
		    	
		      fileName = fileName.substring(pos + 9);
		      
		      pos = fileName.lastIndexOf(";");
		      
		      if (pos > 0)
		        fileName = fileName.substring(0, pos - 1);
		      }
	      
	       fileName = downloadFileName(fileName);
	       // Takes the text after the last '.' in lower case; a name without a dot yields the
	       // whole name. For example, "App.APK" gives "apk". MimeTypeMap returns null for
	       // extensions it does not know.
	       String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase(); 
	       String mimeType =mtm.getMimeTypeFromExtension(fileExtension);
	       DownloadManager.Request req = new DownloadManager.Request(downloadUri);
	       req.setTitle(fileName);
	       req.setDescription(movie.getTopdownloadlink());
	       req.setMimeType(mimeType);
	       // Saves into the public Downloads directory under the cleaned name; mkdirs makes sure
	       // that directory exists before the request is queued.
	       req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName); 
	       Environment .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
	       if(android.os.Build.VERSION.SDK_INT >= 11) {
	         req.allowScanningByMediaScanner();
	         // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification
	         // shows during the download and stays after it completes.
	         req.setNotificationVisibility(1);
	       }
	        // The download id returned by enqueue is discarded, so this class cannot query or
	        // cancel the download later.
	        downloadManager.enqueue(req);
	         
	        Toast.makeText(context,"Download starting..", Toast.LENGTH_LONG).show();
	       
	  } 
	/**
	 * Same steps as DownApk, but the caller supplies the context, so it does not depend on the
	 * static context field being set.
	 */
	public static void DownApkSEC(String Url,Context context){
	  	 MimeTypeMap mtm = MimeTypeMap.getSingleton();
	  	 DownloadManager downloadManager = (DownloadManager)context.getSystemService(DOWNLOAD_SERVICE);
	       Uri downloadUri = Uri.parse(Url);
	    
	       String fileName = downloadUri.getLastPathSegment();
	        int pos = fileName.toLowerCase().lastIndexOf("filename=");
	        
		    if (pos >= 0){
		    	
		      fileName = fileName.substring(pos + 9);
		      
		      pos = fileName.lastIndexOf(";");
		      
		      if (pos > 0)
		        fileName = fileName.substring(0, pos - 1);
		      }
	      
	       fileName = downloadFileName(fileName);
	       String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase(); 
	       String mimeType =mtm.getMimeTypeFromExtension(fileExtension);
	       DownloadManager.Request req = new DownloadManager.Request(downloadUri);
	       req.setTitle(fileName);
	       req.setDescription(movie.getTopdownloadlink());
	       req.setMimeType(mimeType);
	       req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName); 
	       Environment .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
	       if(android.os.Build.VERSION.SDK_INT >= 11) {
	         req.allowScanningByMediaScanner();
	         req.setNotificationVisibility(1);
	       }
	        downloadManager.enqueue(req);
	         
	        Toast.makeText(context,"Download starting..", Toast.LENGTH_LONG).show();
	       
	  } 
	/**
	 * Requests a JSON array whose elements each hold a "data" array. The last entry of each "data"
	 * array wins. For example,
	 * [{"data":[{"top_banner":"a","top_link":"b"},{"top_banner":"c","top_link":"d"}]}] shows image
	 * "c" and stores "d" in topapk. A JSONException is reported with the line number of the third
	 * stack frame.
	 */
	protected void bannerData() {
		JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei=" +TabHostActivity.imei_Number,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						
						for (int i = 0; i < response.length(); i++) {
							try {

								
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								for(int j=0;j<genreArry.length();j++)
								{
								JSONObject jObj = genreArry.getJSONObject(j);
								movie.setTopBanner(jObj.getString("top_banner"));
								movie.setTopdownload(jObj.getString("top_link"));
								}
								top_add_banner.setImageUrl(movie.getTopBanner(),imageLoader);							
								topapk=movie.getTopdownloadlink();
							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(),HomeActivity.this.getClass().getSimpleName(),e.getStackTrace()[2].getLineNumber()+"");
							}
						}

						if (response.toString().contains(":[],")) {
							isLoading = true;
						} else {
							isLoading = false;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						isLoading = false;
						if ((error.networkResponse == null)
								&& (error.getClass().equals(TimeoutError.class))) {
						}
					}
				}) {
			// Overrides Volley's default NORMAL priority with the priority field.
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};
		// Queued on the application-wide Volley queue; the callbacks run later, on Volley's
		// response delivery thread.
		AppController.getInstance().addToRequestQueue(movieReq);
	}
	/**
	 * Performs a blocking POST on the calling thread, with 20 s connection and read timeouts. The
	 * URL carries TabHostActivity.imei_Number, while the form body sends the static imei and
	 * GCMIntentService.noti_ID. The response is ignored, and any exception is logged and reported
	 * through SplashScreen with the top stack frame's line number.
	 */
	public static void sendNotificationConfirmation(Context context){
		
		   HttpParams httpParameters = new BasicHttpParams();
		   HttpConnectionParams.setConnectionTimeout(httpParameters,SOCKET_TIMEOUT);
		   // Set the default socket timeout (SO_TIMEOUT) 
		   // in milliseconds which is the timeout for waiting for data.
		   HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
		   HttpClient httpClient = new DefaultHttpClient(httpParameters);
		    HttpPost httppost = new HttpPost(URL.NOTI_OPEN+"&imei=" +TabHostActivity.imei_Number);
		    DecimalFormat mDecimalformat = new DecimalFormat("##.00000000");		    
		    try {
		        // Add your data
		    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        nameValuePairs.add(new BasicNameValuePair("imei", imei));
		        nameValuePairs.add(new BasicNameValuePair("notiid",GCMIntentService.noti_ID));

		        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));			       
		        httpClient.execute(httppost);
		        
		    } catch (ClientProtocolException e) { 
		    	e.printStackTrace();
		    	SplashScreen.sendExceptionDetailData(e.toString(),context.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
		    	
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	SplashScreen.sendExceptionDetailData(e.toString(),context.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
		    	
		    }catch (Exception ex) {
				ex.printStackTrace();
				SplashScreen.sendExceptionDetailData(ex.toString(),context.getClass().getSimpleName(),ex.getStackTrace()[0].getLineNumber()+"");
			}
		
	}
	
	  @Override
	   public void onBackPressed() {
		  super.onBackPressed();
	   }
	
	  /**
	   * Returns the index of the first entry that contains key as a substring, or -1 when none
	   * does. Matching is by substring, so key "1" matches "12". For example, ["0","12","1"] with
	   * key "1" gives 1. An empty key matches index 0 of any non-empty array.
	   */
	  public static int getElementThatContains(String[] id_array, String key) {
			System.out.println("=-----Value of arrray---.//"+id_array.length);
		        for (int i = 0; i < id_array.length; i++) {
		            if (id_array[i].indexOf(key) >= 0) {
		                return i;
		            }
		        }
		        return -1;
		    }
	  
	  @Override
		protected void onDestroy() {
			super.onDestroy();
			// Stops the static polling loop; a later HomeActivity's onCreate posts it again.
			musicHandler.removeCallbacks(runMusic);
		}
	  
	  /**
	   * Shows a non-cancelable dialog. On "Download", it starts a download for each LINKDATA row's
	   * "type" value, passing the row id. It then stamps the row with Status "Yes" and the current
	   * time, logs every row, and closes the database. "Cancle" only dismisses the dialog.
	   */
	  public void MultiApksDownloadPopup() {

		  AlertDialog.Builder builder1 = new AlertDialog.Builder(this,
				  R.style.TransparentProgressDialog);
		  builder1.setTitle("MyPick");
		  builder1.setMessage("Download for Shopping free recharge voucher codes");
		  builder1.setCancelable(false);
		  builder1.setPositiveButton("Download",
				  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {

							dataBase = mHelper.getWritableDatabase();
							Cursor c = dataBase.rawQuery(selectQuery, null);

							// looping through all rows and starting each download
							if (c.moveToFirst()) {
								do {

									   String statusId = c.getString(c.getColumnIndex("_id"));
									   
									   Calendar cal = Calendar.getInstance(TimeZone.getDefault());
										Date currentLocalTime = cal.getTime();
									   
									   ContentValues mValues = new ContentValues();
									 	
									   // "HH" is the 24-hour hour, so combined with the AM/PM
									   // marker 2:05 in the afternoon is stored as "14:05 PM".
									   DateFormat date = new SimpleDateFormat("HH:mm a");
							            date.setTimeZone(TimeZone.getDefault());
							            mValues.put("time",
							            		date.format(currentLocalTime));
							            
									   
									   mValues.put("Status",
								                "Yes");
									   System.out.println("---------Status ID--------"+statusId);
									   System.out.println("----------Home Db Data--------"+c.getString(c.getColumnIndex("type")));
									   AppDownloadActivity.download_Apk(c.getString(c.getColumnIndex("type")), activity,Integer.parseInt(statusId));   
										dataBase.update("LINKDATA", mValues,"_id="+ statusId,null);
									
								} while (c.moveToNext());
								
							}
							displayDataSec();	
							dataBase.close();		
						  
					  }
				  });

		  builder1.setNegativeButton("Cancle",
				  new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int id) {
				  dialog.cancel();
			  }
		  });

		  AlertDialog alert11 = builder1.create();

		  // A freshly created dialog is never showing yet, so this check always passes.
		  if (!alert11.isShowing()) {
			  alert11.show();
		  }
	  }
	  
	  /**
	   * Writes each row's _id, type, Status, Install and time to standard output. It closes the
	   * cursor but leaves the database open; the download handler closes it right after this
	   * returns.
	   */
	  private void displayDataSec()
		    {
		    	dataBase=mHelper.getReadableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT * FROM LINKDATA", null);
				
				
			  if (mCursor.moveToFirst()) {
					do {
							
			                System.out.println("-----KEY_ID------"+mCursor.getString(mCursor.getColumnIndex("_id")));
			                System.out.println("-----KEY_URL------"+mCursor.getString(mCursor.getColumnIndex("type")));
			                System.out.println("-----KEY_STATUS------"+mCursor.getString(mCursor.getColumnIndex("Status")));
			                System.out.println("-----KEY_INSTALL------"+mCursor.getString(mCursor.getColumnIndex("Install")));
			                System.out.println("-----KEY_TIME------"+mCursor.getString(mCursor.getColumnIndex("time")));
							
					} while (mCursor.moveToNext());
				}			
			  mCursor.close();
		    }
}
