/*
 * Shows one actress's detail screen, built from two loads that onCreate starts in parallel.
 * CheckData6 posts to the about URL and fills the text views from the "discription" array.
 * loadHotImageData queues a Volley request whose "data" arrays become CategorySetter rows in
 * otherActressList, with a footer grid of category items below it. Both loads share progressBar
 * and btnList: on failure each hides the bar and shows btnList, which reruns both loads. The
 * "noti_Boolean" extra, kept in backbuttoncheck, hides the category buttons and sends back
 * navigation to TabHostActivitySec instead of simply finishing.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.astuetz.PagerSlidingTabStrip;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeHotImageListAdapter;
import com.fenvonix.mypick.in.AppController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back and share icons and the three category buttons, which
 * setonListner registers; onClick tells them apart by view identity.
 */
public class ActressAboutActivity extends Activity implements OnClickListener {
    private static final String TAG = TopAppsFragment.class.getSimpleName();
    /**
     * Written by CheckData6.onPostExecute on each pass over the "discription" array, so after
     * several elements they hold the last element's values.
     */
    String imageURL, full_Name, nickName, birthdayDate, movie,awardWin,
            education,physics,dailyDeit,brandEndrosed,awardNomination,all_Movie,spouse;
    ImageView IV_back, IV_Share;
    /**
     * Read once in onCreate from the "noti_Boolean" extra; true hides bt_Fun, bt_Video and
     * bt_Music and makes back navigation open TabHostActivitySec.
     */
    boolean backbuttoncheck;
    /**
     * Reassigned to a new empty object in each doInBackground call; its "{}" text is the whole
     * request body.
     */
    JSONObject json;
    Bundle bundle;
    ImageLoader imageLoader;
    AnimatedImageView ActressImage1;
    ProgressBar progressBar;
    ListView otherActressList;
    TextView tv_fullName_Sta, tv_fullName, tv_Nick_Name_Sta, tv_Nick_Name, tv_Birthday, tv_Movie,tv_All_Movie,
            tv_Education,tv_AwardNomination,tv_AwardWin,tv_Physics,tv_Spouse,tv_DailyDiet,tv_heading,
            tv_BrandEndorsed;
    CustomGridViewAdapter customGridAdapter;
    HomeHotImageListAdapter hotImage_Adapter;
    public FloatingActionButton full_News_FloatingButton;
    ScrollView scrollView;
    /**
     * Set true when loadHotImageData starts, and cleared by the error handler and by a response
     * without the ":[]," marker.
     */
    private boolean isLoading = false;
    Button bt_Fun, bt_Video, bt_Music,btnList;
    private PagerSlidingTabStrip tabs;
    public static ViewPager pager;

