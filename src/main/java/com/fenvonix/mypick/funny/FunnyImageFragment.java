/*
 * Shows a paged list of funny images fetched as JSON with Volley, with loading on scroll,
 * pull-to-refresh, a retry button, and a footer grid of six category tiles. Each request in
 * loadFunnyImageData asks for current_page. The response's "data" entries become FunnySetter
 * objects appended to funnyImagesArrayList, the same list FunnyImageAdapter reads, so
 * notifyDataSetChanged shows the new rows. The isLoading flag keeps scroll events from starting
 * overlapping requests. isRefersh turns pull-to-refresh on only after a response has been parsed.
 * The first request comes from setUserVisibleHint. Later requests come from scrolling to the end,
 * tapping the button, or refreshing. onStart and onStop each send a screen view.
 */
package com.fenvonix.mypick.funny;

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

public class FunnyImageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built over funnyImagesArrayList itself, so rows appended by the response handler appear once
     * notifyDataSetChanged runs.
     */
    FunnyImageAdapter funnyImageAdapter;
    ListView funnyImgListView;
    Button btnLoadMore;
    /**
     * Starts false and becomes true only after a response parses without an exception; an error
     * sets it false again. While false, a pull only stops the spinner.
     */
    boolean isRefersh;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Second list footer holding the ad area, banner, cross-promotion layout and category grid; it
     * stays hidden until the first response arrives.
     */
    private View foter;
    private GoogleAnalytics mInstance;
    private Tracker mTracker;
    private Tracker mTracker2;
    private HeaderGridView mListViewSecond;

    CustomGridViewAdapter customGridAdapter;

    /**
     * The isEmpty check in onCreateView keeps a recreated view on the same instance from adding
     * the six tiles twice.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();


    RelativeLayout admob_layout_footer;
    AnimatedImageView bottomBanner;
    RelativeLayout crossPromotion;

    /**
     * Makes setUserVisibleHint start the first load only once per fragment instance.
     */
    boolean _areLecturesLoaded = false;

    String urlLink;

    private ArrayList<FunnySetter> funnyImagesArrayList = new ArrayList<FunnySetter>();
    /**
     * Page number sent with the next request. It starts at 1, gains 1 after a page with items,
     * loses 1 after an empty page and goes back to 1 on refresh.
     */
    private int current_page = 1;
    /**
     * True while a request is in flight and after an empty page has arrived; while true, reaching
     * the list end starts nothing.
     */
    private boolean isLoading = false;
    private ProgressBar progress_featured;
    private LayoutInflater layoutInflater;
    /**
     * Footer indicator shown under the rows while a further page loads.
     */
    private View vw;
    /**
     * Milliseconds (20 seconds) for each request attempt; see the retry policy in
     * loadFunnyImageData.
     */
    private int socketTimeout = 20000;
    private String GOOGLE_SCREEN = "Funny Image";


    private Typeface font;
    /**
     * Vertical container that holds the loading indicator and the retry button; it is added as the
     * list's first footer.
     */
    LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fImgView = inflater.inflate(R.layout.fragment_funny_image, container, false);

        // mTracker2 is made the default tracker and is the one that sends screen views in onStart
        // and onStop.
        mInstance = GoogleAnalytics.getInstance(getActivity());
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-00000000-0");
        mInstance.setDefaultTracker(mTracker2);

        layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);

        // Retry button, hidden until a failed load leaves the list empty.
        btnLoadMore = new Button(getActivity());
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);

        btnLoadMore.setVisibility(View.GONE);

        ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        // setOnClickListener marks the view clickable even when given a null listener, so the
        // container takes taps on itself.
        ll.setOnClickListener(null);
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ll.addView(vw, lp);
        ll.addView(btnLoadMore);

        swipeRefreshLayout = (SwipeRefreshLayout) fImgView.findViewById(R.id.swipeRefreshLayout_listView);
        progress_featured = (ProgressBar) fImgView.findViewById(R.id.funnyImageProgressBar);

        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);

        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        crossPromotion = (RelativeLayout) foter.findViewById(R.id.bottomLayout);

        funnyImgListView = (ListView) fImgView.findViewById(R.id.funny_image_listView);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        funnyImageAdapter = new FunnyImageAdapter(getActivity(), funnyImagesArrayList);

        // Each get_Id call appends six tiles, so it only runs while the grid list is still empty.
        if (gridArray.isEmpty()) {
            get_Id();
        }
        customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "");
        mListViewSecond.setAdapter(customGridAdapter);


        if (funnyImageAdapter.isEmpty() && progress_featured.getVisibility() == View.VISIBLE) {
            btnLoadMore.setVisibility(View.GONE);
        }

        // Both footers go in before setAdapter, because older platform versions require
        // addFooterView to come before setAdapter.
        funnyImgListView.addFooterView(ll);
        funnyImgListView.addFooterView(foter);

        funnyImgListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (funnyImgListView.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                } else if (funnyImgListView.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                } else {
                    int l = visibleItemCount + firstVisibleItem;
                    if (l >= totalItemCount && !isLoading) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When online, isLoading is set before anything else, so the
                                    // next scroll events do not queue repeats. Only a list that
                                    // already has rows loads more from here; an empty list waits
                                    // for the first load or the button. When offline, only the
                                    // button's text changes.
                                    if (NetworkHelper.Check(getActivity())) {
                                        if (funnyImageAdapter.isEmpty()) {
                                            progress_featured.setVisibility(View.GONE);
                                        } else {
                                            vw.setVisibility(View.VISIBLE);
                                            btnLoadMore.setVisibility(View.GONE);
                                        }
                                        isLoading = true;
                                        if (!funnyImageAdapter.isEmpty()) {
                                            loadFunnyImageData();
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

        funnyImgListView.setAdapter(funnyImageAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The button is disabled until an error re-enables it, so repeated taps can't queue extra
        // requests. An empty list shows the central spinner, and a list with rows shows the footer
        // indicator.
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoadMore.setEnabled(false);
                if (funnyImageAdapter.isEmpty()) {
                    progress_featured.setVisibility(View.VISIBLE);
                    if (progress_featured.getVisibility() == View.VISIBLE) {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    vw.setVisibility(View.VISIBLE);
                }
                loadFunnyImageData();
            }
        });

        return fImgView;
    }

    @Override
    public void onRefresh() {
        if (isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            current_page = 1;
            if (funnyImagesArrayList != null) {
                funnyImagesArrayList.clear();
                funnyImageAdapter.notifyDataSetChanged();
            }
            loadFunnyImageData();
        } else
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Decodes six drawables into bitmaps and appends them as tiles in a fixed order; the grid
     * adapter reads this list.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            _areLecturesLoaded = true;
            // On the pager's first page this runs before onCreateView has made the views.
            if (funnyImageAdapter != null && funnyImageAdapter.isEmpty())
                progress_featured.setVisibility(View.VISIBLE);
            loadFunnyImageData();
        }

    }

    /**
     * The URL ends with the imei and the page, e.g. "&page=3" when current_page is 3. The expected
     * reply is an array of objects, each with a "data" array of objects whose string fields are
     * like_count, unlike_count, share_count, title and joke_image.
     */
    public void loadFunnyImageData() {
        urlLink = URL.FUNNY_IMAGE_URL + "&imei=" + TabHostActivity.imei_Number;
        JsonArrayRequest fImgReq = new JsonArrayRequest(urlLink + "&page=" + current_page,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArrayResponce) {

                        // Footers are shown for every successful reply, empty or not.
                        foter.setVisibility(View.VISIBLE);
                        crossPromotion.setVisibility(View.VISIBLE);
                        try {
                            for (int i = 0; i < jsonArrayResponce.length(); i++) {
                                JSONObject jsonObject1 = jsonArrayResponce.getJSONObject(i);
                                JSONArray jsonfunnyDataArray = jsonObject1.getJSONArray("data");
                                for (int j = 0; j < jsonfunnyDataArray.length(); j++) {
                                    JSONObject jsonObjectData = jsonfunnyDataArray.getJSONObject(j);
                                    FunnySetter funnySetter = new FunnySetter();
                                    funnySetter.setfImg_like_count(jsonObjectData.getString("like_count"));
                                    funnySetter.setfImg_unlike_count(jsonObjectData.getString("unlike_count"));
                                    funnySetter.setfImg_share_count(jsonObjectData.getString("share_count"));
                                    funnySetter.setfImg_Title(jsonObjectData.getString("title"));
                                    funnySetter.setfImg_joke_image(jsonObjectData.getString("joke_image"));
                                    funnyImagesArrayList.add(funnySetter);
                                }
                            }

                            // Reached only when every entry parsed. A missing field makes
                            // getString throw, which leaves the entries already added in the list
                            // and skips these resets. The failure is reported with the class's
                            // simple name and the line of stack frame 2.
                            swipeRefreshLayout.setRefreshing(false);
                            isRefersh = true;
                            progress_featured.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SplashScreen.sendExceptionDetailData(e.toString(), FunnyImageFragment.this.getClass().getSimpleName(), String.valueOf(e.getStackTrace()[2].getLineNumber()));
                        }

                        // Any empty array in the reply text counts as the end of the data. For
                        // example, page 4 returning [{"data":[]}] moves current_page back to 3 and
                        // leaves isLoading true, so scrolling stops asking until a refresh.
                        final String stringObj = jsonArrayResponce.toString();
                        if (stringObj.contains("[]")) {
                            funnyImageAdapter.notifyDataSetChanged();
                            vw.setVisibility(View.GONE);
                            current_page -= 1;
                            isLoading = true;
                        } else {
                            // The page advances and isLoading clears only while the fragment is
                            // attached; otherwise isLoading stays true.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        funnyImageAdapter.notifyDataSetChanged();
                                    }
                                });
                                current_page += 1;
                                isLoading = false;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress_featured.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                isRefersh = false;
                if (funnyImageAdapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    btnLoadMore.setEnabled(true);
                }
                isLoading = false;
            }
        });

        // Volley's DefaultRetryPolicy takes a timeout, a retry count and a backoff multiplier.
        // With a multiplier of 1.0, the timeout grows by itself on the retry: 20000 ms first, then
        // 40000 ms for the single retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        fImgReq.setRetryPolicy(policy);
        // Requests go through the app-wide queue that AppController holds.
        AppController.getInstance().addToRequestQueue(fImgReq);

    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
        mTracker2.set("&cd",GOOGLE_SCREEN);
        // Send a screen view.
        mTracker2.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
        mTracker2.set("&cd",GOOGLE_SCREEN);
        // Send a screen view.
        mTracker2.send(MapBuilder.createAppView().build());
    }
}
