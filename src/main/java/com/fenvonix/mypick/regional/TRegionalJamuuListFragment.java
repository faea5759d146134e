/*
 * Shows one pager tab's grid of regional categories, fetched as JSON with Volley from the URL of
 * the entry in TRegionalCatFragment.movieList that matches the pager's current item. A footer
 * holds a fixed six-item shortcut grid and, depending on SplashScreen.mode, either a remote image
 * banner or an AdMob banner plus interstitial. Loading starts the first time the tab becomes
 * visible, again from the load-more button, and from pull-to-refresh once a load has succeeded.
 * Parsed rows are appended to movieList, which the grid adapter reads directly, and current_page
 * and the footer's visibility follow each response. Lifecycle callbacks report screen views to the
 * analytics tracker, which onActivityCreated must set before onStart and onResume use it.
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
 * The same instance listens for clicks on the back and share icons and for pull-to-refresh on the
 * swipe layout.
 */
public class TRegionalJamuuListFragment extends Fragment implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = TRegionalJamuuListFragment.class
            .getSimpleName();

    private ImageView _iv_back, _iv_share;
    private HeaderGridView mListView;
    private Button btnLoadMore;
    private String jsonError = "";
    private String urlBase = "";
    /**
     * Static, so every instance shares one interstitial, and each onCreateView replaces it with a
     * new one.
     */
    private static InterstitialAd interstitial;
    private ProgressBar progress_featured;
    private Typeface font;
    int RID;
    SwipeRefreshLayout swipeRefreshLayout;
    private RegionalMainGridAdapterCategory adapter;
    /**
     * Shared by all instances and set once by the static initializer below, then used by
     * bannerData to fetch the banner image.
     */
    public static ImageLoader imageLoader;
    private LayoutInflater layoutInflater;
    private View vw;
    private LinearLayout ll;
    private String url = "";
    private String _category = "";
    private Context ctx;
    private View foter;
    private Intent in;
    private String GOOGLE_SCREEN = "Jammu Tab";
    /**
     * Milliseconds; the same value sets both HTTP timeouts in sendPhoneData and the per-attempt
     * timeout of the Volley retry policy in loadData.
     */
    private int socketTimeout = 20000;
    private Request.Priority priority = Request.Priority.NORMAL;
    private boolean loadonCreate = false;
    private TextView _tv_heading_desc;
    Activity activity;
    private int CAT_ID = 1;
    /**
     * The adapter is built over this same list object, so every add or clear must be followed by
     * notifyDataSetChanged for the grid to match it.
     */
    private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
    /**
     * Starts at 1, goes up by one after a non-empty response, down by one after an empty one, and
     * is reset to 1 by onRefresh.
     */
    private int current_page = 1;
    private int lastInScreen = 0;
    private int mPrevTotalItemCount = 0;
    private boolean isLoading = false;
    private Tracker mTracker;
    boolean isBanner = false;
    static final String insunitId = "ca-app-pub-0000000000000000/0000000001";
    final String unitId = "ca-app-pub-0000000000000000/0000000002";
    AdView adView, adView2;
    String catid;
    HeaderGridView mListViewSecond;
    CustomGridViewAdapter customGridAdapter;
    /**
     * One shared holder that bannerData overwrites for each banner entry, so only the last entry's
     * image and link survive.
     */
    CategorySetter movie = new CategorySetter();
    /**
     * The footer's six shortcut items; because it is a field, it keeps its contents when the view
     * is recreated on the same instance.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    /**
     * Null until a banner response arrives; it is then the link passed to HomeActivity.DownApk
     * when the banner is tapped.
     */
    String footer_download_apk;

    AnimatedImageView bottomBanner;
    RelativeLayout admob_layout_footer;
    private Button _btnList;
    /**
     * False at first and after a load error, true after a response is parsed, so pull-to-refresh
     * only reloads once a load has worked.
     */
    boolean isRefersh;
    public TRegionalJamuuListFragment() {
        Log.v(TAG, "TRegionalListFragment");

    }

    /**
     * Makes the first-visible load run once per instance, even though the visibility hint is
     * delivered again each time the tab is reselected.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!_areLecturesLoaded) {
                _areLecturesLoaded = true;
                // The thread does nothing but call loadData, which builds the request and hands it
                // to the shared Volley queue.
                new Thread(new Runnable() {
                    public void run() {
                        loadData();
                    }
                }).start();

            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rView = inflater.inflate(
                R.layout.activity_regional_cat_final_grid_frag, container,
                false);
        mListView = (HeaderGridView) rView.findViewById(R.id.regional_list);
        progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
        swipeRefreshLayout = (SwipeRefreshLayout) rView
                .findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);
        btnLoadMore = (Button) rView.findViewById(R.id.btnList);
        _iv_back = (ImageView) rView.findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) rView.findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
        _tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
        _tv_heading_desc.setText(_category + " Apps");
        // Read from the hosting activity's intent with 0 as the default; here it is only logged.
        RID = getActivity().getIntent().getIntExtra("pos", 0);
        System.out.println("----RID--Telgu--//" + RID);
        // The adapter reads movieList in place, with a fixed label string passed alongside it.
        adapter = new RegionalMainGridAdapterCategory(getActivity(), movieList,
                "Kashmiri");

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000004");

        // Inflated with no parent and hidden until the first response arrives; it holds the image
        // banner, the AdMob container and the shortcut grid.
        foter = LayoutInflater.from(getActivity()).inflate(
                R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
        admob_layout_footer = (RelativeLayout) foter
                .findViewById(R.id.rl_adMob_footer);

        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        // Filling only an empty list keeps a recreated view from adding a second set of six
        // shortcuts.
        if (gridArray.isEmpty()) {
            get_Id();
        }

        customGridAdapter = new CustomGridViewAdapter(getActivity(),
                R.layout.custom_adapter_row, gridArray, "Regional");
        mListViewSecond.setAdapter(customGridAdapter);



        // The button hides itself and shows the progress bar before loading; onErrorResponse in
        // loadData shows it again with retry text.
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnLoadMore.setVisibility(View.GONE);
                progress_featured.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    public void run() {
                        loadData();

                    }
                }).start();

            }

        });

        mListView.addFooterView(foter);
        mListView.setAdapter(adapter);
        // Mode "banner" fetches a remote image for the footer, "admob" adds the banner AdView and
        // loads both ads, and "no" hides both; any other value leaves the footer views as the
        // layout set them.
        if (!(SplashScreen.mode.equals(null))
                && (SplashScreen.mode.equals("banner"))) {
            bottomBanner.setVisibility(View.VISIBLE);
            bannerData();
        } else if (!(SplashScreen.mode.equals(null))
                && (SplashScreen.mode.equals("admob"))) {
            admob_layout_footer.setVisibility(View.VISIBLE);
            admob_layout_footer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            interstitial.loadAd(adRequest2);
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }

            });
        } else if (!(SplashScreen.mode.equals(null))
                && (SplashScreen.mode.equals("no"))) {
            bottomBanner.setVisibility(View.GONE);
            admob_layout_footer.setVisibility(View.GONE);

        }
        if (adapter.isEmpty()) {

        }
        // On a first creation the adapter is empty and the footer stays hidden until loadData's
        // response shows it; if the view is rebuilt after data has arrived, the footer is shown at
        // once.
        if (adapter.isEmpty()) {
            if (current_page > 1)
            {
                isLoading = true;
            }
        } else {
            foter.setVisibility(View.VISIBLE);
        }
        // Uses whatever link the last banner response stored, so a tap before that response passes
        // null.
        bottomBanner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.DownApk(footer_download_apk);
            }
        });

        return rView;
    }

    /**
     * Once a load has succeeded, this clears the list, resets the page counter and fetches from
     * scratch; otherwise it just stops the spinner that the gesture started.
     */
    @Override
    public void onRefresh() {
        if (isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            // Resetting to 1 makes the counter start over for the fresh load instead of continuing
            // from the earlier page.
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
     * Decodes six drawables and appends them in a fixed order that sets their positions in the
     * footer grid; onCreateView calls it only while the list is empty.
     */
    public void get_Id() {
        Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_desiindian);
        Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_music);
        Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_apps);
        Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_games);

        // adding data in arraylist
        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));
    }

    /**
     * Does nothing if the interstitial has not finished loading, so it can be called at any time
     * without waiting for the ad.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }

    /**
     * Posts the form fields imei, catid and type with a blocking Apache HttpClient call and
     * ignores the reply. Because the call is synchronous it must run off the main thread, where
     * Android rejects network access. Any failure is logged and reported through
     * SplashScreen.sendExceptionDetailData with the line number of the top stack frame.
     */
    public void sendPhoneData() {
        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httppost;
        httppost = new HttpPost(URL.USER_FLOW_DATA);

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    2);
            nameValuePairs.add(new BasicNameValuePair("imei",
                    TabHostActivity.imei_Number));
            // Holds the text of the row last clicked in OnItemClickListenerListViewItem, and is
            // null before any click.
            nameValuePairs.add(new BasicNameValuePair("catid", catid));
            nameValuePairs.add(new BasicNameValuePair("type", "Reginoal Jammu"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpClient.execute(httppost);
            System.out.println("listing=" + nameValuePairs);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), getClass()
                    .getSimpleName(),
                    e.getStackTrace()[0].getLineNumber() + "");
        } catch (IOException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), getClass()
                    .getSimpleName(),
                    e.getStackTrace()[0].getLineNumber() + "");
        } catch (Exception e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), getClass()
                    .getSimpleName(),
                    e.getStackTrace()[0].getLineNumber() + "");

        }
    }

    /**
     * Each element of the response must hold a "data" array. Every entry in it overwrites the
     * shared movie's banner URL and link, so with entries A then B only B is used. After each
     * outer element the footer image and download link are refreshed from movie.
     */
    protected void bannerData() {

        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONArray genreArry = response
                                        .getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {

                                    JSONObject jObj = genreArry
                                            .getJSONObject(j);
                                    movie.setBottomBanner(jObj
                                            .getString("bottom_banner"));
                                    movie.setBottomdownload(jObj
                                            .getString("bottom_link"));
                                    System.out.println("-----banner-----"
                                            + jObj.getString("bottom_banner"));

                                }
                                // Runs once per outer element, after its inner loop, using
                                // whatever movie holds at that moment.
                                bottomBanner.setImageUrl(
                                        movie.getBottomBanner(), imageLoader);
                                footer_download_apk = movie.getBottomdownloadlink();
                                System.out.println("----link----"
                                        + footer_download_apk);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen
                                        .sendExceptionDetailData(e.toString(),
                                                TRegionalJamuuListFragment.this.getClass().getSimpleName(), e
                                                        .getStackTrace()[2]
                                                        .getLineNumber()
                                                        + "");
                            }
                        }
                        // Tests the raw text for an empty array followed by another key; for
                        // example [{"data":[],"x":1}] contains ":[]," and sets the flag.
                        if (response.toString().contains(":[],")) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error the flag is cleared; no further action is taken.
                        isLoading = false;
                        if (error.networkResponse == null
                                && error.getClass().equals(TimeoutError.class)) {

                        }
                    }
                }) {
            // Overriding getPriority lets the queue order this request by the priority field,
            // which is NORMAL.
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };

        AppController.getInstance().addToRequestQueue(movieReq);
    }

    static {

        AppController app = AppController.getInstance();

        imageLoader = app.getImageLoader();

    }

    /**
     * Switches to the UI thread because views and the adapter may only be touched there; it hides
     * the loading view, refreshes the grid and clears the loading flag.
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
     * Replaces vw with a freshly inflated, visible view; it needs ctx, so it only works after
     * onCreate, and the new view is not added to any parent here.
     */
    public void setLoadingView(int resId) {

        vw = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(resId, null);
        vw.setVisibility(View.VISIBLE);

    }

    /**
     * The request URL comes from the entry of TRegionalCatFragment.movieList at the pager's
     * current position, so that list must already hold an entry at that index when this runs. Each
     * call appends to movieList rather than replacing it, which is why onRefresh clears the list
     * first.
     */
    protected void loadData() {

        url = "http://api.example/api/regional_category.php?rid=19";
        Log.d(TAG, "LoadDatas=" + url);
        CategorySetter m = TRegionalCatFragment.movieList
                .get(RegionalOnClickFActivity.pager.getCurrentItem());
        String finalUrl = m.getUrl();
        JsonArrayRequest movieReq = new JsonArrayRequest(finalUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        foter.setVisibility(View.VISIBLE);
                        // Each element must hold a "regional_category" array; every entry in it
                        // becomes a new row with name, image, id and url.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONArray genreArry = response
                                        .getJSONObject(i).getJSONArray(
                                                "regional_category");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry
                                            .getJSONObject(j);

                                    movie.setTitle(jObj.getString("name"));
                                    movie.setThumbnailUrl(jObj.getString("img"));
                                    movie.setId(jObj.getInt("id"));
                                    movie.setLang_Url(jObj.getString("url"));
                                    // Skip the "Videos" category when the video tab is unavailable
                                    if ((jObj.getString("name")
                                            .equalsIgnoreCase("Videos") && (SplashScreen.sVideoTabNotAvailable))) {

                                    } else {
                                        // A row named "Videos", in any letter case, is dropped
                                        // when SplashScreen.sVideoTabNotAvailable is set; every
                                        // other row is kept.
                                        movieList.add(movie);
                                    }
                                }
                                // Runs after each element parses without a JSON error, which stops
                                // the refresh spinner, enables later refreshes and hides the
                                // progress bar.
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;
                                progress_featured.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen
                                        .sendExceptionDetailData(e.toString(),
                                                TRegionalJamuuListFragment.this.getClass().getSimpleName(), e
                                                        .getStackTrace()[2]
                                                        .getLineNumber()
                                                        + "");
                            }
                        }
                        // Page counter example: on page 1, a response like
                        // [{"regional_category":[],"x":1}] contains ":[]," and drops the counter
                        // to 0; any other response refreshes the grid and raises it to 2.
                        if (response.toString().contains(":[],")) {
                            current_page = current_page - 1;
                        } else {
                            adapter.notifyDataSetChanged();
                            current_page = current_page + 1;
                        }

                    }
                }, new Response.ErrorListener() {
                    // A failed load shows the load-more button again with retry text and disables
                    // pull-to-refresh until a later load succeeds.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadonCreate = true;
                        VolleyLog.d(TAG, "Error: " + error.getMessage());

                        progress_featured.setVisibility(View.GONE);
                        btnLoadMore
                                .setText("Internet problem, Load again ?");
                        btnLoadMore.setEnabled(true);
                        btnLoadMore.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        isRefersh = false;
                    }
                });
        // A 20000 ms timeout, one retry and a backoff multiplier of 1.0 give at most two attempts
        // with the same timeout each.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        movieReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface EndlessListener {
        public void loadData();
    }

    /**
     * Reads the category extras from the activity's intent, then builds a standalone loading
     * container of vw plus a new button. For example, extras "Regional" and "Apps" make the screen
     * name "Regional -> Jammu TabApps", and the heading set in onCreateView reads "Apps Apps".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        in = getActivity().getIntent();
        CAT_ID = in.getIntExtra("_posID", 1);
        _category = in.getStringExtra("_subCategory");
        GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "
                + GOOGLE_SCREEN + _category;
        ctx = getActivity();
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created hidden here, because onRefresh and addNewData hide it and would fail if it did
        // not exist yet.
        vw = layoutInflater.inflate(R.layout.footer, null);
        // onCreateView later points this field at the button from the layout, so click handling
        // and the error text apply to that button.
        btnLoadMore = new Button(ctx);
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);

        vw.setVisibility(View.GONE);

        ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);
        font = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/Roboto-Light.ttf");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

    @Override
    public void onResume() {
        super.onResume();

        Log.v(TAG, "TRegionalListFragment.OnResume()");
        // Reports the view under the class's simple name, unlike onStart and onStop, which use the
        // screen name built in onCreate.
        mTracker.set("&cd", getClass().getSimpleName());
        mTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
        mTracker = EasyTracker.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "TRegionalListFragment.OnStart()");
        // The "(F)" suffix marks the tab coming into the foreground; onStop sends the same name
        // with "(B)" when it leaves.
        mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
        mTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(TAG, "TRegionalListFragment.OnStop()");
        mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
        mTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * The back icon does nothing here. The share icon sends a plain-text intent made of a fixed
     * message plus SplashScreen.sharingUrl through a chooser with an empty title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_share:
                final String SHARE_SUBJECT = "";

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareBody = Html
                        .fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")
                        + SplashScreen.sharingUrl;

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(sharingIntent, ""));

                break;

            default:
                break;
        }
    }

    /**
     * Hides the load-more button, waits 500 ms on a background thread and then calls loadData; the
     * result is jsonError, which stays empty unless something else sets it.
     */
    protected class CheckData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute already runs on the UI thread, so runOnUiThread executes the action
            // immediately.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    btnLoadMore.setVisibility(View.GONE);
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(500);
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
                SplashScreen.sendExceptionDetailData(e.toString(), TRegionalJamuuListFragment.this.getClass()
                        .getSimpleName(),
                        e.getStackTrace()[0].getLineNumber() + "");

            }

            return jsonError;

        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Opens the sub-category screen for a clicked row, with RID 19 and the "J & K" title fixed,
     * and the row's own title and id passed along.
     */
    public class OnItemClickListenerListViewItem implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos,
                                long id) {
            // The id comes from the text shown in the row's RegionalFirstCat view and is also
            // stored in the catid field that sendPhoneData posts.
            catid = ((TextView) v.findViewById(R.id.RegionalFirstCat))
                    .getText().toString();
            CategorySetter m = movieList.get(pos);
            System.out.println("-------Regional Data--Sub-Jordan----");
            Intent i = new Intent(getActivity(),
                    Regional_sub_Cate_CatFragment.class);
            i.putExtra("RID", 19);
            i.putExtra("_categoryTitle", "J & K");
            i.putExtra("_category", m.getTitle());
            // Integer.parseInt throws on text that is not a plain integer, so that view must show
            // a numeric id.
            i.putExtra("_ID", Integer.parseInt(catid));
            startActivity(i);
        }
    }
}
