/*
 * Shows a paged grid of video links for one category, whose title and base URL arrive as intent
 * extras. Each page is fetched with a POST request through Volley, and the parsed items are
 * appended to vd_moreLists, the list the grid adapter reads. Page 1 is requested in onCreate, and
 * later pages are requested when scrolling reaches the bottom; isLoading and current_page decide
 * whether a page is asked for and which one. A footer below the content holds a loading row and a
 * fixed grid of six category tiles. A polling runnable keeps a floating music button in step with
 * the shared player, and analytics records the screen on start and stop.
 */
package com.fenvonix.mypick.videos;

import android.app.Activity;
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.DynamicVideosGridAdapter;
import com.fenvonix.mypick.data.MusicSetter1;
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
 * Handles clicks on the back and share icons through onClick, and pull-to-refresh through
 * onRefresh.
 */
public class VideosMoreActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    static final String TAG = VideosMoreActivity.class.getSimpleName();
    /**
     * Static, and set again from the "_moreURL" extra in each onCreate. Each request appends
     * "&page=" and the page number, so page 2 requests moreurl + "&page=2".
     */
    private static String moreurl;
    public static ImageLoader imageLoader = AppController.getImageLoader();
    /**
     * Static, so it holds the button of the most recently created instance; runMusic reads it on
     * every poll.
     */
    public static FloatingActionButton video_more_FloatingButton;
    AnimatedImageView bottomBanner;
    DynamicVideosGridAdapter dynamicVDmoreGridAdapter;
    CustomGridViewAdapter1 customGridAdapter;
    LayoutInflater layoutInflater;
    Typeface font;
    /**
     * Loading row from the footer layout, shown while a later page loads and hidden when the grid
     * is empty, when a page adds nothing, or on error.
     */
    View vw;
    /**
     * Footer with the category tiles and the banner; it stays GONE until the first response
     * arrives and is hidden again if parsing fails.
     */
    View foter;
    LinearLayout ll;
    Button btnLoadMore;
    /**
     * Backing list handed to dynamicVDmoreGridAdapter. Responses append to it in place, so
     * notifyDataSetChanged is enough to show new items.
     */
    List<MusicSetter1> vd_moreLists = new ArrayList<MusicSetter1>();
    ArrayList<Item> gridArray = new ArrayList<Item>();
    boolean isLoading = false;
    RelativeLayout admob_layout_header;
    private TextView vd_more_strip_Title;
    private HeaderGridView mListViewSecond;
    private HeaderGridView listSecond_moreDetails;
    private ProgressBar progress_vdf_linear;
    private ImageView _iv_back, _iv_share;
    // declaration of swipe refresh
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isRefersh;
    /**
     * Number of the next page to request; it starts at 1, so the first request made in onCreate
     * asks for page 1.
     */
    private int current_page = 1;

    private GoogleAnalytics mInstance;
    private Tracker mTracker;
    private Tracker mTracker2;
    private String GOOGLE_SCREEN = "Video More";


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_more_click_activity);

        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        //google analytics tracking
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        // The tracker fetched by ID becomes the default and is the one onStart and onStop send
        // screen views through.
        mInstance.setDefaultTracker(mTracker2);


        video_more_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts the music-button polling on this activity's handler; it keeps running until
        // onDestroy removes it.
        musicHandler.post(runMusic);
        video_more_FloatingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent songIntenet = new Intent(VideosMoreActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                // Uses the player's current URL when it is set and not empty, and otherwise falls
                // back to SongDetails.noti_url.
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        vw = layoutInflater.inflate(R.layout.footer, null);

        progress_vdf_linear = (ProgressBar) findViewById(R.id.progressbar_linear_more);
        progress_vdf_linear.setVisibility(View.VISIBLE);

        btnLoadMore = (Button) findViewById(R.id.btnListVideo);
        btnLoadMore.setTypeface(font);

        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);

        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        vw.setVisibility(View.GONE);
        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        // ll stacks the loading row above the category footer, and the whole container becomes the
        // content grid's single footer.
        ll.addView(vw);
        // Wires the back and share icons to this activity's onClick.
        findResourceId();

        vd_more_strip_Title = (TextView) findViewById(R.id.vd_more_strip_Title);
        vd_more_strip_Title
                .setText(getIntent().getStringExtra("_moreCategory"));
        vd_more_strip_Title
                .setTextColor(getResources().getColor(R.color.White));
        vd_more_strip_Title.setTextSize(22);
        vd_more_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        moreurl = getIntent().getStringExtra("_moreURL");


        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);// Footer
        // List

        listSecond_moreDetails = (HeaderGridView) findViewById(R.id.listSecond_moreDetails);// Content
        // List
        ll.addView(foter);
        // The combined footer is attached before the content adapter is set near the end of
        // onCreate.
        listSecond_moreDetails.addFooterView(ll);


        // Requests page 1; the items are appended when the response arrives.
        new LinkLoader().execute();

        Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_desiindian);
        Bitmap musicIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_music);
        Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_apps);
        Bitmap NewsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_games);
        // Six fixed tiles for the footer grid, passed to CustomGridViewAdapter1 together with the
        // "videos" tag.
        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Music", musicIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", NewsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));
        customGridAdapter = new CustomGridViewAdapter1(this,
                R.layout.custom_adapter_row, gridArray, "videos");
        mListViewSecond.setAdapter(customGridAdapter);
        // The adapter reads vd_moreLists directly, so later appends show up after
        // notifyDataSetChanged.
        dynamicVDmoreGridAdapter = new DynamicVideosGridAdapter(this,
                vd_moreLists);
        listSecond_moreDetails.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No adapter or no items yet means there is nothing to page from, so the loading
                // row is hidden and no request starts.
                if (listSecond_moreDetails.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                } else if (listSecond_moreDetails.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                } else {
                    // l is one past the last visible position. For example, firstVisibleItem 10
                    // and visibleItemCount 6 with totalItemCount 16 give l = 16, which counts as
                    // reaching the bottom.
                    int l = firstVisibleItem + visibleItemCount;
                    // isLoading is set before the request and cleared by a non-empty response
                    // or an error, so repeated scroll events start at most one request.
                    if (l >= totalItemCount && !isLoading) {
                        if (this != null) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // Without a network, nothing happens and isLoading stays
                                    // unchanged, so the next scroll event checks again.
                                    if (NetworkHelper.Check(VideosMoreActivity.this)) {
                                        Log.w(TAG, "Calling service");
                                        // The loading row is shown only when the grid already
                                        // holds items.
                                        if (!dynamicVDmoreGridAdapter.isEmpty()) {
                                            vw.setVisibility(View.VISIBLE);
                                        }
                                        isLoading = true;
                                        if (!dynamicVDmoreGridAdapter.isEmpty())
                                            new LinkLoader().execute();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

        // The adapter is set after the scroll listener is attached.
        listSecond_moreDetails.setAdapter(dynamicVDmoreGridAdapter);

        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A retry restarts from page 1 and swaps the button for the progress bar.
                current_page = 1;
                btnLoadMore.setVisibility(View.GONE);
                progress_vdf_linear.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    public void run() {
                        new LinkLoader().execute();
                    }
                }).start();
            }
        });
    }


    // pull to refresh listView
    @Override
    public void onRefresh() {
        // Hide the refresh indicator after a short delay

        Handler handler = new Handler();
        // Only hides the indicator after 700 ms; no data is reloaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 700);

    }

    // Find all Resource Id
    private void findResourceId() {
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view identity against the two icons saved in findResourceId.
        if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            // Sharing is delegated to the shared header helper in HomeMoreButtonClickActivity.
            HomeMoreButtonClickActivity.shareOnHeader(this);
        }
    }


    /**
     * doInBackground only builds and queues one Volley request and returns at once. The outcome is
     * handled entirely by the response and error listeners, so the task finishing says nothing
     * about the request.
     */
    class LinkLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            JsonObjectRequest mReq = new JsonObjectRequest(
                    Method.POST, moreurl + "&page=" + current_page, null,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The footer becomes visible as soon as any response arrives, before
                            // parsing starts.
                            foter.setVisibility(View.VISIBLE);
                            // The size before parsing is what the end-of-data check below compares
                            // against.
                            final int countBefore = vd_moreLists.size();
                            try {

                                // Expects
                                // {"data":[{"content":[{"name","img","weburl"},...]},...]}; every
                                // entry in every content array becomes one item, in order.
                                JSONArray jArray = response.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jobj = jArray.getJSONObject(i);
                                    JSONArray jArray1 = jobj.getJSONArray("content");
                                    // Groups with an empty content array add nothing.
                                    if (jArray1.length() > 0) {

                                        for (int j = 0; j < jArray1.length(); j++) {
                                            JSONObject jobbbj = jArray1.getJSONObject(j);
                                            MusicSetter1 linkSetter = new MusicSetter1();
                                            linkSetter.setTitle(jobbbj.getString("name"));
                                            System.out.println("title-----" + jobbbj.getString("img"));

                                            // The same "img" value serves as both thumbnail and
                                            // full image.
                                            linkSetter.setThumbnailUrl(jobbbj.getString("img"));
                                            linkSetter.setUrl(jobbbj.getString("weburl"));
                                            linkSetter.setFullImage(jobbbj.getString("img"));

                                            vd_moreLists.add(linkSetter);
                                        }
                                    }
                                }

                                // The progress bar and refresh indicator are cleared here only
                                // when the whole response parses; the catch block clears the
                                // progress bar itself.
                                progress_vdf_linear.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;


                            } catch (Exception e) {
                                e.printStackTrace();
                                String exceptionMsg = e.toString();
                                String classname = VideosMoreActivity.this.getClass().getSimpleName();
                                // Takes the line number from the third stack frame and sends it
                                // with the message and class name to analytics.
                                String LineNumbr = e.getStackTrace()[2].getLineNumber() + "";
                                /*Creating exception details data in Analytics*/
                                SplashScreen.sendExceptionDetailData(exceptionMsg, classname, LineNumbr);
                                // After a parse failure, the footer is hidden and the retry button
                                // is shown with an error text.
                                foter.setVisibility(View.GONE);
                                progress_vdf_linear.setVisibility(View.GONE);
                                btnLoadMore.setVisibility(View.VISIBLE);
                                btnLoadMore
                                        .setText("Internet problem, Load again ?");
                            }

                            // A response that adds no items is taken as the end of the data;
                            // isLoading then stays true, so scrolling never requests another page.
                            if (vd_moreLists.size() == countBefore) {
                                // Also reached when parsing fails before any item is added; for
                                // example, a missing "data" key leaves the size equal to
                                // countBefore.
                                vw.setVisibility(View.GONE);
                                isLoading = true;
                            } else if (this != null) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Redraws the grid with the items just appended to
                                        // vd_moreLists.
                                        dynamicVDmoreGridAdapter.notifyDataSetChanged();
                                    }
                                });

                                // The page number advances only after a response that adds items,
                                // so a failed page is asked for again with the same number.
                                current_page = current_page + 1;
                                isLoading = false;
                            }

                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d(TAG, "Error: " + error.getMessage());
                            // The retry button appears only when nothing has loaded yet; a failed
                            // later page just hides the loading row.
                            if (dynamicVDmoreGridAdapter.isEmpty()) {
                                btnLoadMore.setVisibility(View.VISIBLE);
                                btnLoadMore.setText("Internet problem, Load again ?");
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            // isLoading is cleared here, so after a failed later page further
                            // scrolling asks for the same page again.
                            isLoading = false;
                            isRefersh = false;

                            progress_vdf_linear.setVisibility(View.GONE);
                            vw.setVisibility(View.GONE);


                        }
                    });
            // The request goes to the queue held by the AppController singleton, which runs it and
            // calls the listeners above.
            AppController.getInstance().addToRequestQueue(mReq);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
        // The "&cd" field carries the screen name for the app view sent next.
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the shared flag on RemainigVDSongsListAdapter each time this screen stops.
        RemainigVDSongsListAdapter.isFirstTime = false;
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this activity.
        finish();
    }

    /**
     * Created during construction, so it posts runMusic to the main thread's looper.
     */
    public Handler musicHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing runMusic here is the only thing that ends the polling, because the runnable
        // always reposts itself.
        musicHandler.removeCallbacks(runMusic);
    }

    // Shows the music button while a song is playing, polled every 100 ms
    public Runnable runMusic = new Runnable() {
        public void run() {
            // Reads the shared player on each poll: while it plays, the button is visible with the
            // pause icon; otherwise it is hidden.
            if (SongDetails.mPlayer.isPlaying()) {
                video_more_FloatingButton.setVisibility(View.VISIBLE);
                video_more_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                video_more_FloatingButton.setVisibility(View.GONE);
                video_more_FloatingButton.setImageResource(R.drawable.play);
            }
            // Reposts itself every 100 ms, whatever the player state.
            musicHandler.postDelayed(runMusic, 100);
        }
    };
}
