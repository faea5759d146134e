/*
 * Shows a grid of Marathi regional categories loaded as JSON through Volley, with a footer that
 * holds a fixed grid of six shortcuts and, depending on SplashScreen.mode, a promotional banner,
 * AdMob ads or nothing. The first load starts when the fragment first becomes visible to the user;
 * later loads come from the load-more button and from swipe-to-refresh, and all of them go through
 * loadData. Parsed entries are appended to movieList, which is the same list instance the grid
 * adapter reads, so each notifyDataSetChanged shows the additions. onCreate reads the intent
 * extras and must run before onCreateView uses them, and onActivityCreated must set the tracker
 * before onStart and onResume send screen views. Tapping a category posts usage data and then
 * opens the sub-category screen.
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
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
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
import com.fenvonix.mypick.data.RegionalMainGridAdapterCategory;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the back and share icons and for swipe-to-refresh gestures from the
 * layout.
 */
public class TRegionalMarathiListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = TRegionalMarathiListFragment.class.getSimpleName();

    private HeaderGridView mListView;
    private ProgressBar progress_featured;
    private RegionalMainGridAdapterCategory adapter;
    private Tracker mTracker;

    /**
     * Returned by CheckData.doInBackground; nothing in this class assigns it again.
     */
    private String jsonError = "";
    private String urlBase = "";
    private String url = "";
    /**
     * Filled from the "_subCategory" intent extra in onCreate and used in both the heading text
     * and the analytics screen name; a missing extra yields null, which string concatenation
     * prints as "null".
     */
    private String _category = "";
    private String GOOGLE_SCREEN = "Marathi Tab";
    /**
     * Milliseconds used as the connect and read timeouts of sendPhoneData and as the initial
     * Volley timeout of loadData.
     */
    private int socketTimeout = 20000;
    /**
     * Returned only by the getPriority override of the banner request.
     */
    private Request.Priority priority = Request.Priority.NORMAL;
    private boolean loadonCreate = false;
    private int CAT_ID = 1;
    /**
     * Shared by reference with the adapter, so the adapter sees every add and clear; onRefresh
     * empties it before reloading.
     */
    private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
    /**
     * Starts at 1, goes up by one after each non-empty category response and down by one after an
     * empty one, and goes back to 1 on refresh; it is not part of the request URL.
     */
    private int current_page = 1;
    private int lastInScreen = 0;
    private int mPrevTotalItemCount = 0;
    private boolean isLoading = false;

    private Context ctx;
    private Intent in;
    private Button btnLoadMore;
    private LinearLayout ll;
    private View vw;
    private View foter;
    private LayoutInflater layoutInflater;

    private TextView _tv_heading_desc;
    private ImageView _iv_back, _iv_share;
    private Typeface font;
    /**
     * Makes sure setUserVisibleHint starts the first load only once per fragment instance.
     */
    boolean _areLecturesLoaded = false;
    boolean isBanner = false;
    public static ImageLoader imageLoader;

    private Button _btnList;

    static {
        // Static, so the image loader is fetched from AppController once, when the class is
        // loaded, and shared by all instances.
        imageLoader = AppController.getInstance().getImageLoader();
    }

    // SwipeRefreshLayout
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True after a category response has been parsed and false after a load error; onRefresh only
     * reloads while it is true.
     */
    boolean isRefersh;
    // admob
    AdView adView, adView2;
    final String unitId = "YOUR_TEST_BANNER_AD_UNIT_ID";
    static final String insunitId = "YOUR_TEST_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Static, so a new onCreateView replaces the interstitial used by every instance.
     */
    private static InterstitialAd interstitial;
    // footer (download link & banner)
    String footer_download_apk;
    RelativeLayout admob_layout_footer;
    AnimatedImageView bottomBanner;
    /**
     * One shared object that bannerData overwrites for each banner entry, so the values of the
     * last entry parsed are the ones left in it.
     */
    CategorySetter movie = new CategorySetter();

    Activity activity;

    // Adapter for footer grid
    CustomGridViewAdapter customGridAdapter;
    ArrayList<Item> gridArray = new ArrayList<Item>();

    // footer GridListview
    HeaderGridView mListViewSecond;
    /**
     * Set on item click from the row's id TextView, then sent by sendPhoneData and passed as the
     * "_ID" extra.
     */
    String catid;
    /**
     * Read from the host activity's "pos" extra, with 0 when the extra is absent.
     */
    int RID;

    /**
     * Fragments are recreated by the framework through this public no-argument constructor.
     */
    public TRegionalMarathiListFragment() {
        Log.v(TAG, "TRegionalListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.activity_regional_cat_final_grid_frag, container, false);
        mListView = (HeaderGridView) rView.findViewById(R.id.regional_list);
        progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
        // Replaces the Button built in onCreate, so from here on the load-more and error states
        // apply to the button in this layout.
        btnLoadMore = (Button) rView.findViewById(R.id.btnList);

        swipeRefreshLayout = (SwipeRefreshLayout) rView.findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        _iv_back = (ImageView) rView.findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) rView.findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);

        _tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
        // onCreate has already run, so _category holds the intent's sub-category here.
        _tv_heading_desc.setText(_category + " Apps");

        RID = getActivity().getIntent().getIntExtra("pos", 0);
        System.out.println("----RID--Marathi--//" + RID);

        adapter = new RegionalMainGridAdapterCategory(getActivity(), movieList, "Marathi");
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Footer
        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        // The footer stays hidden until a category response arrives or the adapter already has
        // rows.
        foter.setVisibility(View.GONE);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        // Here footer gridview
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        // gridArray is an instance field that survives view recreation, so the six shortcuts are
        // added only once.
        if (gridArray.isEmpty()) {
            get_Id();
        }
        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "Regional");
        mListViewSecond.setAdapter(customGridAdapter);
        // Hides the button and shows the spinner, then calls loadData off the main thread; Volley
        // still delivers the response callbacks on the main thread.
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadMore.setVisibility(View.GONE);
                progress_featured.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }).start();
            }
        });

        mListView.addFooterView(foter);
        mListView.setAdapter(adapter);
        // "banner" fetches a promotional image, "admob" puts the banner ad view into the footer
        // and loads it together with an interstitial using separate requests, and "no" hides both;
        // any other value leaves the footer views as the layout defines them.
        if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) {
            bottomBanner.setVisibility(View.VISIBLE);
            bannerData();
        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")) {
            admob_layout_footer.setVisibility(View.VISIBLE);
            admob_layout_footer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitial.loadAd(adRequest2);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });

        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")) {
            bottomBanner.setVisibility(View.GONE);
            admob_layout_footer.setVisibility(View.GONE);
        }
        if (adapter.isEmpty()) {
        }

        // When views are recreated and rows are already present, the footer is shown at once
        // instead of waiting for a new response.
        if (adapter.isEmpty()) {
            if (current_page > 1) {
                isLoading = true;
            }
        } else {
            foter.setVisibility(View.VISIBLE);
        }
        // footer_download_apk is only set once bannerData's response arrives, so a tap before then
        // passes null.
        bottomBanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeActivity.DownApk(footer_download_apk);
            }
        });

        return rView;
    }

    /**
     * The first time the hint turns true, loadData runs on a new thread; the flag blocks repeats
     * when the user swipes back to this page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ((isVisibleToUser == true) && !_areLecturesLoaded) {
            _areLecturesLoaded = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }).start();
        }
    }

    /**
     * Posts to the UI thread because vw and the adapter may only be touched there; it also clears
     * isLoading so another page can be requested.
     */
    public void addNewData(List<String> data) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                vw.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                isLoading = false;
            }
        });
    }

    /**
     * Uses ctx from onCreate, so it can only be called after onCreate; the new view replaces the
     * reference in vw.
     */
    public void setLoadingView(int resId) {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) ctx.getSystemService(infService);
        vw = li.inflate(resId, null);
        vw.setVisibility(View.VISIBLE);
    }

    /**
     * Showing only when isLoaded is true makes a call before the ad has finished loading do
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * A pull while the last load succeeded resets to page 1, empties the list and reloads. After
     * an error isRefersh is false, so the pull only stops the indicator and the user has to retry
     * with the load button.
     */
    @Override
    public void onRefresh() {
        if (isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);

            // loadData is called directly here because Volley queues the request and returns
            // without blocking.
            current_page = 1;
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
     * Decodes six footer drawables and adds them in a fixed order; CustomGridViewAdapter shows
     * them under these labels.
     */
    public void get_Id() {
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));
    }

    /**
     * Sends a blocking form POST with the imei, catid and type fields and ignores the response.
     * Any exception is printed and reported through SplashScreen.sendExceptionDetailData together
     * with the line number of the top stack frame.
     */
    public void sendPhoneData() {
        // 1. create HttpClient
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
        // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("imei", TabHostActivity.imei_Number));
            nameValuePairs.add(new BasicNameValuePair("catid", catid));
            nameValuePairs.add(new BasicNameValuePair("type", "Reginoal" + " Marathi"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // execute HTTP POST Request
            httpClient.execute(httppost);
            System.out.println("listing=" + nameValuePairs);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
        } catch (IOException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
        }
    }

    /**
     * Expects an array of objects that each hold a "data" array. Every entry overwrites the shared
     * movie, the footer image is set once per outer object, and isLoading follows the same
     * empty-array check that loadData uses.
     */
    protected void bannerData() {
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL + "&imei=" + TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

                                for (int j = 0; j < genreArry.length(); j++) {

                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setBottomdownload(jObj.getString("bottom_link"));
                                    System.out.println("-----banner-----" + jObj.getString("bottom_banner"));
                                }
                                // Bottom banner set
                                bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                /* set the link */
                                footer_download_apk = movie.getBottomdownloadlink();

                                System.out.println("----link----" + footer_download_apk);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMarathiListFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
                            }
                        }

                        // Organize json
                        if (response.toString().contains(":[],")) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any banner failure clears isLoading and leaves the footer image as it
                        // was.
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

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    /**
     * The url field is only logged; the request goes to the URL of the
     * TRegionalCatFragment.movieList entry at the pager's current item, so it loads whichever tab
     * is selected when the call is made.
     */
    protected void loadData() {
        url = "http://catalog.example/api/regional_category.php?rid=9";
        Log.d(TAG, "LoadDatas=" + url);

        // List.get throws IndexOutOfBoundsException if the pager index is past the end of that
        // list.
        CategorySetter m = TRegionalCatFragment.movieList.get(RegionalOnClickFActivity.pager.getCurrentItem());
        String finalUrl = m.getUrl();
        JsonArrayRequest movieReq = new JsonArrayRequest(finalUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json
                        foter.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // A missing "regional_category" key throws JSONException for that
                                // element only. The other elements still parse, but the spinner
                                // and refresh resets below are skipped for the failed element.
                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("regional_category");

                                for (int j = 0; j < genreArry.length(); j++) {
                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("name"));
                                    movie.setThumbnailUrl(jObj.getString("img"));
                                    movie.setId(jObj.getInt("id"));
                                    movie.setLang_Url(jObj.getString("url"));
                                    // Skip the Videos category while the video tab is disabled
                                    if (jObj.getString("name").equalsIgnoreCase("Videos") && SplashScreen.sVideoTabNotAvailable) {
                                    } else {
                                        movieList.add(movie);
                                    }
                                }
                                // Runs once per outer element, after its entries are added, and
                                // marks the load as successful so a swipe refresh may reload.
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;
                                progress_featured.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMarathiListFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
                            }
                        }

                        // Organize json
                        if (response.toString().contains(":[],")) {
                            current_page = current_page - 1;
                        } else {
                            adapter.notifyDataSetChanged();
                            current_page = current_page + 1;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Puts the load-more button back with a retry text and sets isRefersh
                        // false, so until a retry succeeds a swipe only stops the indicator.
                        loadonCreate = true;
                        VolleyLog.d(TAG, "Error: " + error.getMessage());

                        progress_featured.setVisibility(View.GONE);
                        btnLoadMore.setText("Internet problem, Load again ?");
                        btnLoadMore.setEnabled(true);
                        btnLoadMore.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        isRefersh = false;
                    }
                });
        // Allows one retry with a backoff multiplier of 1, so Volley waits 20000 ms on the first
        // attempt and 40000 ms on the retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        movieReq.setRetryPolicy(policy);
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    /**
     * Declares a single loadData callback, the same method name this fragment uses for fetching a
     * page.
     */
    public interface EndlessListener {
        public void loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the loading footer vw, a styled Button and a vertical white LinearLayout that holds
     * both, after reading the category, position and screen-name extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        in = getActivity().getIntent();
        CAT_ID = in.getIntExtra("_posID", 1);
        _category = in.getStringExtra("_subCategory");
        // With the extras "Regional" and "Food", for example, this becomes "Regional -> Marathi
        // TabFood".
        GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN + _category;
        ctx = getActivity();
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated here so that onRefresh and addNewData can call vw.setVisibility before
        // setLoadingView is ever used.
        vw = layoutInflater.inflate(R.layout.footer, null);

        btnLoadMore = new Button(ctx);
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
        // Listview footer
        vw.setVisibility(View.GONE);

        ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);
        // The font is created after setTypeface has already been called, so the typeface of this
        // Button comes from the value font held at that point.
        font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll.addView(vw, lp);
        ll.addView(btnLoadMore);
        Log.v(TAG, "TopAppsFragment.OnCreate()");
    }

    @Override
    public void onPause() {
        Log.v(TAG, "TRegionalListFragment.OnPause()");
        super.onPause();
    }

    /**
     * mTracker was set in onActivityCreated, which the fragment lifecycle runs before onStart and
     * onResume; this view is reported under the class's simple name.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "TRegionalListFragment.OnResume()");
        // --- google
        mTracker.set("&cd", getClass().getSimpleName());
        mTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
        // Every lifecycle screen view sent from onStart, onResume and onStop goes through this
        // tracker.
        mTracker = EasyTracker.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "TRegionalListFragment.OnStart()");
        // --- google
        mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
        mTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(TAG, "TRegionalListFragment.OnStop()");
        // --- google
        mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
        mTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * The back icon has no action. The share icon sends plain text made of a fixed message plus
     * SplashScreen.sharingUrl, with an empty subject and an empty chooser title.
     */
    @Override
    public void onClick(View v) {
        if (v == _iv_back) {

        } else if (v == _iv_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Html.fromHtml returns a Spanned, and string concatenation keeps only its plain text.
            String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ") + SplashScreen.sharingUrl;
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, ""));
        }
    }

    /**
     * Hides the load-more button, waits 500 ms and then calls loadData in the background; the
     * result is always jsonError, and onPostExecute does nothing with it.
     */
    protected class CheckData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    btnLoadMore.setVisibility(View.GONE);
                }
            });
        }

        protected String doInBackground(String... args0) {
            try {
                Thread.sleep(500);
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
                // Reports the line number taken from the third stack frame.
                SplashScreen.sendExceptionDetailData(e.toString(), TRegionalMarathiListFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
            }
            return jsonError;
        }

        protected void onPostExecute(final String myCatPackage) {
        }
    }

    /**
     * Reads the category id from the row's id TextView, first posts usage data and then opens
     * Regional_sub_Cate_CatFragment with a fixed RID of 9 and the title "Marathi".
     */
    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) {
            TextView txtId;
            txtId = (TextView) v.findViewById(R.id.id);
            // A non-numeric id makes the Integer.parseInt call below throw NumberFormatException,
            // which is not caught here.
            catid = txtId.getText().toString();

            CategorySetter m = (CategorySetter) movieList.get(pos);
            System.out.println("-------Regional Data--Sub-Kiran----");
            Intent i = new Intent(getActivity(), Regional_sub_Cate_CatFragment.class);

            i.putExtra("RID", 9);
            i.putExtra("_categoryTitle", "Marathi");
            i.putExtra("_category", m.getTitle());
            i.putExtra("_ID", Integer.parseInt(catid));

            // sendPhoneData blocks, so the next screen starts only after the POST finishes or
            // times out, with up to 20 s each for the connect and read timeouts.
            sendPhoneData();
            startActivity(i);
        }
    }
}
