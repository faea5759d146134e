/*
 * Builds a screen of five wallpaper grids, each filled from a JSON list request for one category,
 * plus promotional banners whose kind depends on SplashScreen.mode. onCreateView inflates the
 * layout, wires the grid adapters and the per-grid strip buttons, and sets up image banners fed by
 * bannerData, AdMob banners, or neither. The first time the fragment becomes visible,
 * setUserVisibleHint starts CheckData1 to CheckData5, and each of these enqueues the matching
 * AddGridNData Volley request. The response handlers append parsed items to that grid's list,
 * notify its adapter and move its page counter, while the error handlers turn the grid's strip
 * button into a retry. Tapping a "more" label opens TopWallpLinkActivity for that category, and
 * the navigation buttons open TabHostActivitySec at a given tab.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.MusicGridAdapter1;
import com.fenvonix.mypick.data.MusicGridAdapter2;
import com.fenvonix.mypick.data.MusicGridAdapter3;
import com.fenvonix.mypick.data.MusicGridAdapter4;
import com.fenvonix.mypick.data.MusicGridAdapter5;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.data.MusicSetter2;
import com.fenvonix.mypick.data.MusicSetter3;
import com.fenvonix.mypick.data.MusicSetter4;
import com.fenvonix.mypick.data.MusicSetter5;
import com.fenvonix.mypick.in.AppController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

/**
 * Implements View.OnClickListener so that a single onClick handles the more labels, the search
 * icon and the six navigation buttons, telling them apart by reference comparison.
 */
