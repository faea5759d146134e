/*
 * Fetches a JSON list of categories from a URL passed in the launching intent and builds one
 * section per category inside the main linear container. Each section has a title strip with a
 * MORE link, an auto-flipping image slider with an indicator row, and a two-column grid of items.
 * MusicasyncTask only queues a Volley request; the response listener parses the data, builds the
 * views and then appends a footer grid of six fixed shortcuts, while a failed request shows a
 * retry button that starts the fetch again. A handler loop polls the shared player in SongDetails
 * to show or hide a floating button that reopens the player screen. Back, share and analytics
 * screen hits on start and stop are handled too.
 */
package com.fenvonix.mypick.regional;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.animation.IndicatorView;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.MusicGridAdapter1;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.data.SliderSetter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.GridViewHeight;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.home.TopMusicLinkActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionalDynamicActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    static {
        // Runs once when the class is loaded, so every instance shares the one static imageLoader
        // that each slider image uses to fetch its picture.
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
    }

    ActionBar actionBar;
    /**
     * Holds the six fixed footer shortcuts, filled by get_Id before the footer adapter is built
     * from it.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter;
    private ImageView iv_Back, iv_Share;
    private static final String DEFAULT_CACHE_DIR = "photos";
    public static ImageLoader imageLoader;
    private Tracker mTracker;
    private View vw;
    LayoutInflater inflater;
    private LayoutInflater layoutInflater;
    private HeaderGridView mListView, mListViewSecond;
    private GoogleAnalytics mInstance;
    View rView;
    private View foter;
    /**
     * One LinkSetter per category in response order; replaced with a new empty list at the start
     * of each fetch.
     */
    private static ArrayList<LinkSetter> linkLists;
    private static List<MusicSetter1> movieListL;
    private MusicGridAdapter1 adapter1;
    LinearLayout lm, ll;
    /**
     * Shared with getScreenNumberIncrement, which reads and advances CURRENT_SCREEN; both are
     * reset for each slide in the indicator loop.
     */
    private int CURRENT_SCREEN, TOTAL_NUM_SCREENS;
    TextView more;
    /**
     * Static, so the title and base URL read from the intent stay set for any later instance of
     * this activity.
     */
    private static String cat_Title, urlLink;
    private List<MusicSetter1> movieList1;
    /**
     * linkListSlider holds the slides of the category being parsed; linkListSlider1 holds one
     * wrapper per category.
     */
    private static ArrayList<SliderSetter> linkListSlider, linkListSlider1;
    private ViewFlipper viewFlipper, viewFlipper2;
    IndicatorView mIndicatorView;
    AnimatedImageView animatedImageView;
    ImageView iView;
    Bundle bn_URL;
    private Activity mActivity = null;
    private int socketTimeout = 20000;
    private Button btnLoadMore;
    private int width, height;
    private Request.Priority priority = Request.Priority.NORMAL;
    private boolean isLoading = false;
    boolean _areLecturesLoaded = false;
    TextView ab_Heading;
    private Tracker mTracker2;
    /**
     * Sent as the "&cd" screen field with each app view hit in onStart and onStop.
     */
    private String GOOGLE_SCREEN = "Funny Non-Veg";
    ScrollView scrollView;
    Button _btnList1;
    FloatingActionButton full_News_FloatingButton;
    /**
     * Taken from the "noti_Boolean" extra; decides whether back opens TabHostActivitySec or just
     * finishes.
     */
    boolean backbuttoncheck;
    Typeface font;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isRefersh;
    RelativeLayout music_layout;
    ProgressBar progressBarMusic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_regional);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        // A pull only starts onRefresh, which hides the spinner after 700 ms and does not fetch
        // again.
        swipeRefreshLayout.setOnRefreshListener(this);
        full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts the polling loop at once; onDestroy removes it.
        musicHandler.post(runMusic);
        full_News_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(RegionalDynamicActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                // Prefers the player's current url when it is set and non-empty, otherwise falls
                // back to noti_url.
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });
        ab_Heading = (TextView) findViewById(R.id.tv_heading);
        bn_URL = getIntent().getExtras();
        // The fetch starts only when extras are present, since the request URL is built from
        // urlLink.
        if (null != bn_URL) {
            urlLink = bn_URL.getString("data_URL");
            cat_Title = bn_URL.getString("_categoryTitle");
            ab_Heading.setText(cat_Title);
            new MusicasyncTask().execute();
        }
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();

        // A second tracker is made the default, and onStart and onStop send their screen views
        // through it.
        mTracker2 = mInstance.getTracker("UA-00000000-0");
        mInstance.setDefaultTracker(mTracker2);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer view is inflated hidden and placed as the only child of ll.
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);
        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        ll.addView(vw);
        _btnList1 = (Button) findViewById(R.id.btnList);
        lm = (LinearLayout) findViewById(R.id.linearMainGrid);
        // The diagonal in inches is pixels over density on each side; for example 1080 by 1920 at
        // 480 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) is about 4.59.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // width is also used later to pick the slider height for each image.
        width = dm.widthPixels;
        height = dm.heightPixels;
        int dens = dm.densityDpi;
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);


        progressBarMusic = (ProgressBar) findViewById(R.id.progressbar_music);
        // Stays visible until the request succeeds or fails.
        progressBarMusic.setVisibility(View.VISIBLE);


        scrollView = (ScrollView) findViewById(R.id.sv_grid);
        mActivity = RegionalDynamicActivity.this;
        LayoutInflater inflater = LayoutInflater.from(RegionalDynamicActivity.this);
        // Footer layout holding the shortcut grid; it is appended to lm after all category
        // sections.
        foter = inflater.inflate(R.layout.footer_layout, null);

        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        backbuttoncheck = getIntent().getExtras().getBoolean("noti_Boolean");
        // get_Id must run first: it fills gridArray for the adapter below and finds the back and
        // share views that setonListner needs.
        get_Id();
        setonListner();
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray, "music");
        mListViewSecond.setAdapter(customGridAdapter);
        // Posted so the scroll runs after layout, leaving the view at the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        // The retry button hides itself and shows the progress bar before a new fetch; the new
        // sections are appended to lm after any already there.
        _btnList1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btnList1.setVisibility(View.GONE);
                progressBarMusic.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new MusicasyncTask().execute();
                    }
                }).start();
            }
        });

    }

    /**
     * Only ends the refresh spinner after 700 ms; no data is reloaded here.
     */
    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 700);

    }


    /**
     * doInBackground only builds and queues the request and returns at once; Volley delivers the
     * response and error callbacks on the main thread, where all views are built.
     */
    class MusicasyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Both lists are static and rebuilt on every fetch; the click handlers read each
            // section's own entries instead.
            linkLists = new ArrayList<LinkSetter>();
            linkListSlider1 = new ArrayList<SliderSetter>();
            // The extra query parts are joined with "&", so urlLink is expected to already hold a
            // query string.
            String final_URL = urlLink + "&mode=gp&uat=yes&version=" + URL.M_VERSION + "&imei=" + URL.IMEI;
            JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.GET, final_URL,
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Hidden as soon as any response arrives, before parsing.
                    progressBarMusic.setVisibility(View.GONE);
                    // A missing key throws out of the whole loop; sections already added stay, but
                    // the footer is not appended.
                    try {
                        JSONArray jArray = response.getJSONArray("data");

                        for (int i = 0; i < jArray.length(); i++) {
                            final LinkSetter linkSetter = new LinkSetter();
                            // Fresh lists for each category, so each section's grid adapter and
                            // slider wrapper keep their own entries.
                            movieList1 = new ArrayList<MusicSetter1>();
                            linkListSlider = new ArrayList<SliderSetter>();
                            JSONObject jsonObject = jArray.getJSONObject(i);

                            linkSetter.setName(jsonObject.getString("name"));
                            linkSetter.setDetaillink(jsonObject.getString("datalink"));
                            linkLists.add(linkSetter);

                            JSONArray jsonArray1 = jsonObject.getJSONArray("content");

                            // A category with an empty "content" array gets an empty grid.
                            if (jsonArray1.length() > 0) {
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    MusicSetter1 music = new MusicSetter1();
                                    JSONObject jObj = jsonArray1.getJSONObject(j);
                                    music.setTitle(jObj.getString("name"));
                                    music.setUrl(jObj.getString("url"));
                                    music.setThumbnailUrl(jObj.getString("img"));
                                    music.setId(jObj.getInt("id"));
                                    movieList1.add(music);

                                }

                            }

                            // "slider" must be present in every category, since getJSONArray
                            // throws when it is missing.
                            JSONArray jsonSlider = jsonObject.getJSONArray("slider");
                            for (int j = 0; j < jsonSlider.length(); j++) {
                                SliderSetter setter = new SliderSetter();
                                JSONObject jsonObjectSlider = jsonSlider.getJSONObject(j);
                                setter.setSliderImage(jsonObjectSlider.getString("sliderimage"));
                                setter.setSliderUrl(jsonObjectSlider.getString("sliderurl"));
                                linkListSlider.add(setter);


                            }
                            // The slider list is wrapped and appended at the same index as the
                            // section. The flipper click looks up its own slides through setter1.
                            final SliderSetter setter1 = new SliderSetter();
                            setter1.setListslider(linkListSlider);
                            linkListSlider1.add(setter1);
                            swipeRefreshLayout.setRefreshing(false);
                            isRefersh = true;

                            // One section per category: title strip, slider, and content grid
                            LinearLayout ll = new LinearLayout(RegionalDynamicActivity.this);
                            ll.setOrientation(LinearLayout.VERTICAL);
                            ll.setBackgroundResource(R.drawable.strip_details_content);
                            ll.setGravity(Gravity.CENTER);
                            // params (wrap content, 10 px top margin) is for the grid; params1
                            // (full width, 10 px top and bottom) is for the slider container.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            params.setMargins(0, 10, 0, 0);
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            params1.setMargins(0, 10, 0, 10);
                            LinearLayout l1 = new LinearLayout(RegionalDynamicActivity.this);
                            l1.setOrientation(LinearLayout.HORIZONTAL);
                            TextView product = new TextView(RegionalDynamicActivity.this);
                            product.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // Reads the entry just added at index i, which matches linkSetter
                            // because linkLists was emptied at the start of this fetch.
                            product.setText(linkLists.get(i).getName().toString());
                            product.setTextSize(15);
                            product.setTypeface(null,Typeface.BOLD);
                            product.setBackgroundColor(getResources().getColor(android.R.color.black));
                            product.setBackgroundResource(R.drawable.strip_fun_orange);
                            product.setTextColor(Color.WHITE);
                            product.setPadding(28, 7, 90, 0);
                            l1.addView(product);
                            // more is a field overwritten for each section; its listener is
                            // attached before the next iteration, so each section's MORE keeps its
                            // own handler.
                            more = new TextView(RegionalDynamicActivity.this);
                            more.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            more.setText("MORE");
                            more.setTextColor(getResources().getColorStateList(R.color.change_color_click));
                            more.setGravity(Gravity.RIGHT);
                            more.setTypeface(null,Typeface.BOLD);
                            more.setPadding(0, 7, 42, 0);
                            more.setTextSize(14);
                            more.setTypeface(null,Typeface.BOLD);
                            l1.addView(more);

                            ll.addView(l1);
                            LinearLayout view = new LinearLayout(RegionalDynamicActivity.this);
                            view.setPadding(0, 1, 0, 1);
                            view.setBackgroundColor(getResources().getColor(R.color.LightRed));
                            ll.addView(view);

                            LinearLayout lV = new LinearLayout(RegionalDynamicActivity.this);
                            lV.setLayoutParams(params1);
                            lV.setOrientation(LinearLayout.VERTICAL);
                            lV.setGravity(Gravity.CENTER);
                            // viewFlipper is overwritten for each section; the slides and click
                            // listener go to this instance, and the listener reads the flipper
                            // from its view argument.
                            viewFlipper = new ViewFlipper(RegionalDynamicActivity.this);
                            viewFlipper.setFocusable(false);
                            viewFlipper.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(RegionalDynamicActivity.this,
                                    R.anim.slide_in_right_vf));
                            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(RegionalDynamicActivity.this,
                                    R.anim.slide_out_left_vf));
                            // Auto start is set and flipping is also started explicitly when not
                            // already running, with a 4000 ms interval.
                            viewFlipper.setAutoStart(true);
                            viewFlipper.setFlipInterval(4000);
                            if (viewFlipper.isAutoStart() && !viewFlipper.isFlipping()) {
                                viewFlipper.startFlipping();
                            }
                            lV.addView(viewFlipper);
                            // Holds one IndicatorView per slide and flips on the same 4000 ms
                            // interval as the image flipper.
                            viewFlipper2 = new ViewFlipper(RegionalDynamicActivity.this);
                            viewFlipper2.setFocusable(false);
                            viewFlipper2.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                            viewFlipper2.setAutoStart(true);
                            viewFlipper2.setFlipInterval(4000);
                            if (viewFlipper2.isAutoStart() && !viewFlipper.isFlipping()) {
                                viewFlipper2.startFlipping();
                                mIndicatorView.removeView(iView);
                            }
                            lV.addView(viewFlipper2);
                            ll.addView(lV);

                            // One image view per slide, with the height chosen by screen width:
                            // 1080 gives 450, 1440 gives 500, and 480 or exactly 1200 falls to the
                            // else branch and gives 230.
                            for (int h = 0; h < linkListSlider.size(); h++) {

                                animatedImageView = new AnimatedImageView(RegionalDynamicActivity.this);
                                animatedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                animatedImageView.setDefaultImageResId(R.drawable.ic_banner_default);
                                animatedImageView.setImageUrl(linkListSlider.get(h).getSliderImage(), imageLoader);
                                if (width > 600 && width < 1200) {
                                    animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 450));
                                } else if (width > 1200 && width < 1500) {
                                    animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 500));
                                } else {
                                    animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 230));
                                }

                                viewFlipper.addView(animatedImageView);
                            }

                            // Opens the player for the tapped slide only when NetworkHelper.Check
                            // passes; otherwise a toast is shown.
                            viewFlipper.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (NetworkHelper.Check(RegionalDynamicActivity.this)) {
                                        if (null != linkListSlider1 && !linkListSlider1.isEmpty()) {
                                            Intent intent = new Intent(RegionalDynamicActivity.this, SongDetails.class);
                                            // The slide the tapped flipper shows picks the URL from
                                            // this section's own slides. For example, a section
                                            // showing child 2 opens setter1.getListslider().get(2).
                                            intent.putExtra("getURL", setter1.getListslider().get(((ViewFlipper) v).getDisplayedChild()).getSliderUrl());
                                            startActivity(intent);
                                        }

                                    } else {
                                        Toast.makeText(RegionalDynamicActivity.this, "No internet", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                            // Two fixed columns, each grid with its own adapter over this
                            // category's movieList1; adapter1 only keeps the last one.
                            GridViewHeight gridView = new GridViewHeight(RegionalDynamicActivity.this);
                            gridView.setPadding(10, 10, 10, 10);
                            gridView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                            gridView.setNumColumns(2);
                            gridView.setBackgroundColor(Color.WHITE);
                            gridView.setColumnWidth(90);
                            gridView.setHorizontalSpacing(15);
                            gridView.setVerticalSpacing(15);
                            adapter1 = new MusicGridAdapter1(RegionalDynamicActivity.this, movieList1);
                            gridView.setAdapter(adapter1);
                            // Replaces the layout params set above with params, so the grid wraps
                            // its content with a 10 px top margin.
                            gridView.setLayoutParams(params);
                            ll.addView(gridView);
                            // Sections are appended in response order.
                            lm.addView(ll);
                            // For slide j of N, a new indicator is told there are N screens and
                            // switched to (j, j), then to (j, j+1), because Java evaluates
                            // CURRENT_SCREEN before getScreenNumberIncrement advances it; for N =
                            // 3 the calls are (0,0),(0,1), (1,1),(1,2), (2,2),(2,3).
                            for (int j = 0; j < linkListSlider.size(); j++) {
                                mIndicatorView = new IndicatorView(RegionalDynamicActivity.this);
                                mIndicatorView.setDrawables(R.drawable.tutorial_number_active, R.drawable.tutorial_bullets_bg, R.drawable.tutorial_number_inactive);
                                viewFlipper2.addView(mIndicatorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                CURRENT_SCREEN = j;
                                TOTAL_NUM_SCREENS = linkListSlider.size();
                                mIndicatorView.setNumberofScreens(TOTAL_NUM_SCREENS);
                                mIndicatorView.switchToScreen(CURRENT_SCREEN, CURRENT_SCREEN);
                                mIndicatorView.switchToScreen(CURRENT_SCREEN, getScreenNumberIncrement());

                            }

                            more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // linkLists is static and replaced on each fetch, so the tap
                                    // uses this section's own entry instead of indexing into it.
                                    sendAnother1(linkSetter.getDetaillink(), linkSetter.getName().toString());


                                }
                            });
                        }
                        // Appended once, after all sections, and only when parsing finished
                        // without an exception.
                        lm.addView(foter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the spinner and progress bar are hidden and the retry button is
                    // shown with a message.
                    swipeRefreshLayout.setRefreshing(false);
                    isRefersh = false;
                    progressBarMusic.setVisibility(View.GONE);
                    _btnList1.setVisibility(View.VISIBLE);
                    _btnList1.setText("Internet problem, Load again ?");
                }

            });

            // Queued on the app-wide Volley queue, which runs the request and calls one of the two
            // listeners.
            AppController.getInstance().addToRequestQueue(mReq);
            return null;
        }
    }

    public void onResume() {
        super.onResume();
    }


    /**
     * Advances CURRENT_SCREEN by one while it is below TOTAL_NUM_SCREENS and caps it there; with a
     * total of 3, current 2 gives 3 and current 3 stays 3. The last return is reached only when
     * current is above the total, and the value is left unchanged.
     */
    private int getScreenNumberIncrement() {
        if (CURRENT_SCREEN == TOTAL_NUM_SCREENS)
            return CURRENT_SCREEN = TOTAL_NUM_SCREENS;
        else if (CURRENT_SCREEN < TOTAL_NUM_SCREENS)
            return ++CURRENT_SCREEN;
        return CURRENT_SCREEN;
    }

    /**
     * Finds the header views and decodes six footer icons into gridArray in a fixed order; a
     * second call would add six more items.
     */
    public void get_Id() {
        iv_Back = (ImageView) findViewById(R.id.iv_back);
        iv_Share = (ImageView) findViewById(R.id.iv_share);
        Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_desiindian);
        Bitmap shoppingIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_apps);
        Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.footer_games);
        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Funny", shoppingIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));
    }

    /**
     * Both header views are routed to this activity's onClick.
     */
    private void setonListner() {
        iv_Back.setOnClickListener(this);
        iv_Share.setOnClickListener(this);
    }

    /**
     * Opens TopMusicLinkActivity with the section's link and name only when the network check
     * passes; an ActivityNotFoundException is printed and swallowed.
     */
    private void sendAnother1(String url, String name) {

        try {
            if (NetworkHelper.Check(RegionalDynamicActivity.this)) {
                Intent intent = new Intent(RegionalDynamicActivity.this, TopMusicLinkActivity.class);
                intent.putExtra("_topURL", url);
                intent.putExtra("_topcategoryName", name);
                startActivity(intent);
            } else {
                Toast.makeText(RegionalDynamicActivity.this, "No internet", Toast.LENGTH_LONG).show();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the EasyTracker activity session, then sends an app view tagged with GOOGLE_SCREEN
     * through the second tracker.
     */
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors onStop: the EasyTracker session starts and an app view is sent through the same
        // second tracker.
        EasyTracker.getInstance(this).activityStart(this);

        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());


    }

    @Override
    public void onClick(View v) {

        // When opened with noti_Boolean set, back launches TabHostActivitySec on fragment 0 before
        // finishing; otherwise it only finishes.
        if (v == iv_Back) {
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

    /**
     * Created when the activity is constructed on the main thread, so runMusic runs there and may
     * touch views.
     */
    public Handler musicHandler = new Handler();

    // Polls the player every 100 ms and shows the music button only while a song is playing
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {

            // Reads the static player in SongDetails on every tick; while it plays, the button
            // shows the pause image.
            if (SongDetails.mPlayer.isPlaying()) {
                full_News_FloatingButton.setVisibility(View.VISIBLE);
                full_News_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                full_News_FloatingButton.setVisibility(View.GONE);
                full_News_FloatingButton.setImageResource(R.drawable.play);
            }
            // Reposts itself, so the loop only stops through removeCallbacks in onDestroy.
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop so the runnable no longer touches this activity's button after it is
        // destroyed.
        musicHandler.removeCallbacks(runMusic);
    }
}
