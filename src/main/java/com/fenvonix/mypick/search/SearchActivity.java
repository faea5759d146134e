/*
 * Runs the search screen. onCreate queues a Volley request for the category listing. For each
 * category it builds a titled three-column grid with a MORE link that opens the matching tab, then
 * appends a footer grid. The search field and the go image build a query URL from the encoded text
 * and the type picked in the dropdown popup. searchResult parses the hits into array_ForSearch and
 * shows them in the result list. A main-thread Handler polls the shared player every 100 ms to
 * show or hide the floating music button until onDestroy stops it. Start and stop send screen
 * views to Analytics, and Back returns to the tab host.
 */
package com.fenvonix.mypick.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.SearchActivitySetter;
import com.fenvonix.mypick.data.SearchAdapterFinal;
import com.fenvonix.mypick.data.SearchGetterSetter;
import com.fenvonix.mypick.data.SearchResultAdapter;
import com.fenvonix.mypick.home.CalculateHeightOfListView;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.GridViewHeight;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley callbacks, view listeners and the music Runnable all run on the main thread, so they
 * share the fields below without locking.
 */
public class SearchActivity extends Activity implements View.OnClickListener {
    String urlSearch;
    Button _btnRefresh, _btnList1;
    private static final String TAG = SearchActivity.class.getSimpleName();
    private String jsonError = "";
    /**
     * Base screen name for Analytics. onStart and onStop add " (C)" and " (B)" to it, and onClick
     * passes it on to SearchListActivity.
     */
    private String GOOGLE_SCREEN = "SEARCH -> APPS";
    /**
     * Timeout of the first attempt for searchResult, in milliseconds. The retry policy built from
     * it lets the second attempt wait longer.
     */
    private int socketTimeout = 30000; // 30 seconds
    TextView noResult, more, _tv_more1, _tv_more2, _tv_more3, _tv_more4;
    SearchResultAdapter searchAdapter;
    private ProgressBar progressBar, progresbarForList;
    public static EditText _et_earchText;
    ImageView _iv_go, _iv_back;
    /**
     * Holds the URL-encoded query of the last search, for example "angry+birds". onClick
     * overwrites it with a whole request URL.
     */
    String btnText = "";
    /**
     * Hits for the current query. It is cleared before each new search, appended to by
     * searchResult, then handed to a fresh adapter.
     */
    ArrayList<SearchGetterSetter> array_ForSearch = new ArrayList<>();
    ArrayList<SearchActivitySetter> arrayListSearch = new ArrayList<>();
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Set only by bannerData's callbacks. It becomes true when the banner response text contains
     * an empty array followed by another key.
     */
    private boolean isLoading = false;
    LinearLayout topLinaerLayout;
    SearchAdapterFinal searchAdapterFinal;
    /**
     * searchActivitySetters is rebuilt for each category section. searchActivityTitle holds one
     * title per section, in the same order as the sections.
     */
    ArrayList<SearchActivitySetter> searchActivitySetters, searchActivityTitle;
    SearchActivitySetter searchSetter1;
    Activity activity;
    public static Context context;
    AdView adView, adView2, adView3;
    /**
     * Returned by bannerData's request override, so Volley's queue takes that request ahead of
     * normal-priority ones.
     */
    private Request.Priority priority = Request.Priority.HIGH;
    AnimatedImageView top_add_banner, bottom_add_banner, center_add_banner;
    public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Tracker mTracker, mTracker1, mTracker2;
    private GoogleAnalytics mInstance;
    Button btn_drop;
    /**
     * Static, so these values are shared by every instance of this activity; bannerData overwrites
     * them.
     */
    private static String topapk, bottomapk;
    private static InterstitialAd interstitial;
    public static FloatingActionButton search_activity_FloatingButton;
    /**
     * Static holder that bannerData fills with each inner banner entry in turn, so it keeps the
     * last entry it saw.
     */
    static CategorySetter movie = new CategorySetter();
    /**
     * Footer view inflated once in onCreate and appended after the category sections in loadData.
     */
    private View foter;
    RelativeLayout topadd_layout, centeradd_layout, bottomadd_layout;

