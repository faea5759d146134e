/*
 * Shows a paged list of news items for one category, loaded from the URL and title in the starting
 * intent, with a footer of ads and category tiles. onCreate wires the views and queues the first
 * page through loadNewsMore. After that, the scroll listener, the retry button and the swipe
 * refresh can each call loadNewsMore again. Each reply appends its items to home_news, which backs
 * the list adapter, and advances current_page. isLoading stops another page being requested while
 * one is pending or after the last page, and a handler polls the shared music player every 100 ms
 * to show or hide a button that opens the song screen.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeFexListAdapter;
import com.fenvonix.mypick.data.HomeFunnyListAdapter;
import com.fenvonix.mypick.data.HomeHotImageListAdapter;
import com.fenvonix.mypick.data.HomeMusicListAdapter;
import com.fenvonix.mypick.data.HomeNewsAdapter;
import com.fenvonix.mypick.data.HomeTodaySpecialListAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on its header icons through onClick and pull-to-refresh through onRefresh.
 */
public class NewsMoreButtonClick extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    RelativeLayout admob_layout_header;
    AnimatedImageView bottomBanner;
    ListView listView;
    Button btnLoadMore;
    String url;
    ProgressBar progressBar;
    LinearLayout ll;
    HomeNewsAdapter adapter;
    TextView textViewTitle, more;
    HeaderGridView mListViewSecond;
    Typeface font;
    String title;
    CustomGridViewAdapter customGridAdapter;
    ImageView iv_back, iv_share;
    //SwipeRefreshLayout
    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout home_mostViral_header;
    RelativeLayout home_today_special_header;
    RelativeLayout home_love_and_romance_header;
    RelativeLayout home_music_header;
    RelativeLayout home_hotImages_header;
    RelativeLayout home_funnyJokes_header;
    RelativeLayout home_latest_news_header;

    TextView tv_most_viral_more;
    TextView tv_todayspecial_more;
    TextView tv_love_romance_more;
    TextView tv_music_more;
    TextView tv_hot_image_more;
    TextView tv_funnyjoke_more;

    TextView loveandromancetitle;
    TextView musictitle;
    TextView latestnewstitle;
    TextView todaysspecialtitle;
    TextView hotimagestitle;
    TextView Funnyjokestitle;
    TextView mostviraltitle;

    AnimatedImageView iv_loveromaceicon;
    AnimatedImageView iv_musicicon;
    AnimatedImageView iv_latestnesicon;
    AnimatedImageView iv_todayspecialicon;
    AnimatedImageView iv_hotimageicon;
    AnimatedImageView iv_funnyjokeicon;
    AnimatedImageView iv_mostviralicon;
    JSONObject json;

    static ArrayList<String> titlearray = new ArrayList<String>();
    static ArrayList<String> iconarray = new ArrayList<String>();
    static ArrayList<String> moreurlarray = new ArrayList<String>();
    public static String[] stringTitle, stringIcon, stringMoreUrl;
    static final String TAG = TopAppsFragment.class.getSimpleName();
    /**
     * Kept in a static field, so each new instance of this activity replaces the view that
     * runMusic updates.
     */
    public static FloatingActionButton more_Story_FloatingButton;

    //Progressbar
    private ProgressBar progress_vdfLR;
    private ProgressBar progress_vdf_MViral;
    private ProgressBar progress_vdf_TodaySp;
    private ProgressBar progress_vdf_Music;
    private ProgressBar progress_vdf_HotImages;
    private ProgressBar progress_vdf_Funnyjock;
    private ProgressBar progress_vdf_News, news_progressbar;

    //Adapter
    private HomeFexListAdapter vdf_videoLRAdapter;
    private HomeFexListAdapter vdf_MostviralAdapter;
    private HomeTodaySpecialListAdapter vdf_TodaySpeAdapter;
    private HomeMusicListAdapter vdf_music_adapter;
    private HomeHotImageListAdapter vdf_hotImage_Adapter;
    private HomeFunnyListAdapter vdf_funnyJoke_Adapter;
    //listview
    ListView vdf_LRlistView;
    ListView vdf_MVirallistView;
    ListView vdf_TodaylistView;
    ListView vdf_MusiclistView;
    ListView vdf_hotImagelistView;
    ListView vdf_fJockListView;

    {
        AppController.getInstance();
    }
    ImageLoader imageLoader = AppController.getImageLoader();


    //Array list
    private List<CategorySetter> vdf_loveRomanceList = new ArrayList<>();
    private List<CategorySetter> vdf_mostViralList = new ArrayList<>();
    private List<CategorySetter> vdf_todaySpeList = new ArrayList<>();
    private List<CategorySetter> vdf_musicList = new ArrayList<>();
    private List<CategorySetter> vdf_hotImagesList = new ArrayList<>();
    private List<CategorySetter> vdf_funnyjockList = new ArrayList<>();
    /**
     * True while a page request is pending. It also stays true after a reply with no new items, so
     * scrolling stops asking for pages until onRefresh reloads.
     */
    boolean isLoading = false;

    private LayoutInflater layoutInflater;
    /**
     * Loading row, placed inside ll as the first list footer and shown while a further page loads.
     */
    View vw;
    /**
     * Second list footer, holding the ad banner and the category grid. It stays hidden until the
     * first reply arrives.
     */
    private View foter;
    /**
     * Backing list for adapter. loadNewsMore appends to it and onRefresh clears it.
     */
    private List<CategorySetter> home_news = new ArrayList<CategorySetter>();
    private Request.Priority priority = Request.Priority.NORMAL;
    /**
     * Request timeout in milliseconds (20000 is 20 seconds), passed to the retry policy in
     * loadNewsMore.
     */
    private int socketTimeout = 20000;
    /**
     * Next page number sent as "&page=". It starts at 1 and rises by one after each reply that
     * adds items.
     */
    private int current_page = 1;

    /**
     * The six category tiles filled by getID and shown by customGridAdapter in the footer grid.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();


    /**
     * Set true once a reply element parses fully and false after a request error. onRefresh only
     * reloads while it is true.
     */
    boolean isRefersh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_more_buttonclick);


        //SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        more_Story_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts the poll that keeps the button visible only while SongDetails.mPlayer is playing.
        musicHandler.post(runMusic);
        more_Story_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(NewsMoreButtonClick.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                // Prefers the current song url when it is set and non-empty, and falls back to
                // noti_url otherwise.
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });

        btnLoadMore = (Button) findViewById(R.id.btnListNewsMore);
        btnLoadMore.setTypeface(font);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loading row stays hidden (8 is View.GONE) until the scroll listener asks for another
        // page.
        vw = layoutInflater.inflate(R.layout.footer, null);

        textViewTitle = (TextView) findViewById(R.id.tv_heading_reg);
        textViewTitle.setText(title + " News");
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textViewTitle.setTextSize(22);
        textViewTitle.setTextColor(getResources().getColor(R.color.White));
        listView = (ListView) findViewById(R.id.listview_item);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // loadNewsMore appends "&page=N" directly to this value for every request.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The heading reads as the intent's title followed by " News".
        textViewTitle.setText(title + " News");

        foter = LayoutInflater.from(this).inflate(
                R.layout.footer_layout_white, null);
        // Hidden (8 is View.GONE) until onResponse shows it after the first reply.
        foter.setVisibility(8);

        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        vw.setVisibility(8);
        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);

        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        ll.addView(vw);

        // The category grid lives inside the second footer, not in the activity layout.
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        // Fills gridArray before the grid adapter below is built from it.
        getID();

        adapter = new HomeNewsAdapter(this, home_news);
        listView.setAdapter(adapter);

        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray, "news");
        mListViewSecond.setAdapter(customGridAdapter);


        // Added before foter, so the loading row sits above the ad and the grid at the end of the
        // list.
        listView.addFooterView(ll);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (listView.getAdapter() == null) {
                    vw.setVisibility(8);
                } else {
                    // Once footers are added, getAdapter returns a wrapper whose count includes
                    // the footer rows as well as the news items.
                    if (listView.getAdapter().getCount() == 0) {
                        vw.setVisibility(8);
                    } else {
                        // l is one past the last visible row. For example, a firstVisibleItem of 8
                        // and a visibleItemCount of 7 give 15. That equals a totalItemCount of 15
                        // (13 news rows plus two footers), so the end of the list has been
                        // reached.
                        int l = visibleItemCount + firstVisibleItem;
                        if (l >= totalItemCount && !isLoading) {
                            // It is time to add new data. We call the listener
                            if (this != null) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (NetworkHelper.Check(NewsMoreButtonClick.this)) {
                                            Log.w(TAG, "Calling service");
                                            // With no items yet, the first load is already under
                                            // way, so only the main progress bar is shown and no
                                            // second request is queued. Otherwise the loading row
                                            // appears and the next page is requested.
                                            if (adapter.isEmpty()) {
                                                progressBar.setVisibility(View.VISIBLE);
                                            } else {
                                                vw.setVisibility(View.VISIBLE);
                                            }
                                            // Set before the request so that scroll events
                                            // arriving while it is pending do not start another
                                            // one.
                                            isLoading = true;
                                            if (!adapter.isEmpty()) {
                                                loadNewsMore();
                                            }
                                        } else {
                                            // Offline: no request is made and isLoading is left as
                                            // it was, so the next scroll to the end checks the
                                            // network again.
                                            btnLoadMore
                                                    .setText("Internet problem, Load again ?");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }

        });

        listView.addFooterView(foter);
        // loadNewsMore only queues the request. Volley delivers the reply on the main thread, so
        // the callbacks may touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadNewsMore();
            }
        }).start();

        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 8 is View.GONE. The button stays hidden until a later error with an empty list
                // shows it again.
                btnLoadMore.setVisibility(8);
                progressBar.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadNewsMore();
                    }
                }).start();
            }
        });

    }

    @Override
    public void onRefresh() {

        // Without a successful earlier reply, the pull is cancelled at once and nothing reloads.
        if (isRefersh) {
            swipeRefreshLayout.setRefreshing(true);
            this.foter.setVisibility(View.GONE);
            vw.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            // Paging restarts from the first page.
            this.current_page = 1;
            this.btnLoadMore.setVisibility(View.GONE);

            // Cleared before the reload, so page 1 replaces the shown items instead of being
            // appended after them.
            if (this.home_news != null) {
                this.home_news.clear();
                this.adapter.notifyDataSetChanged();
            }

            this.loadNewsMore();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Binds the header and section views, listens for taps on the back and share icons, and
     * appends the six footer tiles. It is called once from onCreate, because each call adds six
     * more tiles.
     */
    public void getID() {

        // header
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        progress_vdfLR = (ProgressBar) findViewById(R.id.progressbar_LoveRomance);
        progress_vdf_MViral = (ProgressBar) findViewById(R.id.progressbar_Mostviral);
        progress_vdf_TodaySp = (ProgressBar) findViewById(R.id.progressbar_TodaySpecial);
        progress_vdf_News = (ProgressBar) findViewById(R.id.progressbar_news);
        progress_vdf_Music = (ProgressBar) findViewById(R.id.progressbar_music);
        progress_vdf_Funnyjock = (ProgressBar) findViewById(R.id.progressbar_funnjocks);
        progress_vdf_HotImages = (ProgressBar) findViewById(R.id.progressbar_hotImages);
        news_progressbar = (ProgressBar) findViewById(R.id.news_progressbar);
        home_mostViral_header = (RelativeLayout) findViewById(R.id.home_mostViral_header);
        home_today_special_header = (RelativeLayout) findViewById(R.id.home_today_special_header);
        home_love_and_romance_header = (RelativeLayout) findViewById(R.id.home_love_and_romance_header);
        home_music_header = (RelativeLayout) findViewById(R.id.home_music_header);
        home_hotImages_header = (RelativeLayout) findViewById(R.id.home_hotImages_header);
        home_funnyJokes_header = (RelativeLayout) findViewById(R.id.home_funnyJokes_header);

        tv_most_viral_more = (TextView) findViewById(R.id.home_mostViral_moretextview);
        tv_todayspecial_more = (TextView) findViewById(R.id.home_today_special_moretextview);
        tv_love_romance_more = (TextView) findViewById(R.id.home_love_and_romance_moretextview);
        tv_music_more = (TextView) findViewById(R.id.home_music_moretextview);
        tv_hot_image_more = (TextView) findViewById(R.id.home_hotImages_moretextview);
        tv_funnyjoke_more = (TextView) findViewById(R.id.home_funnyJokes_moretextview);

        loveandromancetitle = (TextView) findViewById(R.id.home_love_and_romance_title);
        musictitle = (TextView) findViewById(R.id.home_music_title);
        latestnewstitle = (TextView) findViewById(R.id.home_latest_news_title);
        todaysspecialtitle = (TextView) findViewById(R.id.home_today_special_title);
        hotimagestitle = (TextView) findViewById(R.id.home_hotImages_title);
        Funnyjokestitle = (TextView) findViewById(R.id.home_funnyJokes_title);
        mostviraltitle = (TextView) findViewById(R.id.home_mostViral_title);

        iv_loveromaceicon = (AnimatedImageView) findViewById(R.id.home_love_and_romance_icon);
        iv_musicicon = (AnimatedImageView) findViewById(R.id.home_music_icon);
        iv_latestnesicon = (AnimatedImageView) findViewById(R.id.home_latest_news_icon);
        iv_todayspecialicon = (AnimatedImageView) findViewById(R.id.home_today_special_icon);
        iv_hotimageicon = (AnimatedImageView) findViewById(R.id.home_hotImages_icon);
        iv_funnyjokeicon = (AnimatedImageView) findViewById(R.id.home_funnyJokes_icon);
        iv_mostviralicon = (AnimatedImageView) findViewById(R.id.home_mostViral_icon);

        // Each icon is decoded to a full Bitmap and kept by its Item for the grid adapter.
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap funnyIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Funny", funnyIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));

    }

    /**
     * Queues one GET of url plus the current page and returns at once. The reply listener appends
     * items and moves paging forward, while the error listener resets the loading state and offers
     * a retry.
     */
    protected void loadNewsMore() {
        isLoading = true;
        JsonArrayRequest movieReq = new JsonArrayRequest(url + "&page="
                + current_page,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // 0 is View.VISIBLE. The footer shows from the first reply on, even when
                        // that reply is empty.
                        foter.setVisibility(0);

                        // Compared after parsing to tell a page that added items from one that
                        // added none.
                        final int sizeBefore = home_news.size();
                        // The reply is an array of objects, each holding a "data" array of news
                        // entries. All entries are appended in reply order.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A missing key or a wrong type throws JSONException. That skips
                                // the rest of this element but keeps the entries already added,
                                // and parsing goes on with the next element.
                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("title"));
                                    movie.setChannel(jObj.getString("channel"));
                                    movie.setId(jObj.getInt("id"));
                                    movie.setThumbnailUrl(jObj.getString("thumbicon"));
                                    movie.setFull_news_image(jObj.getString("fullicon"));
                                    movie.setFull_news_content(jObj.getString("content"));
                                    movie.setData_time(jObj.getString("datetime"));
                                    movie.setCatname(jObj.getString("name"));
                                    home_news.add(movie);
                                }
                                // Reached only when this element parsed fully. If every element
                                // fails, the spinner, the refresh indicator and isRefersh are left
                                // as they were.
                                progressBar.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Besides the stack trace, the error text, the class name and a
                                // line number from the trace are sent through SplashScreen.
                                SplashScreen.sendExceptionDetailData(e.toString(), NewsMoreButtonClick.this.getClass().getSimpleName(), e.getStackTrace()[2].getLineNumber() + "");
                            }
                        }
                        // A reply that adds no items counts as the end of the list. isLoading
                        // then stays true, so scrolling never asks for another page until a
                        // refresh.
                        if (home_news.size() == sizeBefore) {
                            btnLoadMore.setEnabled(false);
                            btnLoadMore.setVisibility(View.GONE);
                            isLoading = true;
                            vw.setVisibility(View.GONE);
                        } else {
                            if (this != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Tells the list to redraw with the entries just appended
                                        // to home_news.
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                // For example, a first reply with 10 entries makes current_page 2,
                                // so the next request ends with "&page=2".
                                current_page += 1;
                                isLoading = false;
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The retry button is shown only when nothing is listed yet. With items
                        // already shown, an error just hides the loading row.
                        if (adapter.isEmpty()) {
                            btnLoadMore.setVisibility(View.VISIBLE);
                            btnLoadMore
                                    .setText("Internet problem, Load again ?");
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // Blocks swipe refresh from reloading until a later reply succeeds.
                        isRefersh = false;
                        progressBar.setVisibility(View.GONE);
                        vw.setVisibility(View.GONE);
                        // Cleared so that scrolling to the end of the list requests the same page
                        // again.
                        isLoading = false;
                        if (error.networkResponse == null
                                && error.getClass().equals(TimeoutError.class)) {
                        }

                    }
                }) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };

        // Uses a 20-second timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        movieReq.setRetryPolicy(policy);

        // Sends the request through the app-wide queue kept by AppController.
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();

        } else if (v == iv_share) {
            // Sharing is delegated to a static helper on HomeMoreButtonClickActivity, with this
            // activity as the context.
            HomeMoreButtonClickActivity.shareOnHeader(NewsMoreButtonClick.this);

        } else if (v == tv_most_viral_more) {
            // The three story sections open HomeMoreButtonClickActivity with the matching URL
            // constant under "getURL". The remaining sections open TabHostActivitySec on a fixed
            // tab index.
            Intent i = new Intent(NewsMoreButtonClick.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_VIRAL);
            startActivity(i);
        } else if (v == tv_todayspecial_more) {
            Intent i = new Intent(NewsMoreButtonClick.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_TODAY_SPECIAL);
            startActivity(i);
        } else if (v == tv_love_romance_more) {
            Intent i = new Intent(NewsMoreButtonClick.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_LOVE_AND_ROMANCE);
            startActivity(i);
        } else if (v == tv_music_more) {

            Intent mainIntent = new Intent(NewsMoreButtonClick.this, TabHostActivitySec.class);
            mainIntent.putExtra("tab", 6);
            startActivity(mainIntent);

        } else if (v == tv_hot_image_more) {
            Intent mainIntent = new Intent(NewsMoreButtonClick.this, TabHostActivitySec.class);
            mainIntent.putExtra("tab", 7);
            startActivity(mainIntent);
        } else if (v == tv_funnyjoke_more) {

            Intent mainIntent = new Intent(NewsMoreButtonClick.this, TabHostActivitySec.class);
            mainIntent.putExtra("tab", 2);
            startActivity(mainIntent);
        }
    }

    /**
     * Created while the activity is built on the main thread, so runMusic also runs on the main
     * thread and may change views.
     */
    public Handler musicHandler = new Handler();
    public Runnable runMusic = new Runnable() {

        @Override
        public void run() {

            // Shows the button with a pause icon while music plays and hides it otherwise. The
            // runnable then schedules itself again 100 ms later until onDestroy removes it.
            if (SongDetails.mPlayer.isPlaying()) {
                more_Story_FloatingButton.setVisibility(View.VISIBLE);
                more_Story_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                more_Story_FloatingButton.setVisibility(View.GONE);
                more_Story_FloatingButton.setImageResource(R.drawable.play);
            }
            musicHandler.postDelayed(this, 100);

        }
    };


    @Override
    public void onBackPressed() {
        // Closes the activity, just as the back icon does.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so that runMusic no longer touches the button once this activity has
        // ended.
        musicHandler.removeCallbacks(runMusic);
    }
}
