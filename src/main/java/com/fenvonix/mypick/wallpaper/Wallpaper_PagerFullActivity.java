/*
 * Shows a full-screen wallpaper pager whose pages come from a JSON endpoint. onCreate reads the
 * launching intent's extras, binds an adapter to two empty lists, and starts a task that queues a
 * Volley POST. The response listener fills those lists from each "data" element's detail, catlist
 * and relatedlist, stores the last name and image in static fields, and then refreshes the pager.
 * Two intent flags decide where home and back lead: the "noti_Boolean" flag opens the tab host
 * activity, loading stored splash data first when the title array is empty, and the other flag
 * just finishes. onStart and onStop report lifecycle and app-view hits to Google Analytics.
 */
package com.fenvonix.mypick.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static fields are shared by every instance in the process, so each onCreate or response
 * overwrites what an earlier instance stored.
 */
public class Wallpaper_PagerFullActivity extends AppCompatActivity {
    ProgressBar progressBar;
    /**
     * Copied from the "noti_Boolean" extra in onCreate; when true, both home and back leave
     * through TabHostActivitySec instead of only finishing.
     */
    static boolean backbuttoncheck;
    FullAdapter customPagerAdapter;
    static ViewPager wallViewPager;
    /**
     * Set true by the response listener after parsing, whether or not parsing threw; nothing here
     * resets it to false.
     */
    public static boolean isProgressbar = false;
    /**
     * From the "wall_boolean" extra; it is only consulted when backbuttoncheck is false, and then
     * home and back simply finish.
     */
    private boolean mBack;
    Bundle bundle;
    private GoogleAnalytics mInstance;
    private Tracker mTracker;
    /**
     * Looked up by property id in onCreate and made the default tracker; onStart and onStop send
     * their screen hits through it.
     */
    private Tracker mTracker2;
    /**
     * Appended to by the listener with one entry per "relatedlist" item (id, image, url, like
     * status).
     */
    private ArrayList<LinkSetter> catgoryLinkSetters = new ArrayList<>();
    /**
     * Appended to by the listener with one entry per "catlist" item (name and data link).
     */
    private ArrayList<LinkSetter> catgoryLinkSetters1 = new ArrayList<>();
    /**
     * Reassigned for each "data" element, so after parsing it holds the detail of the last
     * element.
     */
    LinkSetter wDlinkSetter;
    String urlWallpaperLink;
    /**
     * Replaced by a new empty list every time the task runs.
     */
    ArrayList<LinkSetter> arrayListPlay;
    private String GOOGLE_SCREEN = "Wallpaper_Full";
    /**
     * Overwritten for every "detail" parsed, so they end with the last element's "name" and "img".
     */
    public static String wallName, imageUrl;

