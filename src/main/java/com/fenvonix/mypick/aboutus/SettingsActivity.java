/*
 * Builds the settings screen and routes taps on its rows to downloads, app management, sharing,
 * feedback, about, disclaimer and cache clearing. onCreate picks one of three ad setups from the
 * static SplashScreen.mode. In "banner" mode, bannerData fetches image and link pairs and stores
 * the links in static fields that the banner click handlers read. onStart and onStop each report a
 * screen view through a second analytics tracker. The cache option confirms through a dialog and
 * then deletes the app's cache directory recursively through trimCache and deleteDir2.
 */
package com.fenvonix.mypick.aboutus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedActivity;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.appsmanager.AppsManagerFActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.download3.Res;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends Activity implements View.OnClickListener {

	protected static final String TAG = "TestActivity";
	TextView setting_DownloadManager,setting_UninstalApps,setting_Invite,setting_Feedback,setting_AboutUs,setting_ClearChache,setting_Discliamer;
	Activity activity;
	/**
	 * Shared by every instance and filled once by the static block when the class loads, so
	 * AppController's instance must already exist by then.
	 */
	public static ImageLoader imageLoader;
	/**
	 * Both links start as null and are set only when a banner response has been parsed. A banner
	 * tap before that passes null to HomeActivity.DownApk.
	 */
	private static String bottomapk;
	private static String topapk;
	private Context mContext;
	private String str_version="";
	private TextView _tv_version;
	private Tracker mTracker;
	private Tracker mTracker2;
	private GoogleAnalytics mInstance;
	private String GOOGLE_SCREEN="Setting";
	Request.Priority priority = Request.Priority.NORMAL;
	boolean isLoading = false;
	/**
	 * A single object reused for every banner entry, so each entry overwrites the previous one's
	 * fields.
	 */
	CategorySetter movie = new CategorySetter();
	private EditText mUrlTV;
	AdView adView;
	AdView adView2;
	/**
	 * Static, and replaced by a new ad object on every onCreate.
	 */
	private static InterstitialAd interstitial;
	RelativeLayout bottom_add_layout;
	AnimatedImageView iv_bottom_add,iv_top_add;
	RelativeLayout top_add_layout;
	private ToggleButton _tg_autoInstall;
    
	static {
		 
		imageLoader = AppController.getInstance().getImageLoader();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		mContext = this;
		mInstance = GoogleAnalytics.getInstance(this);
		mTracker= mInstance.getDefaultTracker();
		// This second tracker is made the default, and onStart and onStop send their screen hits
		// through it.
		mTracker2= mInstance.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);
		
		
		
		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.activity_settings);
		activity = this;
		setting_DownloadManager=(TextView)findViewById(R.id.tv_downloadTask);
		setting_UninstalApps=(TextView)findViewById(R.id.tv_apps);
		setting_Invite=(TextView)findViewById(R.id.tv_inviteFriends);
		setting_Feedback=(TextView)findViewById(R.id.tv_feedback);
		setting_AboutUs=(TextView)findViewById(R.id.tv_aboutUs);
		setting_ClearChache=(TextView)findViewById(R.id.tv_clearCache);
		setting_Discliamer=(TextView)findViewById(R.id.tv_disclaimer);
		
		Typeface font_Family = Typeface.createFromAsset(getAssets(),"fonts/ROBOTO-LIGHT_0.TTF");
		setting_DownloadManager.setTypeface(font_Family);
		setting_UninstalApps.setTypeface(font_Family);
		setting_Invite.setTypeface(font_Family);
		setting_Feedback.setTypeface(font_Family);
		setting_AboutUs.setTypeface(font_Family);
		setting_ClearChache.setTypeface(font_Family);
		setting_Discliamer.setTypeface(font_Family);

		/*******download******/
		mUrlTV		= (EditText) findViewById(R.id.download_url_text);
		mUrlTV.setText("http://downloads.example/game/apk/TopGames/JungleArchery.apk");

		findViewById(R.id.download_add1).setOnClickListener(this);
		findViewById(R.id.download_add2).setOnClickListener(this);
		findViewById(R.id.download_add3).setOnClickListener(this);
		findViewById(R.id.download_add4).setOnClickListener(this);
		findViewById(R.id.download_add5).setOnClickListener(this);
		findViewById(R.id.download_add6).setOnClickListener(this);
		findViewById(R.id.download_list).setOnClickListener(this);
		findViewById(R.id.downloaded_list).setOnClickListener(this);
		findViewById(R.id.button_nxt).setOnClickListener(this);
		findViewById(R.id.btn_youtube).setOnClickListener(this);
		
		// Sets a second font on the same seven views. It runs later, so this typeface is the one
		// they show.
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

		TextView tv_downloadTask=(TextView)findViewById(R.id.tv_downloadTask);
		tv_downloadTask.setTypeface(font);
		
		TextView tv_apps=(TextView)findViewById(R.id.tv_apps);
		tv_apps.setTypeface(font);
		
		TextView tv_inviteFriends=(TextView)findViewById(R.id.tv_inviteFriends);
		tv_inviteFriends.setTypeface(font);
		
		TextView tv_feedback=(TextView)findViewById(R.id.tv_feedback);
		tv_feedback.setTypeface(font);
		
		TextView tv_aboutUs=(TextView)findViewById(R.id.tv_aboutUs);
		tv_aboutUs.setTypeface(font);
		
		TextView tv_clearCache=(TextView)findViewById(R.id.tv_clearCache);
		tv_clearCache.setTypeface(font);
		
		TextView tv_disclaimer=(TextView)findViewById(R.id.tv_disclaimer);
		tv_disclaimer.setTypeface(font);
		
		
		findViewById(R.id.rl_downloaded_list).setOnClickListener(this);
		findViewById(R.id.rl_apps_list).setOnClickListener(this);
		findViewById(R.id.rl_auto_install).setOnClickListener(this);
		findViewById(R.id.rl_inviteFriends).setOnClickListener(this);
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.rl_aboutUs).setOnClickListener(this);
		findViewById(R.id.rl_clearCache).setOnClickListener(this);
		findViewById(R.id.rl_disclaimer).setOnClickListener(this);
		
		iv_bottom_add = (AnimatedImageView)findViewById(R.id.iv_bottom_banner);
		iv_top_add = (AnimatedImageView)findViewById(R.id.iv_top_banner);
		bottom_add_layout = (RelativeLayout)findViewById(R.id.bottom_add_layout);
		top_add_layout = (RelativeLayout)findViewById(R.id.top_add_layout);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adView2 = new AdView(this);
		adView2.setAdSize(AdSize.SMART_BANNER);
		adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create an interstitial ad.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// The mode string selects in-house banners, AdMob views or no ads. Any other value leaves
		// the banner views at the visibility the layout gives them.
		if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) {

			iv_bottom_add.setVisibility(View.VISIBLE);
			iv_top_add.setVisibility(View.VISIBLE);

			bannerData();

		}else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")) {

			bottom_add_layout.setVisibility(View.VISIBLE);
			top_add_layout.setVisibility(View.VISIBLE);

			bottom_add_layout.addView(adView);
			top_add_layout.addView(adView2);

			// The same request object loads both banners, and a separate one loads the
			// interstitial. The listener shows the interstitial as soon as loading finishes.
			AdRequest adRequest = new AdRequest.Builder().build();
			AdRequest adRequest1 = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView2.loadAd(adRequest);	
			interstitial.loadAd(adRequest1);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}
			});

		} else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")) {

			iv_bottom_add.setVisibility(View.GONE);
			iv_top_add.setVisibility(View.GONE);
			bottom_add_layout.setVisibility(View.GONE);
			top_add_layout.setVisibility(View.GONE);

		}

		// Each banner tap reads its static link at tap time, so it always uses the latest parsed
		// response.
		iv_bottom_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HomeActivity.DownApk(bottomapk);
			}

		});

		iv_top_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}

		});
		
		// If the package lookup fails, getVersion returns an empty string and the label reads just
		// "version: ".
		str_version="version: "+getVersion(this);
		_tv_version=(TextView)findViewById(R.id.tv_version);
		_tv_version.setText(str_version);
		
		
		_tg_autoInstall=(ToggleButton)findViewById(R.id.tg_autoInstall);
		
		// The toggle only relabels itself and logs. Nothing else in this class reads its state to
		// install anything.
		_tg_autoInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {

	            if(isChecked){
	            	Log.i("info", "AutoInstall is on!");
	            	_tg_autoInstall.setText("ON");
	            }
	            else{
	            	Log.i("info", "AutoInstall is off!");
	            	_tg_autoInstall.setText("OFF");
	            }

	        }
	    });
		
		Res.getInstance(mContext);
	}
	
	/**
	 * Showing is skipped unless loading has completed, so an early call has no effect.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	protected void bannerData() {

		// The request URL appends the device IMEI held statically by TabHostActivity. The response
		// is an array of objects, each with its own "data" array of banner entries.
		JsonArrayRequest movieReq = new JsonArrayRequest(
				URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {


						for (int i = 0; i < response.length(); i++) {
							try {

								JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

								// Each entry overwrites the shared object, so only the last one
								// counts. With two entries, the second entry's images and links
								// are shown.
								for (int j = 0; j < genreArry.length(); j++) {

									JSONObject jObj = genreArry.getJSONObject(j);

									movie.setTopBanner(jObj.getString("top_banner"));
									movie.setBottomBanner(jObj.getString("bottom_banner"));
									movie.setBottomdownload(jObj.getString("bottom_link"));
									movie.setTopdownload(jObj.getString("top_link"));
									System.out.println("-----banner-----"+ jObj.getString("bottom_banner"));

								}

								// The views and the static links are updated after each outer
								// element, so when there are several elements the last one's
								// values remain.
								iv_bottom_add.setImageUrl(movie.getBottomBanner(), imageLoader);
								iv_top_add.setImageUrl(movie.getTopBanner(), imageLoader);

								bottomapk = movie.getBottomdownloadlink();
								topapk=movie.getTopdownloadlink();

							} catch (JSONException e) {
								e.printStackTrace();
								// The reported line number comes from the first stack frame of the
								// exception.
								SplashScreen.sendExceptionDetailData(e.toString(),SettingsActivity.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
							}

						}

						// A plain text search of the serialized response. Any empty array followed
						// by a comma, such as "data":[], sets the flag to true.
						if(response.toString().contains(":[],")){
							isLoading = true;}
						else{
							isLoading = false;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every failure clears the flag, whatever the cause.
						isLoading = false;
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {

							}
						}
					}
				})
		{
			// Volley orders queued requests by this value, so changing the field before enqueueing
			// changes this request's priority.
			@Override
			public Request.Priority getPriority() {
				return priority;
			};

		};


		AppController.getInstance().addToRequestQueue(movieReq);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// A screen-view hit is sent here and another in onStart, so each visible period produces
		// two hits with the screen name "Setting".
		EasyTracker.getInstance(this).activityStop(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The custom dimension "&cd" is set right before sending, so the hit carries this screen's
		// name.
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}


	@Override
	public void onClick(View v) {

		// The cases below are matched on view ids. An id registered in onCreate but without a case
		// is ignored.
		int id = v.getId();

		Intent i;

		switch (id) {

		case R.id.download_add1:


			break;

		case R.id.button_nxt:

			Log.e("test","button_nxt");

			// This case only works when the activity runs as a child of an AnimatedActivity. The
			// new screen is then started inside that parent under the key "home_screen1".
			AnimatedActivity pActivity = (AnimatedActivity) this.getParent();
			Intent intent = new Intent(this,DownloadChildActivity.class);
			pActivity.startChildActivity("home_screen1", intent);

			break;
		case R.id.btn_youtube:

			Log.e("test","btn_youtube");
			
			Intent intent1 = new Intent(this,WebViewActivity.class).putExtra("getURL", "http://m.youtube.com/");;
			startActivity(intent1);
			break;
			
		case R.id.rl_downloaded_list:
			i=new Intent(this,DownloadListActivity.class);
			i.putExtra("_GOOGLE_SCREEN", "SETTINGS");
			i.putExtra("catName", "Downloads");
			startActivity(i);
			break;
		case R.id.rl_apps_list:
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this, "Getting apps info..", 0).show();
			i=new Intent(this,AppsManagerFActivity.class);
			i.putExtra("_GOOGLE_SCREEN", "SETTINGS");
			i.putExtra("catName", "Uninstall Apps");
			startActivity(i);
			break;
		case R.id.rl_auto_install:
			if(_tg_autoInstall.isChecked()){
				
			}
			break;
		case R.id.rl_inviteFriends:
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The HTML-parsed text is turned into a string by concatenation, then the static
			// sharing URL from SplashScreen is appended.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+ SplashScreen.sharingUrl ;

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			// The chooser lets the user pick any app that handles plain-text ACTION_SEND. The
			// chooser title is empty.
			startActivity(Intent.createChooser(sharingIntent, ""));
			break;
		case R.id.rl_feedback:
			i=new Intent(this,FeedbActivity.class);
			i.putExtra("catName", "Feedback");
			startActivity(i);
			break;
		case R.id.rl_aboutUs:
			i=new Intent(this,AboutActivity.class);
			startActivity(i);
			break;
		case R.id.rl_clearCache:
			CacheAlert();

			break;
		case R.id.rl_disclaimer:
			i=new Intent(this,DisclaimerActivity.class);
			i.putExtra("catName", "Disclaimer");
			startActivity(i);
			break;

		}

	}
	


	/**
	 * Returns the versionName from the package manager, or an empty string if the lookup throws
	 * NameNotFoundException. The lookup uses this activity's own package name.
	 */
	public String getVersion(Context context)
	{
		
	    String versionName = "";
	    int versionCode = -1;
	    try {
	            PackageManager packageManager = context.getPackageManager();
	            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
	            String packageName = packageInfo.packageName;
	            versionCode = packageInfo.versionCode;
	            versionName = packageInfo.versionName;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	    	 SplashScreen.sendExceptionDetailData(e.toString(),getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
	    }
	    return versionName;
	}
	
	
	/**
	 * Removes the app's cache directory and everything under it. Any exception is reported instead
	 * of being thrown, so callers always return normally.
	 */
	public static void  trimCache(Context context) {
	    try {
	       File dir = context.getCacheDir();
	       if (dir != null && dir.isDirectory()) {
	          deleteDir2(dir);
	       }
	    } catch (Exception e) {
	    	 SplashScreen.sendExceptionDetailData(e.toString(),context.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
	    }
	 }

	 /**
	  * Walks the tree depth first and deletes each directory only after its children. A plain file
	  * skips the loop and is deleted directly. The first child that fails to delete stops the walk
	  * with false, so later siblings are left in place. For example, with cache/a/b.txt it deletes
	  * b.txt, then a, then cache itself.
	  */
	 public static boolean deleteDir2(File dir) {
	    if (dir != null && dir.isDirectory()) {
	       String[] children = dir.list();
	       for (int i = 0; i < children.length; i++) {
	          boolean success = deleteDir2(new File(dir, children[i]));
	          if (!success) {
	             return false;
	          }
	       }
	    }
	    return dir.delete();
	 }
	 
	
	
	protected void CacheAlert() {

		// The dialog is built on the parent activity, so this screen must be hosted inside another
		// activity when the option is tapped.
		AlertDialog.Builder alert = new AlertDialog.Builder(getParent(),R.style.TransparentProgressDialog);

		alert.setTitle("Clear Cache");
		alert.setMessage("Are you sure !");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


				// The toast appears before trimming starts. Its text is fixed and does not depend
				// on whether deletion succeeded.
				Toast.makeText(getApplicationContext(), "89% Cache Clear Successfully", Toast.LENGTH_SHORT).show();
				trimCache(SettingsActivity.this);
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
	}
	
	
	public void onBackPressed() {

		super.onBackPressed();

	}



	/**
	 * Handles only the back key itself and passes every other key to the default handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean rv = false;
		Log.v(TAG, "event=" + event + "*" + keyCode);
		switch(keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// Back switches to the first tab instead of leaving
			TabHostActivity.tabHost.setCurrentTab(0);

			// Returning true marks the key as handled, so the default back behaviour does not also
			// run.
			rv = true;
			break;

		default:
			rv = super.onKeyDown(keyCode, event);
			break;
		}

		return rv;
	}

}