public class TopWallpLinkFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = TopWallpLinkFragment.class.getSimpleName();
	/**
	 * Download links taken from the banner feed. They are static, so every instance shares them
	 * and they outlive view recreation; the banner click handlers read them only at the moment of
	 * the tap.
	 */
	private static String topapk;
	private static String bottomapk;
	
	/**
	 * Value in milliseconds. It is the initial Volley timeout for every grid request, and also
	 * both the connect and read timeout in sendPhoneData.
	 */
	private int socketTimeout = 20000;
	/**
	 * Holds the "message" field of the most recently parsed grid response. All five grids write to
	 * it, so it reflects whichever response was handled last, and the CheckData tasks return it as
	 * it stands when they finish.
	 */
	private String jsonError = "";
	// GOOGLE ANALITCS CODE START
	private String GOOGLE_SCREEN = "WALLPAPER";

	/**
	 * Assigned in onActivityCreated. onStart, onResume and onStop dereference it, which relies on
	 * the fragment lifecycle calling onActivityCreated before any of them.
	 */
	private Tracker mTracker;
	// GOOGLE ANALITCS CODE END

	
	private Button app_button, travel_Button, News_Button, Coupon_Button,
			Regional_Button, wallpaper_Button;

	
	/**
	 * Each URL is rebuilt inside its AddGridNData method before the request is made, so these
	 * initial empty values are never sent.
	 */
	private static String url1 = "";
	private static String url2 = "";
	private static String url3 = "";
	private static String url4 = "";
	private static String url5 = "";
	
	

	/**
	 * Backing lists handed to the adapters in onCreateView. The response handlers append to them
	 * in place, so the adapters see new items once notifyDataSetChanged runs. They belong to the
	 * fragment rather than to the view, so loaded items survive view recreation.
	 */
	private List<MusicSetter1> movieList1 = new ArrayList<MusicSetter1>();
	private List<MusicSetter2> movieList2 = new ArrayList<MusicSetter2>();
	private List<MusicSetter3> movieList3 = new ArrayList<MusicSetter3>();
	private List<MusicSetter4> movieList4 = new ArrayList<MusicSetter4>();
	private List<MusicSetter5> movieList5 = new ArrayList<MusicSetter5>();
	
	
	
	EditText _et_earchText;
	Button _btnRefresh;
	ImageView _iv_back, _iv_share, _iv_go;
	TextView _tv_heading_desc, _tv_more1, _tv_more2, _tv_more3, _tv_more4,_tv_more5;
	int btnClick = 1;
	String btnText = "";
	/**
	 * Set by the more-label branches of onClick and handed to TopWallpLinkActivity by sendAnother
	 * as "_topURL".
	 */
	String topURL = "";
	String catid;
	Activity activity;
	AdView adView,adView2,adView3,adView4,adView5,adView6,adView7;

	private Button _btnList1, _btnList2, _btnList3, _btnList4, _btnList5;
	public GridView mGrid1, mGrid2, mGrid3, mGrid4, mGrid5;
	String _category = "";
	/**
	 * Initialised in onCreate from the hosting activity's "_id" extra, with 1 as the default. The
	 * more labels overwrite it just before sendAnother sends it on.
	 */
	int CAT_ID = 1;
	/**
	 * Each counter starts at 1. It goes up by one for a non-empty response and down by one for a
	 * response that matches the empty-array check, and onCreateView shows the "Please wait.."
	 * state while it is below 2. The request URLs carry no page value, so the counter only records
	 * load outcomes.
	 */
	private int current_page1 = 1;
	private int current_page2 = 1;
	private int current_page3 = 1;
	private int current_page4 = 1;
	private int current_page5 = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	private Button btnLoadMore;
	private boolean loadonCreate = false;
	private LinearLayout ll;
	private View v;
	private MusicGridAdapter1 adapter1;
	private MusicGridAdapter2 adapter2;
	private MusicGridAdapter3 adapter3;
	private MusicGridAdapter4 adapter4;
	private MusicGridAdapter5 adapter5;
	private ProgressBar prog1, prog2, prog3, prog4,prog5;
	/**
	 * Set to the hosting activity in onCreate. onCreateView needs it for the inflater service and
	 * the grid 1 error Toast uses it, so onCreate must run before either.
	 */
	private Context ctx;
	private LayoutInflater layoutInflater;

	// Banner Code Start
	public static Context context;
	AnimatedImageView topmBanner,centerBanner, bottomBanner;
	static final String insunitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Static, so each onCreateView replaces the single interstitial that displayInterstitial shows
	 * for every instance.
	 */
	private static InterstitialAd interstitial;
	final String top_unitId = "YOUR_TOP_BANNER_AD_UNIT_ID";
	final String bottom_unitId = "YOUR_BOTTOM_BANNER_AD_UNIT_ID";
	/**
	 * Fetched once from the AppController singleton when the class loads, and shared by all the
	 * banner image views for fetching and caching pictures.
	 */
	public static ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	/**
	 * One shared holder that bannerData overwrites for every feed entry, so after parsing it holds
	 * the values of the last entry read.
	 */
	static CategorySetter movie = new CategorySetter();
	String top_download_apk, center_download_apk, bottom_download_apk;
	RelativeLayout topadd_layout;
	AnimatedImageView iv_bollywood_banner,iv_models_banner

	,iv_hollywood_banner,iv_regional_baner;

	RelativeLayout bottomadd_layout,centeradd_layout,bollywood_add_layout,models_add_layout,regional_add_layout,hollywood_add_layout,crossPromotion;

	// Banner Code End
	private boolean isLoading = false;
	/**
	 * Returned by the getPriority override on the banner request, so Volley dispatches that
	 * request ahead of the grid requests, which keep the default normal priority.
	 */
	private Request.Priority priority = Request.Priority.HIGH;
	private View rView;
	/**
	 * Guards setUserVisibleHint so that the five grid loads start only the first time the fragment
	 * becomes visible, not on every later hint.
	 */
	boolean _areLecturesLoaded=false;
	public TopWallpLinkFragment() {
		 Log.v(TAG, "TopWallpLinkFragment");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rView has to be assigned before get_Id runs, because get_Id looks up the strip and
		// navigation buttons inside it.
		rView = inflater.inflate(R.layout.fragment_music_d_link_cat, container, false);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");

		// Must run before the typeface and colour setup further down, since that code dereferences
		// the strip buttons that get_Id assigns.
		get_Id();
		_tv_more1 = (TextView) rView.findViewById(R.color.material_grey_850);
		_tv_more1.setOnClickListener(this);
		_tv_more2 = (TextView) rView.findViewById(R.color.password_edit);
		_tv_more2.setOnClickListener(this);
		_tv_more3 = (TextView) rView.findViewById(R.color.primary_text_default_material_light);
		_tv_more3.setOnClickListener(this);
		_tv_more4 = (TextView) rView.findViewById(R.color.s_black);
		_tv_more4.setOnClickListener(this);
		_tv_more5 = (TextView) rView.findViewById(R.id.tv_more5);
		
		_tv_more5.setOnClickListener(this);
		
		_et_earchText = (EditText) rView.findViewById(R.color.material_grey_300);
		_iv_go = (ImageView) rView.findViewById(R.color.material_grey_50);
		_iv_go.setOnClickListener(this);
		mGrid1 =  (GridView) rView.findViewById(R.color.foreground_material_light);
		mGrid2 = (GridView) rView.findViewById(R.color.list_divider);
		mGrid3 = (GridView) rView.findViewById(R.color.primary_text_disabled_material_light);
		mGrid4 = (GridView) rView.findViewById(R.color.secondary_text_default_material_light);
		mGrid5 = (GridView) rView.findViewById(R.id.gridView5);

		// Each adapter wraps the fragment's own list, so items appended later by the response
		// handlers appear once that adapter is notified.
		adapter1 = new MusicGridAdapter1(getActivity(), movieList1);
		adapter2 = new MusicGridAdapter2(getActivity(), movieList2);
		adapter3 = new MusicGridAdapter3(getActivity(), movieList3);
		adapter4 = new MusicGridAdapter4(getActivity(), movieList4);
		adapter5 = new MusicGridAdapter5(getActivity(), movieList5);
		
		
		prog1 =  (ProgressBar) rView.findViewById(R.color.foreground_material_dark);
		prog2 = (ProgressBar) rView.findViewById(R.color.indicator_color);
		prog3 = (ProgressBar) rView.findViewById(R.color.default_title_indicator_selected_color);
		prog4 = (ProgressBar) rView.findViewById(R.color.secondary_text_default_material_dark);
		prog5 = (ProgressBar) rView.findViewById(R.id.prog5);

		// Builds a vertical footer holding the hidden list item view and btnLoadMore. The grid
		// response and error handlers later change btnLoadMore's text, enabled state and
		// visibility.
		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);

		// Inflates through ctx from onCreate rather than through the inflater passed into this
		// method.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = layoutInflater.inflate(R.layout.download_list_item1, null);
		v.setVisibility(View.GONE);

		

		// Banner CODE START
		topmBanner = (AnimatedImageView) rView.findViewById(R.color.Silver);
		centerBanner = (AnimatedImageView) rView.findViewById(R.color.primary_material_dark);
		bottomBanner = (AnimatedImageView) rView.findViewById(R.color.accent_material_light);
		topadd_layout = (RelativeLayout) rView.findViewById(R.color.Sienna);
		centeradd_layout = (RelativeLayout) rView.findViewById(R.color.primary_dark_material_light);
		bottomadd_layout = (RelativeLayout) rView.findViewById(R.color.accent_material_dark);
		iv_bollywood_banner=(AnimatedImageView)rView.findViewById(R.id.img_bolly_banner);
		bollywood_add_layout=(RelativeLayout)rView.findViewById(R.id.bolly_add_layout);
		
		iv_models_banner=(AnimatedImageView)rView.findViewById(R.id.img_model_banner);
		models_add_layout=(RelativeLayout)rView.findViewById(R.id.model_add_layout);
	
		iv_hollywood_banner=(AnimatedImageView)rView.findViewById(R.id.img_hollywood_banner);
		iv_regional_baner=(AnimatedImageView)rView.findViewById(R.id.img_regional_banner);
		regional_add_layout=(RelativeLayout)rView.findViewById(R.id.regional_add_layout);
	
		hollywood_add_layout=(RelativeLayout)rView.findViewById(R.id.hollywood_add_layout);
		
		crossPromotion = (RelativeLayout) rView.findViewById(R.id.crossPromotion);
		
		// Add Banner Code Start
		adView = new AdView(getActivity());
		// All seven SMART_BANNER views are created regardless of mode, but they are attached to
		// containers and loaded only in the admob branch below.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(top_unitId);

		adView2 = new AdView(getActivity());
		adView2.setAdSize(AdSize.SMART_BANNER);
		adView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");

		adView3 = new AdView(getActivity());
		adView3.setAdSize(AdSize.SMART_BANNER);
		adView3.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");
		
		adView4  = new AdView(getActivity());
		adView4.setAdSize(AdSize.SMART_BANNER);
		adView4.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");
		
		adView5  = new AdView(getActivity());
		adView5.setAdSize(AdSize.SMART_BANNER);
		adView5.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");

		adView6  = new AdView(getActivity());
		adView6.setAdSize(AdSize.SMART_BANNER);
		adView6.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
		
		adView7  = new AdView(getActivity());
		adView7.setAdSize(AdSize.SMART_BANNER);
		adView7.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");

		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(insunitId);
		// Add Banner Code End

		if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("banner")) {
			// Image banner mode: shows the seven image banners, then bannerData fetches their
			// pictures and download links from the banner feed.
			topmBanner.setVisibility(View.VISIBLE);
			centerBanner.setVisibility(View.VISIBLE);
			bottomBanner.setVisibility(View.VISIBLE);

			iv_bollywood_banner.setVisibility(View.VISIBLE);
			iv_models_banner.setVisibility(View.VISIBLE);
			iv_hollywood_banner.setVisibility(View.VISIBLE);
			iv_regional_baner.setVisibility(View.VISIBLE);


			bannerData();
		} else if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("admob")) {

			// AdMob mode: makes each container visible and adds exactly one AdView to it before
			// loading.
			topadd_layout.setVisibility(View.VISIBLE);
			centeradd_layout.setVisibility(View.VISIBLE);
			bottomadd_layout.setVisibility(View.VISIBLE);
			
			bollywood_add_layout.setVisibility(View.VISIBLE);
			models_add_layout.setVisibility(View.VISIBLE);
			hollywood_add_layout.setVisibility(View.VISIBLE);
			regional_add_layout.setVisibility(View.VISIBLE);

			topadd_layout.addView(adView);
			centeradd_layout.addView(adView2);
			bottomadd_layout.addView(adView3);
			
			bollywood_add_layout.addView(adView4);
			models_add_layout.addView(adView5);
			hollywood_add_layout.addView(adView6);
			regional_add_layout.addView(adView7);
			

			// One request object is built and reused for all seven banners, while the interstitial
			// gets a separate one.
			AdRequest adRequest = new AdRequest.Builder().build();
			AdRequest interstitialRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);
			adView4.loadAd(adRequest);
			adView5.loadAd(adRequest);
			adView6.loadAd(adRequest);
			adView7.loadAd(adRequest);

			interstitial.loadAd(interstitialRequest);

			// The listener does nothing when the ad loads; the interstitial only appears when
			// displayInterstitial is called.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
			});
		} else if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("no")) {
			// No-ads mode hides every banner and container. A mode string other than the three
			// matched values changes nothing, so the layout's own visibility settings stay in
			// place.
			bottomBanner.setVisibility(View.GONE);
			topmBanner.setVisibility(View.GONE);
			centerBanner.setVisibility(View.GONE);
			topadd_layout.setVisibility(View.GONE);
			bottomadd_layout.setVisibility(View.GONE);
			centeradd_layout.setVisibility(View.GONE);
			iv_bollywood_banner.setVisibility(View.GONE);
			bollywood_add_layout.setVisibility(View.GONE);
			models_add_layout.setVisibility(View.GONE);
			iv_models_banner.setVisibility(View.GONE);
			iv_hollywood_banner.setVisibility(View.GONE);
			iv_regional_baner.setVisibility(View.GONE);
			hollywood_add_layout.setVisibility(View.GONE);
			regional_add_layout.setVisibility(View.GONE);
		}

		// Banner CLick Events

		topmBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every banner except the bottom one passes topapk. The value is read at tap time,
				// so a tap before bannerData's response arrives passes whatever an earlier load
				// left, or null if no load has completed.
				HomeActivity.DownApk(topapk);
			}
		});
		iv_models_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}
		});
		iv_hollywood_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}
		});

		iv_regional_baner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}
		});


		iv_bollywood_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}
		});

		centerBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(topapk);
			}
		});

		bottomBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom banner is the only one that passes bottomapk.
				HomeActivity.DownApk(bottomapk);
			}
		});

		// Banner CLick Events

		/** Create a button programmatically so we can tie it to the footer. */
		btnLoadMore = new Button(getActivity());

		// Depends on get_Id having assigned the five strip buttons; if it has not, these calls
		// throw a NullPointerException.
		btnLoadMore.setTypeface(font);
		_btnList1.setTypeface(font);
		_btnList2.setTypeface(font);
		_btnList3.setTypeface(font);
		_btnList4.setTypeface(font);
		_btnList5.setTypeface(font);
		_btnList1.setTextColor(Color.WHITE);
		_btnList1.setBackgroundResource(R.drawable.btn_strip);

		_btnList2.setTextColor(Color.WHITE);
		_btnList2.setBackgroundResource(R.drawable.btn_strip);

		_btnList3.setTextColor(Color.WHITE);
		_btnList3.setBackgroundResource(R.drawable.btn_strip);

		_btnList4.setTextColor(Color.WHITE);
		_btnList4.setBackgroundResource(R.drawable.btn_strip);

		_btnList5.setTextColor(Color.WHITE);
		_btnList5.setBackgroundResource(R.drawable.btn_strip);
		
		
		// A value below 2 means this grid has had no successful load yet, so the spinner shows and
		// the strip reads a disabled "Please wait..". For example, a fresh fragment has
		// current_page1 = 1 and shows this state; after one non-empty response the counter is 2,
		// and a recreated view hides both.
		if (current_page1 < 2) {
			prog1.setVisibility(View.VISIBLE);
			_btnList1.setText("Please wait..");
			_btnList1.setVisibility(View.VISIBLE);
			_btnList1.setEnabled(false);
		} else {
			_btnList1.setVisibility(View.GONE);
			prog1.setVisibility(View.GONE);
		}
		if (current_page2 < 2) {
			prog2.setVisibility(View.VISIBLE);
			_btnList2.setText("Please wait..");
			_btnList2.setVisibility(View.VISIBLE);
			_btnList2.setEnabled(false);
		} else {
			_btnList2.setVisibility(View.GONE);
			prog2.setVisibility(View.GONE);
		}
		if (current_page3 < 2) {
			prog3.setVisibility(View.VISIBLE);
			_btnList3.setText("Please wait..");
			_btnList3.setVisibility(View.VISIBLE);
			_btnList3.setEnabled(false);
		} else {
			_btnList3.setVisibility(View.GONE);
			prog3.setVisibility(View.GONE);
		}
		
		if (current_page4 < 2) {
			prog4.setVisibility(View.VISIBLE);
			_btnList4.setText("Please wait..");
			_btnList4.setVisibility(View.VISIBLE);
			_btnList4.setEnabled(false);
		} else {
			_btnList4.setVisibility(View.GONE);
			prog4.setVisibility(View.GONE);
		}
		
		if (current_page5 < 2) {
			prog5.setVisibility(View.VISIBLE);
			_btnList5.setText("Please wait..");
			_btnList5.setVisibility(View.VISIBLE);
			_btnList5.setEnabled(false);
		} else {
			_btnList5.setVisibility(View.GONE);
			prog5.setVisibility(View.GONE);
		}
		btnLoadMore.setTextColor(Color.WHITE);

		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);

		// Add buttons to footer.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.addView(v, lp);
		ll.addView(btnLoadMore);

		// After an error each strip button acts as a retry: a tap hides it and runs the grid's
		// CheckData task again, which enqueues a fresh request for that grid.
		_btnList1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList1.setVisibility(View.GONE);
				new CheckData1().execute();
			}
		});
		_btnList2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList2.setVisibility(View.GONE);
				new CheckData2().execute();
			}
		});

		_btnList3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList3.setVisibility(View.GONE);
				new CheckData3().execute();
			}
		});

		_btnList4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList4.setVisibility(View.GONE);
				new CheckData4().execute();
			}
		});

		_btnList5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_btnList5.setVisibility(View.GONE);
				new CheckData5().execute();
			}
		});
		// Set the adapters to the GridViews
		mGrid1.setAdapter(adapter1);
		mGrid2.setAdapter(adapter2);
		mGrid3.setAdapter(adapter3);
		mGrid4.setAdapter(adapter4);
		mGrid5.setAdapter(adapter5);
		return rView;
	}
	

	
	// Loads all five grids the first time the fragment becomes visible
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The grids load here rather than in onCreateView, so a page that is created but never
        // shown makes no requests. The flag is set before the tasks start, so a repeated visible
        // hint cannot start them twice.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded)   
        {
            _areLecturesLoaded = true;

            // With AsyncTask's default serial executor these five tasks run one after another, and
            // each sleeps 500 ms. CheckData5 therefore enqueues its request about 4 × 500 = 2000
            // ms after CheckData1 does.
            new CheckData1().execute();
            new CheckData2().execute();
            new CheckData3().execute();
            new CheckData4().execute();
            new CheckData5().execute();
        }
    }

	/**
	 * Looks up the five strip buttons and the six navigation buttons in rView, then registers the
	 * navigation buttons through clickevent. It must run after rView is inflated.
	 */
	public void get_Id() {
		_btnList1 = (Button)rView.findViewById(R.id.btnNext1);
		_btnList2 = (Button)rView.findViewById(R.id.btnNext2);
		_btnList3 = (Button)rView.findViewById(R.id.btnNext3);
		_btnList4 = (Button)rView.findViewById(R.id.btnNext4);
		_btnList5 = (Button)rView.findViewById(R.id.btnNext5);
		
		app_button = (Button)rView.findViewById(R.id.button_app);
		travel_Button = (Button) rView.findViewById(R.id.button_travel);
		News_Button = (Button)rView.findViewById(R.id.button_news);
		Coupon_Button = (Button)rView.findViewById(R.id.button_coupon);
		Regional_Button = (Button)rView.findViewById(R.id.button_regional);
		wallpaper_Button = (Button)rView.findViewById(R.id.button_wallpaper);

		clickevent();

	}

	private void clickevent() {
		// Registers this fragment as the listener for the six navigation buttons; onClick tells
		// them apart by reference.
		app_button.setOnClickListener(this);
		travel_Button.setOnClickListener(this);
		News_Button.setOnClickListener(this);
		Coupon_Button.setOnClickListener(this);
		Regional_Button.setOnClickListener(this);
		wallpaper_Button.setOnClickListener(this);
	}

	// Banner Code Start
	public void displayInterstitial() {
		// Shows the interstitial only once it has finished loading, and does nothing otherwise. It
		// is loaded only in admob mode, so in other modes the call has no effect.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	// Banner Code End
	// Banner Code Start
	protected void bannerData() {

		// Requests the banner feed, a JSON array whose elements each hold a "data" array. Every
		// data entry overwrites the shared movie holder, and after each outer element the six
		// image banners and the two static links are refreshed from it. The top image goes to the
		// top, bollywood and hollywood views, and the bottom image to the bottom, models and
		// regional views.
		JsonArrayRequest movieReq = new JsonArrayRequest("http://wallhub.example/api/banners.php",
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								// A JSONException inside one element skips the rest of that
								// element, including its banner refresh, but the outer loop
								// carries on with the next element.
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTopBanner(jObj
											.getString("top_banner"));
									movie.setBottomBanner(jObj
											.getString("bottom_banner"));


									movie.setTopdownload(jObj
											.getString("top_link"));
									movie.setBottomdownload(jObj
											.getString("top_link"));
								}

								topmBanner.setImageUrl(
										movie.getTopBanner(), imageLoader);

								bottomBanner.setImageUrl(
										movie.getBottomBanner(),
										imageLoader);

								iv_bollywood_banner.setImageUrl(
										movie.getTopBanner(), imageLoader);

								iv_models_banner.setImageUrl(
										movie.getBottomBanner(),
										imageLoader);

								iv_hollywood_banner.setImageUrl(
										movie.getTopBanner(), imageLoader);

								iv_regional_baner.setImageUrl(
										movie.getBottomBanner(),
										imageLoader);
								topapk = movie.getTopdownloadlink();
								bottomapk = movie.getBottomdownloadlink();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// A plain text match on the serialized array. Any empty array followed by
						// a comma, such as "data":[], sets isLoading to true; otherwise it becomes
						// false.
						if(response.toString().contains(":[],"))
						{
							isLoading = true;
						}else{
							isLoading = false;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On any error the handler only clears isLoading; a timeout with no
						// network response gets no separate handling.
						isLoading = false;
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
							}
						}
					}
				}){
			@Override
			public Request.Priority getPriority() {
				// Raises this request above the grid requests in Volley's queue.
				return priority;
			}
		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}
	// Banner Code End
	
	// UserFlow
	public void sendPhoneData(){
		// Create a new HttpClient and Post Header
		HttpParams httpParameters = new BasicHttpParams();
		// Posts the IMEI from TabHostActivity, catid and a fixed type as a form body. The call
		// blocks the calling thread for up to socketTimeout to connect and again for each read,
		// the response is discarded, and any exception is printed and swallowed.
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost("http://wallhub.example/api/userflow.php");

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			 nameValuePairs.add(new BasicNameValuePair("imei", TabHostActivity.imei_Number));
			 nameValuePairs.add(new BasicNameValuePair("catid", catid));
			 nameValuePairs.add(new BasicNameValuePair("type", "Wallpaper"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			httpClient.execute(httppost);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	
	/**
	 * Enqueues the grid 5 list request and returns at once. Volley runs the callbacks later on the
	 * main thread, so no item has been parsed when this method returns.
	 */
	private void AddGrid5Data() {
		url5 = "http://wallhub.example/api/wallpaper.php"
				+ "?action=list&category=16";
		Log.d(TAG, "LoadDatas=" + url5);
		JsonArrayRequest movieReq = new JsonArrayRequest(url5,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Hides the spinner, the strip button and the shared footer button before
						// parsing, whatever the response contains.
						hidePDialog5();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								// Each response element supplies a "message", which is logged and
								// stored in jsonError, and a "data" array of items. A missing key
								// or a wrong type throws JSONException, which abandons the rest of
								// that element; items already appended from it stay in the list.
								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
						
								for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter5 movie = new MusicSetter5();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setAPKURL(jObj.getString("is_ad"));
									// The cross promotion container becomes visible only if at
									// least one grid 5 item parses successfully.
									crossPromotion.setVisibility(View.VISIBLE);
									movieList5.add(movie);
								}
								} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty data array means there is nothing more to load
						if(response.toString().contains(":[],")){
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							// Example: starting from 1, a matching response leaves 0, which still
							// shows the "Please wait.." state the next time onCreateView runs.
							current_page5 = current_page5 - 1;
							_btnList5.setVisibility(View.GONE);
						} else {
							adapter5.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page5 = current_page5 + 1;
							_btnList5.setVisibility(View.GONE);
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Turns the strip into an enabled retry button. Tapping it goes through
						// _btnList5's click listener, which runs CheckData5 again.
						loadonCreate = true;
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog5();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList5.setText("Internet problem, Load again ?");
						_btnList5.setVisibility(View.VISIBLE);
						_btnList5.setEnabled(true);
					}
				});
		// Volley's DefaultRetryPolicy allows one retry here. The first attempt waits 20000 ms, and
		// the retry waits 20000 + 20000 × 1.0 = 40000 ms, so the error listener can fire up to
		// about 60 s after the request is enqueued.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Same flow as AddGrid5Data, applied to grid 4, movieList4, adapter4 and current_page4,
	 * without the cross promotion toggle.
	 */
	private void AddGrid4Data() {
		url4 = "http://wallhub.example/api/wallpaper.php"
				+ "?action=list&category=10";
		Log.d(TAG, "LoadDatas=" + url4);
		JsonArrayRequest movieReq = new JsonArrayRequest(url4,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						hidePDialog4();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
						
								for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter4 movie = new MusicSetter4();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setAPKURL(jObj.getString("is_ad"));
									movieList4.add(movie);
								}
								} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty data array means there is nothing more to load
						if(response.toString().contains(":[],")){
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							current_page4 = current_page4 - 1;
							_btnList4.setVisibility(View.GONE);
						} else {
							adapter4.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page4 = current_page4 + 1;
							_btnList4.setVisibility(View.GONE);
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadonCreate = true;
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog4();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList4.setText("Internet problem, Load again ?");
						_btnList4.setVisibility(View.VISIBLE);
						_btnList4.setEnabled(true);
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Same flow as AddGrid5Data, applied to grid 3, movieList3, adapter3 and current_page3,
	 * without the cross promotion toggle.
	 */
	private void AddGrid3Data() {
		url3 = "http://wallhub.example/api/wallpaper.php"
				+ "?action=list&category=9";
		Log.d(TAG, "LoadDatas=" + url3);
		JsonArrayRequest movieReq = new JsonArrayRequest(url3,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						hidePDialog3();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
						
								for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter3 movie = new MusicSetter3();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setAPKURL(jObj.getString("is_ad"));
									movieList3.add(movie);
								}
								} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty data array means there is nothing more to load
						if(response.toString().contains(":[],")){
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							current_page3 = current_page3 - 1;
							_btnList3.setVisibility(View.GONE);
						} else {
							adapter3.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page3 = current_page3 + 1;
							_btnList3.setVisibility(View.GONE);
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadonCreate = true;
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog3();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList3.setText("Internet problem, Load again ?");
						_btnList3.setVisibility(View.VISIBLE);
						_btnList3.setEnabled(true);
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Same flow as AddGrid5Data, applied to grid 2, movieList2, adapter2 and current_page2,
	 * without the cross promotion toggle.
	 */
	private void AddGrid2Data() {
		url2 = "http://wallhub.example/api/wallpaper.php"
				+ "?action=list&category=8";
		Log.d(TAG, "LoadDatas=" + url2);
		JsonArrayRequest movieReq = new JsonArrayRequest(url2,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						hidePDialog2();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
														for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter2 movie = new MusicSetter2();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setAPKURL(jObj.getString("is_ad"));
									movieList2.add(movie);
								}
								} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty data array means there is nothing more to load
						if(response.toString().contains(":[],")){
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							current_page2 = current_page2 - 1;
							_btnList2.setVisibility(View.GONE);
						} else {
							adapter2.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page2 = current_page2 + 1;
							_btnList2.setVisibility(View.GONE);
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadonCreate = true;
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog2();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList2.setText("Internet problem, Load again ?");
						_btnList2.setVisibility(View.VISIBLE);
						_btnList2.setEnabled(true);
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Same flow as AddGrid5Data, applied to grid 1, movieList1, adapter1 and current_page1. Its
	 * error path also shows a Toast.
	 */
	private void AddGrid1Data() {
		url1 = "http://wallhub.example/api/wallpaper.php"
				+ "?action=list&category=7";
		Log.d(TAG, "LoadDatas=" + url1);
		JsonArrayRequest movieReq = new JsonArrayRequest(url1,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						hidePDialog1();
						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONObject obj = response.getJSONObject(i);
								jsonError = obj.getString("message");
								Log.d(TAG, "Error: " + jsonError + "Error_code="
										+ obj.getString("message"));
								JSONArray genreArry = obj.getJSONArray("data");
								
								for (int j = 0; j < genreArry.length(); j++) {
									MusicSetter1 movie = new MusicSetter1();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setAPKURL(jObj.getString("is_ad"));
									movieList1.add(movie);
								}
								} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty data array means there is nothing more to load
						if(response.toString().contains(":[],")){
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							current_page1 = current_page1 - 1;
							_btnList1.setVisibility(View.GONE);
						} else {
							adapter1.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page1 = current_page1 + 1;
							_btnList1.setVisibility(View.GONE);
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadonCreate = true;
						Log.d(TAG, "Error: " + error.getMessage());
						hidePDialog1();
						// Grid 1 is the only grid that shows a Toast on failure; it relies on ctx
						// having been set in onCreate.
						Toast.makeText(ctx, "Internet problem !", Toast.LENGTH_LONG).show();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
						_btnList1.setText("Internet problem, Load again ?");
						_btnList1.setVisibility(View.VISIBLE);
						_btnList1.setEnabled(true);
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Reads the hosting activity's intent rather than fragment arguments. Without an "_id"
		// extra, CAT_ID stays 1, and without a "_category" extra, _category is null.
		Intent in = getActivity().getIntent();
		CAT_ID = in.getIntExtra("_id", 1);
		_category = in.getStringExtra("_category");
		
		// Must be set here, before onCreateView, which uses it to get the inflater service.
		ctx= getActivity();
	}

	// Progressbar hide method
	private void hidePDialog1() {
		// Also hides the shared btnLoadMore, so a response for any one grid hides the footer
		// button for all grids.
		prog1.setVisibility(View.GONE);
		btnLoadMore.setVisibility(View.GONE);
		_btnList1.setVisibility(View.GONE);
	}
	// Progressbar hide method
	private void hidePDialog2() {
		prog2.setVisibility(View.GONE);
		btnLoadMore.setVisibility(View.GONE);
		_btnList2.setVisibility(View.GONE);
	}
	// Progressbar hide method
	private void hidePDialog3() {
		prog3.setVisibility(View.GONE);
		btnLoadMore.setVisibility(View.GONE);
		_btnList3.setVisibility(View.GONE);
	}
	// Progressbar hide method
	private void hidePDialog4() {
		prog4.setVisibility(View.GONE);
		btnLoadMore.setVisibility(View.GONE);
		_btnList4.setVisibility(View.GONE);
	}
	// Progressbar hide method
	private void hidePDialog5() {
		prog5.setVisibility(View.GONE);
		btnLoadMore.setVisibility(View.GONE);
		_btnList5.setVisibility(View.GONE);
	}
	
	@Override
	public void onPause() {
		Log.v(TAG, "TopWallpLinkFragment.OnPause()");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		 super.onResume();
		 Log.v(TAG, "TopWallpLinkFragment.OnResume()");
		 // Sends a screen view named after the class's simple name, while onStart and onStop send
		 // views under GOOGLE_SCREEN. A normal start therefore sends two screen views, one from
		 // onStart and one from this method.
		 mTracker.set("&cd", getClass().getSimpleName());
		  mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TopWallpLinkFragment.OnActivityCreated()");
		// Obtain the shared Tracker instance.
		mTracker = EasyTracker.getInstance(getActivity());		
	}
	@Override
	public void onStart() {
		super.onStart();
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {
		if (v == _btnRefresh) {

		} else if (v == _iv_go) {
			// The search icon only stores the typed text in btnText and starts nothing else.
			btnText = _et_earchText.getText().toString();

		} else if (v == _tv_more1) {
			btnText = _tv_more1.getText().toString();
			// The label text read on the line before is replaced by a fixed title, and that title
			// is what sendAnother passes as "_category".
			btnText = "Bollywood Wallpapers";
			topURL = "http://wallhub.example/api/wallpaper.php"
					+ "?action=list&category=" + 7;
			// CAT_ID and the category value in topURL match the one grid 1 requests, which is 7.
			CAT_ID = 7;
			sendAnother();
		} else if (v == _tv_more2) {

			btnText = _tv_more2.getText().toString();
			btnText = "Models";
			// CAT_ID and the category value in topURL match the one grid 2 requests, which is 8.
			topURL = "http://wallhub.example/api/wallpaper.php"
					+ "?action=list&category=" + 8;
			
			CAT_ID = 8;
			sendAnother();
			
		} else if (v == _tv_more3) {

			btnText = _tv_more3.getText().toString();
			btnText = "Bikini Girls";
			// CAT_ID and the category value in topURL match the one grid 3 requests, which is 9.
			topURL = "http://wallhub.example/api/wallpaper.php"
					+ "?action=list&category=" + 9;
			CAT_ID = 9;
			sendAnother();
		} else if (v == _tv_more4) {
			btnText = _tv_more4.getText().toString();
			btnText = "Regional Girls";
			// CAT_ID and the category value in topURL match the one grid 4 requests, which is 10.
			topURL = "http://wallhub.example/api/wallpaper.php"
					+ "?action=list&category=" + 10;
			CAT_ID = 10;
			sendAnother();
		} else if (v == _tv_more5) {
			
			btnText = _tv_more5.getText().toString();
			btnText = "Hollywood Girls";
			CAT_ID = 10;
			topURL = "http://wallhub.example/api/wallpaper.php"
					+ "?action=list&category=" + 16;
			sendAnother();
		}
		else if (v == app_button) {
			// Each navigation button opens TabHostActivitySec with an int "tab" extra; the app and
			// wallpaper buttons both pass 8.
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 8);
			startActivity(mainIntent);

		} else if (v == travel_Button) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 10);
			startActivity(mainIntent);
		} else if (v == News_Button) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 2);
			startActivity(mainIntent);
		} else if (v == Coupon_Button) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 9);
			startActivity(mainIntent);
		}else if (v == Regional_Button) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 11);
			startActivity(mainIntent);
		}else if (v == wallpaper_Button) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 8);
			startActivity(mainIntent);
		}

	}
	
	/**
	 * Sends the values that the calling onClick branch has just set, so CAT_ID, btnText and topURL
	 * must be assigned before this is called.
	 */
	public void sendAnother(){
		Intent i = new Intent(getActivity(), TopWallpLinkActivity.class);
		i.putExtra("CAT_ID", CAT_ID);
		i.putExtra("_category", btnText);
		i.putExtra("_topURL", topURL);
		i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
		startActivity(i);
	}

	/**
	 * Runs AddGrid5Data off the main thread. That method only builds and enqueues the Volley
	 * request, so the task finishes before the response arrives; the result it returns is ignored
	 * by onPostExecute.
	 */
	protected class CheckData5 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				AddGrid5Data();

				// The sleep holds the background thread for 500 ms after enqueuing. It does not
				// wait for the response, but under the serial executor it delays the next queued
				// task.
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns jsonError as an earlier response left it, because this task's own response
			// has not been handled yet.
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Same as CheckData5, but enqueues the grid 4 request through AddGrid4Data.
	 */
	protected class CheckData4 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				AddGrid4Data();

				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Same as CheckData5, but enqueues the grid 3 request through AddGrid3Data.
	 */
	protected class CheckData3 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				AddGrid3Data();

				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Same as CheckData5, but enqueues the grid 2 request through AddGrid2Data.
	 */
	protected class CheckData2 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				AddGrid2Data();

				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Same as CheckData5, but enqueues the grid 1 request through AddGrid1Data. setUserVisibleHint
	 * starts this task first, and the grid 1 strip button starts it again after an error.
	 */
	protected class CheckData1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				AddGrid1Data();

				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

}
