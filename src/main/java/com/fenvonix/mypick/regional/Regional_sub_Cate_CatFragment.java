/*
 * Shows a grid of regional content items fetched as JSON with Volley, plus a swipe-to-refresh
 * gesture, optional banner or AdMob advertising chosen by SplashScreen.mode, and a floating music
 * button that follows SongDetails.mPlayer. onCreate wires the views, reads the intent extras and
 * starts loadData once when the grid adapter is still empty. loadData appends parsed items to
 * movieList, which backs the grid adapter, and its callbacks switch the footer, progress bar,
 * retry button and the isRefersh flag that onRefresh checks. Tapping an item opens WebViewActivity
 * with that item's url, and the runMusic runnable keeps reposting itself until onDestroy removes
 * it.
 */
package com.fenvonix.mypick.regional;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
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
import com.fenvonix.mypick.data.NewsSub_Cat_GridAdapter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Regional_sub_Cate_CatFragment extends Activity implements OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = Regional_sub_Cate_CatFragment.class.getSimpleName();
    private TextView _tv_heading_desc,tv_strip_Title;
    private Button _btnList;
    private ImageView _iv_back;
    private ImageView _iv_share;
    /**
     * Static, so every instance of this screen shares one reference; runMusic changes its
     * visibility and icon on each tick.
     */
    public static FloatingActionButton regional_subcat_FloatingButton;
    private  LinearLayout ll;
    private Context ctx;
    private String jsonError = "";
    /**
     * Created with the activity instance, so runnables posted to it run on the main thread and can
     * touch views.
     */
    public Handler musicHandler = new Handler();
    private String GOOGLE_SCREEN = "REGIONAL -> State_subCategory";
    /**
     * Milliseconds per attempt, passed to the DefaultRetryPolicy built in loadData (20 seconds).
     */
    private int socketTimeout = 20000;
    /**
     * App-wide image loader from AppController; bannerData passes it to both banner views when
     * setting their image URLs.
     */
    public  static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Returned from the getPriority override of the banner request.
     */
    private Request.Priority priority = Request.Priority.NORMAL;
    private Button btnLoadMore;
    /**
     * One shared instance that bannerData overwrites for every banner entry, so only the last
     * entry's values end up on screen.
     */
    CategorySetter movie = new CategorySetter();
    private HeaderGridView mListView;
    HeaderGridView mListViewSecond;
    private NewsSub_Cat_GridAdapter adapter;
    /**
     * Backing list of the grid adapter; loadData appends to it and onRefresh clears it before
     * reloading.
     */
    private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
    /**
     * Static and filled from the "data_URL" and "_categoryTitle" extras; loadData builds its
     * request URL from urlLink.
     */
    private static String urlLink,cat_Title;
    private String _category = "", _subCategory = "";
    private ProgressBar progress_featured;
    /**
     * current_page goes up by one after a response with content and down by one after a response
     * containing an empty array.
     */
    private int CAT_ID = 1,current_page=1,lastInScreen=0,mPrevTotalItemCount=0;
    /**
     * isRefersh becomes true after a content array parses fully and false after a network error;
     * onRefresh reloads only while it is true.
     */
    boolean isRefersh,loadonCreate = false;
    private static String url = "";
    public static Boolean isBanner=true;
    private View v ;
    /**
     * Created in onCreate and shown by displayInterstitial once it has loaded.
     */
    private static InterstitialAd interstitial;
    AnimatedImageView topBaner,bottomBanner;
    /**
     * Download links taken from the banner response; they stay null until bannerData succeeds, and
     * the banner click handlers pass them on.
     */
    String topapk,bottom_apk;
    AdView adView,adView2;
    RelativeLayout topadd_layout,admob_layout_footer;
    SwipeRefreshLayout swipeRefreshLayout;
    private Tracker mTracker;
    /**
     * Footer inflated in onCreate that holds the bottom banner, the AdMob footer container and the
     * second grid; it stays hidden until data arrives.
     */
    View foter;
    static final String insunitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    Bundle bn_URL;
    Intent in;
    /**
     * Six fixed shortcut entries added by get_Id and shown in the footer grid through
     * customGridAdapter.
     */
    ArrayList<Item> gridArray = new ArrayList<>();
    CustomGridViewAdapter customGridAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Read from the "_ID" and "RID" extras, defaulting to 0 when absent; here they are only
     * logged.
     */
    int RID,CID;
    Activity activity;
    String category;
    Context context;
    /**
     * Set by the banner response: true when that response contains an empty array, false otherwise
     * or on error.
     */
    private boolean isLoading=false;


    public Regional_sub_Cate_CatFragment() {
        Log.v(TAG, "TRegionalCatFragment");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView, which is why this call comes
        // ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_regional_cat_sub_grid_frag);
        mListView = (HeaderGridView) findViewById(R.id.regional_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);
        // May be null when the activity is started without extras; the load block further down
        // runs only when it is not.
        bn_URL =getIntent().getExtras();
        System.out.println("-----FInal CAtegory------");
        activity = this;
        context = activity;
        regional_subcat_FloatingButton=(FloatingActionButton)findViewById(R.id.fab_music);
        // Starts the polling loop, which keeps running until onDestroy removes the callback.
        musicHandler.post(runMusic);
        regional_subcat_FloatingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(Regional_sub_Cate_CatFragment.this, SongDetails.class);
                songIntenet.putExtra("musicStop","");
                // Uses SongDetails.url when it is non-null and non-empty, otherwise falls back to
                // SongDetails.noti_url.
                if(SongDetails.url !=null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                }else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });
        topadd_layout = (RelativeLayout) findViewById(R.id.top_add_layout);
        topBaner = (AnimatedImageView) findViewById(R.id.top_add_banner);
        // Inflated without a parent because it is attached later as the main grid's footer, so its
        // child views are found through foter rather than the activity.
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        // Fills gridArray before the footer grid's adapter is created from it a few lines below.
        get_Id();
        tv_strip_Title=(TextView)findViewById(R.id.tv_strip_Title);
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row,
                gridArray,"Regional");
        mListViewSecond.setAdapter(customGridAdapter);
        mListView.addFooterView(foter);
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
        Intent mIntent = getIntent();
        // getIntExtra returns the given default 0 when the extra is missing.
        CID = mIntent.getIntExtra("_ID",0);
        RID = mIntent.getIntExtra("RID",0);
        category = mIntent.getStringExtra("_category");
        System.out.println("-----------Regional----"+CID+"----"+RID+"-----"+category);
        _tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);
        // String concatenation turns a missing "_category" extra into the text "null".
        _tv_heading_desc.setText(""+category);
        _btnList = (Button) findViewById(R.id.btnList);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView2 = new AdView(this);
        adView2.setAdSize(AdSize.SMART_BANNER);
        adView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        // Three modes: "banner" fetches image banners through bannerData, "admob" loads both
        // AdViews and the interstitial, and "no" hides every ad view; any other value leaves the
        // ad views as the layout defines them.
        if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")){

            topBaner.setVisibility(View.VISIBLE);
            bottomBanner.setVisibility(View.VISIBLE);
            bannerData();

        }else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")){

            topadd_layout.setVisibility(View.VISIBLE);
            admob_layout_footer.setVisibility(View.VISIBLE);
            admob_layout_footer.addView(adView2);
            topadd_layout.addView(adView);

            AdRequest adRequestT = new AdRequest.Builder().build();
            AdRequest adRequestB = new AdRequest.Builder().build();
            adView.loadAd(adRequestT);
            adView2.loadAd(adRequestT);
            interstitial.loadAd(adRequestB);
            // The interstitial is shown as soon as it finishes loading, without waiting for any
            // user action.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")){
            bottomBanner.setVisibility(View.GONE);
            topadd_layout.setVisibility(View.GONE);
            admob_layout_footer.setVisibility(View.GONE);
            topBaner.setVisibility(View.GONE);
        }

        topBaner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever link the banner response stored, which is null if no banner
                // response has arrived yet.
                HomeActivity.DownApk(topapk);
            }
        });

        bottomBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.DownApk(bottom_apk);
            }
        });
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        progress_featured = (ProgressBar) findViewById(R.id.progressbar);
        // Stays visible until a parsed content element or a network error hides it.
        progress_featured.setVisibility(View.VISIBLE);
        adapter = new NewsSub_Cat_GridAdapter(this, movieList);
        mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
        mListView.setAdapter(adapter);
        btnLoadMore = new Button(this);
        btnLoadMore.setTypeface(font);
        _btnList.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
        _btnList.setTextColor(Color.WHITE);
        _btnList.setBackgroundResource(R.drawable.btn_strip);

        // Retry button: after a failed load it is shown with an error text, and tapping it hides
        // it, shows the progress bar and requests the same data again.
        _btnList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _btnList.setVisibility(View.GONE);
                progress_featured.setVisibility(View.VISIBLE);
                loadData();
            }

        });

        if(bn_URL !=null){

            urlLink=bn_URL.getString("data_URL");
            cat_Title = bn_URL.getString("_categoryTitle");
            tv_strip_Title.setText(cat_Title);
            // On a fresh launch movieList is empty, so the first page request is started from a
            // new thread; otherwise the existing data is kept and only the footer is shown.
            if (adapter.isEmpty()) {
                new Thread(new Runnable() {
                    public void run() {
                        loadData();
                    }
                }).start();
                Log.v(TAG, "adapter.isEmpty()");
            }else {
                Log.v(TAG, "adapter.NotEmpty()");
                foter.setVisibility(View.VISIBLE);
            }
        }

    }

    // Polls the player every 100 ms and shows the music button only while a song is playing
    public Runnable runMusic=new Runnable() {
        public void run() {

            // Reads the static SongDetails.mPlayer on every tick, so the button follows playback
            // started from any screen.
            if(SongDetails.mPlayer.isPlaying()) {
                regional_subcat_FloatingButton.setVisibility(View.VISIBLE);
                regional_subcat_FloatingButton.setImageResource(R.drawable.pause);
            }
            else{
                regional_subcat_FloatingButton.setVisibility(View.GONE);
                regional_subcat_FloatingButton.setImageResource(R.drawable.play);
            }
            // Reposting itself keeps the loop alive until onDestroy calls removeCallbacks for
            // runMusic.
            musicHandler.postDelayed(runMusic, 100);

        }
    };


    /**
     * After a successful load, clears the list, notifies the adapter so the grid empties, hides
     * the footer and requests the data again; after a failed load it only stops the spinner,
     * leaving the retry button as the way to reload.
     */
    public void onRefresh() {

        if (isRefersh) {
            swipeRefreshLayout.setRefreshing(true);
            btnLoadMore.setVisibility(View.GONE);
            foter.setVisibility(View.GONE);
            if (movieList != null) {
                movieList.clear();
                adapter.notifyDataSetChanged();
            }
            loadData();
        } else {
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Decodes six drawables and appends one Item per icon in a fixed order; each call appends six
     * more, so it runs once, from onCreate.
     */
    public void get_Id(){

        Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_desiindian);
        Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_music);
        Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_apps);
        Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));

    }

    /**
     * Does nothing when the interstitial has not finished loading.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Requests banner data with the device IMEI; every element's "data" array is walked, each
     * entry overwrites the shared movie object, and the last entry's images and links are then
     * applied. For example, with two entries the second entry's banners are shown. A missing key
     * throws JSONException and skips the rest of that element.
     */
    protected void bannerData() {

        final JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONArray genreArry = null;
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {

                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setTopBanner(jObj.getString("top_banner"));
                                    movie.setBottomdownload(jObj.getString("bottom_link"));
                                    movie.setTopdownload(jObj.getString("top_link"));
                                    System.out.println("-----banner-----" + jObj.getString("bottom_banner"));

                                }
                                bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                topBaner.setImageUrl(movie.getTopBanner(), imageLoader);
                                bottom_apk = movie.getBottomdownloadlink();
                                topapk = movie.getTopdownloadlink();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The check is a substring search on the serialized response, so any empty
                        // array followed by another field sets isLoading to true.
                        String jsonStatusCheck = response.toString();

                        // An empty array in the response means there is nothing more to load
                        if (jsonStatusCheck.contains(":[],")){
                            isLoading = true;
                        }else{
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
        }){
            // Overriding getPriority lets the request queue order this request by the priority
            // field instead of the request default.
            @Override
            public Priority getPriority() {
                return priority;
            }

        };

        // No retry policy is set here, so this request keeps Volley's default timeout and retries.
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    protected void loadData() {

        // Appends fixed mode and flag parameters plus the app version and IMEI from URL to the
        // link received in the extras.
        url=urlLink+"&mode=gp&uat=yes"+"&version="+URL.M_VERSION+"&imei="+URL.IMEI;
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONArray genreArry = null;
                        // The footer becomes visible as soon as any response arrives, before
                        // parsing.
                        foter.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // Each element's "regional_content" array is parsed into new
                                // CategorySetter objects appended to movieList; a missing key
                                // throws JSONException, skips that element's remaining entries and
                                // hides the footer, while items already added stay.
                                genreArry = response.getJSONObject(i).getJSONArray("regional_content");
                                for (int j = 0; j < genreArry.length(); j++) {
                                System.out.println("------ravi regional11------");
                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("title"));
                                    movie.setUrl(jObj.getString("url"));
                                    movie.setThumbnailUrl(jObj.getString("img"));
                                    movie.setId(jObj.getInt("id"));

                                    movieList.add(movie);

                                }
                                // Reached only after every entry of the element parsed, which
                                // re-enables swipe refresh.
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;

                            } catch (JSONException e) {
                                e.printStackTrace();
                                foter.setVisibility(View.GONE);
                            }
                            // Runs once per element, so with an empty response array the loop
                            // never runs and the progress bar stays visible.
                            progress_featured
                                    .setVisibility(View.GONE);
                        }
                        String jsonStatusCheck = response.toString();

                        // An empty array in the response means there is nothing more to load
                        if (jsonStatusCheck.contains(":[],")){
                            btnLoadMore.setText("No more data !");
                            btnLoadMore.setEnabled(false);
                            current_page = current_page -1;
                            _btnList.setVisibility(View.GONE);
                        }else{
                            adapter.notifyDataSetChanged();
                            btnLoadMore.setText("Load more");
                            btnLoadMore.setEnabled(true);
                            current_page = current_page +1;
                            _btnList.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error: stop the spinner, disable swipe reloads by clearing
                // isRefersh, and show the retry button with an error message.
                swipeRefreshLayout.setRefreshing(false);
                isRefersh = false;
                loadonCreate = true ;
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                progress_featured
                        .setVisibility(View.GONE);
                _btnList.setText("Internet problem, Load again ?");
                _btnList.setVisibility(View.VISIBLE);
                _btnList.setEnabled(true);
            }
        });

        // Each attempt may take 20 seconds, with Volley's default number of retries and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        movieReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    /**
     * Looks up the tapped position in movieList and opens WebViewActivity with that item's url and
     * the current heading text as "catName".
     */
    public class OnItemClickListenerListViewItem implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos, long id) {

            String movieURL = ((TextView) v.findViewById(R.id.tv_url)).getText().toString();
            System.out.println("-------Regional Data---Ravi Verma----");
            CategorySetter m = movieList.get(pos);
            System.out.println("-------Regional URL----"+m.getUrl());
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("getURL",m.getUrl());
            intent.putExtra("catName",_tv_heading_desc.getText());
            activity.startActivity(intent);
        }
    }

    /**
     * Background task that shows the progress views and hides both buttons, then calls loadData
     * off the main thread and returns jsonError, which stays an empty string here.
     */
    protected class CheckData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            v.setVisibility(View.VISIBLE);
            btnLoadMore.setVisibility(View.GONE);
            _btnList.setVisibility(View.GONE);
            progress_featured.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                loadData();
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonError;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }

    /**
     * Compares by identity with the two header images: back closes the screen and share delegates
     * to HomeMoreButtonClickActivity.shareOnHeader.
     */
    public void onClick(View v) {
        if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(Regional_sub_Cate_CatFragment.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; finish ends the activity just as the default back handling
        // would.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending runMusic post so the polling loop stops once the screen is
        // destroyed.
        musicHandler.removeCallbacks(runMusic);
    }
}