    ArrayList<Item> gridArray = new ArrayList<Item>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_pagerfullactivity);
        // Initailations of google analytics id...................
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-00000000-0");
        // From here on the default tracker is mTracker2, while mTracker still refers to the
        // previous default.
        mInstance.setDefaultTracker(mTracker2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button_orange);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The launching intent must carry extras; "wall_Detail" is the base URL that the task
        // extends with the imei parameter.
        bundle = getIntent().getExtras();
        mBack = bundle.getBoolean("wall_boolean");
        urlWallpaperLink = bundle.getString("wall_Detail");

        backbuttoncheck = getIntent().getExtras().getBoolean("noti_Boolean");
        progressBar = (ProgressBar) findViewById(R.id.progressbar_WALL_FULL);
        wallViewPager = (ViewPager) findViewById(R.id.pager);
        // The task only queues a request and returns, so the adapter below is built before any
        // data arrives, while both lists are still empty.
        WallpaperAsyncTask wallpaperAsyncTask = new WallpaperAsyncTask(urlWallpaperLink);
        wallpaperAsyncTask.execute();
        // wallName and imageUrl are read now, so they hold whatever was last stored in them, not
        // this request's result; the two lists are the same objects the listener appends to later.
        customPagerAdapter = new FullAdapter(Wallpaper_PagerFullActivity.this, catgoryLinkSetters, catgoryLinkSetters1, wallName, imageUrl);
        wallViewPager.setAdapter(customPagerAdapter);

    }

    /**
     * Appends seven labelled icons, each decoded from a drawable; every call appends again, so
     * repeated calls make the list grow.
     */
    public void get_Id() {
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap videos = BitmapFactory.decodeResource(getResources(), R.drawable.videos_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("Videos", videos));
        gridArray.add(new Item("Games", gamesIcon));



    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (backbuttoncheck) {
                // With an empty TITLES array, the three stored-information groups are loaded
                // first, then the same tab-0 navigation follows.
                if(SplashScreen.TITLES.length>0)
                {

                    Intent mainIntent=new Intent(this, TabHostActivitySec.class);
                    mainIntent.putExtra("tab",0);
                    startActivity(mainIntent);
                    finish();
                }
                else
                {
                    SplashScreen.getSharedPreferencesStoredInformationHome(this);
                    SplashScreen.getSharedPreferencesStoredInformationFunny(this);
                    SplashScreen.getSharedPreferencesStoredInformationCat(this);

                    Intent mainIntent = new Intent(this, TabHostActivitySec.class);
                    mainIntent.putExtra("tab",0);
                    startActivity(mainIntent);
                    finish();
                }


            } else if (mBack) {
                finish();
            }
        }
        // Always reached, even after finish; when neither flag is set, the home button does
        // nothing beyond the default handling.
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        // "&cd" sets the screen name field; onStart sends the same hit, so each visible span
        // produces two app-view hits.
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());

    }

    @Override
    public void onStart() {
        super.onStart();

        EasyTracker.getInstance(this).activityStart(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);
        mTracker2.send(MapBuilder.createAppView().build());

    }

    /**
     * super.onBackPressed is never called, so when both flags are false the back press is
     * swallowed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (backbuttoncheck) {
            if(SplashScreen.TITLES.length>0)
            {

                Intent mainIntent=new Intent(this, TabHostActivitySec.class);
                mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES, "WALLPAPER"));
                // Putting the same key again replaces the earlier value, so this branch passes tab
                // 0.
                mainIntent.putExtra("tab", 0);
                startActivity(mainIntent);
                finish();

            }
            else
            {
                SplashScreen.getSharedPreferencesStoredInformationHome(this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(this);
                SplashScreen.getSharedPreferencesStoredInformationCat(this);
                Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
                // Here the tab is whatever getElementThatContains returns for "WALLPAPER" in the
                // freshly loaded TITLES.
                intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "WALLPAPER"));
                startActivity(intent);
                finish();
            }



        } else if (mBack) {
            finish();
        }
    }

    class WallpaperAsyncTask extends AsyncTask<Void, Void, Void> {
        String url;

        public WallpaperAsyncTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            arrayListPlay = new ArrayList<>();
            // The imei is joined with "&", so the URL must already contain a query string, e.g.
            // "list?id=5" becomes "list?id=5&imei=" followed by the number.
            JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST,
                    url + "&imei=" + TabHostActivity.imei_Number, null,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                // A missing key throws JSONException and jumps to the catch, but
                                // entries parsed before that stay in the lists.
                                JSONArray jArray = response.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("detail");
                                    wDlinkSetter = new LinkSetter();
                                    wDlinkSetter.setWall_Name(jsonObject1.getString("name"));
                                    wDlinkSetter.setDescription(jsonObject1.getString("desc"));
                                    wDlinkSetter.setLike(jsonObject1.getString("like"));
                                    wDlinkSetter.setShare(jsonObject1.getString("share"));
                                    wDlinkSetter.setShare_Link(jsonObject1.getString("sharelink"));
                                    wDlinkSetter.setDownload(jsonObject1.getString("download"));
                                    wallName = jsonObject1.getString("name");
                                    imageUrl = jsonObject1.getString("img");

                                    JSONObject jsonObjectList = jsonObject.getJSONObject("list");
                                    JSONArray jsoncatArrayList = jsonObjectList.getJSONArray("catlist");
                                    for (int j = 0; j < jsoncatArrayList.length(); j++) {
                                        JSONObject jsonObject2 = jsoncatArrayList.getJSONObject(j);
                                        LinkSetter wDlinkSetter = new LinkSetter();
                                        wDlinkSetter.setWall_Name(jsonObject2.getString("name"));
                                        wDlinkSetter.setWall_DataLink(jsonObject2.getString("datalink"));
                                        catgoryLinkSetters1.add(wDlinkSetter);

                                    }
                                    JSONArray jsonArrayList = jsonObjectList.getJSONArray("relatedlist");
                                    for (int j = 0; j < jsonArrayList.length(); j++) {
                                        JSONObject jsonObject2 = jsonArrayList.getJSONObject(j);
                                        LinkSetter wDlinkSetter = new LinkSetter();
                                        wDlinkSetter.setId(jsonObject2.getString("id"));
                                        wDlinkSetter.setWall_Image(jsonObject2.getString("img"));
                                        wDlinkSetter.setWall_DataLink(jsonObject2.getString("url"));
                                        wDlinkSetter.setLikestatus(jsonObject2.getString("likestatus"));
                                        catgoryLinkSetters.add(wDlinkSetter);
                                    }
                                }

                                progressBar.setVisibility(View.GONE);

                                // The pager must learn of the new pages before it is moved.
                                customPagerAdapter.notifyDataSetChanged();
                                wallViewPager.setCurrentItem(0);

                                // Keeps up to ten pages on each side of the current one built.
                                wallViewPager.setOffscreenPageLimit(10);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reports the exception text, this class's simple name and the
                                // line number taken from the third stack frame.
                                SplashScreen.sendExceptionDetailData(e.toString(), Wallpaper_PagerFullActivity.this.getClass().getSimpleName(),e.getStackTrace()[2].getLineNumber()+"");
                            }

                            // Runs after the try block, so it is set even when parsing failed.
                            isProgressbar = true;
                            // Any empty array anywhere in the body, for example "relatedlist":[],
                            // skips this second refresh.
                            if (!response.toString().contains("[]")) {
                                if (Wallpaper_PagerFullActivity.this != null) {
                                    // The semaphore starts with no permits, so acquire waits until
                                    // the runnable releases one; when the listener already runs on
                                    // the UI thread, runOnUiThread runs the action at once, so
                                    // release comes before acquire and nothing blocks.
                                    final Semaphore mutex = new Semaphore(0);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            customPagerAdapter.notifyDataSetChanged();
                                            mutex.release();

                                        }
                                    });
                                    try {
                                        mutex.acquire();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request both lists stay empty; only the spinner is hidden and a
                    // toast is shown.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Wallpaper_PagerFullActivity.this, "Internet Problem !", Toast.LENGTH_SHORT).show();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(mReq);

            // Returns as soon as the request is queued, so onPostExecute runs before any response
            // has been parsed.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }
    }

}
