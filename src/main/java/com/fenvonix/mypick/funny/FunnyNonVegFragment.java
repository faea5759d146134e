/*
 * Shows a paged, pull-to-refresh list of jokes fetched as JSON from a server, with footers for a
 * loading indicator, a retry button, and a grid of other sections. onCreateView builds the list
 * and its footers. The scroll listener, the retry button and onRefresh all call
 * loadFunnyNonVegData, which requests the page held in current_page. Its success handler appends
 * parsed FunnySetter rows to funnyNonVegArrayList, the list the adapter shows, and moves
 * current_page on. isLoading keeps scrolling from starting a second request while one is pending.
 * onStart and onStop send a screen view to Analytics.
 */
package com.fenvonix.mypick.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.HomeFunnyListAdapter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout calls onRefresh directly on a pull-down.
 */
public class FunnyNonVegFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView funnyNonVegListView;
    private Typeface font;
    /**
     * Page number sent with the next request; starts at 1, is reset to 1 by onRefresh and rises by
     * one after each page that adds rows.
     */
    private int current_page = 1;
    boolean _areLecturesLoaded = false;
    /**
     * Set when the scroll listener starts a load and cleared by the error handler or a page that
     * adds rows; a page that adds nothing leaves it true, so scrolling stops requesting.
     */
    private boolean isLoading = false;
    private View vw;
    /**
     * Used as the initial timeout, in milliseconds, of the retry policy in loadFunnyNonVegData.
     */
    private int socketTimeout = 20000; // 20 seconds
    Button btnLoadMore;
    private String urlLink;
    private LayoutInflater layoutInflater;
    LinearLayout ll;
    private View foter;
    private LinearLayout veg_Button;
    private LinearLayout image_Button;
    private LinearLayout desiIndian_Button;
    private LinearLayout game_Button;
    private LinearLayout shayari_Button;
    private LinearLayout app_button;
    RelativeLayout admob_layout_footer;
    AnimatedImageView bottomBanner;
    private HeaderGridView mListViewSecond;
    RelativeLayout crossPromotion;
    boolean isABoolean;
    private Tracker mTracker;
    private Tracker mTracker2;
    private GoogleAnalytics mInstance;
    LinearLayout unlike;
    LinearLayout share;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True after a response is parsed and false after an error; onRefresh only reloads when it is
     * true.
     */
    boolean isRefersh;
    /**
     * The same list object is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FunnySetter> funnyNonVegArrayList = new ArrayList<>();
    FunnyNonVegAdapter funnyNonVegAdapter;
    /**
     * Field rather than local, so it survives view re-creation; onCreateView clears it before
     * get_Id refills it.
     */
    ArrayList<Item> gridArray = new ArrayList<>();
    CustomGridViewAdapter customGridAdapter;
    private ProgressBar progress_featured;
    private String GOOGLE_SCREEN = "Funny Non-Veg";

    public FunnyNonVegFragment() {
        // Required empty public constructor
    }

    // Initializing Priority variables.
    private Request.Priority priority = Request.Priority.HIGH;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fNonVegView = inflater.inflate(R.layout.fragment_funny_non_veg, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) fNonVegView.findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Google Analaytics
        mInstance = GoogleAnalytics.getInstance(getActivity());
        mTracker = mInstance.getDefaultTracker();
        // mTracker2 becomes the default tracker and is the one onStart and onStop send screen
        // views through.
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        /* Creates the inflation service object */
        layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer progress view, inflated with no parent and hidden until a later page is being
        // loaded.
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);


        // Created in code and hidden; it is shown only when the first load fails, as a retry
        // control.
        btnLoadMore = new Button(getActivity());
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);

        btnLoadMore.setVisibility(View.GONE);
        // This vertical layout stacks the progress view above the button and becomes the first
        // list footer.
        ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);


        // applying font
        font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");


            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ll.addView(vw, lp);
            ll.addView(btnLoadMore);


        // The first page is fetched at view creation only when this flag is set; otherwise loading
        // waits for a refresh or the button.
        if (HomeFunnyListAdapter.isTrue) {
            loadFunnyNonVegData();
        }
        progress_featured = (ProgressBar) fNonVegView.findViewById(R.id.funnyNonVegProgressBar);
        funnyNonVegListView = (ListView) fNonVegView.findViewById(R.id.funny_nonveg_listView);

        // Second footer, holding an ad area, a banner and the section grid; hidden until the first
        // response arrives.
        foter = LayoutInflater.from(getActivity()).inflate(
                R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);

        admob_layout_footer =  (RelativeLayout) foter
                .findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter
                .findViewById(R.id.iv_footer);
        crossPromotion = (RelativeLayout)(foter.findViewById(R.id.bottomLayout));
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        funnyNonVegAdapter = new FunnyNonVegAdapter(getActivity(), funnyNonVegArrayList);
        // Cleared before get_Id so that re-creating the view does not add the grid entries twice.
        gridArray.clear();
        get_Id();

        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "veg");
        mListViewSecond.setAdapter(customGridAdapter);

        // Both footers are added before setAdapter, which older platform versions require for
        // addFooterView.
        funnyNonVegListView.addFooterView(ll);
        funnyNonVegListView.addFooterView(foter);
        funnyNonVegListView.setAdapter(funnyNonVegAdapter);


        funnyNonVegListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {


                if (funnyNonVegListView.getAdapter() == null)
                    vw.setVisibility(View.GONE);
                else if (funnyNonVegListView.getAdapter().getCount() == 0)
                    vw.setVisibility(View.GONE);
                else {

                    // l is one past the last visible position; for example, first item 5 with 4
                    // visible out of 9 total gives 9 >= 9, so the list end, footers included, is
                    // in view.
                    int l = firstVisibleItem + visibleItemCount;
                    // onScroll fires many times per gesture; the isLoading check stops each call
                    // from queuing another request.
                    if (l >= totalItemCount && !isLoading) {

                        // It is time to add new data. We call the listener
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // With no network, nothing is requested and only the button
                                    // text changes; isLoading stays false, so the next scroll
                                    // checks again.
                                    if (NetworkHelper.Check(getActivity())) {

                                        if(!funnyNonVegAdapter.isEmpty()) {
                                            vw.setVisibility(View.VISIBLE);
                                        }
                                        isLoading = true;

                                        // Scrolling only fetches later pages; the first page comes
                                        // from onCreateView, onRefresh or the button.
                                        if (!funnyNonVegAdapter.isEmpty()) {
                                            // When view is scrolled down the
                                            // bottom this method will be called
                                            loadFunnyNonVegData();

                                        }
                                    } else {
                                        btnLoadMore.setText("Internet problem, Load again ?");
                                    }
                                }
                            });
                        }
                    }

                }
            }
        });

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until a response re-enables it, either a page with new rows or an
                // error while the list is empty.
                btnLoadMore.setEnabled(false);

                // With no rows yet, the full-screen progress bar replaces the button; otherwise
                // the footer progress view shows below the rows.
                if (funnyNonVegAdapter.isEmpty()) {
                    progress_featured.setVisibility(View.VISIBLE);

                    if(progress_featured.getVisibility() == View.VISIBLE) {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    vw.setVisibility(View.VISIBLE);
                }
                loadFunnyNonVegData();
            }
        });


      return fNonVegView;

    }

    @Override
    public void onRefresh() {
        // A pull-down reloads only if the last response succeeded; after an error it just stops
        // the spinner.
        if(isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            // Starts over at page 1 and empties the list, notifying the adapter so old rows vanish
            // before the new page arrives.
            current_page = 1;
            if(funnyNonVegArrayList != null) {
                funnyNonVegArrayList.clear();
                funnyNonVegAdapter.notifyDataSetChanged();
            }
            loadFunnyNonVegData();
        }
        else
        {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the footer grid with six section entries; the fifth is Wallpaper when
     * SplashScreen.sVideoTabNotAvailable is set, otherwise Videos.
     */
    public void get_Id(){
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap wallIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap videoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.videos_fun);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("News",newsIcon));
        gridArray.add(new Item("Apps",appsIcon));
        gridArray.add(new Item("Music",MusicIcon));
        if (SplashScreen.sVideoTabNotAvailable) {
            gridArray.add(new Item("Wallpaper", wallIcon));
        } else {
            gridArray.add(new Item("Videos", videoIcon));
        }
        gridArray.add(new Item("Games",gamesIcon));
    }


    /**
     * Fetch data From Server
     */

    public void loadFunnyNonVegData() {
        // Parameters are appended with "&", so the base URL already carries a query; for example,
        // current_page 3 yields "...&imei=<number>&page=3".
        urlLink = URL.FUNNY_NON_VEG_URL + "&imei=" + TabHostActivity.imei_Number;

       JsonArrayRequest fImgReq = new JsonArrayRequest(urlLink + "&page="
                + current_page, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArrayResponce) {

                // Compared after parsing to tell whether this page added any rows.
                final int sizeBefore = funnyNonVegArrayList.size();
                try {
                    foter.setVisibility(View.VISIBLE);

                    for (int i = 0; i < jsonArrayResponce.length(); i++) {

                         // The response is an array of objects, each with a "data" array of jokes;
                         // all of them are flattened into one list in order.
                         JSONArray jsonfunnyDataArray = jsonArrayResponce.getJSONObject(i).getJSONArray("data");

                        for (int j = 0; j < jsonfunnyDataArray.length(); j++ ){

                            JSONObject jsonObjectData = jsonfunnyDataArray.getJSONObject(j);
                            FunnySetter funnySetter = new FunnySetter();

                            // getString throws if a key is missing, which jumps to the catch; rows
                            // parsed before the failing one stay in the list.
                            funnySetter.setfImg_like_count(jsonObjectData.getString("like_count"));
                            funnySetter.setfImg_unlike_count(jsonObjectData.getString("unlike_count"));
                            funnySetter.setfImg_unlike_count(jsonObjectData.getString("unlike_count"));
                            funnySetter.setfImg_share_count(jsonObjectData.getString("share_count"));
                            funnySetter.setfImg_Title(jsonObjectData.getString("title"));
                            funnySetter.setFunny_joke(jsonObjectData.getString("joke"));
                            funnySetter.setFunny_commentcount(jsonObjectData.getString("commentcount"));

                            funnyNonVegArrayList.add(funnySetter);
                        }

                    }

                    // The refresh spinner and progress bar are cleared only when parsing finishes
                    // without an exception.
                    swipeRefreshLayout.setRefreshing(false);
                    isRefersh = true;
                    progress_featured.setVisibility(View.GONE);
                }
                catch (Exception e) {
                e.printStackTrace();
                // Reports the exception with this class name and the line number taken from the
                // third stack frame.
                SplashScreen.sendExceptionDetailData(e.toString(), FunnyNonVegFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[2].getLineNumber());
            }
                // A page that adds nothing steps current_page back and leaves isLoading true; for
                // example, page 4 empty gives current_page 3 and no more scroll loads until
                // onRefresh.
                if (funnyNonVegArrayList.size() == sizeBefore) {

                    vw.setVisibility(View.GONE);
                    current_page = current_page - 1;
                    isLoading = true;

                } else {

                    // The page counter advances only while attached to an activity; for example,
                    // page 2 adding rows makes the next request ask for page 3.
                    if(getActivity() != null) {

                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                              funnyNonVegAdapter.notifyDataSetChanged();
                                btnLoadMore.setText("Load more");
                                btnLoadMore.setEnabled(true);
                            }
                        });

                        current_page = current_page + 1;
                        isLoading = false;
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Stops the spinner and clears isRefersh, so the next pull-down only stops the
                // spinner instead of reloading.
                swipeRefreshLayout.setRefreshing(false);
                isRefersh = false;

                // The retry button is shown only when nothing has loaded yet; with rows present,
                // the error shows nothing.
                if (funnyNonVegAdapter.isEmpty()) {
                    progress_featured.setVisibility(View.GONE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    btnLoadMore.setEnabled(true);
                }

                // Cleared so the next scroll to the end can try again.
                isLoading = false;

            }
        });

        /**
         * The default socket timeout in milliseconds
         */

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        fImgReq.setRetryPolicy(policy);

        // Sent through the app-wide Volley request queue held by AppController.
        AppController.getInstance().addToRequestQueue(fImgReq);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops EasyTracker for the host activity, then sends a screen view named by
        // GOOGLE_SCREEN, as onStart does.
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts EasyTracker for the host activity and sends a screen view under the "&cd" custom
        // dimension set to GOOGLE_SCREEN.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

}
