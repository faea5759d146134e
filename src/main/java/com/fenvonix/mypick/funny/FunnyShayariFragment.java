/*
 * Shows a paged list of funny shayari fetched as JSON with Volley, with a footer that holds a
 * loading view, a retry button and a cross-promotion grid. The first page is requested from
 * setUserVisibleHint when the fragment first becomes visible; later pages are requested when
 * scrolling reaches the end of the list, from the retry button, and from pull-to-refresh once a
 * load has succeeded. loadFunnyNonVegData's callbacks append parsed items to funnyNonVegArrayList,
 * which the list adapter shares. They also keep current_page, isLoading and isRefersh in step, so
 * scrolling does not start a second request while one is pending. onStart and onStop send an
 * app-view hit with the screen name to a second analytics tracker.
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
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment Class to show Funny Jokes list
 */
public class FunnyShayariFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Loading footer, shown while a further page is fetched and hidden once a page comes back
     * empty or the list is refreshed.
     */
    private View vw;
    private LayoutInflater layoutInflater;
    Button btnLoadMore;
    /*
        for refreshing indicator
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true by a parsed response and false by a failed request; onRefresh reloads only while it
     * is true, so pull-to-refresh does nothing before the first successful load.
     */
    boolean isRefersh;

    private Tracker mTracker;
    private GoogleAnalytics mInstance;
    private Tracker mTracker2;

    /*
     Indicating which page content has to load and which page is loading now
     */
    private int current_page = 1;
    boolean _areLecturesLoaded = false;
    private String urlLink;
    /*
        For admob advertisement
     */
    RelativeLayout admob_layout_footer;
    private ListView funnyWhatsUPListView;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    private ProgressBar progress_featured;
    private HeaderGridView mListViewSecond;
    CustomGridViewAdapter customGridAdapter;
    LinearLayout ll, share, unlike;
    RelativeLayout crossPromotion;
    /*
        for Footer Advertisement
     */
    private View foter;
    AnimatedImageView bottomBanner;
    /**
     * Blocks scroll-triggered loads. It is set just before a scroll load starts, cleared by a
     * response that added items or by an error, and left true after an empty page.
     */
    private boolean isLoading = false;
    /*
            pass the network time request, for volley
     */
    private int socketTimeout = 20000;
    private Typeface font;

    /**
     * Backing list shared with funnyNonVegAdapter: onResponse appends to it, onRefresh clears it,
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<FunnySetter> funnyNonVegArrayList = new ArrayList<FunnySetter>();
    FunnyNonVegAdapter funnyNonVegAdapter;

    /*
        SECONDARY GOOGLE ANALYTICS
     */

    private String GOOGLE_SCREEN = "Funny Shayari";

    public FunnyShayariFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View fNonVegView = inflater.inflate(R.layout.fragment_funny_fact, container, false);

        mInstance = GoogleAnalytics.getInstance(getActivity());

        mTracker = mInstance.getDefaultTracker();


        // Fetches a second tracker by property id and makes it the default; onStart and onStop
        // send their screen hits through it.
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it gets no layout params until it is added to ll below.
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);

        btnLoadMore = new Button(getActivity());

        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
        btnLoadMore.setVisibility(View.GONE);

        // Vertical container that holds the loading view and the retry button, added to the list
        // as its first footer.
        ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);

        font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");
        //adding item to footer
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ll.addView(vw, lp);
        ll.addView(btnLoadMore);

        swipeRefreshLayout = (SwipeRefreshLayout) fNonVegView.findViewById(R.id.swipeRefreshLayout_listView);

        progress_featured = (ProgressBar) fNonVegView.findViewById(R.id.funnyWhatsUpProgressBar);
        funnyWhatsUPListView = (ListView) fNonVegView.findViewById(R.id.funny_WhatsUp_listView);