    private HeaderGridView mListViewSecond;
    /**
     * Footer grid items. getResourceId fills this list before customGridAdapter is created over
     * it.
     */
    ArrayList<Item> gridArray = new ArrayList<>();
    CustomGridViewAdapter customGridAdapter;
    ListView list_Searching;

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to EasyTracker, then sends one more app view tagged (B) on the tracker
        // that onCreate made the default.
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN + " (B)");
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
        // mTracker2 is already set here because onCreate always runs before onStart.
        mTracker2.set("&cd", GOOGLE_SCREEN + " (C)");
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        // Gets a named tracker and makes it the default, so code that sends through the default
        // tracker reports to the same place.
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_search);
        _btnList1 = (Button) findViewById(R.id.btnList);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progresbarForList = (ProgressBar) findViewById(R.id.progresbarForList);
        topLinaerLayout = (LinearLayout) findViewById(R.id.rl_scroll_content);
        list_Searching = (ListView) findViewById(R.id.list_ForSearchResult);
        btn_drop = (Button) findViewById(R.id.selectionButton);
        noResult = (TextView) findViewById(R.id.noResult);
        btn_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A white drawable used below as the 1-pixel divider between the options.
                ColorDrawable color = new ColorDrawable(getResources().getColor(R.color.White));

                final ArrayList<String> sortList = new ArrayList<>();
                sortList.add("Apps");
                sortList.add("Games");
                sortList.add("Music");
                // "Videos" is offered only when the splash flag is false. "All" is always added
                // last.
                if (SplashScreen.sVideoTabNotAvailable == false) {
                    sortList.add("Videos");
                }
                sortList.add("All");
                final PopupWindow popup = new PopupWindow(SearchActivity.this);

                ListView listViewSearch = new ListView(SearchActivity.this);
                listViewSearch.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // set our adapter and pass our pre-set-up data reference
                listViewSearch.setAdapter(new SearchAdapter(SearchActivity.this, sortList));
                listViewSearch.setDivider(color);
                listViewSearch.setDividerHeight(1);
                listViewSearch.setSelector(R.color.colorPrimaryDark);
                // Focusable so that the popup's list gets key and touch focus while it is shown.
                popup.setFocusable(true);
                // Fixed width of 240 pixels. The height wraps the options.
                popup.setWidth(240);
                popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popup.setContentView(listViewSearch);
                popup.showAsDropDown(v);

                listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The chosen label becomes the button text, which both search paths send
                        // as the type parameter. For example, picking Games makes the next query
                        // URL end with "&type=Games".
                        btn_drop.setText(sortList.get(position));
                        popup.dismiss();
                    }
                });
            }
        });
        activity = this;

        search_activity_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts the polling loop in runMusic. It keeps re-posting itself until onDestroy removes
        // it.
        musicHandler.post(runMusic);
        search_activity_FloatingButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent songIntenet = new Intent(SearchActivity.this, SongDetails.class);

                songIntenet.putExtra("musicStop", "");
                // Uses the current song URL if it is set and not empty; otherwise it falls back to
                // the notification URL.
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }

                startActivity(songIntenet);

            }
        });

        // Inflated with no parent, so the footer has no layout params until loadData adds it to
        // the scroll content.
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        // Must run before the adapter below is built, because it fills gridArray. It also wires up
        // the search field and the go image.
        getResourceId();
        //applying custom adapter here
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray, "music");
        mListViewSecond.setAdapter(customGridAdapter);
        // Retry button shown by loadData's error listener. It swaps itself for the spinner and
        // requests the categories again.
        _btnList1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _btnList1.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The thread only queues a Volley request and then ends. Volley delivers the
                // response on the main thread, so the callbacks may touch views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }).start();
            }
        });

        // First load of the category sections, queued the same way as a retry.
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadData();
            }
        }).start();

    }


    /**
     * Fills the footer grid items and sets up the search field and its actions.
     */
    private void getResourceId() {
        // Decodes the six footer icons. The order of the adds below sets the order of the footer
        // grid.
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_desiindian);
        Bitmap shoppingIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_apps);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_news);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.footer_games);


        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("Funny", shoppingIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));

        // createFromAsset throws at runtime if this font asset is missing from the APK.
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");
        _et_earchText = (EditText) findViewById(R.id.searchField);
        _et_earchText.setTypeface(font);
        _et_earchText.setTextSize(20);

        _iv_go = (ImageView) findViewById(R.id.goButton);
        _et_earchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the keyboard's search action, so other editor actions keep
                // their default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    //make request here
                    if (_et_earchText.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_LONG).show();
                    } else {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the token of the focused window before the
                        // results appear.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                        _et_earchText.setError(null);
                        try {
                            // Encodes the query for use in a URL; for example "angry birds"
                            // becomes "angry+birds". UTF-8 is always supported by Java, so the
                            // catch is not expected to run.
                            btnText = URLEncoder.encode(_et_earchText.getText()
                                    .toString(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, with key "chess" and type "Apps" this is SEARCH_URL
                        // followed by "&imei=<imei>&key=chess&type=Apps".
                        String search_FUrl = URL.SEARCH_URL + "&imei=" + TabHostActivity.imei_Number + "&key=" + btnText + "&type=" + btn_drop.getText().toString();
                        if (array_ForSearch != null) {
                            // searchResult only appends to this list, so it is cleared here to
                            // keep hits from the previous query out of the new results.
                            array_ForSearch.clear();
                        }
                        noResult.setVisibility(View.GONE);
                        // The spinner stays visible until searchResult's success or error callback
                        // hides it.
                        progresbarForList.setVisibility(View.VISIBLE);
                        searchResult(search_FUrl);
                    }
                }
                return handled;
            }
        });
        _iv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the keyboard search action, started by tapping the go image.
                if (_et_earchText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    _et_earchText.setError(null);
                    try {
                        btnText = URLEncoder.encode(_et_earchText.getText()
                                .toString(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String search_Value = _et_earchText.getText().toString();
                    // Unlike the keyboard path, the URL built here carries no imei parameter.
                    String search_FUrl = URL.SEARCH_URL + "&key=" + btnText + "&type=" + btn_drop.getText().toString();
                    if (array_ForSearch != null) {
                        array_ForSearch.clear();
                    }
                    noResult.setVisibility(View.GONE);
                    progresbarForList.setVisibility(View.VISIBLE);
                    searchResult(search_FUrl);
                }
            }
        });

    }

    /**
     * Requests banner data. It sets the top and bottom banner images and the static download links
     * from the response, and updates isLoading.
     */
    protected void bannerData() {
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL + "&imei=" + TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {


                                // Each outer element holds a "data" array. Every inner object
                                // overwrites the same static holder, so with two entries the
                                // images and links come from the second.
                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);

                                    movie.setTopBanner(jObj.getString("top_banner"));
                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setTopdownload(jObj.getString("top_link"));
                                    movie.setBottomdownload(jObj.getString("top_link"));
                                    System.out.println("------click----" + movie.getTopdownloadlink());

                                }
                                // Runs once per outer element, after its inner loop, using
                                // whatever the holder kept last.
                                top_add_banner.setImageUrl(movie.getTopBanner(), imageLoader);
                                bottom_add_banner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                topapk = movie.getTopdownloadlink();
                                bottomapk = movie.getBottomdownloadlink();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Reports the exception with the line number taken from the third
                                // stack frame.
                                SplashScreen.sendExceptionDetailData(e.toString(), SearchActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
                            }
                        }

                        // Text test on the whole response. For example, [{"data":[],"x":1}]
                        // contains ":[]," and sets isLoading to true.
                        if (response.toString().contains(":[],")) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any error, including a timeout, clears isLoading.
                        isLoading = false;
                        if ((error.networkResponse == null) && error.getClass().equals(TimeoutError.class)) {

                        }

                    }
                }) {

            @Override
            public Priority getPriority() {
                return priority;
            }
        };
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(movieReq);

    }


    @Override
    public void onClick(View v) {
        if (v != _btnRefresh) {
            if (v == _iv_go) {
                btnText = _et_earchText.getText().toString();
                btnText = "http://catalog.example/api/games.php?action=search&search=" + btnText;
                Intent i = new Intent(SearchActivity.this, SearchListActivity.class);
                i.putExtra("_category", "Search Result");
                i.putExtra("_SEARCH_NAME", btnText);
                i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
                startActivity(i);
            }

        }


    }

    @Override
    public void onBackPressed() {
        // Back always goes to the tab host with fragment 0. finish() removes this screen from the
        // back stack.
        Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
        intent.putExtra("fragment", 0);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Logs every key and defers to super, so Back still reaches onBackPressed.
        Log.v(TAG, "event=" + event + "*" + keyCode);
        return super.onKeyDown(keyCode, event);

    }

    public void searchResult(String url) {
        // GETs the url and expects an object with a "data" array of hits. Each hit becomes a
        // SearchGetterSetter appended to array_ForSearch, and then a new adapter is set on the
        // result list.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responce) {

                try {
                    // A missing key or a non-integer id throws JSONException and jumps straight to
                    // the catch. The adapter is then not replaced for that response.
                    JSONArray jsonArray = responce.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SearchGetterSetter searchGetterSetter = new SearchGetterSetter();
                        searchGetterSetter.setBKT_ID(jsonObject.getString("CONTENT_ID"));
                        searchGetterSetter.setCONTENT_NAME(jsonObject.getString("CONTENT_NAME"));
                        searchGetterSetter.setCONTENT_DESCRIPTION(jsonObject.getString("CONTENT_DESCRIPTION"));
                        searchGetterSetter.setCONTENT_ICON(jsonObject.getString("CONTENT_ICON"));
                        searchGetterSetter.setTYPE(jsonObject.getString("TYPE"));
                        searchGetterSetter.setCONTENT_TYPE(jsonObject.getString("CONTENT_TYPE"));
                        searchGetterSetter.setURL(jsonObject.getString("URL"));
                        // Read with getInt, so the id must be a number or a numeric string.
                        searchGetterSetter.setId(jsonObject.getInt("id"));
                        searchGetterSetter.setCat_id(jsonObject.getString("cat_id"));
                        searchGetterSetter.setTitle(jsonObject.getString("title"));
                        searchGetterSetter.setIcon(jsonObject.getString("icon"));
                        // size is parsed only when it is a numeric string, because
                        // Double.parseDouble throws NumberFormatException on anything else; such a
                        // hit is kept with its size left unset.
                        try {
                            searchGetterSetter.setSize(Double.parseDouble(jsonObject.getString("size").trim()));
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        searchGetterSetter.setRating(jsonObject.getString("rating").trim());
                        searchGetterSetter.setAdded_on(jsonObject.getString("added_on"));
                        searchGetterSetter.setVersion(jsonObject.getString("version"));
                        searchGetterSetter.setCategory(jsonObject.getString("category"));
                        searchGetterSetter.setDescription(jsonObject.getString("description"));
                        searchGetterSetter.setScreen1(jsonObject.getString("screen1"));
                        searchGetterSetter.setScreen2(jsonObject.getString("screen2"));
                        searchGetterSetter.setScreen3(jsonObject.getString("screen3"));
                        searchGetterSetter.setScreen4(jsonObject.getString("screen4"));
                        searchGetterSetter.setScreen5(jsonObject.getString("screen5"));
                        searchGetterSetter.setLink(jsonObject.getString("link"));
                        searchGetterSetter.setApk_type(jsonObject.getString("apk_type"));
                        searchGetterSetter.setD_url(jsonObject.getString("durl"));
                        // Appends to the list that the caller cleared before sending the request.
                        array_ForSearch.add(searchGetterSetter);
                    }
                    progresbarForList.setVisibility(View.GONE);
                    searchAdapter = new SearchResultAdapter(SearchActivity.this, array_ForSearch);
                    list_Searching.setAdapter(searchAdapter);
                    // Receives the list view after its new adapter is attached.
                    CalculateHeightOfListView.getListViewSize(list_Searching);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty result shows the no-result label.
                if (array_ForSearch.isEmpty()) {
                    // This check also runs after the catch, so a response that fails before its
                    // first hit is parsed still shows the label.
                    noResult.setVisibility(View.VISIBLE);
                    progresbarForList.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network, timeout or HTTP error shows the same label as an empty result.
                noResult.setVisibility(View.VISIBLE);
                progresbarForList.setVisibility(View.GONE);
            }
        });

        // Volley adds the timeout times the multiplier to the timeout on each retry. With 30000
        // ms, one retry and a multiplier of 1.0, the first try waits 30 s and the retry 60 s, so
        // an error can take about 90 s to arrive.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * GETs the category listing. For each "data" entry it builds a section view and appends it to
     * topLinaerLayout, then appends the footer and hides the spinner.
     */
    public void loadData() {
        urlSearch = URL.SEARCH_CATEGORY + "&imei=" + TabHostActivity.imei_Number;
        Log.v(TAG, "urlSearch=" + urlSearch);
        // A fresh title list for each call, so title index i lines up with section i of this
        // response.
        searchActivityTitle = new ArrayList<>();
        // Creating volley request obj
        final JsonObjectRequest mReq;
        mReq = new JsonObjectRequest(Request.Method.GET,
                urlSearch, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jArray = response.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        // Copy of the index that the MORE listener can capture, since a listener
                        // can only use an effectively final local.
                        final int value = i;
                        // A new list for each section, so each grid's adapter keeps only its own
                        // items.
                        searchActivitySetters = new ArrayList<SearchActivitySetter>();
                            SearchActivitySetter searchSetter1 = new SearchActivitySetter();
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            searchSetter1.setTitle(jsonObject.getString("title"));
                            searchActivityTitle.add(searchSetter1);

                            JSONArray jsonArray1 = jsonObject.getJSONArray("content");
                            // Empty content leaves the list empty, but the section is still built,
                            // with an empty grid.
                            if (jsonArray1.length() > 0) {
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    SearchActivitySetter searchSetter = new SearchActivitySetter();

                                    JSONObject jObj = jsonArray1.getJSONObject(j);

                                    searchSetter.setName(jObj.getString("name"));
                                    searchSetter.setIntitle(jObj.getString("title"));
                                    searchSetter.setImg(jObj.getString("img"));
                                    searchSetter.setUrl(jObj.getString("url"));
                                    searchSetter.setType(jObj.getString("type"));
                                    searchSetter.setId(jObj.getString("id"));
                                    searchSetter.setCat_id(jObj.getString("cat_id"));
                                    // Size and rating are kept here as trimmed strings, while
                                    // searchResult parses size as a double.
                                    searchSetter.setSize(jObj.getString("size").trim());
                                    searchSetter.setVersion(jObj.getString("version"));
                                    searchSetter.setDescription(jObj.getString("description"));
                                    searchSetter.setFilename(jObj.getString("filename"));
                                    searchSetter.setSpecial(jObj.getString("special"));
                                    searchSetter.setRating(jObj.getString("rating").trim());
                                    searchSetter.setFeature(jObj.getString("feature"));
                                    searchSetter.setLink(jObj.getString("link"));
                                    searchSetter.setApk_type(jObj.getString("apk_type"));
                                    searchSetter.setAdded_on(jObj.getString("added_on"));
                                    searchSetter.setScreen1(jObj.getString("screen1"));
                                    searchSetter.setScreen2(jObj.getString("screen2"));
                                    searchSetter.setScreen3(jObj.getString("screen3"));
                                    searchSetter.setScreen4(jObj.getString("screen4"));
                                    searchSetter.setScreen5(jObj.getString("screen5"));
                                    searchSetter.setIs_top(jObj.getString("is_top"));
                                    searchSetter.setTop_number(jObj.getString("top_number"));
                                    searchSetter.setLink_type(jObj.getString("link_type"));
                                    searchSetter.setPackage_name(jObj.getString("package_name"));
                                    searchSetter.setHome_number(jObj.getString("home_number"));
                                    searchSetter.setCategory(jObj.getString("category"));
                                    searchActivitySetters.add(searchSetter);


                                }


                            }
                            // Section container: a header row with the title and MORE, a thin red
                            // line, then the grid.
                            LinearLayout l2 = new LinearLayout(SearchActivity.this);
                            l2.setOrientation(LinearLayout.VERTICAL);
                            l2.setBackgroundResource(R.drawable.strip_details_content);
                            l2.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                            params.setMargins(0, 10, 0, 0);
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                            params1.setMargins(0, 10, 0, 10);
                            LinearLayout l1 = new LinearLayout(SearchActivity.this);
                            l1.setOrientation(LinearLayout.HORIZONTAL);
                            TextView txt_CatName = new TextView(SearchActivity.this);
                            txt_CatName.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            // Index i works because this iteration added its title at position i.
                            txt_CatName.setText(searchActivityTitle.get(i).getTitle().toString());
                        txt_CatName.setTextSize(15);
                        txt_CatName.setTypeface(null, Typeface.BOLD);
                            txt_CatName.setBackgroundColor(getResources().getColor(android.R.color.black));
                            txt_CatName.setBackgroundResource(R.drawable.strip_fun_orange);
                            txt_CatName.setTextColor(Color.WHITE);
                            txt_CatName.setPadding(28, 7, 90, 0);
                            l1.addView(txt_CatName);
                            // The field is replaced in each iteration, but the listener is
                            // attached below before the next one, so each MORE link keeps its own
                            // handler.
                            more = new TextView(SearchActivity.this);
                            more.setLayoutParams(new AbsListView.LayoutParams(
                                    ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            more.setText("MORE");
                            more.setTextColor(getResources().getColorStateList(R.color.change_color_click));
                            more.setGravity(Gravity.RIGHT);
                            more.setTypeface(null, Typeface.BOLD);
                            more.setPadding(0, 7, 42, 0);
                            more.setTextSize(14);
                            more.setTypeface(null, Typeface.BOLD);
                            l1.addView(more);
                            l2.addView(l1);

                            LinearLayout line = new LinearLayout(SearchActivity.this);
                            // The line has no children, so its 1-pixel top and bottom padding
                            // gives it its height.
                            line.setPadding(0, 1, 0, 1);
                            line.setBackgroundColor(getResources().getColor(R.color.LightRed));
                            l2.addView(line);
                        // Grid with three columns of 90 pixels, 15 pixels of spacing each way, and
                        // 10 pixels of padding.
                        GridViewHeight gridView = new GridViewHeight(SearchActivity.this);
                            gridView.setPadding(10, 10, 10, 10);
                            gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            gridView.setNumColumns(3);
                            gridView.setBackgroundColor(Color.WHITE);
                            gridView.setColumnWidth(90);
                            gridView.setHorizontalSpacing(15);
                            gridView.setVerticalSpacing(15);
                        searchAdapterFinal = new SearchAdapterFinal(SearchActivity.this, searchActivitySetters);
                        gridView.setAdapter(searchAdapterFinal);

                            // Replaces the params set above with wrap-content params that add a
                            // 10-pixel top margin.
                            gridView.setLayoutParams(params);
                            l2.addView(gridView);

                            // Sections are appended in the order the response lists them.
                            topLinaerLayout.addView(l2);


                            more.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // Compares titles with exact case against five names and opens
                                    // the matching tab of the tab host. Titles other than these
                                    // five do nothing.
                                    if (searchActivityTitle != null && !searchActivityTitle.isEmpty()) {

                                        if ((searchActivityTitle.get(value).getTitle().equals("Music"))) {

                                            Intent intent = new Intent(SearchActivity.this, TabHostActivitySec.class);
                                            // The tab extra is whatever
                                            // HomeActivity.getElementThatContains returns for the
                                            // splash titles and "MUSIC".
                                            intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "MUSIC"));
                                            startActivity(intent);


                                        } else if ((searchActivityTitle.get(value).getTitle().equals("Video"))) {

                                            Intent mainIntent = new Intent(SearchActivity.this, TabHostActivitySec.class);
                                            mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
                                            startActivity(mainIntent);

                                        } else if ((searchActivityTitle.get(value).getTitle().equals("Wallpaper"))) {

                                            Intent mainIntent = new Intent(SearchActivity.this, TabHostActivitySec.class);
                                            mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "WALLPAPER"));
                                            startActivity(mainIntent);


                                        } else if ((searchActivityTitle.get(value).getTitle().equals("Apps"))) {

                                            Intent mainIntent = new Intent(SearchActivity.this, TabHostActivitySec.class);
                                            mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "APPS"));
                                            startActivity(mainIntent);


                                        } else if ((searchActivityTitle.get(value).getTitle().equals("Games"))) {
                                            Intent mainIntent = new Intent(SearchActivity.this, TabHostActivitySec.class);
                                            mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "GAMES"));
                                            startActivity(mainIntent);

                                        }


                                    }
                                }
                            });
                        }
                        // Added once, after all sections of this response.
                        topLinaerLayout.addView(foter);

                        progressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reports the exception with the line number taken from the first stack frame.
                    SplashScreen.sendExceptionDetailData(e.toString(), SearchActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Swaps the spinner for the retry button and its message. Tapping it calls
                // loadData again.
                progressBar.setVisibility(View.GONE);
                _btnList1.setText("Internet problem, Load again ?");
                _btnList1.setEnabled(true);
                _btnList1.setVisibility(View.VISIBLE);
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(mReq);
    }

    /**
     * Handles a tap on a result row. It reads the hidden TextViews in the row by id and passes
     * their texts as extras to AppDownloadActivity. The row layout must contain every one of these
     * ids, or the call on the missing view throws. _strip_Title repeats the category text.
     */
    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) {

            Intent i = new Intent(SearchActivity.this, AppDownloadActivity.class);

            i.putExtra("_APP_ID", ((TextView) v.findViewById(R.id.tv_id)).getText());
            i.putExtra("_CAT_ID", ((TextView) v.findViewById(R.id.tv_cat_id)).getText());
            i.putExtra("_title", ((TextView) v.findViewById(R.id.title)).getText().toString());
            i.putExtra("_size", ((TextView) v.findViewById(R.id.size)).getText());
            i.putExtra("_rating", ((TextView) v.findViewById(R.id.rating)).getText());
            i.putExtra("_temp_rating", ((TextView) v.findViewById(R.id.temp_rating)).getText());
            i.putExtra("_description", ((TextView) v.findViewById(R.id.description)).getText());
            i.putExtra("_category", ((TextView) v.findViewById(R.id.category)).getText());
            i.putExtra("_screen1", ((TextView) v.findViewById(R.id.tv_screen1)).getText());
            i.putExtra("_screen2", ((TextView) v.findViewById(R.id.tv_screen2)).getText());
            i.putExtra("_screen3", ((TextView) v.findViewById(R.id.tv_screen3)).getText());
            i.putExtra("_screen4", ((TextView) v.findViewById(R.id.tv_screen4)).getText());
            i.putExtra("_screen5", ((TextView) v.findViewById(R.id.tv_screen5)).getText());
            i.putExtra("_link", ((TextView) v.findViewById(R.id.tv_link)).getText());
            i.putExtra("_apk_type", ((TextView) v.findViewById(R.id.tv_apk_type)).getText());
            i.putExtra("_thumbURL", ((TextView) v.findViewById(R.id.tv_thumbURL)).getText());
            i.putExtra("_strip_Title", ((TextView) v.findViewById(R.id.category)).getText());
            startActivity(i);
        }

    }

    /**
     * Created when the activity is constructed on the main thread, so the Runnable posted to it
     * may change views.
     */
    public Handler musicHandler = new Handler();
    // Shows the music button while a song is playing; re-checks every 100 ms.
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            // Sets the icon on every pass: pause while playing, play otherwise, while the button
            // is hidden.
            if (SongDetails.mPlayer.isPlaying()) {
                search_activity_FloatingButton.setVisibility(View.VISIBLE);
                search_activity_FloatingButton.setImageResource(R.drawable.pause);

            } else {
                search_activity_FloatingButton.setVisibility(View.GONE);
                search_activity_FloatingButton.setImageResource(R.drawable.play);

            }
            // Re-posting keeps the loop alive until onDestroy removes the pending callback.
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the loop would keep running and keep this destroyed activity
        // reachable through the Handler.
        musicHandler.removeCallbacks(runMusic);
    }
}
