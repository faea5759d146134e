/*
 * Shows a paged grid of wallpapers for one category, whose base URL and title arrive as the
 * "catUrl" and "catName" intent extras. Each page is fetched by a WallpaperAsyncTask that queues a
 * Volley POST for current_page, parses the "data" array into LinkSetter items appended to
 * wallpaperArrayList, and refreshes wallpaperGridAdapter. The scroll listener, swipe refresh, Load
 * more button and response callbacks share isLoading, isRefersh and current_page, which decide
 * when another request may start. A footer under the grid holds a loading view and a second grid
 * of shortcut items built in get_Id, while a repeating handler task keeps the music button in step
 * with SongDetails.mPlayer.
 */
package com.fenvonix.mypick.home;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.WallpaperGridAdapterActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back and share icons and its own refresh listener for
 * the swipe layout.
 */
public class WallpapercategoryActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    CustomGridViewAdapter customGridAdapter;
    String urlWallpaperLink;
    WallpaperGridAdapterActivity wallpaperGridAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    Bundle bundle;
    private LinearLayout ll;
    private HeaderGridView headerGridViewWallpaper;
    private HeaderGridView mWallpaperListViewSecond;
    ProgressBar progressBar;
    private View foter;
    private LayoutInflater layoutInflater;
    View vw;
    Button btnLoadMore;
    private Tracker mTracker;
    private Tracker mTracker2;
    /**
     * Becomes true only after a page parses fully and false again after a request error; onRefresh
     * ignores pulls while it is false.
     */
    boolean isRefersh;
    /**
     * Static, so the polling task reads whichever button the most recently created instance of
     * this activity assigned.
     */
    public static FloatingActionButton about_FloatingButton;
    private ArrayList<LinkSetter> wallpaperArrayList = new ArrayList<LinkSetter>();
    ArrayList<Item> gridArray = new ArrayList<Item>();
    /**
     * Set while a page request is in flight or after the last page has been reached, so the scroll
     * listener starts no further request; cleared when a page adds items or a request fails.
     */
    boolean isLoading = false;
    RelativeLayout admob_layout_header;
    AnimatedImageView bottomBanner;
    TextView tv_cat_act_heading;
    private Typeface font;
    private ImageView _iv_back, _iv_share;
    private GoogleAnalytics mInstance;
    /**
     * One-based page number sent with each request, advanced only after a response adds items and
     * reset to 1 by a refresh.
     */
    private int current_page = 1;
    boolean isClear = false;

    private String GOOGLE_SCREEN = "Wallpaper Category";

    public Handler musicHandler = new Handler();
    /**
     * Runs from onCreate until onDestroy removes it, showing the pause icon while
     * SongDetails.mPlayer is playing and hiding the button otherwise.
     */
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {

            if (SongDetails.mPlayer.isPlaying()) {
                about_FloatingButton.setVisibility(View.VISIBLE);
                about_FloatingButton.setImageResource(R.drawable.pause);

            } else {
                about_FloatingButton.setVisibility(View.GONE);
                about_FloatingButton.setImageResource(R.drawable.play);
            }

            // Reposting makes the check repeat every 100 ms; without it the button would show only
            // the state at the first run.
            musicHandler.postDelayed(this, 100);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_grid);

        // Posting only queues runMusic on the main thread, so it first runs after onCreate
        // returns, by which time about_FloatingButton below has been assigned.
        musicHandler.post(runMusic);


        about_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);

        about_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Opens the player screen with an empty "musicStop" extra and, as "getURL",
                // SongDetails.url when it is non-null and non-empty, otherwise
                // SongDetails.noti_url.
                Intent songIntenet = new Intent(WallpapercategoryActivity.this,SongDetails.class);
                songIntenet.putExtra("musicStop", "");

                if (SongDetails.url !=null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }

                startActivity(songIntenet);
            }
        });

        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        // The screen views sent in onStart and onStop go through mTracker2, which is also made the
        // library's default tracker here.
        mTracker2 = mInstance.getTracker("UA-00000000-0");
        mInstance.setDefaultTracker(mTracker2);

        bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with "catUrl", whose value must already hold a query string because each request appends
        // "&page=N".
        urlWallpaperLink = bundle.getString("catUrl");
        System.out.println("-----Url wallpaer----//" + urlWallpaperLink);
        headerGridViewWallpaper = (HeaderGridView) findViewById(R.id.wallpaperGridView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loading indicator shown under the wallpapers while a further page loads; it starts
        // hidden.
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);
        // Holds a banner area and the shortcut grid; it stays hidden until the first response
        // arrives.
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        // Stacks vw above foter so both can be attached to the wallpaper grid as one footer view.
        ll = new LinearLayout(WallpapercategoryActivity.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);
        btnLoadMore = (Button) findViewById(R.id.btnListWall);
        btnLoadMore.setTypeface(font);
        ll.addView(vw);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        headerGridViewWallpaper = (HeaderGridView) findViewById(R.id.wallpaperGridView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_WALL);
        mWallpaperListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        get_Id();
        tv_cat_act_heading = (TextView) findViewById(R.id.tv_cat_act_heading);
        tv_cat_act_heading.setTextSize(22);
        tv_cat_act_heading.setTextColor(getResources().getColor(R.color.White));
        tv_cat_act_heading.setTypeface(Typeface.DEFAULT_BOLD);

        tv_cat_act_heading.setText(getIntent().getStringExtra("catName"));

        // get_Id has already filled gridArray above, before this adapter receives it for the
        // footer's shortcut grid.
        customGridAdapter = new CustomGridViewAdapter(WallpapercategoryActivity.this, R.layout.custom_adapter_row, gridArray, "Wallpaper");
        mWallpaperListViewSecond.setAdapter(customGridAdapter);
        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The button is shown only by the error handler when the grid is empty; clicking
                // it hides it and requests current_page again.
                btnLoadMore.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        new WallpaperAsyncTask().execute();

                    }
                }).start();

            }


        });

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting to the swipe layout defers the first request until the view is attached; this is
        // how page 1 loads when the screen opens, since the scroll listener only fetches when
        // wallpapers are already listed.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                new WallpaperAsyncTask().execute();

            }
        });

        // Receives wallpaperArrayList; responses add to that list and then call
        // notifyDataSetChanged on this adapter.
        wallpaperGridAdapter = new WallpaperGridAdapterActivity(WallpapercategoryActivity.this, wallpaperArrayList);
        headerGridViewWallpaper.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Until the adapter is set at the end of onCreate, or while it has no rows, the
                // loading footer stays hidden and no page is requested.
                if (headerGridViewWallpaper.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                    return;
                }

                if (headerGridViewWallpaper.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                    return;
                }

                // Position just past the last visible row; for example firstVisibleItem 12 and
                // visibleItemCount 8 give 20, so a totalItemCount of 20 counts as reaching the
                // end.
                int l = visibleItemCount + firstVisibleItem;

                // Load the next page once the end of the grid is reached
                if ((l >= totalItemCount) && (!isLoading)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Without a connection only the button text changes and isLoading
                            // stays false, so the next scroll event checks again.
                            if (NetworkHelper.Check(
                                    WallpapercategoryActivity.this)) {
                                if (!wallpaperGridAdapter.isEmpty())
                                    vw.setVisibility(View.VISIBLE);
                                // Setting the flag before the request stops the many onScroll
                                // calls fired while the end stays visible from queuing the same
                                // page twice.
                                isLoading = true;
                                if (!wallpaperGridAdapter.isEmpty())

                                    new WallpaperAsyncTask().execute();

                            } else {
                                btnLoadMore.setText("Internet problem, Load again ?");
                            }
                        }
                    });
                }
            }
        });
        // The footer is attached before setAdapter, so the grid shows wallpapers from
        // wallpaperGridAdapter with ll below them.
        ll.addView(foter);
        headerGridViewWallpaper.addFooterView(ll);
        headerGridViewWallpaper.setAdapter(wallpaperGridAdapter);


    }

    @Override
    public void onRefresh() {
        // Fetches only after an earlier page parsed fully; otherwise the spinner is stopped at
        // once and nothing is requested.
        if (isRefersh) {
            // Restarting from page 1 and emptying the list before the request makes the response
            // replace the grid rather than extend it.
            current_page = 1;
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            btnLoadMore.setVisibility(View.GONE);
            if (wallpaperArrayList != null) {
                wallpaperArrayList.clear();
                wallpaperGridAdapter.notifyDataSetChanged();
            }
            new WallpaperAsyncTask().execute();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Decodes seven footer icons but adds six items in the order Desi Indian, News, Apps, Music,
     * Funny or Videos, Games, then routes back and share clicks to onClick; it never clears
     * gridArray, so each call appends another six.
     */
    public void get_Id() {

        Bitmap DesiIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_desiindian);
        Bitmap NewsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_news);
        Bitmap AppIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_music);
        Bitmap FunnyIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_fun);
        Bitmap VideosIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.videos_fun);
        Bitmap GamesIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", DesiIcon));
        gridArray.add(new Item("News", NewsIcon));
        gridArray.add(new Item("Apps", AppIcon));
        gridArray.add(new Item("Music", MusicIcon));

        // The fifth slot is chosen by SplashScreen.sVideoTabNotAvailable: "Funny" when it is true,
        // "Videos" otherwise.
        if (SplashScreen.sVideoTabNotAvailable) {
            gridArray.add(new Item("Funny", FunnyIcon));
        } else {
            gridArray.add(new Item("Videos", VideosIcon));
        }
        gridArray.add(new Item("Games", GamesIcon));

        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_back = (ImageView) findViewById(R.id.iv_back);

        _iv_back.setOnClickListener(this);
        _iv_share.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the two header icons wired in get_Id; other views are
        // ignored.
        if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(WallpapercategoryActivity.this);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        // "&cd" is the Analytics screen-name field, so each start and each stop sends one app view
        // hit named GOOGLE_SCREEN through mTracker2, besides EasyTracker's own activity tracking.
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());

    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onBackPressed() {
        // Back only closes this activity, as the back icon does.
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Stops the music polling so runMusic no longer fires once the activity is gone.
            musicHandler.removeCallbacks(runMusic);
    }


    /**
     * doInBackground only builds and queues a Volley request and returns at once; parsing and UI
     * updates happen in the Volley listeners, which Volley delivers on the main thread by default,
     * after the task has finished.
     */
    class WallpaperAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // POST with no body; current_page is read as the URL is built, so page 3 yields the
            // category URL followed by "&page=3".
            JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST,
                    urlWallpaperLink + "&page=" + current_page, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // Size taken before parsing so the check after the try block can tell
                            // whether this page added anything.
                            final int sizeBefore = wallpaperArrayList.size();
                            try {
                                foter.setVisibility(View.VISIBLE);
                                // Each element needs string fields "name", "url" and "img"; a
                                // missing key throws and skips the rest of the page and the
                                // updates after the loop, but items already added stay.
                                JSONArray jArray = response.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray
                                            .getJSONObject(i);
                                    LinkSetter wlinkSetter = new LinkSetter();
                                    wlinkSetter.setWall_Name(jsonObject
                                            .getString("name"));
                                    wlinkSetter.setWall_DataLink(jsonObject
                                            .getString("url"));
                                    wlinkSetter.setWall_Image(jsonObject
                                            .getString("img"));

                                    wallpaperArrayList.add(wlinkSetter);
                                }
                                // Reached only when the whole page parsed; clears the progress bar
                                // and swipe spinner and allows pull to refresh.
                                progressBar.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A page that adds no items means there are no more pages to load
                            if (wallpaperArrayList.size() == sizeBefore) {
                                // For example an empty "data" array leaves the size at, say, 40,
                                // so the loader and button are hidden and isLoading stays true,
                                // stopping scroll loads until a later response adds items.
                                vw.setVisibility(View.GONE);
                                btnLoadMore.setEnabled(false);
                                btnLoadMore.setVisibility(View.GONE);
                                isLoading = true;
                            } else {
                                if (response == null) {
                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            wallpaperGridAdapter
                                                    .notifyDataSetChanged();

                                        }
                                    });

                                    // For example with current_page 2 and 20 new items the list
                                    // grows from 20 to 40, the grid redraws and the next request
                                    // asks for page 3.
                                    current_page++;
                                    isLoading = false;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request stops the swipe spinner and disables pull to refresh until
                    // a later page parses.
                    swipeRefreshLayout.setRefreshing(false);
                    isRefersh = false;
                    // The retry button appears only when no wallpapers are listed.
                    if (wallpaperGridAdapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    }
                    progressBar.setVisibility(View.GONE);
                    vw.setVisibility(View.GONE);
                    // Lets the next scroll to the end try the page again.
                    isLoading = false;
                }
            });

            // AppController's queue sends the request; the page number is already fixed in its
            // URL, so a later increment does not change it.
            AppController.getInstance().addToRequestQueue(mReq);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
