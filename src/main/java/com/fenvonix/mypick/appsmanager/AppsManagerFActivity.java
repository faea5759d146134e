/*
 * Hosts the installed-apps screen: a one-tab ViewPager showing AllAppsFragment, a title from the
 * launching intent, and back and share buttons. The top ad area follows SplashScreen.mode.
 * "banner" fetches a server banner whose tap downloads a file through DownloadManager, "admob"
 * shows an AdMob banner plus an interstitial, and "no" hides both. Static fields hold the context,
 * the CategorySetter and the download link so the static DownApk can reach them. Activity start
 * and stop are reported to EasyTracker.
 */
package com.fenvonix.mypick.appsmanager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.in.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsManagerFActivity extends FragmentActivity implements View.OnClickListener {

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private TextView tv_strip_Title;
    private ImageView _iv_back, _iv_share;
    /**
     * The single fragment instance that the pager returns for position 0.
     */
    AllAppsFragment f1 = new AllAppsFragment();

    public static Boolean isBanner = true;
    private GoogleAnalytics mInstance;
    private Tracker mTracker, mTracker2;
    AnimatedImageView top_add_banner;
    RelativeLayout topadd_layout;
    private boolean isLoading = false;
    private Request.Priority priority = Request.Priority.HIGH;
    public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Static, and replaced each time onCreate runs.
     */
    private static InterstitialAd interstitial;
    /**
     * Shared holder for the banner image URL and download link that bannerData fills in; DownApk
     * also uses it for the download description.
     */
    static CategorySetter movie = new CategorySetter();

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);

    }

    AdView adView;
    Activity activity;
    /**
     * Static reference set in onCreate; DownApk uses it for DownloadManager and the Toast, so
     * onCreate must have run first.
     */
    public static Context context;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        // The tracker for the given property id replaces the default tracker of the
        // GoogleAnalytics instance.
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);
        setContentView(R.layout.activity_apps_manager);
        activity = this;
        context = activity;

        tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_strip_Title.setText(getIntent().getStringExtra("catName"));

        // Top ad: either a server-provided banner or AdMob, depending on the configured mode
        topadd_layout = (RelativeLayout) findViewById(R.id.top_add_layout);
        top_add_banner = (AnimatedImageView) findViewById(R.id.top_add_banner);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

        // Only the three listed mode values change visibility; any other value leaves both ad
        // views as the layout declares them.
        if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) {
            top_add_banner.setVisibility(View.VISIBLE);
            // The banner image and download link arrive asynchronously; until then topapk is null
            // and taps do nothing.
            bannerData();

        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")) {
            topadd_layout.setVisibility(View.VISIBLE);
            // The AdView is created in code and attached only here, so other modes never show it.
            topadd_layout.addView(adView);
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest interstialAdRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitial.loadAd(interstialAdRequest);

            // Shows the interstitial as soon as it has finished loading.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")) {
            top_add_banner.setVisibility(View.GONE);
            topadd_layout.setVisibility(View.GONE);
        }


        top_add_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("----download----");
                // topapk is set only after bannerData has parsed a response.
                if (topapk != null) {
                    DownApk(topapk);
                }
            }
        });


        getResIds();
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        // Converts 4 dp to pixels for the current screen density, e.g. 8 px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // The tab strip reads titles and page count from the pager's adapter, so the adapter has
        // to be set first.
        tabs.setViewPager(pager);

    }

    public void displayInterstitial() {
        // show is called only once an ad is ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * There is one title, so getCount returns 1 and the pager holds a single page.
         */
        private final String[] TITLES = {"Installed Apps"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets an empty Fragment; with one title, only position 0 is
            // ever requested.
            Fragment f = new Fragment();
            switch (position) {
                case 0:
                    f = f1;
                    break;
                default:
                    break;
            }
            return f;
        }

    }

    /**
     * Download link from the latest banner response; null until that response has been parsed.
     */
    private static String topapk;

    /**
     * Enqueues a download of Url into the public Downloads folder. On Honeycomb and later, the
     * notification stays after the download completes and the file is offered to the media
     * scanner.
     */
    public static void DownApk(String Url) {
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        DownloadManager mManager;

        mManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(Url);

        // The file name starts as the last path segment, e.g. "app.apk" from ".../files/app.apk".
        String fileName = downloadUri.getLastPathSegment();
        // A "filename=" parameter is found case-insensitively, and the name becomes the text after
        // its 9 characters, cut at the last ';'. For example, "attachment;filename=demo.apk;x"
        // gives "demo.apk".
        int pos = fileName.toLowerCase().lastIndexOf("filename=");
        if (pos >= 0) {
            fileName = fileName.substring(pos + 9);
            pos = fileName.lastIndexOf(";");
            if (pos > 0) {
                fileName = fileName.substring(0, pos);
            }
        }
        // Takes the text after the last dot, lowercased; with no dot, lastIndexOf gives -1, so the
        // whole name becomes the extension. MimeTypeMap returns null for an unknown extension.
        String fileExtension = fileName.substring(
                fileName.lastIndexOf(".") + 1, fileName.length())
                .toLowerCase();
        String mimeType = mtm.getMimeTypeFromExtension(fileExtension);

        DownloadManager.Request req = new DownloadManager.Request(downloadUri);
        req.setTitle(fileName);
        req.setDescription(movie.getTopdownloadlink());
        req.setMimeType(mimeType);
        // Saved under the same file name; the mkdirs call creates the public Downloads directory
        // if it is missing.
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                fileName);
        Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).mkdirs();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            req.allowScanningByMediaScanner();
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        mManager.enqueue(req);
        Toast.makeText(context, "Download starting..", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Fetches banner data with the device IMEI as a query parameter, at HIGH priority through the
     * overridden getPriority.
     */
    protected void bannerData() {

        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL + "&imei=" + TabHostActivity.imei_Number,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // Each outer element is expected to carry a "data" array.
                                JSONArray genreArry = response.getJSONObject(i)
                                        .getJSONArray("data");

                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    // Each entry overwrites the previous one, so the last entry of
                                    // the array wins.
                                    movie.setTopBanner(jObj
                                            .getString("top_banner"));
                                    movie.setTopdownload(jObj
                                            .getString("top_link"));
                                    System.out.println("------click----"
                                            + movie.getTopdownloadlink());

                                }

                                // Runs once per outer element, so after the loop the banner and
                                // topapk reflect the last element that parsed.
                                top_add_banner.setImageUrl(
                                        movie.getTopBanner(),
                                        imageLoader);
                                topapk = movie.getTopdownloadlink();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error in one element is reported, and the loop moves on
                                // to the next element.
                                SplashScreen.sendExceptionDetailData(e.toString(), AppsManagerFActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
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
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    }
                }

            }
        }) {
            @Override
            public Priority getPriority() {
                // Volley serves queued requests with higher priority first.
                return priority;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    private void getResIds() {
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Compares view references, because both header buttons share this listener.
        if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, the same as the back icon.
        finish();
    }

}