//        get footer
        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        // Stays hidden until the first response arrives, because onResponse makes it visible
        // before parsing.
        foter.setVisibility(View.GONE);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        crossPromotion = (RelativeLayout) foter.findViewById(R.id.bottomLayout);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        // The adapter reads funnyNonVegArrayList directly, so items appended in onResponse show up
        // after notifyDataSetChanged.
        funnyNonVegAdapter = new FunnyNonVegAdapter(getActivity(), funnyNonVegArrayList);

        // get_Id fills gridArray before the grid adapter is built. Each call appends six more
        // entries, so it only runs while the retained list is still empty.
        if (gridArray.isEmpty()) {
            get_Id();
        }
        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "");
        mListViewSecond.setAdapter(customGridAdapter);

        // A fresh or recreated fragment with no items shows the spinner. Since visibility was just
        // set, the retry button is always hidden here.
        if (funnyNonVegAdapter.isEmpty()) {
            progress_featured.setVisibility(View.VISIBLE);

            if (progress_featured.getVisibility() == View.VISIBLE) {
                btnLoadMore.setVisibility(View.GONE);
            }
        }

        funnyWhatsUPListView.addFooterView(ll);
        // The promotion footer sits below the load-more section at the very end of the list.
        funnyWhatsUPListView.addFooterView(foter);

        funnyWhatsUPListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // checking when total visible items reach the total items
                if (funnyWhatsUPListView.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                } else if (funnyWhatsUPListView.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                } else {
                    // Index just past the last visible row. For example, first row 8 with 5
                    // visible gives 13, which triggers a load when totalItemCount is 13. The count
                    // includes the two footer views.
                    int l = visibleItemCount + firstVisibleItem;
                    if (l >= totalItemCount && !isLoading) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Without a connection only the button text changes; isLoading
                                    // stays false, so the next scroll checks again.
                                    if (!NetworkHelper.Check(getActivity())) {
                                        btnLoadMore.setText("Internet problem, Load again ?");
                                    } else {


                                        // With an empty list, the spinner is hidden and isLoading
                                        // is set, but no request starts here. The first page comes
                                        // from setUserVisibleHint or the retry button.
                                        if (funnyNonVegAdapter.isEmpty()) {
                                            progress_featured.setVisibility(View.GONE);
                                        } else {
                                            vw.setVisibility(View.VISIBLE);
                                            btnLoadMore.setVisibility(View.GONE);
                                        }

                                        // Set before the request so further scroll events reaching
                                        // the end do not queue duplicate page requests.
                                        isLoading = true;
                                        if (!funnyNonVegAdapter.isEmpty()) {
                                            // load the new item
                                            loadFunnyNonVegData();
                                        }
                                    }
                                }
                            });
                        }

                    }
                }

            }


        });
        // Both footers are added before setAdapter, which ListView requires on older platform
        // versions.
        funnyWhatsUPListView.setAdapter(funnyNonVegAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);


        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled against repeated taps; within this class only the error listener
                // enables it again, and only when the list is still empty.
                btnLoadMore.setEnabled(false);
                if (funnyNonVegAdapter.isEmpty()) {
                    progress_featured.setVisibility(View.VISIBLE);

                    if (progress_featured.getVisibility() == View.VISIBLE) {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    vw.setVisibility(View.VISIBLE);
                }
                // Unlike the scroll path, this requests the current page even when the list is
                // empty and does not set isLoading.
                loadFunnyNonVegData();

            }
        });
        return fNonVegView;
    }

    @Override
    public void onRefresh() {
        /**
         * Resetting the page counter and loading the list again
         * */

        if (isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            // Page 1 is requested again, and clearing the shared list with a notify empties the
            // view before the new items arrive.
            current_page = 1;
            if (funnyNonVegArrayList != null) {
                funnyNonVegArrayList.clear();
                funnyNonVegAdapter.notifyDataSetChanged();
            }
            loadFunnyNonVegData();

        } else {
            // Ignored refresh gesture: the spinner is stopped at once so it does not keep turning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Decodes six drawable resources into bitmaps and appends one Item per icon, in fixed order,
     * to the cross-promotion grid's data.
     */
    public void get_Id() {
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Wallpaper", wallpaperIcon));
        gridArray.add(new Item("Games", gamesIcon));
    }


    /**
     * Loads the list the first time the fragment becomes visible.
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calling super first keeps the Fragment's own visibility state current before the load
        // logic runs.
        super.setUserVisibleHint(isVisibleToUser);

        // _areLecturesLoaded makes the initial load run once per fragment instance. The method can
        // be called before onCreateView (on the pager's first page), when progress_featured and
        // funnyNonVegAdapter are still null; the load's answer comes after the views are made.
        if (isVisibleToUser && !_areLecturesLoaded) {


            _areLecturesLoaded = true;
            /*
                first check if adapter is emty then show the progress bar
             */
            if (funnyNonVegAdapter != null && funnyNonVegAdapter.isEmpty()) {
                // Shows the spinner only when the views already exist and nothing is loaded yet.
                // Before onCreateView, the adapter is null and this step is skipped.
                progress_featured.setVisibility(View.VISIBLE);
            }
            loadFunnyNonVegData();

        }
    }


    /**
     * Requests the current page and parses the JSON array response.
     */
    public void loadFunnyNonVegData() {

        // The URL is rebuilt on every call from the base address and the device id, and
        // current_page is appended at request time. A refresh or a step-back therefore takes
        // effect on the next call.
        urlLink = URL.FUNNY_SHAYARI_URL + "&imei=" + TabHostActivity.imei_Number;
        // make jsonarray request to fetch the current page
        JsonArrayRequest fImgReq = new JsonArrayRequest(urlLink + "&page="
                + current_page,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray jsonArrayResponce) {
                        // Snapshot of the list length. Comparing against it after parsing tells
                        // whether this page added anything, even when parsing stopped partway.
                        int sizeBeforePage = funnyNonVegArrayList.size();

                        // The promotion footer is revealed on any response, including one that
                        // parses to nothing.
                        crossPromotion.setVisibility(View.VISIBLE);
                        foter.setVisibility(View.VISIBLE);
                        try {
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < jsonArrayResponce.length(); i++) {

                                // Each top-level object must carry a "data" array. A missing key
                                // or wrong type throws JSONException, which the catch below
                                // reports; items appended before that point stay in the list.
                                JSONArray jsonfunnyDataArray = jsonArrayResponce.getJSONObject(i).getJSONArray("data");

                                for (int j = 0; j < jsonfunnyDataArray.length(); j++) {

                                    JSONObject jsonObjectData = jsonfunnyDataArray.getJSONObject(j);

                                    FunnySetter funnyItem = new FunnySetter();
                                    // Every field is read with getString, so a missing key aborts
                                    // the rest of the page. Numeric counts are stored as strings.
                                    funnyItem.setfImg_like_count(jsonObjectData.getString("like_count"));
                                    funnyItem.setfImg_unlike_count(jsonObjectData.getString("unlike_count"));

                                    funnyItem.setfImg_unlike_count(jsonObjectData.getString("unlike_count"));
                                    funnyItem.setfImg_share_count(jsonObjectData.getString("share_count"));
                                    funnyItem.setfImg_Title(jsonObjectData.getString("title"));
                                    funnyItem.setFunny_joke(jsonObjectData.getString("joke"));
                                    funnyItem.setFunny_commentcount(jsonObjectData.getString("commentcount"));

                                    funnyNonVegArrayList.add(funnyItem);

                                }


                            }
                            // Reached only when the whole page parsed, so the refresh spinner and
                            // the progress bar are cleared only on success.
                            swipeRefreshLayout.setRefreshing(false);
                            // A successful parse is what enables pull-to-refresh.
                            isRefersh = true;

                            progress_featured.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // Reports the exception text, the class name and the line number from
                            // the top stack frame.
                            e.printStackTrace();
                            // send data to exceptiondetail as an static method
                            SplashScreen.sendExceptionDetailData(e.toString(), FunnyShayariFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

                        }

                        // Runs after the try block even when parsing threw. A page that appended
                        // no items counts as the last page. The page
                        // counter is then stepped back one and isLoading is left true, so
                        // scrolling to the end starts no further request until onRefresh resets
                        // current_page and reloads.
                        if (funnyNonVegArrayList.size() == sizeBeforePage) {

                            // Hides the loading footer because no further page will be requested.
                            vw.setVisibility(View.GONE);
                            // no more data: step the page back and stop further loading
                            current_page = current_page - 1;

                            isLoading = true;
                        } else {

                            // else it will run and update the page

                            if (getActivity() != null) {
                                // Runs the notify as a task on the UI thread, after these callback
                                // steps.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        funnyNonVegAdapter.notifyDataSetChanged();
                                    }
                                });

                                // Advanced only while the fragment is attached; when detached,
                                // neither the page nor isLoading changes. For example, a page-2
                                // response with items moves current_page to 3.
                                current_page = current_page + 1;

                                isLoading = false;


                            }
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A failed request clears both spinners and turns off pull-to-refresh until a
                // later load succeeds.
                progress_featured.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                isRefersh = false;

                // The retry button appears only when nothing has loaded. With items already shown,
                // clearing isLoading lets the next scroll to the end retry the same page.
                if (funnyNonVegAdapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    btnLoadMore.setEnabled(true);

                }
                isLoading = false;
            }
        });


        // Setting timeout to volley request
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1.0f);
        // Volley waits 20 seconds and retries once; with a multiplier of 1.0 the retry's timeout
        // doubles to 40 seconds.
        fImgReq.setRetryPolicy(policy);

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(fImgReq);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the EasyTracker activity session, then sends a screen hit tagged with the screen
        // name through the second tracker.
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder
                .createAppView()
                .build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // mTracker2 is assigned in onCreateView, which the lifecycle runs before onStart. A screen
        // hit is sent here and again in onStop.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder
                .createAppView()
                .build());
    }
}
