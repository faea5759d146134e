/*
 * Shows a three-page tab screen whose page order comes from IDs held in SplashScreen, framed by
 * analytics, an ad strip and a floating music button. onCreate wires these in order: it swaps the
 * default analytics tracker, starts a repeating poll (runMusic) that shows the button while
 * SongDetails' player is playing, binds the pager to the tab strip, then picks an ad path from
 * SplashScreen.mode. In "banner" mode, bannerData fetches a banner image and link over Volley into
 * the shared static movie object and topapk, and tapping the banner hands that link to DownApk,
 * which queues a system download. Many fields are static, so they hold whatever the most recently
 * created instance assigned.
 */
package com.fenvonix.mypick.category;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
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
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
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
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.QuickContactFragment;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.regional.TRegionalCatFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class CategoryActivity extends FragmentActivity {

    private static final String TAG = CategoryActivity.class.getSimpleName();
    public static Boolean isBanner = false;
    /**
     * Main-thread handler used only by drawableCallback to run and cancel the drawable's scheduled
     * animation steps.
     */
    private final Handler handler = new Handler();
    private GoogleAnalytics mInstance;
    private Tracker mTracker;
    /**
     * The layer changeColor applied last, used as the start of the next crossfade; null until the
     * first color change, when there is nothing to fade from.
     */
    private Drawable oldBackground = null;
    RelativeLayout topadd_layout;
    private Tracker mTracker2;
    /**
     * Set by bannerData's listeners; true only when the banner response text contains an empty
     * array followed by another member.
     */
    private boolean isLoading = false;
    /**
     * Returned by the banner request's getPriority override, so Volley queues the banner fetch as
     * HIGH.
     */
    private Request.Priority priority = Request.Priority.HIGH;
    /**
     * Static and set in onCreate; the static DownApk uses it for the download service and the
     * toast, so DownApk works only after an instance has run onCreate.
     */
    public static Context context;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter adapter;
    AdView adView;
    /**
     * Shared holder for the banner image URL and download link; bannerData overwrites it, and
     * DownApk reads the link as the download description.
     */
    static CategorySetter movie;
    Activity activity;
    AnimatedImageView top_add_banner;
    /**
     * Download link of the current top banner, filled by bannerData and read by the banner's click
     * listener.
     */
    private static String topapk;
    private static InterstitialAd interstitial;
    public static FragmentManager fragmentManager;
    public static ViewPager pagerCat;
    public static FloatingActionButton regional_category_FloatingButton;

    public static ImageLoader imageLoader = null;
    static {
        // Runs once when the class is first loaded, so every instance shares the same image loader
        // and banner holder.
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
        movie = new CategorySetter();
    }

    public Handler musicHandler = new Handler();
    /**
     * Index order of fragment_array matters: MyPagerAdapter.getItem looks up this array by the
     * numbers in SplashScreen.cat_ID, so f1, f2 and f3 answer to IDs 0, 1 and 2.
     */
    TRegionalCatFragment f1 = new TRegionalCatFragment();
    TCategoryAppsFragment f2 = new TCategoryAppsFragment();
    TCategoryGamesFragment f3 = new TCategoryGamesFragment();
    Fragment[] fragment_array = new Fragment[] {
            f1,f2,f3
    };

    public CategoryActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the GA tracker.
        mInstance = GoogleAnalytics.getInstance(this);
        // Keeps the tracker that was the default before the next line replaces it with mTracker2.
        mTracker = mInstance.getDefaultTracker();

        mTracker2 = mInstance.getTracker("UA-00000000-0");
        mInstance.setDefaultTracker(mTracker2);

        setContentView(R.layout.activity_category);
        activity = this;
        regional_category_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Runs the music poll at once; runMusic then reposts itself every 100 ms until onDestroy
        // removes it.
        musicHandler.post(runMusic);
        regional_category_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(CategoryActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop","");
                // Passes SongDetails.url when it is non-null and non-empty; otherwise falls back
                // to SongDetails.noti_url, whatever value that holds.
                if(SongDetails.url != null && !SongDetails.url.isEmpty()){
                    songIntenet.putExtra("getURL",SongDetails.url);
                }else{
                    songIntenet.putExtra("getURL",SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });
        topadd_layout = (RelativeLayout) findViewById(R.id.top_add_layout);
        top_add_banner = (AnimatedImageView) findViewById(R.id.top_add_banner);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Initialize the ViewPager and set an adapter
        pagerCat = (ViewPager) findViewById(R.id.pager);
        adapter=new MyPagerAdapter(getSupportFragmentManager());
        pagerCat.setAdapter(adapter);
        // Converting 0 dip gives 0 pixels at any screen density, so the pages sit with no gap
        // between them.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        pagerCat.setPageMargin(pageMargin);

        // A limit of 3 is above the two neighbours a three-page pager can have, so once created,
        // all three page fragments stay alive while swiping.
        pagerCat.setOffscreenPageLimit(3);
        // Bind the tabs to the ViewPager
        tabs.setViewPager(pagerCat);


        // -----------admob------
        context=this;
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        // Chooses the ad path: "banner" fetches a house banner, "admob" shows the AdMob banner and
        // interstitial, "no" hides both ad views, and any other value leaves the ad views as the
        // layout defines them.
        if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")){
            bannerData();
        }else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")){
            topadd_layout.setVisibility(View.VISIBLE);
            // The ad view must be in the layout before it loads so the loaded banner has somewhere
            // to draw.
            topadd_layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitial.loadAd(adRequest2);
            // As soon as the interstitial finishes loading, the listener shows it through
            // displayInterstitial.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")){
            top_add_banner.setVisibility(View.GONE);
            topadd_layout.setVisibility(View.GONE);
        }



        top_add_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a link that is null, empty or the literal text "null", which is what the
                // string form of a JSON null looks like.
                if(topapk != null && !topapk.equals("null") && !topapk.equals("")) {
                    System.out.println("-------apk-----" + topapk);
                    DownApk(topapk);
                }else{
                    System.out.println("----download----"+topapk);
                }
            }
        });

        // Published statically so code outside this activity can reach this activity's support
        // fragment manager.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The contact item is hidden on every menu preparation, so the menu never shows it here.
        MenuItem first = (MenuItem) menu.findItem(R.id.action_contact);
        // Hide the contact item
        first.setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_contact:
                QuickContactFragment dialog = new QuickContactFragment();
                dialog.show(getSupportFragmentManager(), "QuickContactFragment");
                result = true;
                break;
            default:
                result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    //Background Action Bar changing Color when clicking the icon Color

    private void changeColor(int newColor) {
        //ViewPageIndicator and ViewPageStrip the selected color when clicking on the icon colors.
        tabs.setIndicatorColor(newColor);

        // change ActionBar color just if an ActionBar is available
        Boolean isLightActionBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        // Only on Honeycomb and later does the code build the layered background and touch the
        // action bar.
        if (isLightActionBar) {
            Drawable colorDrawable = new ColorDrawable(newColor);
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
            LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
            // Fade from the previous background when there is one
            if (oldBackground == null) {
                // Before Jelly Bean the layer is not set directly; drawableCallback's
                // invalidateDrawable sets it as the action bar background whenever the drawable
                // invalidates itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    ld.setCallback(drawableCallback);
                else
                    getActionBar().setBackgroundDrawable(ld);
            } else {
                // Crossfades from the previous background layer to the new one.
                TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
                // pre-Jelly Bean builds update the action bar through the drawable callback
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    td.setCallback(drawableCallback);
                } else
                    getActionBar().setBackgroundDrawable(td);
                // The fade takes 200 ms; on older builds each step reaches the action bar through
                // drawableCallback.
                td.startTransition(200);
            }
            // Remembered so the next color change fades from this color instead of starting fresh.
            oldBackground = ld;

            // The title ends up shown; the off-then-on pair only makes the action bar redraw its
            // display with the new background.
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(true);


        }

    }

    /**
     * Change colors on background Action bar when clicking on icon
     *
     * @param v
     */
    public void onColorClicked(View v) {
        //Get Color
        int color = Color.parseColor(v.getTag().toString());
        // The view's tag must be a color string that Color.parseColor accepts, such as "#FF0000";
        // any other text makes parseColor throw IllegalArgumentException.
        changeColor(color);
    }

    /**
     * Routes drawable invalidation and animation scheduling to the action bar and the shared
     * handler; changeColor installs it only on builds before Jelly Bean.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable schedule times are on the uptime clock, which is the clock postAtTime
            // expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same flag every time; onRestoreInstanceState reads nothing back and only logs
        // that state exists.
        outState.putBoolean("category_frag_added", true);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if( savedInstanceState != null)
            Log.v(TAG, "page_size_is_saved");

    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from SplashScreen.cat_TITLES by position, so that array needs at least
            // three entries.
            return SplashScreen.cat_TITLES[position];
        }

        @Override
        public int getCount() {return 3;}

        @Override
        public Fragment getItem(int position) {
            Fragment f = new Fragment();
            // Maps the page position through cat_ID to an index into fragment_array; for example,
            // if cat_ID is {"2","0","1"}, page 0 shows f3, page 1 shows f1 and page 2 shows f2.
            // Each ID must parse as an integer from 0 to 2.
            f = fragment_array[Integer.parseInt(SplashScreen.cat_ID[position])];
            return f;
        }

    }

    /**
     * Called from the interstitial's onAdLoaded listener; the isLoaded check means a call made
     * before loading finishes shows nothing.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Downloads the given file with the system download manager.
     * */
    public static void DownApk(String Url) {
        String DownLoadUrl = Url;
        // DownloadManager

        // getting the extension
        String extension = null;
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(DownLoadUrl);

        String FilePath;

        // The file name is taken from the URL's last path segment, so query parameters do not take
        // part.
        FilePath = downloadUri.getLastPathSegment();

        // getting the file name
        int cut = FilePath.toLowerCase().lastIndexOf("filename=");
        if (cut >= 0) {
            FilePath = FilePath.substring(cut + 9);
            cut = FilePath.lastIndexOf(";");
            if (cut > 0) {
                FilePath = FilePath.substring(0, cut - 1);
            }
        }
        // keep only the file name, without any directory part
        FilePath = FilePath.substring(Math.max(FilePath.lastIndexOf('/'),
                FilePath.lastIndexOf('\\')) + 1);
        // Takes the text after the last dot, so "Game.APK" gives "APK", lower-cased to "apk" for
        // the MIME lookup; a name with no dot is taken whole as the extension.
        extension = FilePath.substring(FilePath.lastIndexOf(".") + 1,
                FilePath.length());
        extension = extension.toLowerCase();
        // MimeTypeMap returns null for an extension it does not know, and that null is passed on
        // as the request's MIME type.
        String mimeType = mtm.getMimeTypeFromExtension(extension);
        DownloadManager.Request req = new DownloadManager.Request(downloadUri);
        req.setTitle(FilePath);
        req.setDescription(movie.getTopdownloadlink());

        req.setMimeType(mimeType);

        // The file is saved under its derived name in the public Downloads folder; the next lines
        // make sure that folder exists.
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                FilePath);
        // Save-in File

        File file = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file.mkdirs();

        // Media scanning and the completion notification are requested only on Honeycomb and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            req.allowScanningByMediaScanner();
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        downloadManager.enqueue(req);
        Toast.makeText(context, "Download starting..", Toast.LENGTH_LONG)
                .show();
    }

    protected void bannerData() {
        // Appends the device number from TabHostActivity.imei_Number as the imei query parameter
        // of the banner URL.
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+ TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Each outer element must hold a "data" array. Every item overwrites
                        // movie, so the last item wins: with data [A, B], B's banner and link are
                        // the ones shown. A JSONException skips the rest of that element, is
                        // reported with the first stack frame's line number, and the loop moves
                        // on.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTopBanner(jObj.getString("top_banner"));
                                    movie.setTopdownload(jObj.getString("top_link"));
                                    System.out.println("------click----" + movie.getTopdownloadlink());
                                }

                                // Updates the banner image and topapk once per outer element,
                                // after its items have been read.
                                top_add_banner.setImageUrl(movie.getTopBanner(), imageLoader);
                                topapk = movie.getTopdownloadlink();
                                top_add_banner.setVisibility(View.VISIBLE);
                                System.out.println("-------doenload----" + topapk);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),CategoryActivity.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
                            }
                        }
                        String payloadString = response.toString();
                        // Checks the raw JSON text: [{"data":[],"x":1}] contains ":[]," and sets
                        // true, while [{"x":1,"data":[]}] ends in ":[]}" and sets false.
                        if(payloadString.contains(":[],")){
                            isLoading = true;
                        }else {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any error isLoading goes false; the timeout branch has an empty body, so a
                // timeout gets no extra handling.
                isLoading = false;
                if(error.networkResponse == null) {
                    if(error.getClass().equals(TimeoutError.class)) {
                    }
                }
            }
        })
        {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };
        // Volley delivers both listeners on the main thread, which is why onResponse can update
        // the banner views directly.
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with activityStart in onStart so EasyTracker can report when this screen starts
        // and stops.
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    // Polls the player and shows the music button while a song is playing
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            // Reads the shared SongDetails player on every pass: while it plays, the button shows
            // the pause icon, and otherwise it is hidden with the play icon set.
            if(SongDetails.mPlayer.isPlaying()) {
                regional_category_FloatingButton.setVisibility(View.VISIBLE);
                regional_category_FloatingButton.setImageResource(R.drawable.pause);
            }else{
                regional_category_FloatingButton.setVisibility(View.GONE);
                regional_category_FloatingButton.setImageResource(R.drawable.play);
            }
            // Reposting from inside run is what makes the poll repeat every 100 ms.
            musicHandler.postDelayed(runMusic,100);
        }
    };

    /**
     * stop polling the music player on destroy
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued runnable stops the poll; without it the handler would keep running
        // runMusic after this activity is destroyed.
        musicHandler.removeCallbacks(runMusic);
    }

    @Override
    public void onBackPressed() {
        // Back opens TabHostActivitySec with "fragment" set to 0, and finish removes this activity
        // so it is not left under the new one.
        Intent intent = new Intent(getApplicationContext(),TabHostActivitySec.class);
        intent.putExtra("fragment",0);
        startActivity(intent);
        finish();
    }

}
