/*
 * Shows the detail page for one selected video and an endlessly paged list of related videos below
 * it. onCreate reads the start URL from the "getURL" extra or from the launch data URI, builds the
 * list with a detail header and a footer, then calls loadData. loadData posts a Volley request for
 * the current page, fills the header table and appends entries to the shared list. onScroll and
 * the retry button call loadData again, and the isLoading and current_page fields keep page
 * requests one at a time and in order. A static handler loop keeps the floating music button in
 * step with the song player, and the back handlers pick a return screen from how the activity was
 * opened.
 */
package com.fenvonix.mypick.videos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.home.CalculateHeightOfListView;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back and share icons, the scroll listener that drives paging,
 * and the refresh listener for the swipe layout.
 */
public class SelectedVDMoviewDetail extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * True when the "noti_Boolean" extra was set; it makes onCreate show the update dialog instead
     * of loading, and sends back navigation to fragment 0 of TabHostActivitySec.
     */
    boolean backbuttoncheck;
    /**
     * Static, so it holds the URL of the most recently created instance; loadData reads it again
     * for every later page and every retry.
     */
    public static String url;
    // ***************************Media Player Banner********************//
    public static FloatingActionButton full_News_FloatingButton;
    /**
     * A single static handler shared by every instance; runMusic reposts itself on it, and
     * onDestroy removes all pending runMusic posts from it.
     */
    public static Handler musicHandler = new Handler();
    // Shows the music button while a song is playing and re-checks every 100 ms
    public static Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            if (SongDetails.mPlayer.isPlaying()) {
                full_News_FloatingButton.setVisibility(View.VISIBLE);
                full_News_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                full_News_FloatingButton.setVisibility(View.GONE);
                full_News_FloatingButton.setImageResource(R.drawable.play);
            }
            // Reposting here keeps the loop alive until onDestroy calls removeCallbacks; because
            // the button field is static, the loop always updates the button of the most recently
            // created instance.
            musicHandler.postDelayed(runMusic, 100);
        }
    };
    Activity activity;
    ImageView _iv_share;
    ImageLoader imageLoader;
    RemainigVDSongsListAdapter remaing_vd_adapter;
    ImageView _iv_back;
    RelativeLayout admob_layout_header;
    TextView videoHeading;
    Button playImg;
    private View header;

    /**
     * Static view references, so later loadData callbacks write to the views of the latest
     * instance.
     */
    static TextView tv_strip_Title;
    private static AnimatedImageView largeImage;
    RelativeLayout related_text;
    Typeface font;
    String path;
    private static int leaveCatID;
    ImageView img;
    ImageView icon_play;
    SwipeRefreshLayout swipeRefreshLayout;
    private static boolean isItemclicked = true;
    String catid;
    Uri data;
    private List<MusicSetter1> sele_vd_playDataList;
    HeaderGridView headerGridView;
    CustomGridViewAdapter1 customGridAdapter;
    LinearLayout linearpopupView;
    // Table Laylout Variable Declaration//
    private TextView value1;
    private TextView value2;
    private TextView value3;
    private TextView value4;
    private TextView value5;
    private TextView value6;
    private TextView value7;
    private TextView key1;
    private TextView key2;
    private TextView key3;
    private TextView key4;
    private TextView key5;
    private TextView key6;
    private TextView related_tv;
    private ListView listView;
    /**
     * Backing list of the related-video adapter; every page appends to it and nothing in this
     * class clears it, so pages add up in request order.
     */
    private List<MusicSetter1> sele_vd_remainigSongList = new ArrayList<MusicSetter1>();
    private LayoutInflater layoutInflater;
    private ArrayList<Item> gridArray = new ArrayList<Item>();
    private View vw;
    private LinearLayout ll;
    private ProgressBar progress_vdf_linear;
    /**
     * Guards paging: onScroll sets it before a request, a successful non-empty page or an error
     * clears it, and an empty response leaves it set so scrolling stops asking for more.
     */
    private boolean isLoading;
    private Button btnLoadMore;
    /**
     * Page number appended to every request; it starts at 1 and only moves forward after a
     * successful page.
     */
    private int current_page = 1;
    /**
     * Set only when the activity was opened by a data URI, not by a "getURL" extra; back
     * navigation then returns to the tab chosen by the "VIDEOS" title.
     */
    boolean aBoolean = false;
    private View foter;
    AnimatedImageView bottomBanner;
    private Tracker mTracker;
    private Tracker mTracker2 ;
    private GoogleAnalytics mInstance;
    private String GOOGLE_SCREEN = "Video Detail";

