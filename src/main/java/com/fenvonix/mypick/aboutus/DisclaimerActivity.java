/*
 * Shows a title bar, a floating music button and an advertising area, plus back and share buttons.
 * The title comes from the "catName" intent extra. The music button is refreshed every 100 ms from
 * SongDetails.mPlayer by a Handler loop that starts in onCreate and is removed in onDestroy.
 * SplashScreen.mode picks the advertising: "banner" fetches image banners and their download links
 * with Volley, "admob" loads two AdMob banners and an interstitial that is shown once it loads,
 * and "no" hides the top banner area. Tapping an image banner passes its stored link to
 * HomeActivity.DownApk.
 */
package com.fenvonix.mypick.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerActivity extends Activity implements View.OnClickListener {
    private ImageView _iv_back, _iv_share;
    private TextView tv_strip_Title;
    public static Context context;
    /**
     * Filled only by the bannerData response and read by the banner click listeners, so until a
     * response arrives they are null and that null is what a click passes on; being static, they
     * are shared by every instance of this screen.
     */
    private static String topapk, bottomapk;
    /**
     * Set to true when the banner response text contains ":[]," (an empty JSON array followed by
     * another field), otherwise false; errors also reset it to false.
     */
    private boolean isLoading = false;
    /**
     * Returned by the getPriority override in bannerData, so Volley's queue serves the banner
     * request ahead of lower-priority requests.
     */
    private Request.Priority priority = Request.Priority.HIGH;
    public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * One CategorySetter shared by all instances, created once in the static block; each banner
     * response overwrites its fields in place.
     */
    static CategorySetter movie;
    Activity activity;
    AnimatedImageView top_add_banner, bottom_add_baner;
    RelativeLayout bottom_add_layout, topadd_layout;
    static {
        movie = new CategorySetter();
    }

    AdView adView, adView2;
    private static InterstitialAd interstitial;
    public static FloatingActionButton disclamer_FloatingButton;
    public Handler musicHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        // If the extra is absent, getStringExtra returns null and the title shows as empty.
        tv_strip_Title.setText(getIntent().getStringExtra("catName"));

        disclamer_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Posting right away sets the button state before the first 100 ms tick; runMusic then
        // reposts itself.
        musicHandler.post(runMusic);
        disclamer_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(DisclaimerActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                // A non-empty SongDetails.url takes precedence; when it is null or "", noti_url is
                // sent under "getURL" instead.
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                }else{
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);

            }
        });

        activity = this;
        topadd_layout = (RelativeLayout) findViewById(R.id.top_add_layout);
        bottom_add_layout = (RelativeLayout) findViewById(R.id.bottom_add_layout);
        top_add_banner = (AnimatedImageView) findViewById(R.id.top_add_banner);
        bottom_add_baner = (AnimatedImageView) findViewById(R.id.bottom_add_banner);
        //AD Mob Banner
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The AdViews are built in code, not in the layout, so they only appear once the admob
        // branch adds them to their containers.
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");


        adView2 = new AdView(this);
        adView2.setAdSize(AdSize.SMART_BANNER);
        adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // admob interstitial
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000003");

        // Only the three exact values "banner", "admob" and "no" act here; any other mode leaves
        // every advertising view at its layout default and loads nothing.
        if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) {

            top_add_banner.setVisibility(View.VISIBLE);
            bottom_add_baner.setVisibility(View.VISIBLE);
            bannerData();

        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")) {
            topadd_layout.setVisibility(View.VISIBLE);
            bottom_add_layout.setVisibility(View.VISIBLE);
            topadd_layout.addView(adView);
            bottom_add_layout.addView(adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView2.loadAd(adRequest);
            interstitial.loadAd(adRequest2);
            // With this listener, the interstitial appears as soon as its load finishes rather
            // than on a user action.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });

        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")) {
            // Only the top banner views are hidden; the bottom views keep whatever visibility the
            // layout gives them.
            top_add_banner.setVisibility(View.GONE);
            topadd_layout.setVisibility(View.GONE);
        }


        top_add_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeActivity.DownApk(topapk);


            }
        });

        bottom_add_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.DownApk(bottomapk);

            }
        });


        // Binds the back and share buttons to this activity's onClick.
        loadAppwallAd();


    }

    public void displayInterstitial() {
        // Guards against calling show() before the ad has finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    /**
     * Requests the banner feed with the device IMEI appended as a query parameter. The response is
     * an array of objects that each hold a "data" array. Each entry in "data" overwrites the
     * shared movie fields, so the last entry wins: with two entries, the second one's images and
     * links are shown. A missing key throws JSONException, which skips the rest of that outer
     * element and reports the top stack frame's line number through
     * SplashScreen.sendExceptionDetailData.
     */
    protected void bannerData() {

        // Creating volley request obj
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+ TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTopBanner(jObj.getString("top_banner"));
                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setTopdownload(jObj.getString("top_link"));
                                    movie.setBottomdownload(jObj.getString("bottom_link"));


                                }
                                // Runs once per outer element after its inner loop; if "data" is
                                // empty, the images fall back to whatever movie already holds.
                                top_add_banner.setImageUrl(movie.getTopBanner(), imageLoader);
                                bottom_add_baner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                topapk = movie.getTopdownloadlink();
                                bottomapk = movie.getBottomdownloadlink();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Send exception details
                                SplashScreen.sendExceptionDetailData(e.toString(), DisclaimerActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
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

                // On an error only the flag changes; the banners keep their previous images and
                // links.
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
        // Volley delivers the listeners on the main thread, so they can touch the views directly.
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    private void loadAppwallAd() {

        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back button
        if (v == _iv_back) {
            finish();
        }

        if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(DisclaimerActivity.this);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Checks the player on every tick: while it plays, the button is visible with a pause icon;
     * otherwise it is hidden and set to a play icon.
     */
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            if(SongDetails.mPlayer.isPlaying()) {
                disclamer_FloatingButton.setVisibility(View.VISIBLE); disclamer_FloatingButton.setImageResource(R.drawable.pause);}
            else{disclamer_FloatingButton.setVisibility(View.GONE); disclamer_FloatingButton.setImageResource(R.drawable.play);}
            // Reposting keeps the loop alive; the only thing in this class that stops it is
            // removeCallbacks in onDestroy.
            musicHandler.postDelayed(runMusic, 100);

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //STOPPING HANDLER IF IT IS RUNNING
        musicHandler.removeCallbacks(runMusic);
    }

}
