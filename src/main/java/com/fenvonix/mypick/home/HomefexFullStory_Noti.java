/*
 * Shows one story picked by the integer "id" intent extra, then a list of other stories under it.
 * onCreate binds the views, reads the extras, wires every clickable view to onClick and starts
 * CheckData6. CheckData6 posts to sex_url plus the id off the main thread and then, on the main
 * thread, fills the title, body and image from the reply's "story" array. After that it calls
 * otherStoryData, which uses Volley to fill other_storyList for the adapter. Clicks either close
 * the screen and switch a page or tab held statically by HomeActivity or TabHostActivity, go back,
 * or open a share chooser.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.FexFullListAdapter;
import com.fenvonix.mypick.data.FullStoryAdapter;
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

public class HomefexFullStory_Noti extends Activity implements View.OnClickListener {

    private static final String TAG = HomefexFullStory_Noti.class.getSimpleName();
    ListView fullList;
    private JSONObject json;
    /**
     * Milliseconds; used only as the initial timeout of the DefaultRetryPolicy in loadSexData, so
     * otherStoryData keeps Volley's default timeout.
     */
    private int socketTimeout = 20000;
    TextView tv_storyTitle, tv_story_Full;
    RelativeLayout more_story_layout;
    Typeface type;
    ProgressBar progressBar;
    /**
     * Returned by the getPriority overrides of both Volley requests built here.
     */
    private Request.Priority priority = Request.Priority.NORMAL;
    /**
     * Set true when loadSexData starts and after any reply whose text contains ":[],"; set false
     * after other replies and after errors.
     */
    private boolean isLoading = false;
    Button bt_Desi, bt_Regional, bt_News, bt_Fun, bt_Matrimonial, bt_Videos;
    FullStoryAdapter other_story_adapter;
    ImageView iv_back, iv_share, story_Icon;
    private GoogleAnalytics mInstance;
    private Tracker mTracker, mTracker1, mTracker2;
    /**
     * Sent as the "&cd" screen name with each app-view hit in onStart and onStop.
     */
    private String GOOGLE_SCREEN = "Full Story Noti";
    private FexFullListAdapter sex_adapter;
    /**
     * The story id is appended with no separator, so id 42 requests "...?id=42"; CheckData6 and
     * loadSexData both build their URL this way.
     */
    private String sex_url = "http://storyapp.example/api/storyservice.php?id=";
    private List<CategorySetter> sexList = new ArrayList<CategorySetter>();

    String full_StoryTitle;
    int storyId;
    /**
     * Holds the raw reply text of the last CheckData6 post.
     */
    private String jsonLoginString = null;
    String story_Img, fullStory;
    /**
     * Backing list of other_story_adapter; otherStoryData only appends to it and never clears it,
     * so each reply adds entries to the ones already there.
     */
    private List<CategorySetter> other_storyList = new ArrayList<CategorySetter>();
    ListView other_story_layout;
    private Activity HomeSexFullStory;
    /**
     * Taken from the "noti_Boolean" extra; when true, three category buttons are hidden and the
     * back icon restarts SplashScreen instead of just finishing.
     */
    boolean backbuttoncheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();

        // The second tracker becomes the default, and onStart and onStop send their hits through
        // it.
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        // Must come before setContentView, or the framework throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // permitAll turns off StrictMode detection on the main thread, where onPostExecute opens
        // the story image's URL stream.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);


        setContentView(R.layout.home_fullstory);

        other_story_layout=(ListView)findViewById(R.id.other_story_listview);
        more_story_layout=(RelativeLayout)findViewById(R.id.other_story_title_layout);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Stays visible until onPostExecute parses the story without an exception.
        progressBar.setVisibility(View.VISIBLE);

        type = Typeface.createFromAsset(getAssets(), "fonts/COMICI.TTF");
        Bundle bundle = getIntent().getExtras();
        // getBoolean gives false when the extra is absent, so the buttons stay visible and back
        // just finishes.
        backbuttoncheck = bundle.getBoolean("noti_Boolean");

        // Defaults to 0 when the extra is missing, in which case the requests ask for id 0.
        storyId = getIntent().getIntExtra("id", 0);
        System.out.println("------str id---//" + storyId);

        tv_storyTitle = (TextView) findViewById(R.id.tv_Heading);
        tv_story_Full = (TextView) findViewById(R.id.tv_fullStory);
        story_Icon= (ImageView) findViewById(R.id.thumbnail_IMG);
        iv_share= (ImageView) findViewById(R.id.iv_share);


        // Created over the still-empty list; otherStoryData attaches it to the ListView once
        // entries arrive.
        other_story_adapter=new FullStoryAdapter(this,other_storyList);
        // Must run before the backbuttoncheck block, because it is what assigns the button fields
        // that block hides.
        getId();
        HomeActivity.sendNotificationConfirmation(this);

        if(backbuttoncheck)
        {
            bt_Desi.setVisibility(View.GONE);
            bt_Regional.setVisibility(View.GONE);
            bt_News.setVisibility(View.GONE);
        }

        // The story fetch is asynchronous; the views are filled later in onPostExecute.
        new CheckData6().execute();


    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with activityStart in onStart; together with the explicit hit, a screen view goes
        // out on both start and stop.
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
     * Binds the six category buttons, then registers the listeners; iv_back and iv_share are
     * already bound in onCreate by the time this runs.
     */
    private void getId() {

        bt_Desi = (Button) findViewById(R.id.Desi);
        bt_Regional = (Button) findViewById(R.id.Regional);
        bt_News = (Button) findViewById(R.id.News_story);
        bt_Fun = (Button) findViewById(R.id.Fun);
        bt_Matrimonial = (Button) findViewById(R.id.Matrimonial);
        bt_Videos = (Button) findViewById(R.id.Videos_story);
        setonListner();
    }

    private void setonListner() {
        iv_back.setOnClickListener(this);
        bt_Desi.setOnClickListener(this);
        bt_Regional.setOnClickListener(this);
        bt_News.setOnClickListener(this);
        bt_Fun.setOnClickListener(this);
        bt_Matrimonial.setOnClickListener(this);
        bt_Videos.setOnClickListener(this);
        iv_share.setOnClickListener(this);


    }

    private void hidePDialog() {


    }

    /**
     * Fetches sex_url plus the id as a JSON array. Each element's "story" array becomes
     * CategorySetter entries in sexList. Expected shape:
     * [{"story":[{"title":..,"story":..,"id":1,"story_img":..}]}].
     */
    protected void loadSexData() {

        isLoading = true;
        JsonArrayRequest movieReq = new JsonArrayRequest(sex_url + storyId, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                hidePDialog();


                // Parsing json
                for (int i = 0; i < response.length(); i++) {
                    System.out.println("------sex fulll2222------");

                    try {


                        // Throws when an element lacks "story" or a field is missing; the catch is
                        // inside the loop, so the remaining elements are still parsed.
                        JSONArray genreArry = response.getJSONObject(i).getJSONArray("story");


                        for (int j = 0; j < genreArry.length(); j++) {

                            CategorySetter movie = new CategorySetter();

                            JSONObject jObj = genreArry.getJSONObject(j);
                            movie.setTitle(jObj.getString("title"));
                            movie.setFullTory(jObj.getString("story"));
                            movie.setId(jObj.getInt("id"));
                            movie.setThumbnailUrl(jObj.getString("story_img"));

                            sexList.add(movie);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reports the message, the class's simple name and the line number of the
                        // stack frame at index 2.
                        SplashScreen.sendExceptionDetailData(e.toString(),HomefexFullStory_Noti.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());

                    }
                }
                // A reply such as [{"story":[],"more":1}] contains ":[],", which leaves isLoading
                // true. The test matches any empty array followed by a comma anywhere in the text.
                if (response.toString().contains(":[],")) {
                    isLoading = true;
                } else {
                    ((Activity) HomefexFullStory_Noti.this.getApplicationContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sex_adapter.notifyDataSetChanged();
                        }
                    });
                    isLoading = false;

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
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

        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        movieReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    protected void otherStoryData() {

        // Appends "&imei=" and "&id=" to URL.OTHER_URL, so the query string has to begin inside
        // that constant. The device number comes from the static TabHostActivity.imei_Number.
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.OTHER_URL + "&imei=" + TabHostActivity.imei_Number+"&id="+storyId, new Response.Listener<JSONArray>() {

            // Volley delivers this on the main thread, which is why the views can be changed
            // directly here.
            @Override
            public void onResponse(JSONArray response) {


                // Parsing json
                System.out.println("response" + response.length());
                for (int i = 0; i < response.length(); i++) {
                    try {

                        // Same per-element layout as in loadSexData, but under "otherstory" and
                        // with an extra "uploaded_by" field.
                        JSONArray genreArry = response.getJSONObject(i).getJSONArray("otherstory");


                        for (int j = 0; j < genreArry.length(); j++) {

                            CategorySetter movie = new CategorySetter();

                            JSONObject jObj = genreArry.getJSONObject(j);
                            movie.setTitle(jObj.getString("title"));
                            System.out.println("-----viral----"+jObj.getString("title"));
                            movie.setFullTory(jObj.getString("story"));
                            movie.setId(jObj.getInt("id"));
                            movie.setUploaded(jObj.getString("uploaded_by"));
                            System.out.println("-----upload----"+jObj.getString("uploaded_by"));
                            movie.setThumbnailUrl(jObj.getString("story_img"));
                            System.out.println("----image---"+jObj.getString("story_img"));

                            other_storyList.add(movie);
                        }
                        // Runs once per element whose array parsed fully, so the "more stories"
                        // header appears only after such an element; the adapter is reattached
                        // each time.
                        more_story_layout.setVisibility(View.VISIBLE);
                        other_story_layout.setAdapter(other_story_adapter);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        SplashScreen.sendExceptionDetailData(e.toString(),HomefexFullStory_Noti.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());

                    }
                    // Runs once per top-level element, including one whose parse threw.
                    Utility.getListViewSize(other_story_layout);
                }
                // Same ":[]," test and isLoading rule as in loadSexData.
                if (response.toString().contains(":[],")) {
                    isLoading = true;
                } else {

                    isLoading = false;

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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

        // Adding request to request queue

        AppController.getInstance().addToRequestQueue(movieReq);

    }



    @Override
    public void onClick(View v) {
        // Compares by identity against the bound fields, so only these eight views are handled.
        if (v == iv_back) {
            if (backbuttoncheck) {
                // Starts SplashScreen from the application context and then closes this screen.
                Intent intent = new Intent(this.getApplicationContext(), SplashScreen.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }


        } else if (v == bt_Desi) {
            // Each category button finishes this screen first and then moves the static
            // HomeActivity.pager to a fixed page index: 1, 4, 7, 6 or 3. The field is static, so
            // HomeActivity must already have set it.
            finish();
            HomeActivity.pager.setCurrentItem(1);

        } else if (v == bt_Regional) {
            finish();
            // Regional switches TabHostActivity's static tabHost to tab 1 instead of moving the
            // pager.
            TabHostActivity.tabHost.setCurrentTab(1);

        } else if (v == bt_News) {
            finish();
            HomeActivity.pager.setCurrentItem(4);

        } else if (v == bt_Fun) {
            finish();
            HomeActivity.pager.setCurrentItem(7);

        } else if (v == bt_Matrimonial) {
            finish();
            HomeActivity.pager.setCurrentItem(6);

        } else if (v == bt_Videos) {
            finish();
            HomeActivity.pager.setCurrentItem(3);

        }
        else if(v==iv_share){

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Html.fromHtml returns a Spanned; the + turns it into plain text, and
            // SplashScreen.sharingUrl is appended after the trailing space.
            String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+ SplashScreen.sharingUrl;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, ""));
        }


    }


    /**
     * doInBackground runs the HTTP post off the main thread and returns the reply text.
     * onPostExecute then runs on the main thread, fills the views and starts otherStoryData, so
     * the two requests run one after the other.
     */
    protected class CheckData6 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Returned even when the post fails, so onPostExecute may receive "" or partial text;
            // the JSONObject constructor then throws and its catch handles it.
            StringBuilder sb = new StringBuilder();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(sex_url + storyId);
            // An empty object, so the body, the "json" header and the postjson array all carry
            // "{}".
            json = new JSONObject();
            try {


                StringEntity se = new StringEntity(json.toString(), "UTF-8");
                httpPost.setEntity(se);
                httpPost.setHeader("json", json.toString());
                // The same "jsonpost" key is set again below, and the second value replaces the
                // first; setHeader likewise replaces the earlier "json" header.
                httpPost.getParams().setParameter("jsonpost", se);
                JSONArray postjson = new JSONArray();
                postjson.put(json);
                System.out.println("-----------json------//" + httpPost.getURI().toURL());

                httpPost.setHeader("json", json.toString());
                httpPost.getParams().setParameter("jsonpost", postjson);


                HttpResponse response = httpClient.execute(httpPost);


                InputStream is = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "iso-8859-1"), 8);

                System.out.println("-------response--11---//" + httpPost.getURI().toString());


                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                jsonLoginString = sb.toString();
                System.out.println("string **********" + jsonLoginString);


            } catch (Exception e) {
                e.printStackTrace();
                // Reports the message, the class name and the line number of the top stack frame
                // (index 0).
                SplashScreen.sendExceptionDetailData(e.toString(),HomefexFullStory_Noti.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());

            }
            return sb.toString();
        }

        @Override
        protected void onPostExecute(final String result) {

            try {

                // Expects an object such as {"story":[{"title":..,"story":..,"story_img":..}]}.
                // Each entry overwrites the fields and views, so the last entry is the one shown.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonFullArray = jsonObject.getJSONArray("story");
                for (int i = 0; i < jsonFullArray.length(); i++) {
                    JSONObject c = jsonFullArray.getJSONObject(i);


                    full_StoryTitle = c.getString("title");
                    fullStory = c.getString("story");
                    story_Img = c.getString("story_img");
                    java.net.URL newurl = new java.net.URL(story_Img);
                    // Downloads the image synchronously on the main thread; decodeStream returns
                    // null for undecodable data, which leaves the ImageView empty.
                    Bitmap mIcon_val = BitmapFactory.decodeStream(newurl.openConnection().getInputStream());
                    story_Icon.setImageBitmap(mIcon_val);
                    tv_storyTitle.setTypeface(type);
                    tv_storyTitle.setText(Html.fromHtml(full_StoryTitle));
                    tv_story_Full.setTypeface(type);
                    tv_story_Full.setText(Html.fromHtml(fullStory));

                }
                // Reached only when every step above succeeds; any exception skips both hiding the
                // progress bar and loading the other stories.
                progressBar.setVisibility(View.GONE);
                otherStoryData();
            } catch (Exception e) {
                e.printStackTrace();
                SplashScreen.sendExceptionDetailData(e.toString(),HomefexFullStory_Noti.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());

            }
        }
    }



}
