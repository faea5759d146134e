/*
 * Shows a paged grid of category entries downloaded as JSON, plus a footer that holds a static
 * six-tile grid and either a banner image or AdMob ads. The first page loads once, the first time
 * the fragment becomes visible to the user. Later pages load when the grid is scrolled to its end,
 * and a swipe-to-refresh resets to page 1. Each page request appends CategorySetter entries to
 * movieList, which backs the grid adapter, and advances current_page. The isLoading flag keeps
 * scroll events from starting overlapping or post-final-page requests. Taps on grid items are
 * routed by each row's click type to a pager page, a tab, a category list screen or an APK
 * download.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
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
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.category.CategoryListActivity;
import com.fenvonix.mypick.data.CategoryListBannerAdapter;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.in.AppController;

import java.io.File;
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

public class TopCategoryDesiAppsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Host activity captured in onCreate, which always runs before onCreateView; it is used for
     * inflating, the font asset, toasts and the download manager.
     */
    private Context ctx;
    /**
     * Assigned in onActivityCreated and then used by onStart, onResume and onStop to send
     * screen-view hits.
     */
    private Tracker mTracker;
    private ProgressBar progress_featured;
    private CategoryListBannerAdapter adapter;
    /**
     * Backing list handed to the grid adapter: loadData appends each parsed page to it and
     * onRefresh empties it.
     */
    private List<CategorySetter> movieList = new ArrayList<>();
    private static final String TAG = TopCategoryDesiAppsFragment.class.getSimpleName();
    /**
     * External storage root, used as the target directory for APKs downloaded from "link" items.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    private static final String url = URL.DESIAPP_FRAGMENT_BASE_URL;
    /**
     * Holds the "message" string of the last response object parsed by loadData; CheckData returns
     * it as its result.
     */
    private String jsonError = "";
    private String GOOGLE_SCREEN = "DESI_INDIAN";
    /**
     * Milliseconds, applied to both the connection timeout and the socket read timeout in
     * sendPhoneData.
     */
    private int socketTimeout = 20000;
    /**
     * Returned by the getPriority overrides of both Volley requests built in this class.
     */
    private Request.Priority priority = Request.Priority.HIGH;
    /**
     * isRefersh becomes true after a page parses without error and false on a request error, and
     * onRefresh reloads only while it is true; isBanner is set from the banner response.
     */
    boolean isRefersh, isBanner;
    /**
     * Guards scroll-triggered loading: it is true while a request is pending and stays true after
     * the final, empty page, so further scrolling fetches nothing.
     */
    private boolean isLoading = false;
    /**
     * One-based page number appended to the request URL; incremented after each non-final page and
     * reset to 1 by onRefresh.
     */
    private int current_page = 1;
    private int lastInScreen = 0;
    private int mPrevTotalItemCount = 0;
    /**
     * vw is the small progress footer shown while a further page loads; foter is the lower section
     * holding the tile grid and the ad or banner area, hidden until the first page response
     * arrives.
     */
    private View vw,foter;
    private LinearLayout ll;
    private Button btnLoadMore;
    private Typeface font;
    /**
     * mListView is the main paged grid; mListViewSecond sits inside foter and shows the fixed
     * tiles from gridArray.
     */
    private HeaderGridView mListView,mListViewSecond;
    private LayoutInflater layoutInflater;

    String catid;
    SwipeRefreshLayout swipeRefreshLayout;
    final String top_unitId = "YOUR_BANNER_AD_UNIT_ID";
    final String bottom_unitId = "YOUR_BANNER_AD_UNIT_ID";
    static final String insunitId= "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Static, so it is shared by every instance of this fragment and replaced each time a view is
     * created; displayInterstitial reads it.
     */
    private static InterstitialAd interstitial;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; this
     * one only logs.
     */
    public TopCategoryDesiAppsFragment() {
        Log.v(TAG, "TopCategoryDesiAppsFragment");
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.fragment_top_desi_banner_apps, container, false);
        // Depends on ctx, which onCreate sets before this method runs.
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vw = layoutInflater.inflate(R.layout.footer, null);



        // A new banner is built on every view creation but is loaded and attached only in "admob"
        // mode.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_HEADER_BANNER_AD_UNIT_ID");

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_HOME_INTERSTITIAL_AD_UNIT_ID");

        // Kept hidden until loadData's success listener makes it visible, so tiles and ads don't
        // appear above an empty grid.
        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        foter.setVisibility(View.GONE);
        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

        swipeRefreshLayout = (SwipeRefreshLayout) rView.findViewById(R.id.swipeRefreshLayout_listView);
        vw.setVisibility(View.GONE);
        // Footer container that stacks the progress view vw above the load-more button; it becomes
        // the first footer added to the main grid.
        ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		
        font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");

        // The button starts hidden and is shown by loadData's error listener, and only when
        // nothing has been loaded yet.
        btnLoadMore = new Button(ctx);

        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setVisibility(View.GONE);
        btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
        
        
      
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll.addView(vw, lp);
        ll.addView(btnLoadMore);

        mListView = (HeaderGridView) rView.findViewById(R.id.list);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
        progress_featured.setVisibility(View.VISIBLE);
        adapter = new CategoryListBannerAdapter(getActivity(), movieList);
        // gridArray lives on the fragment rather than the view, so this check stops the six tiles
        // from being added twice when the view is re-created for the same instance.
        if (gridArray.isEmpty()) {
            get_Id();
        }
        customGridAdapter = new CustomGridViewAdapter(getActivity(),R.layout.custom_adapter_row, gridArray ,"Desi Indian");
        mListViewSecond.setAdapter(customGridAdapter);


        // The progress/button footer is added before foter, so the load-more area sits directly
        // under the grid items and above the tiles and ads.
        mListView.addFooterView(ll);
        btnLoadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled to stop repeated taps; only loadData's error listener (with an empty
                // adapter) turns it back on.
                btnLoadMore.setEnabled(false);
                // With no items yet, the full-screen progress bar shows the retry; otherwise the
                // small footer spinner does.
                if (adapter.isEmpty()) {
                    progress_featured.setVisibility(View.VISIBLE);
                } else {
                    vw.setVisibility(View.VISIBLE);
                    progress_featured.setVisibility(View.GONE);
                }
                new CheckData().execute();

            }
        });
        mListView.addFooterView(foter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }


            // Computes the last visible position: with firstVisibleItem 10 and visibleItemCount 6,
            // l is 16, and if totalItemCount is 16 the end has been reached. A load starts only
            // when isLoading is false and the adapter already has items; the first page comes from
            // setUserVisibleHint or onRefresh.
            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                if (mListView.getAdapter() == null) {
                    vw.setVisibility(View.GONE);
                } else if (mListView.getAdapter().getCount() == 0) {
                    vw.setVisibility(View.GONE);
                } else {
                    int l = visibleItemCount + firstVisibleItem;
                    if (l >= totalItemCount && !isLoading) {

                        if (this != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (NetworkHelper.Check(getActivity())) {
                                        Log.w(TAG, "Calling service");
                                        if (adapter.isEmpty()) {

                                        } else {

                                            vw.setVisibility(View.VISIBLE);
                                        }
                                        // Set before the empty-adapter check; loadData's listeners
                                        // are what clear it again.
                                        isLoading = true;
                                        if (adapter.isEmpty()) {

                                        } else {
                                            loadData();
                                        }
                                    } else {
                                        // Offline: only the button text changes, and the button
                                        // may still be hidden.
                                        btnLoadMore.setText("Internet problem, Load again ?");
                                    }

                                }
                            });

                        }
                    }
                }
            }
        });



        mListView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

		// SplashScreen.mode picks the footer content: "banner" fetches the bottom image, "admob"
		// attaches the banner and preloads the interstitial, "no" hides both areas, and any other
		// value leaves the layout's default visibility.
		if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner"))
		{
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();
		}
		else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob"))
		{
			admob_layout_header.setVisibility(View.VISIBLE);
			 AdRequest adRequest = new AdRequest.Builder().build();
		        adView.loadAd(adRequest);
		        // Inserted at index 0 so the ad is drawn first inside the header layout.
		        admob_layout_header.addView(adView, 0);
		        
		        AdRequest adloadRequest = new AdRequest.Builder().build();
		        // Only preloads the ad; it is shown later through displayInterstitial, and only
		        // once isLoaded() reports true.
		        interstitial.loadAd(adloadRequest);
		        interstitial.setAdListener(new AdListener() {
		            @Override
		            public void onAdLoaded() {
		            }
		        });
		}
		else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no"))
		{
			bottomBanner.setVisibility(View.GONE);
			admob_layout_header.setVisibility(View.GONE);
		}
		// Passes the download link stored by bannerData's response; before that response arrives
		// the field is still null.
		bottomBanner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeActivity.DownApk(footer_download_apk);
		        
				
			}
		});
		
        mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
        return rView;
    }

    /**
     * Hides the load-more button in onPreExecute, then calls loadData from doInBackground. Any
     * exception is reported through SplashScreen.sendExceptionDetailData with the line number of
     * the top stack frame; onPostExecute does nothing with the returned message.
     */
    protected class CheckData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
                SplashScreen.sendExceptionDetailData(e.toString(), TopCategoryDesiAppsFragment.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
            }
            return jsonError;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Reloads only when the previous load succeeded. It resets to page 1, hides the footers,
     * empties the list and adapter, and requests page 1 again; after a failed load it simply stops
     * the spinner.
     */
    @Override
    public void onRefresh() {
        if (isRefersh) {
            vw.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            foter.setVisibility(View.GONE);
            current_page = 1;
            if (movieList != null) {
                movieList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.clear();
            loadData();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

	CustomGridViewAdapter customGridAdapter;
	Bitmap bitmap1;
	AdView adView,adView2;
	RelativeLayout admob_layout_header;
	AnimatedImageView bottomBanner;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	Activity activity;
	String footer_download_apk;
	
	/**
	 * Fills gridArray with six labelled tiles decoded from drawables. iScale doubles while both
	 * half-dimensions divided by it exceed 600: for a width of 2400 and height of 1800 the halves
	 * are 1200 and 900, so scale 1 becomes 2, then 450 is not above 600 and it stops at 2. All six
	 * bitmaps are decoded with the same options.
	 */
	public void get_Id() {

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        int width = options.outWidth;
        int height = options.outHeight;
        int sizewidth = 600;
        int sizeheight = 450;
        int iScale = 1;
        if (height > sizeheight || width > sizewidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / iScale) > sizewidth && (halfWidth / iScale) > sizewidth) {
                iScale *= 2;
            }
        }

        options.inSampleSize = iScale;
        options.inJustDecodeBounds = false;
        Bitmap desiindian = BitmapFactory.decodeResource(getResources(),R.drawable.footer_fun,options);
        Bitmap music = BitmapFactory.decodeResource(getResources(),R.drawable.footer_music,options);
        Bitmap apps = BitmapFactory.decodeResource(getResources(),R.drawable.footer_apps,options);
        Bitmap news = BitmapFactory.decodeResource(getResources(),R.drawable.footer_news,options);
        Bitmap wallpaper = BitmapFactory.decodeResource(getResources(),R.drawable.footer_wallpaper,options);
        Bitmap games = BitmapFactory.decodeResource(getResources(),R.drawable.footer_games,options);
		
		// Tiles are added in a different order from the decoding above; the "Funny" tile uses the
		// footer_fun drawable.
		gridArray.add(new Item("Funny",desiindian));
		gridArray.add(new Item("News", news));
		gridArray.add(new Item("Apps", apps));
		gridArray.add(new Item("Music", music));
		gridArray.add(new Item("Wallpaper", wallpaper));
		gridArray.add(new Item("Games", games));

		
	}
    /**
     * A simple class that set the list item onClick Listener.
     */
    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {

        /**
         * Reads the row's hidden id, click type, title and URL text views and branches on the
         * click type, ignoring case. "coupon" selects pager page 10, "shopping" page 9 and
         * "regional" tab 1. "app" posts phone data and opens CategoryListActivity with CLEAR_TOP,
         * and "link" downloads an APK. Any other type opens CategoryListActivity without that flag
         * or the data post. In both activity branches Integer.parseInt throws
         * NumberFormatException if the id text is not numeric.
         */
        @Override
        public void onItemClick(final AdapterView<?> parentView, final View v, final int pos,
                                final long arg3) {
            if (v != null) {

                 // Stored on the fragment so sendPhoneData can include it in its POST.
                 catid = ((TextView) v.findViewById(R.id.tv_id)).getText().toString();

                String _temp = ((TextView) v.findViewById(R.id.tv_id)).getText().toString();
                final String _click_type = ((TextView) v.findViewById(R.id.tv_click_type)).getText().toString();
                String _title = ((TextView) v.findViewById(R.id.title)).getText().toString();
                String _type_url = ((TextView) v.findViewById(R.id.tv_url)).getText().toString();
                ((TextView) v.findViewById(R.id.tv_thumb_url)).getText().toString();
                if (_click_type.equalsIgnoreCase("coupon")) {
                   HomeActivity.pager.setCurrentItem(10);

                } else if (_click_type.equalsIgnoreCase("shopping")) {
                HomeActivity.pager.setCurrentItem(9);

                } else if (_click_type.equalsIgnoreCase("regional")) {

                    TabHostActivity.tabHost.setCurrentTab(1);
                } else if (_click_type.equalsIgnoreCase("app")) {
                    Intent i = new Intent(getActivity(), CategoryListActivity.class);
                    i.putExtra("_id", Integer.parseInt(_temp));
                    i.putExtra("_category", ((TextView) v.findViewById(R.id.title)).getText().toString());
                    i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Runs the blocking POST before the activity starts, so the category id is
                    // recorded first.
                    sendPhoneData();
                    startActivity(i);

                } else if (_click_type.equalsIgnoreCase("link")) {

                    if (!URLUtil.isHttpUrl(_type_url)) {
                        Toast.makeText(ctx, "Not valid http url", Toast.LENGTH_SHORT).show();
                    } else {

                        // An empty title falls back to "File", so the APK is saved as File.apk in
                        // the storage root.
                        if (TextUtils.isEmpty(_title)) {
                            _title = "File";
                            Toast.makeText(ctx, "Invalid Title/Filename", Toast.LENGTH_SHORT).show();
                        }

                        // Built from the link, the storage root, the title plus ".apk" as the file
                        // name, and the title.
                        final DownloadTask downloadTask = new DownloadTask(_type_url,
                                SDCARD, _title + ".apk", _title, null);

                        downloadTask.setThumbnail("file:///android_asset/ic_default_download.png");

                        // Two listeners are registered on the same task: one drives the
                        // notification, and the anonymous one below acts only on completion.
                        DownloadTaskManager.getInstance(ctx).registerListener(downloadTask,
                                new DownloadNotificationListener(ctx, downloadTask));


                        DownloadTaskManager.getInstance(ctx).registerListener(downloadTask,
                                new DownloadListener() {
                                    @Override
                                    public void onDownloadStop() {

                                    }

                                    @Override
                                    public void onDownloadPause() {

                                    }

                                    // The installer is launched on the UI thread and skipped if
                                    // the fragment is no longer attached. The file Uri with the
                                    // APK MIME type opens the package installer, and NEW_TASK is
                                    // added to the intent.
                                    @Override
                                    public void onDownloadFinish(final String filepath) {

                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent();
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                                    Uri uri = Uri.fromFile(new File(filepath));
                                                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                                    startActivity(intent);


                                                }
                                            });

                                        }


                                    }

                                    @Override
                                    public void onDownloadStart() {

                                    }

                                    @Override
                                    public void onDownloadFail() {

                                    }

                                    @Override
                                    public void onDownloadProgress(int finishedSize, int totalSize,
                                                                   int speed) {

                                    }
                                });

                        DownloadTaskManager.getInstance(ctx).startDownload(downloadTask);

                        Toast.makeText(ctx, "Download will start..", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Intent i = new Intent(getActivity(), CategoryListActivity.class);
                    i.putExtra("_id", Integer.parseInt(_temp));
                    i.putExtra("_category", ((TextView) v.findViewById(R.id.title)).getText().toString());
                    i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
                    startActivity(i);

                }
            }
        }

    }

    /**
     * Makes the first-visibility load happen once per fragment instance; later visibility changes
     * don't reload.
     */
    boolean _areLecturesLoaded = false;

    /**
     * Called when the fragment's page becomes the one shown to the user. The first time it is
     * visible, loadData runs on a new thread.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!_areLecturesLoaded) {
                _areLecturesLoaded = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }).start();
            }
        }
    }
    /**
     * Static, so other screens can call it without an instance; it uses whichever interstitial the
     * most recent view creation built.
     */
    public static void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    
    /**
     * Sends a blocking form POST to URL.USER_FLOW_DATA with the imei, the last stored catid and
     * the type "Desi Indian". Each timeout is 20000 ms, and the response is ignored. Each
     * exception kind is printed and reported with the line number of its top stack frame.
     */
    public void sendPhoneData() {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("imei", TabHostActivity.imei_Number));
            nameValuePairs.add(new BasicNameValuePair("catid", catid));
            nameValuePairs.add(new BasicNameValuePair("type", "Desi Indian"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpClient.execute(httppost);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
        } catch (IOException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
        } catch (Exception ex) {
            ex.printStackTrace();
            SplashScreen.sendExceptionDetailData(ex.toString(), getClass().getSimpleName(), ex.getStackTrace()[0].getLineNumber()+"");
        }
    }

    /**
     * Get the bottom app details.
     */
    
    protected void bannerData() {

        // Fetches banner JSON for this device's imei. Every entry of each element's "data" array
        // overwrites the shared movie object's banner fields, so the last entry wins. That entry's
        // image is then shown and its download link stored. isBanner is true when the serialized
        // response contains ":[],", meaning some field holds an empty array.
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setBottomdownload(jObj.getString("bottom_link"));

                                }
                                // Uses the shared movie field rather than a fresh CategorySetter;
                                // this runs once per response element, after its inner loop.
                                bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                footer_download_apk = movie.getBottomdownloadlink();


                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), TopCategoryDesiAppsFragment.this.getClass().getSimpleName(), e.getStackTrace()[2].getLineNumber()+"");
                            }
                        }

                        if (response.toString().contains(":[],")) {
                            isBanner = true;

                        }

                        else {
                            isBanner = false;

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any failure clears isBanner; the image and link are left unchanged.
                isBanner = false;
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    }
                }

            }
        }

        ) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };
        AppController.getInstance().addToRequestQueue(movieReq);
    }
    /**
     * Reused by bannerData across responses; loadData declares its own local of the same name,
     * which shadows this field.
     */
    CategorySetter movie = new CategorySetter();
    public static ImageLoader imageLoader;

    static {
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
    }

    /**
     * Method to make json array request where response starts with [
     */
    protected void loadData() {

        Log.d(TAG, "LoadDatas=" + url);
        isLoading = true;

        JsonArrayRequest movieReq = new JsonArrayRequest(url+"&imei="+TabHostActivity.imei_Number+"&page="+current_page,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        foter.setVisibility(View.VISIBLE);

                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);

                                // Overwritten by each response object, so only the last object's
                                // message survives.
                                jsonError = obj.getString("message");
                                JSONArray genreArry = obj.getJSONArray("data");

                                for (int j = 0; j < genreArry.length(); j++) {
                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("name"));
                                    movie.setThumbnailUrl(jObj.getString("icon"));
                                    movie.setYear(jObj.getInt("totalapp"));
                                    movie.setClick(jObj.getString("type"));
                                    movie.setUrl(jObj.getString("link"));
                                    movie.setId(jObj.getInt("id"));
                                    // Left holding the id of the last parsed entry until an item
                                    // tap replaces it with the tapped row's id.
                                    catid = jObj.getString("id");

                                    // adding movie to movies array
                                    movieList.add(movie);
                                }

                                // Set inside the loop, so a response with no objects leaves the
                                // spinner and isRefersh as they were.
                                swipeRefreshLayout.setRefreshing(false);
                                isRefersh = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), TopCategoryDesiAppsFragment.this.getClass().getSimpleName(), e.getStackTrace()[2].getLineNumber()+"");
                            }
                        }

                        // End of data is detected from the serialized text: an empty array
                        // followed by a comma. In that case the button is hidden and isLoading
                        // stays true, so scrolling requests no further pages.
                        if (response.toString().contains(":[],")) {
							btnLoadMore.setEnabled(false);
							btnLoadMore.setVisibility(View.GONE);
                            isLoading = true;
						} else {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                // The page advances and isLoading clears only while the fragment
                                // is attached, so a detached fragment stays blocked and
                                // re-requests the same page later.
                                current_page++;
                                isLoading = false;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the progress views, stops the refresh spinner and clears isRefersh, so the
                // next swipe-to-refresh only stops the spinner.
                hidePDialog();
                isRefersh = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, "Error: " + error.getMessage());
                if (adapter.isEmpty()) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadMore.setText("Internet problem, Load again ?");
                    btnLoadMore.setEnabled(true);
                }
                isLoading = false;
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Log.v(TAG, "Timeout" + "\n" + error);
                    }
                }
            }
        }

        ) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Captures the activity as ctx before any view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
    }
    /**
     * Hides both the full-screen progress bar and the footer spinner on the UI thread; does
     * nothing if the fragment is detached, and reports any exception.
     */
    private void hidePDialog() {
        try {
        	if (getActivity() != null) {
        		getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_featured.setVisibility(View.GONE);
                        vw.setVisibility(View.GONE);

                    }
                });
        	}

        } catch (Exception ne) {
            ne.printStackTrace();
            SplashScreen.sendExceptionDetailData(ne.toString(), getClass().getSimpleName(), ne.getStackTrace()[0].getLineNumber()+"");
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained here so onStart and onResume can send hits; both run after this callback.
        mTracker = EasyTracker.getInstance(getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "TopCategoryDesiAppsFragment.OnResume()");
        // Resume reports the class name as the screen name, while start and stop report
        // GOOGLE_SCREEN, so a normal start sends two screen-view hits with different names.
        mTracker.set("&cd", this.getClass().getSimpleName());
        mTracker.send(MapBuilder.createAppView().build());
    }
    @Override
    public void onStart() {
        super.onStart();
        mTracker.set("&cd", GOOGLE_SCREEN);
        mTracker.send(MapBuilder.createAppView().build());

    }
    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "TopCategoryDesiAppsFragment.OnPause()");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends another screen-view hit under GOOGLE_SCREEN each time the fragment stops.
        mTracker.set("&cd", GOOGLE_SCREEN);
        mTracker.send(MapBuilder.createAppView().build());

    }
}
