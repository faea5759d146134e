/*
 * Shows a list of funny items that pages in from a server, with pull-to-refresh and a footer of
 * cross-promotion tiles. onCreateView builds the list, its two footers and the scroll and button
 * listeners, then starts the first request. loadFunnyNonVegData fetches one page through Volley
 * and appends the parsed items to the list the adapter displays. current_page, isLoading and
 * isRefersh are shared by the scroll listener, the button, onRefresh and the response callbacks,
 * and together they decide whether another page is asked for. onStart and onStop each send a
 * screen view to analytics.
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

public class FunnyVegFragment extends Fragment implements  SwipeRefreshLayout.OnRefreshListener {

    public FunnyVegFragment() {}

    View fNonVegView;
    private View foter,vw;
    private ListView funnyVegListView;
    /**
     * Page number sent with the next request. It starts at 1, goes up by one after a page that
     * added items, goes back by one after a page that added none, and a refresh resets it to 1.
     */
    private int current_page = 1;
    boolean _areLecturesLoaded = false;
    /**
     * Blocks the scroll listener from starting another request. It is set while a request is
     * pending and after an empty page, and cleared after a non-empty page or an error.
     */
    private boolean isLoading = false;
    FunnyNonVegAdapter funnyVegAdapter;
    private ProgressBar progress_featured;
    /**
     * Request timeout in milliseconds, passed to the Volley retry policy.
     */
    private int socketTimeout = 20000;
    /**
     * Backing list shared with the adapter: responses append to it and onRefresh clears it.
     */
    private ArrayList<FunnySetter> funnyNonVegArrayList = new ArrayList<FunnySetter>();
    private LayoutInflater layoutInflater;
    Button btnLoadMore;
    LinearLayout ll;
    RelativeLayout admob_layout_footer;
    AnimatedImageView bottomBanner;
    RelativeLayout crossPromotion;
    private HeaderGridView mListViewSecond;
    CustomGridViewAdapter customGridAdapter;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Becomes true only after a response parses without an exception, and an error response sets
     * it back to false. A pull before any good response therefore only stops the spinner and
     * reloads nothing.
     */
    boolean isRefersh;
    private Tracker mTracker;
    private Tracker mTracker2;
    private GoogleAnalytics mInstance ;
    private String urlLink;
    private Typeface font;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fNonVegView = inflater.inflate(R.layout.fragment_funny_veg,
                container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) fNonVegView.findViewById(R.id.swipeRefreshLayout_listView);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Replaces the default tracker with a tracker for a specific property; onStart and onStop
        // send their hits through mTracker2.
        mInstance = GoogleAnalytics.getInstance(getActivity());
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Progress row shown under existing items while a further page loads. It is inflated with
        // no parent, so it takes its layout parameters from the addView call below.
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);


        // Starts the first page before the progress bar, list and adapter fields below are
        // assigned. This relies on Volley delivering the response later on the main thread, after
        // this method has returned.
        loadFunnyNonVegData();

        progress_featured = (ProgressBar) fNonVegView.findViewById(R.id.funnyVegProgressBar);
        progress_featured.setVisibility(View.VISIBLE);

		/* initialize list view */
        funnyVegListView = (ListView) fNonVegView.findViewById(R.id.funny_veg_listView);
		/* initialize list adapter */
        funnyVegAdapter = new FunnyNonVegAdapter(getActivity(),funnyNonVegArrayList);

        btnLoadMore = new Button(getActivity());
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);

        btnLoadMore.setVisibility(View.GONE);

        // Holds the footer progress row vw and the load-more button, and becomes the first list
        // footer.
        ll=new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);

        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);


        ll.addView(vw, lp);
        ll.addView(btnLoadMore);

        // Second footer, holding the banner and the cross-promotion grid. It stays hidden until
        // the first response arrives.
        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout,null);
        foter.setVisibility(View.GONE);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        crossPromotion = (RelativeLayout) foter.findViewById(R.id.bottomLayout);
        mListViewSecond =(HeaderGridView) foter.findViewById(R.id.list_footer);
        //fill the footer grid items
        gridArray.clear();
        get_Id();

        //added CustomGridViewAdapter
        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray,"veg");
        mListViewSecond.setAdapter(customGridAdapter);


        // Both footers are added before setAdapter, which runs further down; older ListView
        // versions require that order.
        funnyVegListView.addFooterView(ll);
        funnyVegListView.addFooterView(foter);

        funnyVegListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (funnyVegListView.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                } else if (funnyVegListView.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                } else {
                    // totalItemCount counts the two footers as well as the items. With 10 items,
                    // the first visible row at index 9 and 3 rows visible, l = 12, which meets the
                    // total of 12, so a load may start.
                    int l = firstVisibleItem + visibleItemCount;
                    if (l >= totalItemCount && !isLoading) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (NetworkHelper.Check(getActivity())) {


                                        // With no items yet, the page-wide progress bar is hidden.
                                        // Otherwise the footer row shows progress below the items
                                        // already listed.
                                        if (funnyVegAdapter.isEmpty()) {
                                            progress_featured.setVisibility(View.GONE);
                                        }else{
                                            vw.setVisibility(View.VISIBLE);
                                            btnLoadMore.setVisibility(View.GONE);
                                        }
                                        // Set even when the list is empty and nothing is
                                        // requested. Scroll-triggered loads then wait until a
                                        // request from the button or a refresh completes.
                                        isLoading = true;
                                        // Load the next page
                                        if (!funnyVegAdapter.isEmpty()) {
                                            loadFunnyNonVegData();
                                        }
                                    } else {
                                        // No network connection
                                        btnLoadMore.setText("Internet problem, Load again ?");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });


        if (funnyVegAdapter.isEmpty()) {
            btnLoadMore.setVisibility(View.GONE);
        }

        funnyVegListView.setAdapter(funnyVegAdapter);


        /**
         * Listening to Load More button click event
         * */
        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Stays disabled until the error handler enables it again, so repeated taps do not
                // queue several requests for the same page.
                btnLoadMore.setEnabled(false);
                if (funnyVegAdapter.isEmpty()) {
                    progress_featured.setVisibility(View.VISIBLE);
                    if (progress_featured.getVisibility() == View.VISIBLE) {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                }else{
                    vw.setVisibility(View.VISIBLE);
                }
                // Asks again for current_page, which a failed request leaves unchanged, so a retry
                // fetches the same page.
                loadFunnyNonVegData();

            }
        });


        return fNonVegView;
    }



    @Override
    public void onRefresh() {
        // A refresh restarts from page 1. The list is cleared and the adapter notified at once, so
        // the old items disappear before the first page comes back.
        if(isRefersh)
        {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            current_page = 1;
            if (funnyNonVegArrayList != null) {
                funnyNonVegArrayList.clear();
                funnyVegAdapter.notifyDataSetChanged();
            }

            loadFunnyNonVegData();

        }else{
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the footer grid with six tiles in display order. The fifth tile is Wallpaper or
     * Videos, chosen by SplashScreen.sVideoTabNotAvailable.
     */
    public void get_Id()
    {
        Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_desiindian);
        Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_news);
        Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_music);
        Bitmap wallIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_wallpaper);
        Bitmap videoIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_wallpaper);
        Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian",desiIcon));
        gridArray.add(new Item("News",newsIcon));
        gridArray.add(new Item("Apps",appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        if(SplashScreen.sVideoTabNotAvailable){
            gridArray.add(new Item("Wallpaper", wallIcon));
        }else{
            gridArray.add(new Item("Videos", videoIcon));
        }
        gridArray.add(new Item("Games",gamesIcon));

    }


    /**
     * Requests the page numbered current_page, with the device identifier from TabHostActivity in
     * the query string. Each element of the response array holds a data array, and every object in
     * it becomes one FunnySetter appended to the shared list.
     */
    public void loadFunnyNonVegData() {
        urlLink = URL.FUNNY_VEG_URL+"&imei="+ TabHostActivity.imei_Number;
        JsonArrayRequest fImgReq = new JsonArrayRequest( urlLink + "&page=" + current_page ,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArrayResponce) {
                        foter.setVisibility(View.VISIBLE);

                        JSONArray jsonfunnyDataArray;
                        JSONObject jsonObjectData;
                        // Compared with the size after parsing to tell whether this response added
                        // anything.
                        int sizeBeforePage = funnyNonVegArrayList.size();

                        // An exception thrown part-way through parsing keeps the items already
                        // appended. The page counter is still decided below from the number of
                        // items appended.
                        try {
                            for (int i = 0; i < jsonArrayResponce.length(); i++) {
                                // A missing key or a non-object element throws at this point and
                                // ends parsing, keeping whatever was appended before it.
                                jsonfunnyDataArray = jsonArrayResponce.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < jsonfunnyDataArray.length(); j++) {
                                    jsonObjectData = jsonfunnyDataArray.getJSONObject(j);
                                    FunnySetter funnySetter = new FunnySetter();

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
                            // These two lines run only when parsing finishes without an exception.
                            // They stop the pull-to-refresh spinner and allow later refreshes.
                            swipeRefreshLayout.setRefreshing(false);
                            isRefersh = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            SplashScreen.sendExceptionDetailData(
                                    e.toString(),
                                    FunnyVegFragment.this.getClass().getSimpleName(),
                                    ""
                                            + e.getStackTrace()[0]
                                            .getLineNumber());
                        }
                        /*here check response data*/
                        progress_featured.setVisibility(View.GONE);
                        // A page with no items is detected when parsing appended nothing to the
                        // list. The page counter goes back one step and isLoading stays true,
                        // so scrolling asks for nothing more until a refresh.
                        if (funnyNonVegArrayList.size() == sizeBeforePage) {
                            vw.setVisibility(View.GONE);
                            progress_featured.setVisibility(View.GONE);
                            current_page -= 1;
                            isLoading = true;
                        }else{

                            // Advances only while the fragment is attached. If it is detached,
                            // current_page and isLoading keep their values and the appended items
                            // are not announced to the adapter.
                            if(getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        funnyVegAdapter.notifyDataSetChanged();
                                    }
                                });

                                // Example: after page 1 returns 10 items, current_page becomes 2
                                // for the next load triggered by scrolling.
                                current_page++;
                                isLoading = false;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress_featured.setVisibility(View.GONE);
                // Clearing isLoading lets the next scroll to the end try again with the same
                // current_page.
                isLoading = false;

                swipeRefreshLayout.setRefreshing(false);
                isRefersh=false;

                // The retry button appears only when nothing has loaded yet. When items are
                // present, scrolling to the end is the way to retry.
                if (funnyVegAdapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    btnLoadMore.setEnabled(true);
                }
            }
        });

        // Allows one retry after the first timed-out attempt; the multiplier of 1.0 controls how
        // much Volley lengthens the timeout for that retry.
        fImgReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
        // Sends the request through the request queue that AppController shares across the app.
        AppController.getInstance().addToRequestQueue(fImgReq);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
        // Sets the screen-name parameter before sending an app-view hit, so every stop, like every
        // start, is recorded as a view of this screen.
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());
    }
    private String GOOGLE_SCREEN = "Funny Veg";
}
