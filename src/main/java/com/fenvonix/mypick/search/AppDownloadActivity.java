/*
 * Shows the detail screen for one app, filled from the extras of the launching intent: title,
 * size, rating, description, icon, five screenshots, download link and link type. onCreate binds
 * the views through getResourceId before anything reads them, then queues three Volley requests
 * (related apps, recommended apps, comments) whose callbacks append to the list fields and refresh
 * the matching adapters. onClick handles download (open a store link, or fetch an APK through
 * DownloadTaskManager and open the installer), the comment form with its synchronous HTTP POST,
 * and navigation to fuller lists. A footer grid of sections is built from bundled bitmaps. While
 * the activity lives, a Handler polls the shared music player every 100 ms to show or hide a
 * floating play/pause button.
 */
package com.fenvonix.mypick.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.ToastHelper;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.category.CategoryListActivity;
import com.fenvonix.mypick.data.CommentAdapter;
import com.fenvonix.mypick.data.CommentSetter;
import com.fenvonix.mypick.data.GridAdapter1;
import com.fenvonix.mypick.data.GridAdapter2;
import com.fenvonix.mypick.data.GridSetter1;
import com.fenvonix.mypick.data.GridSetter2;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it holds the button of the most recently created instance; runMusic and the click
     * listener set in onCreate both work through this shared reference.
     */
    public static FloatingActionButton app_download_FloatingButton;
    private static final String TAG = AppDownloadActivity.class.getSimpleName();
    /**
     * Read once when the class loads and used as the target directory for every DownloadTask, both
     * in onClick and in the static download_Apk.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    /**
     * Initial timeout in milliseconds handed to each DefaultRetryPolicy below.
     */
    private int socketTimeout = 20000;// 20 seconds
    /**
     * Overwritten with the "message" value of each response object and only logged; nothing
     * branches on it.
     */
    private String jsonError="";
    private NetworkImageView _thumbnail;
    private TextView _title, _tv_heading_download,_tv_heading_desc, _size, _rating, _tv_no_comment,_tv_thumbURL;
    private TextView _tv_more_comment, _tv_more_recommended, _tv_more_related;
    private RatingBar _ratingBar;
    private TextView _description;
    private Button _btn_add_comment, _btn_more_comment, _submit;
    private ImageView _iv_download, _iv_back, _iv_share;
    private ProgressBar progress_featured, prog1, prog2, prog3;
    private HorizontalScrollView _sv_horizontal;
    private RelativeLayout _rl_header_app, _rl_tv_comment, _rl_add_comment,
            _rl_comm_show_hide;
    private EditText _et_name, _et_email, _et_comment;
    private NetworkImageView _iv_screenshot1, _iv_screenshot2, _iv_screenshot3,
            _iv_screenshot4, _iv_screenshot5;
    private HeaderGridView mGrid1, mGrid2;
    private ListView mList3;
    /**
     * Starts as this screen's label; onCreate prefixes the caller's label, so an extra of "HOME"
     * gives "HOME -> APP DOWNLOAD", and that full chain is passed on when another app is opened
     * from here.
     */
    private String GOOGLE_SCREEN = "APP DOWNLOAD";
    private GoogleAnalytics mInstance;// Google Analytics
    private Tracker mTracker,mTracker2;// Google Analytics
    /**
     * Static, so every instance shares these three request URLs; each onCreate rebuilds them from
     * its own app and category ids before any request is queued.
     */
    private static String url1 = "", url2 = "",
            url3 = "";
    /**
     * Backing lists for adapter1, adapter2 and adapter3; the response callbacks only append to
     * them, so each list's content comes from the single request made in onCreate.
     */
    private List<GridSetter1> movieList1 = new ArrayList<GridSetter1>();
    private List<GridSetter2> movieList2 = new ArrayList<GridSetter2>();
    private List<CommentSetter> movieList3 = new ArrayList<CommentSetter>();
    private GridAdapter1 adapter1;
    private GridAdapter2 adapter2;
    private CommentAdapter adapter3;
    private String url_screen1, url_screen2, url_screen3, url_screen4,
            url_screen5;
    /**
     * Both come from extras; _CAT_ID must hold an integer string for the more-related click, which
     * parses it.
     */
    private String _APP_ID = "", _CAT_ID = "";
    private Activity mContext;
    private HeaderGridView mListViewSecond;
    View foter;
    private boolean bool_desc_line = false;
    /**
     * True while the add-comment form is visible; flipped by the add-comment button and reset
     * after a successful submit.
     */
    private boolean bool_add_comment = false;
    /**
     * These four are copied from extras in onCreate and read again by the download branch of
     * onClick.
     */
    private String _thumbURL = "";
    private String link = "";
    private String apk_type = "";
    private String title = "";
    RelativeLayout crossPromotion;
    LinearLayout linearLayout;
    CustomGridViewAdapter customGridAdapter;
    TextView tv_strip_Title;
    private int SDK_INT = Build.VERSION.SDK_INT;
    /**
     * Filled by getResourceId with six footer entries before the footer adapter is created over
     * it.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    Bitmap bitmap1;
    RelativeLayout rl_Recommend_Apps;

    /**
     * Ends the EasyTracker session for this activity and also sends an app-view hit with the
     * current screen name; onStart sends the same hit, so one visit normally produces two.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        // "&cd" is the Analytics screen-name parameter; mTracker2 is assigned in onCreate, which
        // always runs before onStart and onStop.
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
     * Reads the extras, builds the request URLs, fills the header views, starts the image loads
     * and the three list requests. getResourceId must run before any view field is used, and the
     * URLs must be built before the requests go out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // .........Code to remove Title Bar..............................
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Allow network calls on the main thread
        if (SDK_INT > 9) {
            // Applied for API levels above 9; with permitAll the main thread may perform network
            // I/O, which the comment submit in onClick relies on because it posts synchronously on
            // the UI thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Kept for Toasts and for DownloadTaskManager.getInstance inside listeners, where this
        // would mean the listener.
        mContext = this;
        Intent in = this.getIntent();
        // getStringExtra returns null when a key is absent; both ids are concatenated into URLs
        // below, so a missing id becomes the text "null".
        _APP_ID = in.getStringExtra("_APP_ID");
        _CAT_ID = in.getStringExtra("_CAT_ID");
        System.out.println("----App_Id--aaaa--//" + _APP_ID);
        System.out.println("----Cat_Id--aaaa--//" + _CAT_ID);
        // May be null, "null" or empty; all three cases are replaced with a fallback below.
        title=in.getStringExtra("_title".toString());
        GOOGLE_SCREEN=in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN;
        String size = in.getStringExtra("_size");
        String rating = in.getStringExtra("_rating");
        String temp_rating = in.getStringExtra("_temp_rating");
        String description = in.getStringExtra("_description");
        String category =in.getStringExtra("_category");
        // Each screenshot URL is a fixed base plus the file name from the extra; a missing extra
        // yields a URL ending in "null", so the view keeps its default image.
        url_screen1= "http://catalog.example/screen/"+in.getStringExtra("_screen1");
        url_screen2= "http://catalog.example/screen/"+in.getStringExtra("_screen2");
        url_screen3= "http://catalog.example/screen/"+in.getStringExtra("_screen3");
        url_screen4= "http://catalog.example/screen/"+in.getStringExtra("_screen4");
        url_screen5= "http://catalog.example/screen/"+in.getStringExtra("_screen5");
        link = in.getStringExtra("_link");
        apk_type = in.getStringExtra("_apk_type");
        _thumbURL=in.getStringExtra("_thumbURL");

        // Google Analytics
        mInstance = GoogleAnalytics.getInstance(this);
        // The default tracker is fetched first, then the tracker for the given property ID
        // replaces it as default and handles every hit sent from this screen.
        mTracker = mInstance.getDefaultTracker();
        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);
        // Must come after requestWindowFeature and before every findViewById call, since both
        // depend on the content view being set.
        setContentView(R.layout.activity_list_search_details);
        //FAB Listener
        app_download_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // Starts the 100 ms polling loop in runMusic; onDestroy removes it.
        musicHandler.post(runMusic);
        // Opens the player screen, preferring SongDetails.url when it is non-null and non-empty
        // and falling back to SongDetails.noti_url otherwise.
        app_download_FloatingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(AppDownloadActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                }
                startActivity(songIntenet);
            }
        });
        // The footer layout is inflated detached (null parent) and added to the bottom container;
        // its grid shows gridArray, which getResourceId has already filled.
        linearLayout = (LinearLayout) findViewById(R.id.linear_Bottom_Footer);
        // Binds every view field and fills gridArray; the footer adapter and all setText calls
        // below depend on it running here.
        getResourceId();
        foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        mListViewSecond = (HeaderGridView) foter
                .findViewById(R.id.list_footer);
        crossPromotion = (RelativeLayout) foter
                .findViewById(R.id.bottomLayout);
        customGridAdapter = new CustomGridViewAdapter(this,
                R.layout.custom_adapter_row, gridArray,"appdownload");
        mListViewSecond.setAdapter(customGridAdapter);
        linearLayout.addView(foter); // Added the scrollList in a linear layout
        tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_strip_Title.setText(getIntent().getStringExtra("_strip_Title"));
        // Related uses the category id and the app id, while recommended and comments use only the
        // app id; the request methods append "&imei=...&id=" to each.
        url1 = URL.TOP_APP_DOWNLOAD_RELATED + _CAT_ID + "&action=related&app_id="+ _APP_ID;
        url2 = URL.TOP_APP_DOWNLOAD_RECOMMENDED + "&app_id="+ _APP_ID;
        url3 = URL.TOP_APP_DOWNLOAD_COMMENTS + "&app_id="+ _APP_ID;
        Log.v(TAG, "URL_RELATED=" + url1);
        Log.v(TAG, "URL_RECOMMENDED=" + url2);
        Log.v(TAG, "URL_COMMENTS=" + url3);
        _tv_heading_desc.setText(category+" > Description");
        _tv_thumbURL.setText(_thumbURL);
        // The fallback "title" is also used as the download file name, so an untitled app
        // downloads as "title.apk".
        if (title == null || title.equals("null")||title.equals("")) {
            Log.v(TAG, "TITLE=NULL");
            title="title";
            _title.setText(" -- No title -- ");
        } else {
            Log.v(TAG, "TITLE!=NULL = "+title);
            // Html.fromHtml renders markup sent by the server, such as entities, rather than
            // showing it raw.
            _title.setText(Html.fromHtml(title));
        }
        _size.setText(size);
        _rating.setText(rating);
        // temp_rating must be a numeric string such as "4.5"; Float.parseFloat throws
        // NumberFormatException on other text and NullPointerException when the extra is absent.
        _ratingBar.setRating(Float.parseFloat(temp_rating));
        if (description == null || description.equals("null")||description.equals("")) {
            _description.setText(" -- No description -- ");
        } else {
            _description.setText(Html.fromHtml(description));
        }
        // Set the thumbnail and Screen1-5 Images using Volley Network
        _thumbnail.setDefaultImageResId(R.drawable.ic_default);
        // NetworkImageView shows the default drawable until the shared ImageLoader returns the
        // image; a failed load leaves the default in place.
        _thumbnail.setImageUrl(_thumbURL, AppController.getInstance().getImageLoader());
        _iv_screenshot1
                .setDefaultImageResId(R.drawable.bg_default);
        _iv_screenshot1.setImageUrl(url_screen1, AppController.getInstance().getImageLoader());
        _iv_screenshot2
                .setDefaultImageResId(R.drawable.bg_default);
        _iv_screenshot2.setImageUrl(url_screen2, AppController.getInstance().getImageLoader());
        _iv_screenshot3
                .setDefaultImageResId(R.drawable.bg_default);
        _iv_screenshot3.setImageUrl(url_screen3, AppController.getInstance().getImageLoader());
        _iv_screenshot4
                .setDefaultImageResId(R.drawable.bg_default);
        _iv_screenshot4.setImageUrl(url_screen4, AppController.getInstance().getImageLoader());
        _iv_screenshot5
                .setDefaultImageResId(R.drawable.bg_default);
        _iv_screenshot5.setImageUrl(url_screen5, AppController.getInstance().getImageLoader());
        // getResourceId showed this spinner and hid the scroller; they swap here once the image
        // URLs are assigned, while the images themselves keep loading asynchronously.
        progress_featured.setVisibility(View.GONE);
        _sv_horizontal.setVisibility(View.VISIBLE);

        mGrid1 = (HeaderGridView) findViewById(R.id.grid1);
        mGrid2 = (HeaderGridView) findViewById(R.id.grid2);
        mList3 = (ListView) findViewById(R.id.list_comment);
        adapter1 = new GridAdapter1(this, movieList1);
        adapter2 = new GridAdapter2(this, movieList2);
        adapter3 = new CommentAdapter(this, movieList3);
        mGrid1.setAdapter(adapter1);
        mGrid2.setAdapter(adapter2);
        mList3.setAdapter(adapter3);
        // Both grids share one listener that reopens this screen for the tapped app; the comment
        // list opens the full comment list instead.
        mGrid1.setOnItemClickListener(new OnItemClickListenerListViewItem());// Grid 1
        mGrid2.setOnItemClickListener(new OnItemClickListenerListViewItem());// Grid 2
        mList3.setOnItemClickListener(new OnItemCommentClickListenerItem());// Comment list
        // Each section has its own spinner, hidden by hidePDialog1, 2 or 3 when that section's
        // response arrives.
        prog1 = (ProgressBar) findViewById(R.id.progressbar1);
        prog1.setVisibility(View.VISIBLE);
        prog2 = (ProgressBar) findViewById(R.id.progressbar2);
        prog2.setVisibility(View.VISIBLE);
        prog3 = (ProgressBar) findViewById(R.id.progressbar3);
        prog3.setVisibility(View.VISIBLE);// Comment
        // Queues the related request; AddGrid2Data queues the recommended request and then the
        // comment request, so all three run in parallel on the shared queue.
        AddGrid1Data();
        AddGrid2Data();
    }

    /**
     * Handles taps on a comment row by opening the full comment list for this app, passing the app
     * title under "_category".
     */
    public class OnItemCommentClickListenerItem implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos,
                                long arg3) {
            Log.v(TAG, "onclickListerner on item click commment");
            overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
            // The empty check matches the one in onClick for the more-comments button, so both
            // entry points behave the same.
            if (adapter3.isEmpty()) {
                Toast.makeText(getApplicationContext(),
                        "No more comments !", Toast.LENGTH_LONG).show();
            } else {
                Log.v("TAG", "_clickd button more acomment" + _APP_ID);
                Intent i = new Intent(getApplicationContext(),
                        CommentListFinalActivity.class);
                i.putExtra("_APP_ID", _APP_ID);

                i.putExtra("_category", "" + title);
                i.putExtra("_GOOGLE_SCREEN", "APP_DOWNLOAD -> MORE_COMMENTS");
                startActivity(i);
            }
        }
    }

    // *********************** Method to Add Comment List view
    private void GetCommentData() {
        // The response is a JSON array of objects, each with "message" and a "data" array of
        // comments holding name, addedon, email, comment and id.
        JsonArrayRequest movieReq = new JsonArrayRequest(url3 + "&imei="
                + TabHostActivity.imei_Number + "&id=",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The spinner is hidden before parsing, so it disappears even if every
                        // object fails to parse.
                        hidePDialog3();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                // getString throws if "message" is missing, which skips that
                                // object's "data" entirely and moves on to the next object.
                                jsonError = obj.getString("message");
                                Log.d(TAG, "Error: " + jsonError + "Error_code="
                                        + obj.getString("message"));
                                JSONArray genreArry = obj.getJSONArray("data");
                                // A JSONException on one comment ends parsing of that object;
                                // comments added before it stay in movieList3.
                                for (int j = 0; j < genreArry.length(); j++) {
                                    CommentSetter movie = new CommentSetter();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setTitle(jObj.getString("name"));
                                    movie.setCommentDate(jObj
                                            .getString("addedon"));
                                    movie.setEmail(jObj.getString("email"));
                                    movie.setComment(jObj.getString("comment"));
                                    movie.setID(jObj.getString("id"));
                                    movieList3.add(movie);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Failures are printed and also reported through SplashScreen with
                                // the class name and a line number from the stack trace.
                                SplashScreen.sendExceptionDetailData(e.toString(),
                                        AppDownloadActivity.this.getClass().getSimpleName(), ""+ e.getStackTrace()[2].getLineNumber());
                            }
                        }
                        // Notify comment adapter
                        if (adapter3.isEmpty()) {
                            _rl_comm_show_hide.setVisibility(View.GONE);
                            _tv_no_comment.setVisibility(View.VISIBLE);
                            _tv_no_comment.setText("-- No Comments --");
                        } else {
                            adapter3.notifyDataSetChanged();
                            _tv_no_comment.setVisibility(View.GONE);
                            _rl_comm_show_hide.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the comment heading layout is hidden and the placeholder text
                        // reports the network problem.
                        Log.d(TAG, "Error: " + error.getMessage());
                        _rl_tv_comment.setVisibility(View.GONE);
                        _tv_no_comment.setVisibility(View.VISIBLE);
                        _tv_no_comment.setText("-- Network problem !");
                        hidePDialog3();
                    }
                });
        // One retry with multiplier 1.0: Volley adds timeout × multiplier on each retry, so the
        // first attempt waits 20000 ms and the retry 40000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        movieReq.setRetryPolicy(policy);
        // Volley delivers both callbacks on the main thread, so they may touch views and the list
        // fields directly.
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    // *********************** Method to Add Recommended GRIDVIEW view
    private void AddGrid2Data() {
        // Same response shape as the comment request, but each "data" entry is a full app record
        // with the fields read below.
        JsonArrayRequest movieReq = new JsonArrayRequest(url2 + "&imei="
                + TabHostActivity.imei_Number + "&id=",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        hidePDialog2();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                jsonError = obj.getString("message");
                                Log.d(TAG, "Error: " + jsonError
                                        + "Error_code="
                                        + obj.getString("message"));
                                JSONArray genreArry = obj.getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    GridSetter2 movie = new GridSetter2();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    // id is read as an int while size arrives as a string, is
                                    // trimmed and parsed as a double, so a size such as " 12.5 "
                                    // becomes 12.5.
                                    movie.setID(jObj.getInt("id"));
                                    movie.setCat_id(jObj.getString("cat_id"));
                                    movie.setTitle(jObj.getString("title"));
                                    System.out.println("---------Appps------" + jObj.getString("title"));
                                    movie.setThumbnailUrl(jObj.getString("icon"));
                                    // A non-numeric size throws NumberFormatException, caught
                                    // below together with JSON errors; that entry and the rest of
                                    // its object are skipped.
                                    movie.setSize(Double.parseDouble(jObj
                                            .getString("size").trim()));
                                    movie.setRating(jObj.getString("rating")
                                            .trim());
                                    movie.setDate(jObj.getString("added_on"));
                                    movie.setVersion(jObj
                                            .getString("version"));
                                    movie.setThumbnailUrl(jObj
                                            .getString("icon"));
                                    movie.setCategory(jObj
                                            .getString("category"));
                                    movie.setDescription(jObj
                                            .getString("description"));
                                    // Screens, link and apk_type are stored so a tap on the grid
                                    // cell can send them back into this screen as extras.
                                    movie.setScreen1(jObj.getString("screen1"));
                                    movie.setScreen2(jObj.getString("screen2"));
                                    movie.setScreen3(jObj.getString("screen3"));
                                    movie.setScreen4(jObj.getString("screen4"));
                                    movie.setScreen5(jObj.getString("screen5"));
                                    movie.setLink(jObj.getString("link"));
                                    movie.setApkType(jObj.getString("apk_type"));
                                    System.out.println("---------Appps------" + jObj.getString("screen2"));
                                    movieList2.add(movie);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),
                                        AppDownloadActivity.this.getClass().getSimpleName(), ""+ e.getStackTrace()[2].getLineNumber());
                            }
                        }
                        // Notify Grid2 adapter
                        adapter2.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error: " + error.getMessage());

                    }
                });
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        movieReq.setRetryPolicy(policy);
        // Uses the same retry policy as the other two requests: 20000 ms, then one retry at 40000
        // ms.
        AppController.getInstance().addToRequestQueue(movieReq);
        // Call method to add data to Comment grid
        GetCommentData();
    }

    // *********************** Method to Add Related GRIDVIEW view
    // Start*********************
    private void AddGrid1Data() {
        // Parses the same app-record shape as AddGrid2Data, but into GridSetter1 items for the
        // related grid.
        JsonArrayRequest movieReq = new JsonArrayRequest(url1
                + "&imei=" + TabHostActivity.imei_Number + "&id=",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Hides only this section's spinner; the other sections keep theirs until
                        // their own responses arrive.
                        hidePDialog1();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                jsonError = obj.getString("message");
                                Log.d(TAG, "Error: " + jsonError
                                        + "Error_code="
                                        + obj.getString("message"));
                                JSONArray genreArry = obj.getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    GridSetter1 movie = new GridSetter1();
                                    JSONObject jObj = genreArry.getJSONObject(j);
                                    movie.setID(jObj.getInt("id"));
                                    movie.setCat_id(jObj.getString("cat_id"));
                                    movie.setTitle(jObj.getString("title"));
                                    movie.setThumbnailUrl(jObj.getString("icon"));
                                    movie.setSize(Double.parseDouble(jObj
                                            .getString("size").trim()));
                                    movie.setRating(jObj.getString("rating")
                                            .trim());
                                    movie.setDate(jObj.getString("added_on"));
                                    movie.setVersion(jObj
                                            .getString("version"));
                                    movie.setCategory(jObj
                                            .getString("category"));
                                    movie.setDescription(jObj
                                            .getString("description"));
                                    movie.setScreen1(jObj.getString("screen1"));
                                    movie.setScreen2(jObj.getString("screen2"));
                                    movie.setScreen3(jObj.getString("screen3"));
                                    movie.setScreen4(jObj.getString("screen4"));
                                    movie.setScreen5(jObj.getString("screen5"));
                                    movie.setLink(jObj.getString("link"));
                                    movie.setApkType(jObj.getString("apk_type"));
                                   movieList1.add(movie);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),
                                        AppDownloadActivity.this.getClass().getSimpleName(), ""+ e.getStackTrace()[2].getLineNumber());
                            }
                        }
                        // Notify Grid1 adapter
                        adapter1.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error: " + error.getMessage());
                        // On failure this hides the top header spinner and shows a Toast; the
                        // related section's own spinner is left as it is.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),
                                "Internet problem !", Toast.LENGTH_LONG).show();
                    }
                });
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        movieReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    // ********************Method to Add Related GRIDVIEW view END********************

    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos,
                                long arg3) {
            // Reuses the intent that launched this activity, so it opens this screen again, and
            // keys not overwritten here, such as "_strip_Title", carry over unchanged.
            Intent i = getIntent();
            i.putExtra("_APP_ID", ((TextView) v.findViewById(R.id.tv_id))
                    .getText());
            i.putExtra("_CAT_ID",
                    ((TextView) v.findViewById(R.id.tv_cat_id)).getText());
            i.putExtra("_title",
                    ((TextView) v.findViewById(R.id.title)).getText()
                            .toString());
            i.putExtra("_size",
                    ((TextView) v.findViewById(R.id.size)).getText());
            i.putExtra("_rating",
                    ((TextView) v.findViewById(R.id.rating)).getText());
            i.putExtra("_temp_rating",
                    ((TextView) v.findViewById(R.id.temp_rating)).getText());
            i.putExtra("_description",
                    ((TextView) v.findViewById(R.id.description)).getText());
            i.putExtra("_category",
                    ((TextView) v.findViewById(R.id.category)).getText());
            i.putExtra("_screen1",
                    ((TextView) v.findViewById(R.id.tv_screen1)).getText());
            i.putExtra("_screen2",
                    ((TextView) v.findViewById(R.id.tv_screen2)).getText());
            i.putExtra("_screen3",
                    ((TextView) v.findViewById(R.id.tv_screen3)).getText());
            i.putExtra("_screen4",
                    ((TextView) v.findViewById(R.id.tv_screen4)).getText());
            i.putExtra("_screen5",
                    ((TextView) v.findViewById(R.id.tv_screen5)).getText());
            i.putExtra("_link",
                    ((TextView) v.findViewById(R.id.tv_link)).getText());
            i.putExtra("_apk_type",
                    ((TextView) v.findViewById(R.id.tv_apk_type)).getText());
            i.putExtra("_thumbURL",
                    ((TextView) v.findViewById(R.id.tv_thumbURL)).getText());
            // Passes the already chained label, so each hop extends it: "HOME -> APP DOWNLOAD"
            // becomes "HOME -> APP DOWNLOAD -> APP DOWNLOAD" on the next screen.
            i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
            startActivity(i);
            // Called after startActivity so the fade animations apply to this transition.
            overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
        }
    }

    private void hidePDialog1() {
        prog1.setVisibility(View.GONE);
    }

    private void hidePDialog2() {
        prog2.setVisibility(View.GONE);
    }

    private void hidePDialog3() {
        prog3.setVisibility(View.GONE);
    }

    public void get_Id() {
    }

    /**
     * Binds the view fields, registers this activity as the click listener for every view onClick
     * compares against, sets the initial visibility of the header and the comment form, and builds
     * the footer items.
     */
    private void getResourceId() {
        progress_featured = (ProgressBar) findViewById(R.id.progressbar);
        _sv_horizontal = (HorizontalScrollView) findViewById(R.id.sv_horizontal);
        // Spinner on, scroller off until onCreate has set the image URLs and swaps them.
        progress_featured.setVisibility(View.VISIBLE);
        _sv_horizontal.setVisibility(View.GONE);
        _tv_heading_desc = (TextView) findViewById(R.id.tv_heading_desc);
        _title = (TextView) findViewById(R.id.title);
        _thumbnail = (NetworkImageView) findViewById(R.id.thumbnail);
        _iv_screenshot1 = (NetworkImageView) findViewById(R.id.iv_screenshot1);
        _iv_screenshot2 = (NetworkImageView) findViewById(R.id.iv_screenshot2);
        _iv_screenshot3 = (NetworkImageView) findViewById(R.id.iv_screenshot3);
        _iv_screenshot4 = (NetworkImageView) findViewById(R.id.iv_screenshot4);
        _iv_screenshot5 = (NetworkImageView) findViewById(R.id.iv_screenshot5);
        _iv_screenshot1.setOnClickListener(this);
        _iv_screenshot2.setOnClickListener(this);
        _iv_screenshot3.setOnClickListener(this);
        _iv_screenshot4.setOnClickListener(this);
        _iv_screenshot5.setOnClickListener(this);
        _size = (TextView) findViewById(R.id.size);
        _rating = (TextView) findViewById(R.id.rating);
        _description = (TextView) findViewById(R.id.tv_description);
        _description.setOnClickListener(this);
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
        _rl_header_app = (RelativeLayout) findViewById(R.id.rl_header_app);
        _rl_header_app.setOnClickListener(this);
        _rl_tv_comment = (RelativeLayout) findViewById(R.id.rl_tv_comment);
        _rl_comm_show_hide = (RelativeLayout) findViewById(R.id.rl_comm_show_hide);
        _rl_add_comment = (RelativeLayout) findViewById(R.id.rl_add_comment);
        // Starts hidden to match bool_add_comment being false; the two must stay in step for the
        // toggle in onClick to work.
        _rl_add_comment.setVisibility(View.GONE);
        _btn_add_comment = (Button) findViewById(R.id.btn_add_comment);
        _btn_add_comment.setOnClickListener(this);
        _btn_more_comment = (Button) findViewById(R.id.btn_more_comment);
        _btn_more_comment.setOnClickListener(this);
        _tv_more_comment = (TextView) findViewById(R.id.tv_more_comment);
        _tv_more_comment.setOnClickListener(this);
        _tv_more_related = (TextView) findViewById(R.id.tv_more_related);
        _tv_more_related.setOnClickListener(this);
        _tv_more_recommended = (TextView) findViewById(R.id.tv_more_recommended);
        _tv_more_recommended.setOnClickListener(this);
        _tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        _tv_thumbURL=(TextView) findViewById(R.id.tv_thumbURL);
        _iv_download = (ImageView) findViewById(R.id.iv_download);
        _iv_download.setOnClickListener(this);
        _tv_heading_download=(TextView) findViewById(R.id.tv_heading_download);
        _tv_heading_download.setOnClickListener(this);
        _ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // Add comment Layout
        _et_name = (EditText) findViewById(R.id.et_name);
        _et_email = (EditText) findViewById(R.id.et_email);
        _et_comment = (EditText) findViewById(R.id.et_comment);
        _submit = (Button) findViewById(R.id.btn_submit);
        _submit.setOnClickListener(this);
        // These options are shared by the footer bitmap decodes below, except the games icon,
        // which is decoded with default options.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 8;
        // Calculate inSampleSize
        int reqWidth=600;
        int reqHeight = 450;
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both halves larger than the requested width.
            while ((height / 2) / inSampleSize > reqWidth
                    && (width / 2) / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap desiIndian = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian, options);
        Bitmap music = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music, options);
        Bitmap gameIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
        Bitmap videoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.videos_fun, options);
        Bitmap news = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news, options);
        Bitmap wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper, options);
        Bitmap fun = BitmapFactory.decodeResource(getResources(), R.drawable.footer_fun, options);
        // Insertion order is the footer grid order; there are always six items, and the third is
        // Games when SplashScreen.sVideoTabNotAvailable is true and Videos otherwise.
        gridArray.add(new Item("Desi Indian", desiIndian));
        gridArray.add(new Item("News", news));
        if (SplashScreen.sVideoTabNotAvailable)
            gridArray.add(new Item("Games", gameIcon));
        else
            gridArray.add(new Item("Videos", videoIcon));
        gridArray.add(new Item("Music", music));
        gridArray.add(new Item("Wallpaper", wallpaper));
        gridArray.add(new Item("Funny", fun));
    }

    /**
     * Hides the top header spinner; used by the related request's error path.
     */
    private void hidePDialog() {
        progress_featured.setVisibility(View.GONE);
    }

    // Handles clicks on the views of this screen
    @Override
    public void onClick(View v) {

        // The download branch checks in order: link present, network available, then apk_type.
        // "play_store" opens the link, "apk_file" downloads it, and any other value does nothing.
        if (v == _tv_heading_download || v==_iv_download) {
        	Log.v(TAG, "url="+link);
        	if(link == null || link.equalsIgnoreCase("")){
                ToastHelper.Custom(getApplicationContext(), "Sorry, Url not found.", Toast.LENGTH_LONG);
            }else{
            	if(NetworkHelper.Check(this)){
            		// Matched case-insensitively, so "PLAY_STORE" also takes this branch.
            		if(apk_type.equalsIgnoreCase("play_store")){
            			try {
	            			Intent i = new Intent(Intent.ACTION_VIEW)
	            					.setData(Uri.parse(link));
	            			// NEW_TASK lets the link open in the handling app's own task, and
	            			// CLEAR_WHEN_TASK_RESET drops it from this task when the task is
	            			// reset.
	            			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
	            					| Intent.FLAG_ACTIVITY_NEW_TASK);
	            			startActivity(i);
            			} catch (ActivityNotFoundException er) {
							er.printStackTrace();
							SplashScreen.sendExceptionDetailData(er.toString(),
									getClass().getSimpleName(), "" + er.getStackTrace()[0].getLineNumber());
						}
            		}else if(apk_type.equalsIgnoreCase("apk_file")){

            			//**************** DOWNLOAD TASK
            	            if (!URLUtil.isHttpUrl(link)) {
            	                Toast.makeText(mContext, "Not valid http url", Toast.LENGTH_SHORT).show();
            	            } else {
            	            	// The file goes to the external storage root and is named from the
            	            	// title, so "Chess" becomes "Chess.apk"; a second download of the
            	            	// same title uses the same path.
            	            	DownloadTask downloadTask3 = new DownloadTask(link, SDCARD, "" + title + ".apk", title,_thumbURL);

            	                // Two listeners go on the same task: the notification listener
            	                // drives the system notification, and the inline one below acts
            	                // only when the download finishes.
            	                DownloadTaskManager.getInstance(mContext).registerListener(downloadTask3, new DownloadNotificationListener(mContext, downloadTask3));
            	                DownloadTaskManager
            	                        .getInstance(mContext)
            	                        .registerListener(downloadTask3,
            	                                new DownloadListener() {
            	                                    @Override
            	                                    public void onDownloadStart() {

            	                                    }

            	                                    @Override
            	                                    public void onDownloadPause() {

            	                                    }

            	                                    @Override
            	                                    public void onDownloadProgress(int finishedSize, int totalSize, int speed) {

            	                                    }

            	                                    @Override
            	                                    public void onDownloadFinish(final String filepath) {
            	                                        runOnUiThread(new Runnable() {
            	                                            @Override
            	                                            public void run() {
            	                                                Intent intent = new Intent();
            	                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	                                                intent.setAction(Intent.ACTION_VIEW);
            	                                                Uri uri = Uri.fromFile(new File(filepath));
            	                                                // The APK MIME type makes ACTION_VIEW resolve to the
            	                                                // package installer for the downloaded file.
            	                                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            	                                                startActivity(intent);
            	                                            }
            	                                        });

            	                                    }

            	                                    @Override
            	                                    public void onDownloadFail() {
            	                                    }

            	                                    @Override
            	                                    public void onDownloadStop() {

            	                                    }
            	                                });
            	                DownloadTaskManager.getInstance(mContext);
            					DownloadTaskManager.startDownload(downloadTask3);
            	                // Shown as soon as the task is handed to the manager, before any
            	                // download callback arrives.
            	                Toast.makeText(mContext, "Download will start..", Toast.LENGTH_SHORT).show();
            	            }

            		}
            	}else{
            		Toast.makeText(mContext, "Internet problem...", Toast.LENGTH_SHORT).show();
            	}
            }

        }else if (v == _iv_screenshot1 || v == _iv_screenshot2 || v == _iv_screenshot3 || v == _iv_screenshot4 || v == _iv_screenshot5 ) {
            // Screenshots have no click action
        } else if (v == _description) {
            // Expand the description fully
            _description.setMaxLines(Integer.MAX_VALUE);
            _description.setEllipsize(null);
            bool_desc_line = false;
        } else if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(this);
        } else if (v == _rl_header_app) {
            // Only sets transition animations; no activity is started or finished here.
            overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
        } else if (v == _btn_add_comment) {
            // Toggles the form, so a second tap hides it without clearing what was typed.
            if (!bool_add_comment) {
                _rl_add_comment.setVisibility(View.VISIBLE);
                bool_add_comment = true;
                overridePendingTransition(R.anim.mainfadein,
                        R.anim.splashfadeout);
            } else if (bool_add_comment) {
                _rl_add_comment.setVisibility(View.GONE);
                bool_add_comment = false;
                overridePendingTransition(R.anim.mainfadein,
                        R.anim.splashfadeout);
            }
        } else if (v == _btn_more_comment || v == _tv_more_comment) {
            // An empty adapter means the comment request returned nothing or has not finished yet,
            // so the user gets a Toast instead of an empty list screen.
            if (adapter3.isEmpty()) {
                Toast.makeText(getApplicationContext(),
                        "No more comments !", Toast.LENGTH_LONG).show();
            } else {
                Log.v("TAG", "_clickd button more acomment" + _APP_ID);
                Intent i = new Intent(getApplicationContext(),
                        CommentListFinalActivity.class);
                i.putExtra("_APP_ID", _APP_ID);
                i.putExtra("_category", "" + title);
                i.putExtra("_GOOGLE_SCREEN", "APP_DOWNLOAD -> MORE_COMMENTS");
                startActivity(i);
            }
        } else if (v == _tv_more_related) {
            Intent i = new Intent(getApplicationContext(), CategoryListActivity.class);
            // Integer.parseInt throws NumberFormatException when _CAT_ID is null or not a number,
            // and nothing here catches it.
            i.putExtra("_id", Integer.parseInt(_CAT_ID));
            i.putExtra("_category", "Related Apps");
            i.putExtra("_GOOGLE_SCREEN", "APP_DOWNLOAD -> MORE_RELATED");
            startActivity(i);
        } else if (v == _tv_more_recommended) {
            Intent i = new Intent(this, SearchListActivity.class);
            i.putExtra("_category", "Recommended Apps");
            // The recommended request URL itself is passed as the search value.
            i.putExtra("_SEARCH_NAME", url2);
            i.putExtra("_GOOGLE_SCREEN", "APP_DOWNLOAD -> MORE_RECOMMENDED");
            startActivity(i);
        } else if (v == _submit) {
            // Only the email is trimmed, so a name or comment of just spaces passes the empty
            // check below.
            String str_name = _et_name.getText().toString();
            String str_email = _et_email.getText().toString().trim();
            String str_comment = _et_comment.getText().toString();
            if (str_name.equalsIgnoreCase("")
                    || str_email.equalsIgnoreCase("")
                    || str_comment.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(),
                        "Please fill all fields!", Toast.LENGTH_SHORT).show();
            } else {
                if (NetworkHelper.Check(mContext)) {
                    if (isEmailValid(str_email)) {
                        try {// Email Validation

                            // The POST runs synchronously on the UI thread, which works only
                            // because onCreate relaxed the StrictMode thread policy.
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpPost httppost = new HttpPost(
                                    "http://catalog.example/api/comment.php");
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                        2);
                                // Sent form-URL-encoded as five pairs: action=add, name, email,
                                // comment and appid.
                                nameValuePairs.add(new BasicNameValuePair(
                                        "action", "add"));
                                nameValuePairs.add(new BasicNameValuePair(
                                        "name", str_name));
                                nameValuePairs.add(new BasicNameValuePair(
                                        "email", str_email));
                                nameValuePairs.add(new BasicNameValuePair(
                                        "comment", str_comment));
                                nameValuePairs.add(new BasicNameValuePair(
                                        "appid", _APP_ID));
                                httppost.setEntity(new UrlEncodedFormEntity(
                                        nameValuePairs));
                                HttpResponse response = httpclient.execute(httppost);
                                int status = response.getStatusLine().getStatusCode();
                                // Any status outside 200–299 shows an error and returns with the
                                // form still filled, so the user can resend.
                                if (status < 200 || status >= 300) {
                                    Toast.makeText(getApplicationContext(),
                                            "Error !", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(
                                        getBaseContext(),
                                        "Comment submitted successfully !",
                                        Toast.LENGTH_SHORT).show();
                                // After a 2xx reply the form is cleared and hidden and the toggle
                                // flag reset; the comment list shown on screen is not reloaded.
                                _et_name.setText("");
                                _et_email.setText("");
                                _et_comment.setText("");
                                _rl_add_comment.setVisibility(View.GONE);
                                bool_add_comment = false;

                            } catch (ClientProtocolException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),
                                        getClass().getSimpleName(), ""+ e.getStackTrace()[0].getLineNumber());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            SplashScreen.sendExceptionDetailData(ex.toString(),
                                    getClass().getSimpleName(), ""+ ex.getStackTrace()[0].getLineNumber());
                            Toast.makeText(getApplicationContext(),
                                    "Error !", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {// else of Email Validation
                        Toast.makeText(getApplicationContext(),
                                "Please enter valid email id!",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {// else of Internet Connection
                    Toast.makeText(getApplicationContext(),
                            "Please check internet connection..",
                            Toast.LENGTH_SHORT).show();
                }
            }// else of EditText
        }

    }

    /**
     * Static download entry that needs only a URL, an activity and an app id. The file name is ""
     * + null + ".apk", i.e. "null.apk", so every call writes the same path, and the task's
     * thumbnail is set to the download URL itself.
     */
    public static void download_Apk(String url,final Activity activity, final int id_App) {
        DownloadTask downloadTask3 = new DownloadTask(url, SDCARD, "" + null + ".apk", null,null);

        downloadTask3.setThumbnail(url);
        DownloadTaskManager.getInstance(activity).registerListener(downloadTask3, new DownloadNotificationListener(activity, downloadTask3));
        DownloadTaskManager
        		.getInstance(activity)
                        .registerListener(downloadTask3,
                                new DownloadListener() {
                                    @Override
                                    public void onDownloadStart() {

                                    }

                                    @Override
                                    public void onDownloadPause() {

                                    }

                                    @Override
                                    public void onDownloadProgress(int finishedSize, int totalSize, int speed) {

                                    }

                                    @Override
                                    public void onDownloadFinish(final String filepath) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            	// On completion the download is reported with the
                                            	// app id before the installer is opened for the
                                            	// file.
                                            	SplashScreen.send_DownloadAPK_Data("download",id_App);

                                            	Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction(Intent.ACTION_VIEW);
                                                Uri uri = Uri.fromFile(new File(filepath));
                                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                                // Started through the passed activity, on its UI
                                                // thread, since this static method has no activity
                                                // of its own.
                                                activity.startActivity(intent);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDownloadFail() {
                                    }

                                    @Override
                                    public void onDownloadStop() {

                                    }
                                });


        DownloadTaskManager.getInstance(activity);
        DownloadTaskManager.startDownload(downloadTask3);

    }

    /**
     * Returns true only when the whole text matches the platform email pattern, not just part of
     * it.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the back icon in onClick.
        finish();
    }
    /**
     * Created while the activity is constructed on the main thread, so runMusic always runs on the
     * UI thread and may touch the button.
     */
    public Handler musicHandler = new Handler();
    /**
     * Shows the button with a pause icon while SongDetails.mPlayer is playing and hides it
     * otherwise, then reschedules itself every 100 ms; SongDetails.mPlayer must be non-null
     * whenever it runs.
     */
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            if (SongDetails.mPlayer.isPlaying()) {
                app_download_FloatingButton.setVisibility(View.VISIBLE);
                app_download_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                app_download_FloatingButton.setVisibility(View.GONE);
                app_download_FloatingButton.setImageResource(R.drawable.play);
            }
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop; without this the runnable would keep rescheduling itself,
        // keeping this activity reachable after it is destroyed.
        musicHandler.removeCallbacks(runMusic);
    }
}