    View foter;
    HeaderGridView mListViewSecond;
    private Tracker mTracker;
    private Tracker mTracker2;
    /**
     * Screen name that onStart and onStop put in the "&cd" field before sending an app view hit.
     */
    private String GOOGLE_SCREEN="Actress Full Detail";
    private List<CategorySetter> hotImageList = new ArrayList<CategorySetter>();
    /**
     * Returned by the Volley request's getPriority override.
     */
    private Priority priority = Request.Priority.NORMAL;
    /**
     * Filled by getID, which runs before customGridAdapter is built, so the footer grid gets its
     * six items when it is created.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    /**
     * Taken from the "id" extra, defaulting to 0, and appended as "&id=" to both request URLs.
     */
    int actressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalytics mInstance = GoogleAnalytics.getInstance(this);
        // mTracker keeps the tracker that was the default before mTracker2 takes that role on the
        // next lines; the lifecycle hits go to mTracker2.
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actress_about_detail);

        full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // The post only queues runMusic on the main looper, so its first run happens after
        // onCreate returns, once the button field is assigned.
        musicHandler.post(runMusic);
        full_News_FloatingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player screen gets an empty "musicStop" extra and SongDetails.url, or
                // SongDetails.noti_url when url is null or empty.
                Intent songIntenet = new Intent(ActressAboutActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                if(SongDetails.url !=null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                }else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                } startActivity(songIntenet);
            }
        });
        bundle = getIntent().getExtras();
        otherActressList = (ListView) findViewById(R.id.moreActress_List);
        scrollView = (ScrollView) findViewById(R.id.scroll_layout);
        btnList = (Button) findViewById(R.id.btnList);
        tv_heading = (TextView) findViewById(R.id.tv_heading);
        // The heading is set only when the intent carries extras.
        if (bundle !=null){
            tv_heading.setText(bundle.getString("catName"));
        }
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        // With no "id" extra this is 0, and both requests ask for id 0.
        actressId = getIntent().getIntExtra("id", 0);

        backbuttoncheck = getIntent().getExtras().getBoolean("noti_Boolean");
        // Has to run before the visibility checks below, since it binds bt_Fun, bt_Video and
        // bt_Music and fills gridArray.
        getID();
        HomeActivity.sendNotificationConfirmation(this);
        if (backbuttoncheck){
            bt_Fun.setVisibility(View.GONE);
            bt_Video.setVisibility(View.GONE);
            bt_Music.setVisibility(View.GONE);}

        // The adapter wraps hotImageList itself, so rows the Volley callback appends show up after
        // notifyDataSetChanged.
        hotImage_Adapter = new HomeHotImageListAdapter(ActressAboutActivity.this, hotImageList);
        otherActressList.setAdapter(hotImage_Adapter);

        btnList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path: hides the button, shows progress and reruns both loads. hotImageList
                // is not cleared first, so new rows are appended after any already loaded.
                btnList.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    public void run() {
                        new CheckData6().execute();
                        loadHotImageData();
                    }
                }).start();
            }
        });
        // loadHotImageData only builds and queues the request, so this thread ends quickly; the
        // response is handled later by Volley's listener.
        new Thread(new Runnable() {
            public void run() {
                loadHotImageData();
            }
        }).start();
        // Executed from onCreate on the main thread, so onPreExecute and onPostExecute run there
        // and can touch the views.
        new CheckData6().execute();
        // The footer is inflated with no parent, and its HeaderGridView gets the category grid
        // adapter before the footer is added to the list.
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray, "Actress");
        mListViewSecond.setAdapter(customGridAdapter);
        otherActressList.addFooterView(foter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every visible period sends two app view hits for GOOGLE_SCREEN, one from onStart and one
        // from onStop.
        EasyTracker.getInstance(this).activityStop(this);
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
     * Binds the views, registers click listeners once they exist, and builds the category items
     * for the footer grid in display order.
     */
    protected void getID() {
        IV_back = (ImageView) findViewById(R.id.iv_back);
        IV_Share= (ImageView) findViewById(R.id.iv_share);
        bt_Fun = (Button) findViewById(R.id.Fun);
        bt_Video = (Button) findViewById(R.id.Video);
        bt_Music = (Button) findViewById(R.id.Music);
        tv_fullName_Sta = (TextView) findViewById(R.id.Actress_Name_text);
        tv_fullName = (TextView) findViewById(R.id.Actress_Name_text);
        tv_Nick_Name_Sta= (TextView) findViewById(R.id.Nick_Name_text);
        tv_Nick_Name = (TextView) findViewById(R.id.tv_Nick_Name_Value);
        tv_Birthday = (TextView) findViewById(R.id.tv_Birthday_Value);
        tv_Movie = (TextView) findViewById(R.id.tv_Movie_Value);
        tv_All_Movie=(TextView) findViewById(R.id.tv_Allmovie_Value11);
        tv_Education = (TextView) findViewById(R.id.tv_Education_Value);
        tv_Spouse=(TextView) findViewById(R.id.tv_Spouse_Value11);
        tv_AwardNomination=(TextView) findViewById(R.id.tv_AwardNomination_Value11);
        tv_AwardWin=(TextView) findViewById(R.id.tv_AwardWin_Value11);
        tv_Physics=(TextView) findViewById(R.id.tv_Physics_Value11);
        tv_DailyDiet=(TextView) findViewById(R.id.tv_DailyDeit_Value11);
        tv_BrandEndorsed=(TextView) findViewById(R.id.tv_BrandEndorsed_Value11);


        ActressImage1 = (AnimatedImageView) findViewById(R.id.actress_image);


        // Must follow the findViewById calls above, because it calls setOnClickListener on those
        // fields.
        setonListner();


        // All seven icons are decoded, but only one of wallIcon and VideosIcon ends up in
        // gridArray.
        Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap VideosIcon = BitmapFactory.decodeResource(getResources(), R.drawable.videos_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap wallIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap newsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        gridArray.add(new Item("Desi Indian", desiIcon));
        // The second grid slot is "Wallpaper" when SplashScreen.sVideoTabNotAvailable is set,
        // otherwise "Videos"; the list always has six items.
        if (SplashScreen.sVideoTabNotAvailable) {
            gridArray.add(new Item("Wallpaper", wallIcon));
        } else {
            gridArray.add(new Item("Videos", VideosIcon));
        }

        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Games", gamesIcon));

    }

    private void setonListner() {
        IV_back.setOnClickListener(this);
        IV_Share.setOnClickListener(this);
        bt_Fun.setOnClickListener(this);
        bt_Music.setOnClickListener(this);
        bt_Video.setOnClickListener(this);
    }

    /**
     * Requests ACTRES_ABOUT_ACTIVITY_URL plus "&imei=" and "&id=". For id 42 the URL ends
     * "&id=42". The reply must be a JSON array of objects that each hold a "data" array.
     */
    protected void loadHotImageData() {
        isLoading = true;
       JsonArrayRequest movieReq = new JsonArrayRequest(URL.ACTRES_ABOUT_ACTIVITY_URL+ "&imei=" + TabHostActivity.imei_Number+ "&id="+actressId,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // A JSONException in one outer element drops the rest of that element's
                        // rows, keeping those already added, and the loop continues with the next
                        // element.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

                                for (int j = 0; j < genreArry.length(); j++) {

                                    CategorySetter movie = new CategorySetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("title"));
                                    // The "date_of_birth" value is kept through setFullTory.
                                    movie.setFullTory(jObj.getString("date_of_birth"));
                                    movie.setUrl(jObj.getString("url"));
                                    movie.setId(jObj.getInt("id"));
                                    movie.setThumbnailUrl(jObj.getString("img"));
                                    hotImageList.add(movie);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), ActressAboutActivity.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
                            }
                            // Runs once per outer element, including elements whose parsing
                            // failed.
                            Utility.getListViewSize(otherActressList);
                        }
                        // A payload containing an empty array followed by another field is treated
                        // as "nothing more to load" and leaves isLoading true; the adapter is
                        // still notified of the rows added; any other response refreshes the list
                        // and clears isLoading.
                        if (response.toString().contains(":[],")) {
                            // Example: [{"data":[],"page":2}] serializes with ":[]," and takes
                            // this branch, while [{"page":2,"data":[]}] ends in ":[]}" and takes
                            // the other one.
                            hotImage_Adapter.notifyDataSetChanged();
                            isLoading = true;
                        } else {
                            // Volley delivers responses on the main thread by default, so
                            // runOnUiThread runs this right away.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hotImage_Adapter.notifyDataSetChanged();
                                }
                            });
                            isLoading = false;}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any failure the progress bar is replaced by btnList with a retry prompt, and
                // isLoading is cleared so a later load can start.
                progressBar.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);
                btnList.setText("Internet problem, Load again ?");
                isLoading = false;
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    }}
            }
        }) {
            @Override
            public Priority getPriority() {return priority;}};

        // Initial timeout of 20000 ms. With Volley's defaults (one retry, backoff multiplier 1)
        // the retry waits 20000 + 20000 × 1 = 40000 ms.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        movieReq.setRetryPolicy(policy);
        // Queued on the shared request queue from AppController; the callbacks above run when it
        // completes.
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    public void onClick(View v) {
        // The category buttons close this screen and switch the static HomeActivity pager to the
        // page of that title, so HomeActivity must already exist with its pager set.
        if (v == bt_Fun) {
            finish();
            // finish only schedules the close, so the page switch on the next line still runs. The
            // index comes from HomeActivity.getElementThatContains for SplashScreen.TITLES and
            // "FUNNY".
            HomeActivity.pager.setCurrentItem(HomeActivity.getElementThatContains(SplashScreen.TITLES, "FUNNY"));
        }
        else if (v == bt_Music) {
            finish();
            HomeActivity.pager.setCurrentItem(HomeActivity.getElementThatContains(SplashScreen.TITLES, "MUSIC"));
        }
        else if (v == bt_Video) {
            finish();
            HomeActivity.pager.setCurrentItem(HomeActivity.getElementThatContains(SplashScreen.TITLES, "VIDEOS"));
        }
       else if (v == IV_back) {
            // When opened from a notification, the back icon reloads three SplashScreen preference
            // groups before starting TabHostActivitySec on fragment 0. Otherwise it only finishes.
            if (backbuttoncheck) {
                SplashScreen.getSharedPreferencesStoredInformationHome(this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(this);
                SplashScreen.getSharedPreferencesStoredInformationCat(this);
                Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
                intent.putExtra("fragment", 0);
                this.startActivity(intent);
                finish();
            } else {
                finish();
            }
       }
        else if (v == IV_Share) {
            // Sharing goes through HomeMoreButtonClickActivity.shareOnHeader with this activity as
            // its argument.
            HomeMoreButtonClickActivity.shareOnHeader(ActressAboutActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it makes the same choice as the back icon but skips the preference
        // reloads.
        if (backbuttoncheck) {
            Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
            intent.putExtra("fragment", 0);
            this.startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms polling loop. Without this, runMusic would keep reposting itself and
        // updating this activity's button after it is destroyed.
        musicHandler.removeCallbacks(runMusic);
    }
    /**
     * Built during field setup on the main thread, so it posts to the main looper and runMusic may
     * touch views.
     */
    public Handler musicHandler = new Handler();
    // Shows the music button only while a song is playing; re-checks every 100 ms
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            // Needs SongDetails.mPlayer to be non-null whenever this runs, since it is read with
            // no check.
            if (SongDetails.mPlayer.isPlaying()) {
                full_News_FloatingButton.setVisibility(View.VISIBLE);
                full_News_FloatingButton
                        .setImageResource(R.drawable.pause);
            } else {
                full_News_FloatingButton.setVisibility(View.GONE);
                full_News_FloatingButton
                        .setImageResource(R.drawable.play);
            }
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    /**
     * Fetches the detail JSON in doInBackground and writes each field into its TextView in
     * onPostExecute, showing the scroll view once parsing finishes.
     */
    protected class CheckData6 extends AsyncTask<String, String, String> {
        /**
         * Stays null unless the whole response body is read, which is how onPostExecute tells a
         * failed fetch from a successful one.
         */
        private String jsonLoginString;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg0) {
            StringBuilder sb = new StringBuilder();
            HttpClient httpClient = new DefaultHttpClient();
            // Adds "&imei=" from TabHostActivitySec.imei_Number and "&id=" to ACTRESS_ABOUT_URL.
            HttpPost httpPost = new HttpPost(URL.ACTRESS_ABOUT_URL + "&imei=" + TabHostActivitySec.imei_Number+ "&id="+ actressId );
            json = new JSONObject();
            try {
                // The body, the "json" header and the "jsonpost" parameter all carry the empty
                // object's text "{}"; each later set replaces the earlier one.
                StringEntity se = new StringEntity(json.toString(), "UTF-8");
                httpPost.setEntity(se);
                httpPost.setHeader("json", json.toString());
                httpPost.getParams().setParameter("jsonpost", se);
                JSONArray postjson = new JSONArray();
                postjson.put(json);
                httpPost.setHeader("json", json.toString());
                httpPost.getParams().setParameter("jsonpost", postjson);
                HttpResponse response = httpClient.execute(httpPost);
                InputStream is = response.getEntity().getContent();
                // Reads the body as ISO-8859-1 line by line and adds a newline after each line, so
                // the stored text ends in whitespace, which JSONObject accepts.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                String line = null;
                while ((line = reader.readLine()) != null)
                    sb.append(line + "\n");
                jsonLoginString = sb.toString();
                (System.out).println("string **********" + jsonLoginString);
            } catch (Exception e) {
                SplashScreen.sendExceptionDetailData(e.toString(), ActressAboutActivity.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
                e.printStackTrace();
            }
            // On any exception this returns whatever was read so far, while jsonLoginString stays
            // null, which makes onPostExecute hide the progress bar and show the list button as
            // a prompt to load again.
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String na) {
            // A null here means doInBackground hit an exception, so the screen shows the retry
            // prompt and nothing is parsed.
            if (jsonLoginString == null) {
                progressBar.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);
                btnList.setText("Internet problem, Load again ?");
                return;
            }
            try {
                // Parses jsonLoginString rather than the returned value; a non-object body lands
                // in the catch.
                JSONObject JCoficationDetail = new JSONObject(jsonLoginString);
                // Each element overwrites every field, so the views end up showing the last
                // element. With an empty array no views change, but the scroll view is still
                // shown.
                final JSONArray jsonNewsArray = JCoficationDetail.getJSONArray("discription");

                for (int i = 0; i < jsonNewsArray.length(); i++) {
                    JSONObject c = jsonNewsArray.getJSONObject(i);

                         full_Name = c.getString("title");
                        // getString gives "null" for a JSON null, so both "" and "null" show a
                        // placeholder. The first three fields use "No Data" and the rest use "no
                        // Data".
                        if (full_Name.equals("") || full_Name.equals("null")) {
                            tv_fullName.setText("No Data");
                        }else {
                            tv_fullName.setText(full_Name);
                        }
                        nickName = c.getString("nick_name");
                        if (nickName.equals("") || nickName.equals("null")) {
                            tv_Nick_Name.setText("No Data");
                        }else {
                            tv_Nick_Name.setText(nickName);
                        }
                    // The image URL is not checked for empty or "null" and goes straight to the
                    // image view with the shared ImageLoader.
                    imageURL = c.getString("img");
                        ActressImage1.setImageUrl(imageURL, imageLoader);

                    birthdayDate = c.getString("date_of_birth");
                    if (birthdayDate.equals("") || birthdayDate.equals("null")) {
                        tv_Birthday.setText("No Data");
                    }else {
                        tv_Birthday.setText(birthdayDate);
                    }

                    education = c.getString("education");
                    if (education.equals("") || education.equals("null")) {
                        tv_Education.setText("no Data");
                    }else {
                        tv_Education.setText(education);
                    }
                    // Keys such as "spouce" and "brand_endoresed" have to match the server's
                    // spelling exactly, or getString throws.
                    spouse=c.getString("spouce");
                    if (spouse.equals("") || spouse.equals("null")) {
                        tv_Spouse.setText("no Data");
                    }else {
                        tv_Spouse.setText(spouse);
                    }

                    movie = c.getString("top_movies");
                    if (movie.equals("") || movie.equals("null")) {
                        tv_Movie.setText("no Data");
                    }else {
                        tv_Movie.setText(movie);
                    }
                    all_Movie = c.getString("all_movies");
                    if (all_Movie.equals("") || all_Movie.equals("null")) {
                        tv_All_Movie.setText("no Data");
                    }else {
                        tv_All_Movie.setText(all_Movie);
                    }
                    awardNomination= c.getString("nominations");
                    if (awardNomination.equals("") || awardNomination.equals("null")) {
                        tv_AwardNomination.setText("no Data");
                    }else {
                        tv_AwardNomination.setText(awardNomination);
                    }
                    awardWin= c.getString("award");
                    if (awardWin.equals("") || awardWin.equals("null")) {
                        tv_AwardWin.setText("no Data");
                    }else {
                        tv_AwardWin.setText(awardWin);
                    }
                    physics= c.getString("figure");
                    if (physics.equals("") || physics.equals("null")) {
                        tv_Physics.setText("no Data");
                    }else {
                        tv_Physics.setText(physics);
                    }
                    dailyDeit= c.getString("daily_diet");
                    if (dailyDeit.equals("") || dailyDeit.equals("null")) {
                        tv_DailyDiet.setText("no Data");
                    }else {
                        tv_DailyDiet.setText(dailyDeit);
                    }
                    brandEndrosed= c.getString("brand_endoresed");
                    if (brandEndrosed.equals("") || brandEndrosed.equals("null")) {
                        tv_BrandEndorsed.setText("no Data");
                    }else {
                        tv_BrandEndorsed.setText(brandEndrosed);
                    }
                }
                // Only reached when every key is present; a missing key throws into the catch,
                // which skips these lines and leaves the progress bar showing.
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                // Reports the line numbers of the top two stack frames, which assumes the trace
                // has at least two entries.
                SplashScreen.sendExceptionDetailData(e.toString(), ActressAboutActivity.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "/" + e.getStackTrace()[1].getLineNumber());

            }
        }
    }
}