/**
 * The image loader has to be ready before loadData runs, because largeImage.setImageUrl uses it
 * for the header picture.
 */
public SelectedVDMoviewDetail() {
    AppController.getInstance();
    imageLoader = AppController.getImageLoader();
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_vdmovie_detail_activity);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);
        //********************** Music Player Banner Implementation*******************//
        full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        activity = this;

        // Starts the music button loop at once; runMusic then reposts itself every 100 ms.
        musicHandler.post(runMusic);
        full_News_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the song screen with "musicStop" set to an empty string, passing
                // SongDetails.url when it is non-empty and otherwise SongDetails.noti_url.
                Intent songIntenet = new Intent(SelectedVDMoviewDetail.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                if (SongDetails.url!=null&&!SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });

        // mTracker2 becomes the default tracker and is the one onStart and onStop use to send the
        // screen view.
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        backbuttoncheck = getIntent().getBooleanExtra("noti_Boolean", false);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // vw is the loading row at the bottom of the list; it stays hidden until onScroll needs a
         // next page while the adapter already has rows.
         vw = layoutInflater.inflate(R.layout.footer, null);
        btnLoadMore = (Button) findViewById(R.id.btnListVideo);
        header = LayoutInflater.from(this).inflate(R.layout.video_detail_header, null);
        videoHeading = (TextView) header.findViewById(R.id.videoDetailTableHeading);
        tv_strip_Title = (TextView) findViewById(R.id.tv_vd_strip_Title);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.white));
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        listView = (ListView) findViewById(R.id.movieRemaingSongsList);
        // The detail header is the list's first row, so totalItemCount in onScroll counts it along
        // with the footer.
        listView.addHeaderView(header);
        progress_vdf_linear = (ProgressBar) findViewById(R.id.progressbar_Vd_songdetail);
        progress_vdf_linear.setVisibility(View.VISIBLE);
        findResourceId();
        leaveCatID = getIntent().getIntExtra("getCATID", 0);

        // foter holds the ad banner and the six-tile grid; it stays hidden until the first
        // successful response in loadData.
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        headerGridView = (HeaderGridView) foter.findViewById(R.id.list_footer);

        vw.setVisibility(View.GONE);
        // ll stacks the loading row above the footer and goes into the list as one footer view, so
        // both scroll with the list.
        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        // Setting a listener, even a null one, makes the container clickable, so taps on the white
        // footer area are absorbed and are not handed on as list item clicks.
        ll.setOnClickListener(null);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        ll.addView(vw);
        data = getIntent().getData();
        // With no data URI, data is null and data.getPath() throws; the catch leaves path null.
        // For a path such as "/Music/4", substring(1, 6) gives "Music".
        try {
            data = getIntent().getData();
            path = data.getPath();
            System.out.println("------------------data---------------" + path.substring(1, 6));
        } catch (NullPointerException npe) {
        }
        // A non-empty "getURL" extra takes priority over the data URI; the URI branch below runs
        // only when the extra is missing or empty.
        url = getIntent().getStringExtra("getURL");
        if (NetworkHelper.Check(SelectedVDMoviewDetail.this)) {
            if (url != null && !url.isEmpty()) {
                SplashScreen.getSharedPreferencesStoredInformationHome(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationCat(SelectedVDMoviewDetail.this);
                // The right-hand test compares a string with itself, so this branch is taken
                // whenever backbuttoncheck is true, and no data is loaded then.
                if(backbuttoncheck && "gp".equalsIgnoreCase("gp")) {
                    updateAlertVD("Videos are not available. Do you want videos.? Then Update your app", SelectedVDMoviewDetail.this,"http://videoapp.example/v1.0/NGP/MyPick_aff0003.apk");
                }else {
                    loadData(url);
                }
            } else {
                if (NetworkHelper.Check(SelectedVDMoviewDetail.this)) {
                    aBoolean = true;
                    try

                    {
                        // Example: the path "/Videos/9" gives "Video", so the update dialog
                        // appears; "/Music/4" gives "Music", so "/1" is added to the URI and
                        // loaded. A null path throws here and is caught below, so nothing loads.
                        if (!path.substring(1, 6).equals("Video")) {
                            loadData(data.toString() + "/1");
                        } else {
                            updateAlertVD("Videos are not available. Do you want videos.? Then Update your app", SelectedVDMoviewDetail.this,"http://videoapp.example/v1.0/NGP/MyPick_aff0003.apk");
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(SelectedVDMoviewDetail.this, "No Internet", Toast.LENGTH_SHORT).show();

            }
        }
        else{
            // With no network at start, the progress bar is swapped for the retry button, which
            // calls loadData(url) when tapped.
            progress_vdf_linear.setVisibility(View.GONE);
            btnLoadMore.setText("Internet problem, Load again ?");
            btnLoadMore.setVisibility(View.VISIBLE);
        }
        // The adapter is built after loadData is queued, which works because the Volley response
        // is handled later and only then appends to the same list object.
        remaing_vd_adapter = new RemainigVDSongsListAdapter(SelectedVDMoviewDetail.this, sele_vd_remainigSongList);
        listView.setAdapter(remaing_vd_adapter);
        get_Id();
        customGridAdapter = new CustomGridViewAdapter1(this, R.layout.custom_adapter_row, gridArray, "videos");
        headerGridView.setAdapter(customGridAdapter);
        // The grid footer goes into ll after the loading row, and ll is then the list's only
        // footer.
        ll.addView(foter);
        listView.addFooterView(ll);
        listView.setOnScrollListener(this);

        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button hides itself so it cannot queue a second request; loadData only adds
                // the request to Volley's queue, and the callbacks touch the views from the main
                // thread, where Volley delivers them by default.
                btnLoadMore.setVisibility(View.GONE);
                progress_vdf_linear.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    public void run() {
                        loadData(url);
                    }
                }).start();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only clears the pull-to-refresh spinner; no data is fetched again.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the six footer tiles in a fixed order, each label with its drawable; it must run
     * before CustomGridViewAdapter1 is created so the adapter gets the filled gridArray.
     */
    public void get_Id() {
        Bitmap icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap icon3 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap icon4 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap icon5 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap icon6 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
        gridArray.add(new Item("Desi Indian", icon1));
        gridArray.add(new Item("Music", icon2));
        gridArray.add(new Item("Apps", icon3));
        gridArray.add(new Item("News", icon4));
        gridArray.add(new Item("Wallpaper", icon5));
        gridArray.add(new Item("Games", icon6));

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging runs only once the adapter exists and has rows, so the first page always comes
        // from onCreate or from the retry button, never from scrolling.
        if (listView.getAdapter() == null) {
            // When adapter is null
            vw.setVisibility(View.GONE);
        } else if (listView.getAdapter().getCount() == 0) {
            // When adapter is empty
            vw.setVisibility(View.GONE);
        } else {
            // Example: firstVisibleItem 6 plus visibleItemCount 4 gives 10; with totalItemCount 10
            // (header, rows and footer) the last row is on screen and the next page is requested.
            int l = visibleItemCount + firstVisibleItem;
            if (l >= totalItemCount && !isLoading && this != null) {
                // Reached the end of the list: load the next page
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkHelper.Check(SelectedVDMoviewDetail.this)) {
                            // An empty adapter shows the full-screen progress bar and a non-empty
                            // one shows the footer loading row, but the request itself is sent
                            // only in the non-empty case.
                            if (remaing_vd_adapter.isEmpty()) {
                                progress_vdf_linear.setVisibility(View.VISIBLE);

                            } else {
                                vw.setVisibility(View.VISIBLE);

                            }
                            // Set before the request so scroll events that arrive while it is in
                            // flight do not queue the same page again.
                            isLoading = true;
                            if (!remaing_vd_adapter.isEmpty()) {
                                loadData(url);
                            }
                        }
                    }
                });
            }
        }
    }


    private void findResourceId() {
        value1 = (TextView) findViewById(R.id.movie_name);
        value2 = (TextView) findViewById(R.id.movie_music);
        value4 = (TextView) findViewById(R.id.movie_singer);
        value3 = (TextView) findViewById(R.id.movie_lyric);
        value5 = (TextView) findViewById(R.id.movie_director);
        value6 = (TextView) findViewById(R.id.movie_starcast);
        value6 = (TextView) findViewById(R.id.movie_starcast);

        key1 = (TextView) findViewById(R.id.tv_key1);
        key2 = (TextView) findViewById(R.id.tv_key2);
        key3 = (TextView) findViewById(R.id.tv_key3);
        key4 = (TextView) findViewById(R.id.tv_key4);
        key5 = (TextView) findViewById(R.id.tv_key5);
        key6 = (TextView) findViewById(R.id.tv_key6);

        related_text = (RelativeLayout) findViewById(R.id.related_text);
        related_tv = (TextView) findViewById(R.id.related_tv);
        largeImage = (AnimatedImageView) findViewById(R.id.vd_web_LargImage);
        icon_play = (ImageView) findViewById(R.id.icon_play);

        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(SelectedVDMoviewDetail.this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(SelectedVDMoviewDetail.this);
    }

    public void loadData(String VDDetailurl) {

        System.out.println("--------------VDDetailurl---------------" + VDDetailurl);
        // The page goes on the end as a query parameter: with current_page 2, a url ending in
        // "?id=5" is requested as "?id=5&page=2". For the data-URI start, data plus "/1" gets
        // "&page=1" added to it.
        JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, VDDetailurl + "&page=" + current_page, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Revealing the footer and hiding the progress bar before parsing means both
                    // change even if parsing throws below.
                    foter.setVisibility(View.VISIBLE);
                    progress_vdf_linear.setVisibility(View.GONE);
                    JSONArray jArray;
                        jArray = response.getJSONArray("data");
                    // Each element of "data" rewrites the same header views and catid, so after
                    // the loop they hold the values of the last element. Its "list" entries are
                    // all appended.
                    for (int a = 0; a < jArray.length(); a++) {
                        JSONObject jsonObjectA = jArray.getJSONObject(a);
                        JSONObject jArraydtail = jsonObjectA.getJSONObject("detail");
                        MusicSetter1 m = new MusicSetter1();

                        related_text.setVisibility(View.VISIBLE);
                        videoHeading.setText(jArraydtail.getString("heading"));
                        // catid must hold an integer, because the header image click passes
                        // Integer.parseInt(catid), which throws NumberFormatException otherwise.
                        catid = jArraydtail.getString("id");

                        if (jsonObjectA != null) {
                            tv_strip_Title.setText(jArraydtail.getString("heading"));
                        }

                        related_tv.setText(jArraydtail.getString("name"));
                        largeImage.setVisibility(View.VISIBLE);
                        icon_play.setVisibility(View.VISIBLE);
                        largeImage.setImageUrl(jArraydtail.getString("img"), imageLoader);

                        System.out.println("-------------key2------------" + jArraydtail.getString("key2"));
                        System.out.println("------------valu2-------------" + jArraydtail.getString("val2"));
                        LinearLayout lout = (LinearLayout) findViewById(R.id.table_out);
                        lout.setVisibility(View.VISIBLE);
                        // Show the table only if at least one row has both a key and a value
                        if ((!jArraydtail.getString("key1").equals("") && !jArraydtail
                                .getString("val1").equals(""))
                                || (!jArraydtail.getString("key2").equals("") && !jArraydtail
                                .getString("val2").equals(""))
                                || (!jArraydtail.getString("key3").equals("") && !jArraydtail
                                .getString("val3").equals(""))
                                || (!jArraydtail.getString("key4").equals("") && !jArraydtail
                                .getString("val4").equals(""))
                                || (!jArraydtail.getString("key5").equals("") && !jArraydtail
                                .getString("val5").equals(""))
                                || (!jArraydtail.getString("key6").equals("") && !jArraydtail
                                .getString("val6").equals(""))

                                ) {
                            System.out.println("----------------else----------");
                            // Row n is filled from keyN and valN into keyN and valueN, and is
                            // hidden when either is empty; value3 is the movie_lyric view and
                            // value4 is movie_singer.
                            if (!(jArraydtail.getString("val1").equals("")) && !(jArraydtail.getString("key1").equals(""))) {
                                value1.setText(jArraydtail.getString("val1"));
                                key1.setText(jArraydtail.getString("key1"));
                            } else {
                                TableRow trow1 = (TableRow) findViewById(R.id.row_one);
                                trow1.setVisibility(View.GONE);

                            }
                            if (!(jArraydtail.getString("val2").equals("")) && !(jArraydtail.getString("key2").equals(""))) {
                                value2.setText(jArraydtail.getString("val2"));
                                key2.setText(jArraydtail.getString("key2"));
                            } else {
                                TableRow trow = (TableRow) findViewById(R.id.row_two);
                                trow.setVisibility(View.GONE);
                            }
                            if (!(jArraydtail.getString("key3").equals("")) && !(jArraydtail.getString("val3").equals(""))) {
                                value3.setText(jArraydtail.getString("val3"));
                                key3.setText(jArraydtail.getString("key3"));
                            } else {
                                TableRow trow = (TableRow) findViewById(R.id.row_third);
                                trow.setVisibility(View.GONE);
                            }
                            if (!(jArraydtail.getString("key4").equals("")) && !(jArraydtail.getString("val4").equals(""))) {
                                value4.setText(jArraydtail.getString("val4"));
                                key4.setText(jArraydtail.getString("key4"));
                            } else {
                                TableRow trow = (TableRow) findViewById(R.id.row_fourth);
                                trow.setVisibility(View.GONE);
                            }
                            if (!(jArraydtail.getString("key5").equals("")) && !(jArraydtail.getString("val5").equals(""))) {
                                value5.setText(jArraydtail.getString("val5"));
                                key5.setText(jArraydtail.getString("key5"));
                            } else {
                                TableRow trow = (TableRow) findViewById(R.id.row_five);
                                trow.setVisibility(View.GONE);
                            }
                            if (!(jArraydtail.getString("key6").equals("")) && !(jArraydtail.getString("val6").equals(""))) {
                                value6.setText(jArraydtail.getString("val6"));
                                key6.setText(jArraydtail.getString("key6"));
                            } else {
                                TableRow trow = (TableRow) findViewById(R.id.row_six);
                                trow.setVisibility(View.GONE);
                            }
                        } else {
                            lout.setVisibility(View.GONE);
                            System.out.println("----------------if----------");
                        }

                        // Every field read below is required: a missing key makes getString or
                        // getInt throw, which skips the rest of this response but keeps the
                        // entries already appended.
                        JSONArray JsonArray = jsonObjectA.getJSONArray("list");

                        for (int i = 0; i < JsonArray.length(); i++) {
                            MusicSetter1 linkSetter = new MusicSetter1();
                            JSONObject jsonObject = JsonArray.getJSONObject(i);

                            linkSetter.setTitle(jsonObject.getString("name"));
                            linkSetter.setId(jsonObject.getInt("id"));
                            linkSetter.setUrl(jsonObject.getString("url"));
                            linkSetter.setThumbnailUrl(jsonObject.getString("img"));
                            linkSetter.setLikes(jsonObject.getString("like"));
                            linkSetter.setLikestatus(jsonObject.getString("likestatus"));
                            linkSetter.setShares(jsonObject.getString("share"));
                            linkSetter.setShare_Link(jsonObject.getString("sharelink"));
                            linkSetter.setDownloads(jsonObject.getString("download"));
                            linkSetter.setVd_play(jsonObject.getString("played"));
                            sele_vd_remainigSongList.add(linkSetter);
                        }

                        listView.setVisibility(View.VISIBLE);
                        // The listener is replaced on each element and on each page, so a tap
                        // requests play data for the catid of the last parsed element.
                        largeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RemainigVDSongsListAdapter remaing2_vd_adapter = new RemainigVDSongsListAdapter(SelectedVDMoviewDetail.this);
                                remaing2_vd_adapter.loadPlayData("http://videoapp.example/apiv1_1/myvideodetail.php?videoid=" + catid, "played", Integer.parseInt(catid), "");
                            }
                        });
                        CalculateHeightOfListView.getListViewSize(listView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    SplashScreen.sendExceptionDetailData(e.toString(), SelectedVDMoviewDetail.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
                }
                progress_vdf_linear.setVisibility(View.GONE);
                if (isItemclicked) {
                }

                // The whole response text is searched, so any empty array ends paging. For
                // example, {"data":[]} matches, and so does an element whose "list" is [].
                // isLoading then stays true, and onScroll sends no more requests.
                if (response.toString().contains("[]")) {
                    vw.setVisibility(View.GONE);
                    isLoading = true;
                } else if (this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            remaing_vd_adapter.notifyDataSetChanged();
                        }
                    });

                    // Example: after page 1 parses, current_page becomes 2 and isLoading is
                    // cleared, so the next time the end is reached, page 2 is requested.
                    current_page = current_page + 1;
                    isLoading = false;

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing isLoading lets the next scroll to the end try the same page again,
                // because current_page is unchanged; the retry button appears only when no rows
                // have loaded at all.
                progress_vdf_linear.setVisibility(View.GONE);
                vw.setVisibility(View.GONE);
                isLoading = false;
                if (remaing_vd_adapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                }
            }
        });
        AppController.getInstance().addToRequestQueue(mReq);
    }

    @Override
    public void onClick(View v) {
        // With more than one play link, a popup shows one default-image tile per link, and tapping
        // tile k opens VideosWebView with link k. With one link or fewer, WebViewActivity starts
        // once for each link in the list.
        if (v == playImg) {
            if (sele_vd_playDataList.size() > 1) {
                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.video_custom_dialogbox, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                linearpopupView = (LinearLayout) popupView.findViewById(R.id.linearPopup);


                for (int i = 0; i < sele_vd_playDataList.size(); i++) {
                    // k is copied into a final local so each tile's listener keeps its own index
                    // rather than the loop variable.
                    final int k = i;
                    img = new ImageView(this);
                    img.setLayoutParams(new AbsListView.LayoutParams
                            (ListView.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT));
                    img.setImageResource(R.drawable.ic_default);

                    img.setPadding(5, 5, 5, 5);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.getLayoutParams().height = 120;
                    linearpopupView.addView(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            try {
                                if (sele_vd_playDataList != null && !sele_vd_playDataList.isEmpty()) {
                                    Intent vd_play = new Intent(SelectedVDMoviewDetail.this, VideosWebView.class);
                                    vd_play.putExtra("getURL", sele_vd_playDataList.get(k).getVDplayLink());
                                    startActivity(vd_play);
                                }
                            } catch (ActivityNotFoundException e1) {
                                SplashScreen.sendExceptionDetailData(e1.toString(), SelectedVDMoviewDetail.this.getClass().getSimpleName(), "" + e1.getStackTrace()[0].getLineNumber());
                            }
                        }
                    });
                }
                // The imageList4 view in the popup layout only closes the popup.
                ImageView image = (ImageView) popupView.findViewById(R.id.imageList4);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                }
            } else {
                for (int i = 0; i < sele_vd_playDataList.size(); i++) {

                    Intent vd_play = new Intent(SelectedVDMoviewDetail.this, WebViewActivity.class);
                    vd_play.putExtra("getURL", sele_vd_playDataList.get(i).getVDplayLink());
                    startActivity(vd_play);
                }
            }
        } else if (v == _iv_back) {
            // The back icon follows the same three cases as onBackPressed: opened from a
            // notification, opened from a data URI, or plain finish.
            if (backbuttoncheck) {
                if (SplashScreen.TITLES.length > 0) {
                    Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                    i.putExtra("fragment", 0);
                    startActivity(i);
                    finish();
                } else {
                    SplashScreen.getSharedPreferencesStoredInformationHome(SelectedVDMoviewDetail.this);
                    SplashScreen.getSharedPreferencesStoredInformationFunny(SelectedVDMoviewDetail.this);
                    SplashScreen.getSharedPreferencesStoredInformationCat(SelectedVDMoviewDetail.this);
                    Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                    i.putExtra("fragment", 0);
                    startActivity(i);
                    finish();
                }
            } else if (aBoolean) {
                // When SplashScreen.TITLES is empty, the three SplashScreen preference loaders run
                // first; the intent is built the same way in both cases.
                if (SplashScreen.TITLES.length > 0) {
                    Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                    i.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
                    startActivity(i);
                    finish();
                } else {
                    SplashScreen.getSharedPreferencesStoredInformationHome(SelectedVDMoviewDetail.this);
                    SplashScreen.getSharedPreferencesStoredInformationFunny(SelectedVDMoviewDetail.this);
                    SplashScreen.getSharedPreferencesStoredInformationCat(SelectedVDMoviewDetail.this);
                    Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                    i.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
                    startActivity(i);
                    finish();
                }
            } else
                finish();
        } else if (v == _iv_share) {
            // Sharing is handled by HomeMoreButtonClickActivity.shareOnHeader with this activity
            // as its argument.
            HomeMoreButtonClickActivity.shareOnHeader(SelectedVDMoviewDetail.this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // EasyTracker is started for the activity, and a screen view named by GOOGLE_SCREEN is
        // sent through mTracker2 using the "&cd" parameter.
        EasyTracker.getInstance(this).activityStart(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onBackPressed() {
        // With backbuttoncheck set, the user is sent to fragment 0 of TabHostActivitySec. With
        // aBoolean set, the "tab" extra is the value HomeActivity.getElementThatContains returns
        // for TITLES and "VIDEOS". In both cases this activity then finishes.
        if (backbuttoncheck) {
            if (SplashScreen.TITLES.length > 0) {
                Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                i.putExtra("fragment", 0);
                startActivity(i);
                finish();
            } else {
                SplashScreen.getSharedPreferencesStoredInformationHome(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationCat(SelectedVDMoviewDetail.this);
                Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                i.putExtra("fragment", 0);
                startActivity(i);
                finish();
            }
        } else if (aBoolean) {
            if (SplashScreen.TITLES.length > 0) {
                Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                i.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
                startActivity(i);
                finish();
            } else {
                SplashScreen.getSharedPreferencesStoredInformationHome(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(SelectedVDMoviewDetail.this);
                SplashScreen.getSharedPreferencesStoredInformationCat(SelectedVDMoviewDetail.this);
                Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                i.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
                startActivity(i);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets RemainigVDSongsListAdapter's static isFirstTime flag for every user of that
        // adapter, then stops EasyTracker and sends a second screen view.
        RemainigVDSongsListAdapter.isFirstTime = false;
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the static music button loop; since musicHandler and runMusic are shared, this
        // also cancels a loop started by another instance of this activity.
        musicHandler.removeCallbacks(runMusic);
    }

    /**
     * Shows a dialog that cannot be cancelled with the given message. Both buttons finish the
     * activity held in the activity field, not the context argument, so activity must already be
     * set, as onCreate does before calling this. onCreate keeps building the list while the dialog
     * is up.
     */
    public void updateAlertVD(String msg, final Activity context, final String url) {
        final String dwnUrl = url;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.TransparentProgressDialog);
        builder1.setTitle("MyPick");
        builder1.setMessage(msg);
        builder1.setCancelable(false);
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent thingyToInstall = new Intent(Intent.ACTION_VIEW);
                thingyToInstall.setDataAndType(Uri.parse(dwnUrl), null);
                System.out.println("--------dwnUrl------" + dwnUrl);
                // The download is handed to HomeActivity.DownApkSEC with the given URL and context
                // before this activity closes.
                HomeActivity.DownApkSEC(dwnUrl, context);
                activity.finish();
            }
        });
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The activity is finished before the dialog is cancelled, so choosing No always
                // leaves this screen.
                activity.finish();
                dialog.cancel();
            }
        });
        final AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
