/*
 * Shows a scrollable page of video categories fetched from a URL passed in the launching intent.
 * onCreate reads the extras, starts LinkLoader, and wires the header icons, the footer grid, a
 * retry button and a floating now-playing button. LinkLoader enqueues a Volley POST whose response
 * listener builds one section per category (a title row with a MORE link, an auto-flipping banner,
 * an indicator flipper and a two-column video grid) and appends it to the layout that
 * findResourceId binds. Parsed lists live in static fields that the click listeners index by
 * category position. A self-rescheduling 100 ms runnable keeps the floating button in step with
 * SongDetails' player, and onStart and onStop report the screen to Google Analytics.
 */
package com.fenvonix.mypick.videos;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.animation.IndicatorView;
import com.fenvonix.mypick.data.DynamicVideosGridAdapter;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.data.SliderSetter;
import com.fenvonix.mypick.home.GridViewHeight;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives its own header icon clicks through onClick and pull-to-refresh through onRefresh; both
 * listeners are registered in onCreate and findResourceId.
 */
public class RegionalVideoActivity extends AppCompatActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Indicator position and count used by the indicator loop in onResponse;
     * getScreenNumberIncrement reads and advances VD_CURRENT_SCREEN in place, so both fields must
     * be set before each call.
     */
    private int VD_CURRENT_SCREEN;
    private int VD_TOTAL_NUM_SCREENS;
    /**
     * Static, so the URL and title from the most recently created instance are shared by every
     * instance; LinkLoader reads urlLink when it builds its request.
     */
    private static String urlLink;
    public static String[] stringIcon;
    private static String cat_Title;
    private int CURRENT_SCREEN;
    private int TOTAL_NUM_SCREENS;
    private int CAT_ID = 1;
    private String btnText = "";
    private Activity mActivity = null;
    private ImageView iv_Back, iv_Share;
    private ArrayList<Item> gridArray = new ArrayList<>();

    private CustomGridViewAdapter1 customGridAdapter;
    boolean _areLecturesLoaded = false;
    private DynamicVideosGridAdapter dynamicVDGridAdapter;
    /**
     * Category name and detail link for each section, in JSON order; replaced with a fresh list on
     * each LinkLoader run, and position i matches the i-th section that run appends to linear.
     */
    public static ArrayList<LinkSetter> vd_moreLists;
    public static int valuei;
    private TextView vd_more_Mousic;
    LayoutInflater inflater;

    private static ArrayList<SliderSetter> vd_sliderList;
    /**
     * One SliderSetter per category wrapping that category's banner list, indexed by the same
     * position as vd_moreLists.
     */
    private static ArrayList<SliderSetter> vd_sliderList_Sec;
    private HeaderGridView mListViewSecond;

    static ArrayList<String> iconarray = new ArrayList<>();

    LinearLayout linear;

    AnimatedImageView animatedImageView;

    TextView more;

    AnimatedImageView aView;
    AnimatedImageView bView;
    AnimatedImageView cView;
    AnimatedImageView dView;
    AnimatedImageView eView;

    Button btnLoadMore;

    ImageView img1;
    ImageView iView;

    /**
     * Shared Volley image loader from AppController, handed to every banner AnimatedImageView.
     */
    public static ImageLoader imageLoader = AppController.getImageLoader();

    IndicatorView mIndicatorView;
    IndicatorView mIndicatorView1;

    private int height;

    private ProgressBar progress_vdf_linear;

    private List<MusicSetter1> videosContentList;

    /**
     * True when the launching extras carry noti_Boolean set to true; makes the back icon open
     * TabHostActivitySec instead of only finishing.
     */
    boolean backbuttoncheck;
    private GoogleAnalytics mInstance;
    private Tracker mTracker;
    private Tracker mTracker2;

    FloatingActionButton full_News_FloatingButton;
    /**
     * Screen name sent to analytics in onStart and onStop.
     */
    private String GOOGLE_SCREEN = "Video Tab";

    SwipeRefreshLayout swipeRefreshLayout;
    private int width;
    ScrollView scroll;
    private ViewFlipper vd_viewFlipper,vd_viewFlipper2;
    ViewGroup pView;
    boolean isRefersh;
    TextView ab_Heading;
    String catid;
    Bundle bn_URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_regional);

        full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts polling the player state right away, so the floating button's visibility is set
        // from the start; runMusic reschedules itself until onDestroy removes it.
        musicHandler.post(runMusic);
        full_News_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player screen, preferring SongDetails.url and falling back to noti_url
                // when url is null or empty.
                Intent songIntenet = new Intent(RegionalVideoActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                if(SongDetails.url != null && !SongDetails.url.isEmpty()){
                    songIntenet.putExtra("getURL", SongDetails.url);
                }else{songIntenet.putExtra("getURL", SongDetails.noti_url);}
                startActivity(songIntenet);
            }
        });

        progress_vdf_linear = (ProgressBar) findViewById(R.id.progressbar_linear);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        ab_Heading = (TextView) findViewById(R.id.tv_heading);

        // Without extras nothing is requested and the heading is left unset. The response listener
        // uses linear and mListViewSecond, which findResourceId assigns further down, so
        // findResourceId must stay in onCreate.
        bn_URL = getIntent().getExtras();
        if(bn_URL!=null){
            urlLink = bn_URL.getString("data_URL");
            cat_Title = bn_URL.getString("_categoryTitle");
            ab_Heading.setText(cat_Title);
            new LinkLoader(this).execute();
        }
        // Null extras count as false.
        backbuttoncheck = bn_URL != null && bn_URL.getBoolean("noti_Boolean");

        findResourceId();

        // The tracker fetched by ID is made the default and is the one onStart and onStop send
        // through; mTracker keeps the default tracker from before the swap.
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        btnLoadMore = (Button) findViewById(R.id.btnListVideo);
        // Retry path: the error listener reveals this button; a tap hides it, shows the progress
        // bar and runs a new LinkLoader, which builds fresh static lists and appends new sections
        // to linear.
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadMore.setVisibility(View.GONE);
                progress_vdf_linear.setVisibility(View.VISIBLE);
                new LinkLoader(RegionalVideoActivity.this).execute();
            }
        });

        // Screen width in pixels later picks the banner height in onResponse.
        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Diagonal size in inches from pixel size and density: 1080x1920 at 480 dpi gives 2.25 and
        // 4 inches, and sqrt(5.0625 + 16) is about 4.59.
        int dens=dm.densityDpi;
        double wi=(double)width/(double)dens;
        double hi=(double)height/(double)dens;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        double screenInches = Math.sqrt(x+y);


    }

    /**
     * Pull-to-refresh only clears the spinner after 700 ms and does not start a LinkLoader; the
     * response listener also clears it while building sections.
     */
    @Override
    public void onRefresh() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 700);
    }

    public Handler musicHandler = new Handler();

    /**
     * Checks SongDetails.mPlayer every 100 ms: while playing, the button is shown with a pause
     * icon, otherwise it is hidden with a play icon. Each run posts the next, so the loop
     * continues until onDestroy removes it.
     */
    public Runnable runMusic = new Runnable() {
        public void run() {

            if (SongDetails.mPlayer.isPlaying()){
                full_News_FloatingButton.setVisibility(View.VISIBLE);
                full_News_FloatingButton.setImageResource(R.drawable.pause);
            }
            else {
                full_News_FloatingButton.setVisibility(View.GONE);
                full_News_FloatingButton.setImageResource(R.drawable.play);
            }
            musicHandler.postDelayed(runMusic, 100 /* delay mili sec*/);
        }
    };

    /**
     * Fetches the category JSON. doInBackground only builds and enqueues a Volley request and
     * returns at once; all parsing and view building happen in the listeners once the response or
     * error arrives.
     */
    class LinkLoader extends AsyncTask<Void, Void, Void> {

        Context vd_view;

        public LinkLoader(Context view) {
            vd_view = view;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Fresh lists for this run, published to the statics now and captured by the listeners
            // below, so clicks on this run's sections index this run's data.
            final ArrayList<LinkSetter> moreLists = new ArrayList<>();
            final ArrayList<SliderSetter> sliderListSec = new ArrayList<>();
            vd_moreLists = moreLists;
            vd_sliderList_Sec = sliderListSec;
            // POST with no body; the URL comes from the launching intent's data_URL extra.
            JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, urlLink, null,
                    new Response.Listener<JSONObject>() {

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onResponse(JSONObject response) {
                            // Re-points the statics to this run's lists before appending, so the
                            // sections and their click listeners use the same lists even if
                            // another run replaced the statics while this request was pending.
                            vd_moreLists = moreLists;
                            vd_sliderList_Sec = sliderListSec;
                            try {
                                progress_vdf_linear.setVisibility(View.VISIBLE);
                                // Expected shape: data is an array of categories, each with name,
                                // datalink, a content array of videos (name, url, img) and a
                                // slider array (sliderimage, sliderurl). A missing key throws
                                // JSONException, which the catch below handles, ending the loop
                                // while sections already added remain.
                                JSONArray jArray = response.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    // Final copy of the category position for the click listeners;
                                    // it equals this category's index in vd_moreLists and
                                    // vd_sliderList_Sec because each iteration appends exactly one
                                    // entry to each list.
                                    final int value = i;

                                    LinkSetter linkSetter = new LinkSetter();
                                    // New lists for each category, so every grid adapter and
                                    // SliderSetter owns its own items; reusing one list would make
                                    // every section show the same data.
                                    videosContentList = new ArrayList<>();
                                    vd_sliderList = new ArrayList<>();

                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    linkSetter.setName(jsonObject.getString("name"));
                                    linkSetter.setDetaillink(jsonObject.getString("datalink"));
                                    vd_moreLists.add(linkSetter);
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("content");

                                    if (jsonArray1.length() > 0) {
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            MusicSetter1 movie = new MusicSetter1();
                                            JSONObject jObj = jsonArray1.getJSONObject(j);
                                            movie.setTitle(jObj.getString("name"));
                                            movie.setUrl(jObj.getString("url"));
                                            movie.setThumbnailUrl(jObj.getString("img"));
                                            // The same img value serves as both thumbnail and full
                                            // image.
                                            movie.setFullImage(jObj.getString("img"));
                                            videosContentList.add(movie);
                                        }
                                    }

                                    JSONArray jsonSlider = jsonObject.getJSONArray("slider");
                                    System.out.println("-------jsonSlider-----lenth--" + jsonSlider.length());
                                    for (int j = 0; j < jsonSlider.length(); j++) {
                                        SliderSetter setter = new SliderSetter();
                                        JSONObject jsonObjectSlider = jsonSlider.getJSONObject(j);
                                        setter.setImage(jsonObjectSlider.getString("sliderimage"));
                                        setter.setUrl(jsonObjectSlider.getString("sliderurl"));
                                        vd_sliderList.add(setter);
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    isRefersh = true;
                                    // Wraps this category's banners in one SliderSetter so that
                                    // vd_sliderList_Sec.get(value) returns them.
                                    SliderSetter setter1 = new SliderSetter();
                                    setter1.setListslider(vd_sliderList);
                                    vd_sliderList_Sec.add(setter1);

                                    // lflipper stacks the banner flipper above a second flipper
                                    // that holds the page indicators.
                                    LinearLayout lflipper = new LinearLayout(RegionalVideoActivity.this);
                                    lflipper.setOrientation(LinearLayout.VERTICAL);
                                    lflipper.setGravity(Gravity.CENTER);
                                    vd_viewFlipper = new ViewFlipper(RegionalVideoActivity.this);
                                    vd_viewFlipper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                    vd_viewFlipper.setPadding(1, 5, 1, 0);
                                    vd_viewFlipper.setBackgroundColor(Color.WHITE);
                                    vd_viewFlipper.setInAnimation(RegionalVideoActivity.this, R.anim.slide_in_right_vf);
                                    vd_viewFlipper.setOutAnimation(RegionalVideoActivity.this, R.anim.slide_out_left_vf);
                                    vd_viewFlipper.setAutoStart(true);
                                    // Both flippers use a 4000 ms interval, so banners and
                                    // indicators advance on the same period.
                                    vd_viewFlipper.setFlipInterval(4000);
                                    if (vd_viewFlipper.isAutoStart() && !vd_viewFlipper.isFlipping()) {
                                        vd_viewFlipper.startFlipping();
                                    }
                                    lflipper.addView(vd_viewFlipper);

                                    vd_viewFlipper2 = new ViewFlipper(RegionalVideoActivity.this);
                                    vd_viewFlipper2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                    vd_viewFlipper2.setAutoStart(true);
                                    vd_viewFlipper2.setFlipInterval(4000);
                                    if (vd_viewFlipper2.isAutoStart() && !vd_viewFlipper2.isFlipping()) {
                                        vd_viewFlipper2.startFlipping();
                                    }
                                    lflipper.setBackgroundColor(getResources().getColor(android.R.color.white));
                                    lflipper.addView(vd_viewFlipper2);

                                    LinearLayout ll1 = new LinearLayout(RegionalVideoActivity.this);
                                    ll1.setOrientation(LinearLayout.VERTICAL);
                                    ll1.setBackgroundResource(R.drawable.strip_details_content);
                                    ll1.setGravity(Gravity.CENTER);
                                    ll1.setPadding(1, 2, 1, 5);

                                    // One AnimatedImageView per banner, added in slider order, so
                                    // the flipper's displayed child index is also the banner's
                                    // index in the slider list.
                                    for (int h = 0; h < vd_sliderList_Sec.get(value).getListslider().size(); h++) {

                                        final int val = h;
                                        animatedImageView = new AnimatedImageView(RegionalVideoActivity.this);
                                        animatedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        animatedImageView.setDefaultImageResId(R.drawable.ic_banner_default);
                                        animatedImageView.setImageUrl(vd_sliderList_Sec.get(value).getListslider().get(val).getImage(), imageLoader);
                                        // Banner height is chosen from the screen width in pixels:
                                        // above 600 and below 1200 gives 450, above 1200 and below
                                        // 1500 gives 500, and anything else, including exactly 600
                                        // or 1200, gives 230. For example, 1080 gives 450, 1440
                                        // gives 500 and 480 gives 230.
                                        if (width > 600 && width < 1200) {
                                            animatedImageView.setLayoutParams(new AbsListView.LayoutParams(
                                                    AbsListView.LayoutParams.MATCH_PARENT, 450));
                                        } else if (width > 1200 && width < 1500) {
                                            animatedImageView.setLayoutParams(new AbsListView.LayoutParams(
                                                    AbsListView.LayoutParams.MATCH_PARENT, 500));
                                        } else {
                                            animatedImageView.setLayoutParams(new AbsListView.LayoutParams(
                                                    AbsListView.LayoutParams.MATCH_PARENT, 230));
                                        }
                                        vd_viewFlipper.setForeground(getResources().getDrawable(R.drawable.ic_banner_video_default));
                                        vd_viewFlipper.addView(animatedImageView);

                                        // Set again on every pass with an equivalent listener, so
                                        // the last one stays. A click reads the displayed child to
                                        // pick the banner and opens SelectedVDMoviewDetail with
                                        // that banner's URL and category ID.
                                        vd_viewFlipper.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (sliderListSec != null && !sliderListSec.isEmpty()) {
                                                    try {
                                                        // the clicked flipper belongs to this category's slider
                                                        int shown = ((ViewFlipper) v).getDisplayedChild();
                                                        Intent intent = new Intent(RegionalVideoActivity.this, SelectedVDMoviewDetail.class);
                                                        intent.putExtra("getURL", sliderListSec.get(value).getListslider().get(shown).getUrl());
                                                        intent.putExtra("getCATID", sliderListSec.get(value).getListslider().get(shown).getCatID());
                                                        startActivity(intent);
                                                    } catch (ActivityNotFoundException e) {
                                                        e.printStackTrace();
                                                        SplashScreen.sendExceptionDetailData(e.toString(),
                                                                getClass().getSimpleName(),
                                                                "" + e.getStackTrace()[0].getLineNumber());
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    // Header row: the category name on an orange strip, then a
                                    // right-aligned MORE link.
                                    LinearLayout l1 = new LinearLayout(
                                            RegionalVideoActivity.this);
                                    l1.setOrientation(LinearLayout.HORIZONTAL);

                                    TextView product = new TextView(
                                            RegionalVideoActivity.this);
                                    product.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                                    // Index i holds this category's LinkSetter, which was appended
                                    // earlier in the same iteration.
                                    product.setText(vd_moreLists.get(i).getName().toString());
                                    product.setTextSize(15);
                                    product.setTypeface(null, Typeface.BOLD);
                                    product.setBackgroundResource(R.drawable.strip_fun_orange);
                                    product.setTextColor(Color.WHITE);
                                    product.setPadding(28, 7, 90, 0);
                                    l1.addView(product);

                                    // more is a field reassigned for each category; its listener
                                    // is attached below before the next iteration replaces it, so
                                    // each section's MORE opens its own category.
                                    more = new TextView(RegionalVideoActivity.this);
                                    more.setLayoutParams(new AbsListView.LayoutParams(
                                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                    more.setText("MORE");
                                    more.setTextColor(getResources().getColorStateList(R.color.change_color_click));
                                    more.setGravity(Gravity.RIGHT);
                                    more.setTextSize(14);
                                    more.setTypeface(null, Typeface.BOLD);
                                    more.setPadding(0, 7, 42, 0);
                                    l1.addView(more);
                                    ll1.addView(l1);

                                    // Thin red divider whose height comes from the 1 px top and
                                    // bottom padding.
                                    LinearLayout view = new LinearLayout(RegionalVideoActivity.this);
                                    view.setPadding(0, 1, 0, 1);
                                    view.setBackgroundColor(RegionalVideoActivity.this.getResources().getColor(R.color.Red));
                                    ll1.addView(view);

                                    // Two-column grid of this category's videos, backed by the
                                    // list filled above.
                                    GridViewHeight gridView = new GridViewHeight(
                                            RegionalVideoActivity.this);
                                    gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                    gridView.setNumColumns(2);
                                    gridView.setBackgroundColor(Color.WHITE);
                                    gridView.setColumnWidth(AbsListView.LayoutParams.MATCH_PARENT);
                                    gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                                    gridView.setGravity(Gravity.CENTER);
                                    gridView.setPadding(10, 10, 10, 10);
                                    gridView.setHorizontalSpacing(15);
                                    gridView.setVerticalSpacing(15);

                                    dynamicVDGridAdapter = new DynamicVideosGridAdapter(RegionalVideoActivity.this,
                                            videosContentList);
                                    gridView.setAdapter(dynamicVDGridAdapter);

                                    // Order of the section inside ll1: header row, divider,
                                    // banners with indicators, then the video grid.
                                    ll1.addView(lflipper);

                                    ll1.addView(gridView);

                                    linear.addView(ll1);

                                    // Builds one indicator per banner. Each pass sets
                                    // VD_CURRENT_SCREEN to j and the total to n, then calls
                                    // switchToScreen(j, j) and switchToScreen(j, j+1), since Java
                                    // evaluates the first argument before getScreenNumberIncrement
                                    // raises the field. With n = 3 the calls are (0,0), (0,1),
                                    // (1,1), (1,2), (2,2), (2,3).
                                    for (int j = 0; j < vd_sliderList_Sec.get(value).getListslider().size(); j++) {
                                        mIndicatorView = new IndicatorView(RegionalVideoActivity.this);
                                        mIndicatorView.setDrawables(R.drawable.tutorial_number_active, R.drawable.tutorial_bullets_bg, R.drawable.tutorial_number_inactive);
                                        mIndicatorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                        ViewGroup.LayoutParams indicator = mIndicatorView.getLayoutParams();
                                        indicator.height = 1;
                                        indicator.width = 1;
                                        vd_viewFlipper2.addView(mIndicatorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                                        VD_CURRENT_SCREEN = j;
                                        VD_TOTAL_NUM_SCREENS = vd_sliderList_Sec.get(value).getListslider().size();
                                        mIndicatorView.setNumberofScreens(VD_TOTAL_NUM_SCREENS);

                                        mIndicatorView.switchToScreen(
                                                VD_CURRENT_SCREEN,
                                                VD_CURRENT_SCREEN);

                                        mIndicatorView.switchToScreen(
                                                VD_CURRENT_SCREEN,
                                                getScreenNumberIncrement());
                                    }

                                    // Opens VideosMoreActivity for this category, using the list
                                    // captured at the start of the run and the final position
                                    // value.
                                    more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (moreLists != null && !moreLists.isEmpty()) {
                                                sendAnother1( moreLists.get(value).getDetaillink(), moreLists.get(value).getName().toString());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any parse or view error lands here; it is printed and reported,
                                // and the sections already appended stay on screen.
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),
                                        getClass().getSimpleName(),
                                        "" + e.getStackTrace()[0].getLineNumber());
                            }
                            // Runs whether or not parsing failed: hides the progress bar and
                            // reveals the footer grid that findResourceId hid.
                            progress_vdf_linear.setVisibility(View.GONE);
                            mListViewSecond.setVisibility(View.VISIBLE);
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the spinner and progress bar stop, and the load
                    // button returns as a retry prompt.
                    swipeRefreshLayout.setRefreshing(false);
                    isRefersh = false;
                    progress_vdf_linear.setVisibility(View.GONE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                }
            });
            // Hands the request to the app-wide queue; doInBackground returns null right after,
            // before any response exists.
            AppController.getInstance().addToRequestQueue(mReq);
            return null;
        }
    }

    /**
     * Binds the header icons, the scroll view, the section container and a footer grid of six
     * category shortcuts; the footer stays hidden until a response has been handled.
     */
    private void findResourceId() {
        iv_Back = (ImageView) findViewById(R.id.iv_back);
        iv_Share = (ImageView) findViewById(R.id.iv_share);

        iv_Back.setOnClickListener(this);
        iv_Share.setOnClickListener(this);

        scroll = (ScrollView) findViewById(R.id.vidio_scroll_view);
        // Posted rather than called directly, so the jump to the top runs after the pending
        // layout.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        linear = (LinearLayout) findViewById(R.id.leanerLayout);

        mListViewSecond = (HeaderGridView) findViewById(R.id.listVFSecond);

        // Icons decoded once here and wrapped in Item objects for the footer adapter.
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap musicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap NewsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Music", musicIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", NewsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));

        customGridAdapter = new CustomGridViewAdapter1(this, R.layout.custom_adapter_row, gridArray, "videos");

        mListViewSecond.setAdapter(customGridAdapter);
        mListViewSecond.setVisibility(View.GONE);
    }

    // advances the indicator position, never past the total number of screens
    private int getScreenNumberIncrement() {
        // A value above the total is returned unchanged; for example, 2 of 3 becomes 3, and 3 of 3
        // stays 3. The change to VD_CURRENT_SCREEN persists, so code reading the field afterwards
        // sees the advanced value.
        if (VD_CURRENT_SCREEN == VD_TOTAL_NUM_SCREENS) {
            VD_CURRENT_SCREEN = VD_TOTAL_NUM_SCREENS;
        } else if (VD_CURRENT_SCREEN < VD_TOTAL_NUM_SCREENS) {
            VD_CURRENT_SCREEN++;
        }
        return VD_CURRENT_SCREEN;
    }

    /**
     * Opens VideosMoreActivity with the category's detail link and name; a null url does nothing,
     * and a missing activity is only reported.
     */
    private void sendAnother1(String url, String name) {
        if (url != null) {
            try {
                Intent intent = new Intent(this,
                        VideosMoreActivity.class);
                intent.putExtra("_moreURL", url);
                intent.putExtra("_moreCategory", name);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SplashScreen.sendExceptionDetailData(e.toString(),
                        getClass().getSimpleName(),
                        "" + e.getStackTrace()[0].getLineNumber());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the two header icons bound in findResourceId.
        if (v == iv_Back) {
            // When launched with noti_Boolean, back opens tab 0 of TabHostActivitySec and then
            // finishes; otherwise it only finishes.
            if (backbuttoncheck) {
                Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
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
    @Override
    public void onStop() {
        super.onStop();
        // Stops automatic activity tracking, then sends a screen view tagged with GOOGLE_SCREEN
        // through mTracker2, the tracker made default in onCreate.
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
        //send to google analytics
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts automatic tracking and sends the same screen view as onStop, so a view is sent on
        // every start and every stop.
        EasyTracker.getInstance(this).activityStart(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
        //send to google analytics
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms player polling; without this, the runnable would keep rescheduling
        // itself and changing this activity's button after it is destroyed.
        musicHandler.removeCallbacks(runMusic);
    }
}
