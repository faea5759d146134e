/*
 * Hosts an in-app browser screen: a WebView set up for JavaScript, zoom and DOM storage, fed from
 * the getURL intent extra, plus a URL field with a Go button and a row of category buttons that
 * open tabs in TabHostActivitySec. MyWebViewClient steers navigation, keeping web links inside the
 * view and handing geo, mailto, whatsapp and market links to other apps, while a DownloadListener
 * routes downloads to DownloadTaskManager. The URL field, page-start callback and back handling
 * all write to urlEditText, and the shared urls field holds the last requested address. A timed
 * thread fakes load progress and then reveals the web view, and a 100 ms handler loop mirrors the
 * music player's state on a floating button. Back handling either returns to the tab host, steps
 * back in history, or wipes cache, history and cookies before leaving.
 */
package com.fenvonix.mypick.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.ToastHelper;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.session.TransactionReceiver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the click listener for the back and share icons that getResourceId registers;
 * onClick tells them apart by comparing the clicked view with the stored fields.
 */
public class WebViewActivity extends Activity implements OnClickListener {
    /**
     * Package-private, like urlEditText, so UrlEditorActionListener and UrlFocusChangeListener can
     * load pages and move focus through the activity reference they hold.
     */
    VideoEnabledView webView;
    ImageView _iv_home;
    ImageView _iv_back;
    ImageView _iv_share;
    private Bundle extras;
    private ImageView openUrl;
    EditText urlEditText;
    GifView gifview;
    TextView loadText;
    /**
     * Static reference to the current activity, set in onCreate; download_Code hands it to
     * DownloadTaskManager and DownloadNotificationListener as their Context.
     */
    static Context contex;
    private TextView tv_strip_Title;
    private Button bt_App, bt_coupon, bt_videos, bt_travel, bt_News, bt_Matrimonial;

    /**
     * Static, so code outside this instance can reach it; runMusic rewrites its visibility and
     * icon every 100 ms while the activity lives.
     */
    public static FloatingActionButton webview_FloatingButton;

    private GoogleAnalytics mInstance;
    private Tracker mTracker, mTracker2;
    private String GOOGLE_SCREEN = "WEBVIEW";

    String fileName;
    ProgressBar progress;

    /**
     * Most recent address: the trimmed intent extra, the rewritten search or fallback URL, or the
     * Go button's input; onRestoreInstanceState reloads it when given a null bundle.
     */
    private String urls = "";
    /**
     * URL read from the back-forward list in onPageStarted and after each back step; the back
     * paths copy it into the URL field.
     */
    private String historyUrl = "";
    /**
     * Item ids for the options menu; onCreateOptionsMenu adds Home through Exit, and
     * onOptionsItemSelected dispatches on these as well as on the two fullscreen ids.
     */
    public static final int MENU_FULLSCREEN_ON = 1113;
    public static final int MENU_FULLSCREEN_OFF = 1114;
    public static final int MENU_HOMEPAGE = 1115;
    public static final int MENU_PAUSE = 1116;
    public static final int MENU_RESUME = 1117;
    public static final int MENU_REFRESH = 1118;
    public static final int MENU_GO_BACK = 1119;
    public static final int MENU_GO_FORWARD = 1120;
    public static final int MENU_CLEAR_CACHE = 1121;
    public static final int MENU_CLEAR_HISTORY = 1122;
    public static final int MENU_DOWNLOADS = 1123;
    public static final int MENU_ABOUT = 1124;
    public static final int MENU_EXIT = 1125;

    /**
     * Chooses the window flags in setFullscreen; only the fullscreen cases of
     * onOptionsItemSelected change it.
     */
    private boolean fullscreen = false;
    int currApiV = Build.VERSION.SDK_INT;
    private VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient();
    private String TAG = "input_method";
    /**
     * External storage root path, read once when the class loads and passed by download_Code to
     * every DownloadTask.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    private static final int FILECHOOSER_RESULTCODE = 2888;
    private ValueCallback<Uri> mUploadMessage;
    private Uri mCapturedImageURI = null;
    /**
     * True only when the launching intent carries noti_Boolean set to true; then back navigation
     * returns to TabHostActivitySec instead of walking the page history.
     */
    boolean backbuttoncheck;
    /**
     * Snapshot of the web view's history, copied again in onPageStarted and after each back step
     * because a copy does not follow later navigation.
     */
    WebBackForwardList mWebBackForwardList;

    public Handler musicHandler = new Handler();
    /**
     * Polls SongDetails.mPlayer by reposting itself every 100 ms: while music plays the button is
     * shown with a pause icon, otherwise it is hidden and given a play icon. The loop runs from
     * the post in onCreate until onDestroy removes it.
     */
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            if (SongDetails.mPlayer.isPlaying()) {
                webview_FloatingButton.setVisibility(View.VISIBLE);
                webview_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                webview_FloatingButton.setVisibility(View.GONE);
                webview_FloatingButton.setImageResource(R.drawable.play);
            }
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videoview);

        // Fetches the default tracker, then installs a second tracker as the default; onStart and
        // onStop report screen views only through mTracker2.
        mInstance = GoogleAnalytics.getInstance(this);
        mTracker = mInstance.getDefaultTracker();

        mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
        mInstance.setDefaultTracker(mTracker2);

        extras = getIntent().getExtras();

        contex = this;
        // Assigned before runMusic is posted, because that runnable dereferences the static button
        // on its first run.
        webview_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        musicHandler.post(runMusic);
        webview_FloatingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the player screen, passing the current song's address from
                // SongDetails.url and a musicStop extra.
                Intent songIntenet = new Intent(WebViewActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                songIntenet.putExtra("getURL", SongDetails.url);
                startActivity(songIntenet);

            }
        });

        // Reads false when the intent has no extras, so only notification launches that set the
        // flag change back behaviour.
        backbuttoncheck = extras != null && extras.getBoolean("noti_Boolean");

        if (extras != null) {
            // getString with a default returns the empty string for a missing key, so trim() and
            // the isEmpty test below always get a string.
            urls = extras.getString("getURL", "").trim();
        }

        // The animated GIF stays visible as a loading screen until startProgress finishes its
        // count.
        gifview = (GifView) findViewById(R.id.gifview);
        gifview.setVisibility(View.VISIBLE);


        final DownloadManager systemService = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


        // Creates one folder named after the package at the top of external storage; mkdir makes
        // only that single level.
        File destinationDir = new File(Environment.getExternalStorageDirectory(), getPackageName());
        if (!destinationDir.exists()) {
            destinationDir.mkdir();
        }

        // Must run before startProgress below, because the progress runnable hides loadText, which
        // getResourceId looks up.
        getResourceId();

        tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
        tv_strip_Title.setTextSize(22);
        tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
        tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_strip_Title.setText(getIntent().getStringExtra("catName"));


        // Max is 100, the value onPageFinished sets; startProgress steps the same bar only from 0
        // to 10.
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);


        bt_App = (Button) findViewById(R.id.App);
        bt_travel = (Button) findViewById(R.id.Travel);
        bt_News = (Button) findViewById(R.id.News);
        bt_coupon = (Button) findViewById(R.id.Coupon);
        bt_Matrimonial = (Button) findViewById(R.id.Matrimonial);
        bt_videos = (Button) findViewById(R.id.Videos);


        HomeActivity.sendNotificationConfirmation(this);

        // Each category button opens TabHostActivitySec with a tab extra: App 4, News 3, Travel
        // 10, Coupon 2, Matrimonial 11, Videos 8.
        bt_App.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 4);
                startActivity(mainIntent);
            }
        });

        bt_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 3);
                startActivity(mainIntent);
            }
        });

        bt_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 10);
                startActivity(mainIntent);
            }
        });

        bt_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 2);
                startActivity(mainIntent);
            }
        });


        bt_Matrimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 11);
                startActivity(mainIntent);
            }
        });


        bt_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(WebViewActivity.this, TabHostActivitySec.class);
                mainIntent.putExtra("tab", 8);
                startActivity(mainIntent);
            }
        });


        urlEditText = (EditText) findViewById(R.id.urlField);
        // Shows the raw extra before it is checked; onPageStarted later overwrites the field with
        // the address actually loading.
        urlEditText.setText(urls);
        // Both listeners keep this activity and read webView and urlEditText only when an event
        // fires, so creating them before webView is assigned below works.
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));
        urlEditText.setOnFocusChangeListener(new UrlFocusChangeListener(this));

        webView = (VideoEnabledView) findViewById(R.id.webView);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // Initial history snapshot; onPageStarted and the back handlers refresh it.
        mWebBackForwardList = webView.copyBackForwardList();

        // Zoom is enabled with built-in controls while setDisplayZoomControls(false) above hides
        // their on-screen buttons; pages are laid out in narrow columns and opened in overview
        // mode.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(1);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);


        // Exposes the inner JavaScriptInterface to page script as the global Android, so a page
        // can call Android.closeMyActivity() to finish this screen.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        webView.onWindowFocusChanged(true);
        // Empties cache, form data and history before the first load, so each visit to this screen
        // starts with no earlier pages to go back to.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);

        // Three cases: empty input loads the search engine's home page, a valid URL loads as
        // given, and anything else becomes a search query; each case also starts the timed
        // progress animation.
        if (!urls.isEmpty()) {
            if (URLUtil.isValidUrl(urls)) {
                webView.loadUrl(urls);
                startProgress();
            } else {
                urls = "https://www.google.com/search?q=" + urls.replace(" ", "+");

                webView.loadUrl(urls);
                startProgress();
                ToastHelper.Custom(this, "Invalid url!", Toast.LENGTH_LONG);
            }
        } else {
            urls = "https://www.google.com";
            webView.loadUrl(urls);
            startProgress();
            ToastHelper.Custom(this, "Empty url!", Toast.LENGTH_LONG);
        }

        // A scale of 0 leaves the initial zoom to the WebView default.
        webView.setInitialScale(0);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        // Keeps the keyboard closed so the page, which has just taken focus, is not covered.
        setKeyboardVisibilityForUrl(false);
        progress.setProgress(0);
        // Handles each download the page triggers: it derives a file name, builds a
        // DownloadManager request from it and, on API 11 and up, hands the URL and name to
        // download_Code, which runs the transfer through DownloadTaskManager.
        webView.setDownloadListener(new DownloadListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                System.out.println("web_download_starting_code......");
                MimeTypeMap mtm = MimeTypeMap.getSingleton();
                final DownloadManager systemService1 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri1 = Uri.parse(url);
                System.out.println("------MiMetypeJorel----//" + mtm);
                fileName = downloadUri1.getLastPathSegment();
                System.out.println("-------contentDisposition-----//" + contentDisposition.toLowerCase().lastIndexOf("filename="));
                // lastIndexOf on the lowercased header finds the last filename= whatever its case;
                // the name starts nine characters later, just past the equals sign, and when a
                // semicolon follows, the name is cut before the character that precedes the last
                // semicolon.
                int pos = contentDisposition.toLowerCase().lastIndexOf("filename=");
                if (pos >= 0) {
                    fileName = contentDisposition.substring(pos + 9);
                    System.out.println("-------file namewebview44-----//" + fileName);
                    pos = fileName.lastIndexOf(";");
                    if (pos > 0) {
                        fileName = fileName.substring(0, pos - 1);
                    }
                }

                // Takes the text after the last dot and lowercases it, so Report.PDF gives pdf;
                // with no dot lastIndexOf returns -1 and the whole name is used. The lookup yields
                // the MIME type passed to the request.
                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                String mimeType =mtm.getMimeTypeFromExtension(fileExtension);

                DownloadManager.Request req = new DownloadManager.Request(downloadUri1);
                req.setTitle(fileName);
                req.setDescription(url);
                System.out.println("---------url Download-------//" + fileName);
                req.setMimeType(mimeType);
                // The system request targets the public Downloads folder under the bare file name,
                // and that folder is created if it is missing.
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, baseName(fileName));
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
                if (Build.VERSION.SDK_INT >= 11/*HONEYCOMB*/) {

                    System.out.println("------File name jorel---//" + fileName);
                    // Names ending in .apk, .mp3 or an image suffix pass through unchanged, and
                    // every other name has its double quotes removed. A header value
                    // filename="song.mp3" keeps its closing quote, fails the .mp3 test and so
                    // reaches the last branch, where it becomes song.mp3.
                    if (fileName.endsWith(".apk")) {
                        download_Code(url, fileName);
                    } else if (fileName.endsWith(".mp3")) {
                        download_Code(url, fileName);
                    } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                        System.out.println("----result_.Mp3----//" + fileName);
                        download_Code(url, fileName);
                    } else {
                        String result_FileName = fileName.replace("\"", "");
                        download_Code(url, result_FileName);
                    }

                }
                // Shown for every download, including on API levels below 11 where download_Code
                // is not called.
                Toast.makeText(getApplicationContext(), "Downloading Starting...", Toast.LENGTH_SHORT).show();
            }

        });


        // Returns false for every event, so all keys, Back included, go on to normal handling.
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                return false;
            }

        });
        webView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, focus moves to the web view if it lacks it, so page input
                // fields can receive typing; returning false leaves scrolling and link taps to the
                // WebView.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        openUrl = (ImageView) findViewById(R.id.goButton);
        openUrl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hides the keyboard first, then reads the trimmed text from the URL field.
                setKeyboardVisibilityForUrl(false);
                urls = urlEditText.getText().toString().trim();


                if (urls != null) {
                    // These no-cache headers are sent only when the text is already a valid URL;
                    // the rewritten and fallback addresses load without them.
                    Map<String, String> noCacheHeaders = new HashMap<String, String>(2);
                    noCacheHeaders.put("Pragma", "no-cache");
                    noCacheHeaders.put("Cache-Control", "no-cache");

                    if (!urls.isEmpty()) {
                        if (URLUtil.isValidUrl(urls)) {
                            webView.loadUrl(urls, noCacheHeaders);
                        } else {
                            if (!urls.startsWith("www.") && !urls.startsWith("http://") && !urls.startsWith("https://")) {
                                urls = "www." + urls;
                            }
                            if (!urls.startsWith("http://") && !urls.startsWith("https://")) {
                                urls = "http://" + urls;
                            }
                            webView.loadUrl(urls);
                        }
                    } else {
                        // Empty input falls back to the search engine's home page and warns with a
                        // toast.
                        urls = "https://www.google.com";
                        webView.loadUrl(urls);
                        ToastHelper.Custom(getApplicationContext(), "Empty url!", Toast.LENGTH_LONG);
                    }
                }


                // Resets the bar; the Go path does not start the timed progress thread, so
                // onPageStarted and onPageFinished drive the bar here.
                progress.setProgress(0);
                webView.getSettings().setJavaScriptEnabled(true);
            }
        });

        urlEditText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selects from the start to one character before the end; Math.max keeps the end
                // at 0 when the field is empty.
                urlEditText.setSelection(0, Math.max(0, urlEditText.getText().length() - 1));
            }
        });

    }

    /**
     * Keeps only the last path element, so dir/sub/song.mp3 becomes song.mp3.
     */
    private static String baseName(String name) {
        return new File(name).getName();
    }

    /**
     * Starts a DownloadTaskManager transfer for url under the bare file name. Both listeners are
     * registered before startDownload so they are attached when the task starts: one drives the
     * notification, the other only reacts to completion.
     */
    private void download_Code(String url, String result_FileName) {
        result_FileName = baseName(result_FileName);
        // Builds the task from the URL, the storage root path and the bare name, then gives it a
        // default thumbnail from the app's assets.
        DownloadTask downloadTask3 = new DownloadTask(url, SDCARD, result_FileName, result_FileName, null);
        downloadTask3.setThumbnail("file:///android_asset/ic_default_download.png");
        DownloadTaskManager.getInstance(contex).registerListener(downloadTask3, new DownloadNotificationListener(contex, downloadTask3));
        DownloadTaskManager.getInstance(contex).registerListener(downloadTask3, new com.fenvonix.mypick.download3.DownloadListener() {
            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onDownloadStop() {

            }

            @Override
            public void onDownloadFail() {

            }

            @Override
            public void onDownloadFinish(String filepath) {
                // Completion is posted with runOnUiThread so the toast is made on the UI thread
                // whichever thread reports it; it shows only while
                // DownloadNotificationListener.isDownload is true.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DownloadNotificationListener.isDownload) {

                            Toast.makeText(WebViewActivity.this.getApplicationContext(), "Download complete.See in Download manager.", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }

            @Override
            public void onDownloadProgress(int finishedSize, int totalSize, int speed) {
            }
        });
        DownloadTaskManager.getInstance(contex).startDownload(downloadTask3);
    }

    /**
     * Simulated progress: a background thread runs eleven steps, 0 through 10, sleeping 300 ms
     * before each, so about 3.3 seconds pass before the last one. Each step is posted to the bar
     * because views may only be changed on the UI thread.
     */
    public void startProgress() {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                for (int value = 0; value <= 10; value++) {
                    final int finalValue = value;
                    doFakeWork();

                    progress.post(new Runnable() {

                        @Override
                        public void run() {
                            progress.setProgress(finalValue);

                            // Only the final step, value 10, hides the loading text, bar and GIF
                            // and reveals the web view; with a max of 100 the bar never shows more
                            // than a tenth full during the count.
                            if (progress.getProgress() == 10) {
                                loadText.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);
                                gifview.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        };
        new Thread(r).start();
    }

    /**
     * Sleeps 300 ms; an interruption is reported through SplashScreen.sendExceptionDetailData with
     * the class name and the top stack frame's line number, and the loop carries on.
     */
    private void doFakeWork() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
            e.printStackTrace();
        }

    }

    private void getResourceId() {
        // Looks up loadText and wires the back and share icons to this activity's onClick.
        loadText = (TextView) findViewById(R.id.loadText);
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);

        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);
    }

    /**
     * Routes navigation for the web view: it decides which links stay inside it, mirrors the
     * current URL and history into the UI, and drives the progress bar on page start and finish.
     */
    private class MyWebViewClient extends WebViewClient
    {

        // If you will not use this method url links are open in new browser not in webview
        @Override
        @SuppressLint({"InlinedApi", "DefaultLocale", "NewApi"})
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("313----------Loading.......Url=" + url);

            // URLs ending in a media, image or package suffix first get a MyPick folder on
            // external storage and a DownloadManager request; .mp4 and .3gp pass this test but
            // match none of the inner branches, so they produce the format toast.
            if (url.endsWith(".apk") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")
                    || url.endsWith(".mp3") || url.endsWith(".mp4") || url.endsWith(".3gp")) {

                System.out.println("31----------Loading.......Url=" + url);
                File direct = new File(
                        Environment.getExternalStorageDirectory() + "/MyPick");

                if (!direct.exists()) {
                    direct.mkdirs();
                }
                Uri source = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(source);

                if (url.endsWith(".mp3")) {
                    System.out.println("3----------Loading.......Url=" + url);


                } else if (url.endsWith(".apk")) {
                    System.out.println("3----------Loading.......Url=" + url);
                    // For .apk links the request allows Wi-Fi and mobile networks but not roaming,
                    // and targets app.apk in the public MyPick folder.
                    request.setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                            .setAllowedOverRoaming(false).setTitle("Download")
                            .setDestinationInExternalPublicDir("/MyPick", "app.apk");
                    if (Build.VERSION.SDK_INT >= 11/*HONEYCOMB*/) {


                    }

                } else if (url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".png")) {
                    System.out.println("3----------Loading.......Url=" + url);

                } else {

                    Toast.makeText(getApplicationContext(), "File Format not identify",
                            Toast.LENGTH_SHORT).show();

                }

            }
            // http and https links are loaded into this same WebView by hand, and the method then
            // returns true, so the WebView does not also start its own load.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                System.out.println("----http----");
                webView.loadUrl(url);
            } else if (url.startsWith("geo:") || url.startsWith("mailto:")
                    || url.startsWith("whatsapp:")) {
                // Non-web schemes are handed over to other apps; market: links below.
                try {
                    // Opens the link in whatever app handles ACTION_VIEW for it; when none exists
                    // the error is reported and the link is dropped.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(url));
                        startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    SplashScreen.sendExceptionDetailData(e.toString(), WebViewActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

                }
            }

            // market links go to a store activity started from the WebView's own context, and the
            // method returns true.
            if (Uri.parse(url).getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    Activity host = (Activity) view.getContext();
                    host.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    SplashScreen.sendExceptionDetailData(e.toString(), WebViewActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
                    // Google Play app is not installed, you may want to open the app store link
                    Uri uri = Uri.parse(url);
                    view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return false;
                }
            }
            // Every path reaching here returns true, so the WebView never loads a URL by itself;
            // schemes that no branch matches, such as tel:, are ignored.
            return  true;
        }

        // This is page load complete method.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.w(TAG, "Finished loading URL: " + url);

            // The end of a page hides the bar and fills it to 100.
            progress.setVisibility(View.GONE);
            progress.setProgress(100);
            // The view's tag remembers the last real page: finishing about:blank while a tag
            // exists reloads that page, and any other finished URL becomes the new tag.
            if ("about:blank".equals(url) && view.getTag() != null) {
                Log.w(TAG, "about:blank");
                view.loadUrl(view.getTag().toString());
            } else {
                Log.w(TAG, "not:blank");
                view.setTag(url);
            }
            super.onPageFinished(view, url);

        }

        // This is page loading started method.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.w(TAG, "Starting loading URL: " + url);

            // Mirrors the address being loaded into the URL field, including links followed inside
            // the page.
            if (url != null)
                urlEditText.setText(url);
            super.onPageStarted(view, url, favicon);

            mWebBackForwardList = webView.copyBackForwardList();

            // When the current entry is not the first, historyUrl takes the current entry's
            // address.
            if (mWebBackForwardList.getCurrentIndex()>0){
                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
                System.out.println("------tomas----1-----started_hostoryUrl="+historyUrl);

            }

             // Shows an empty bar at each page start; onPageFinished hides it again.
             progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
        }

        // This will log any loading or connection errors on the web page request in the log cat.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "Error: " + errorCode + description);
            // The message text replaces failingUrl in the call to the base class.
            String Url = "Error on this page.";
            super.onReceivedError(view, errorCode, description, Url);
        }

        // This is an ssl handler
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            Log.e(TAG, "SslError: " + error);
            // Cancels the load on any certificate error, so such pages are not shown; the error is
            // only logged.
            handler.cancel();
        }
    }


    /**
     * Adds FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN when fullscreen is true, and does
     * the reverse when it is false.
     */
    private void setFullscreen() {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            if (currApiV > 16) {
                webView.getFitsSystemWindows();
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            if (currApiV > 16) {
                webView.getFitsSystemWindows();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currApiV > 16) {
                webView.getFitsSystemWindows();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currApiV > 16) {
                webView.getFitsSystemWindows();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's history and state in the same bundle; onRestoreInstanceState reads
        // it back.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the saved pages instead of loading urls again.
            webView.restoreState(savedInstanceState);
            ToastHelper.Custom(getApplicationContext(), "Current page size is saved.", Toast.LENGTH_LONG);
        } else {
            webView.loadUrl(urls);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with activityStart in onStart; each of the two calls also sets the screen name
        // parameter &cd to WEBVIEW and sends an app view hit, so a visit reports one view on start
        // and one on stop.
        EasyTracker.getInstance(this).activityStop(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);

        mTracker2.send(MapBuilder
                .createAppView()
                .build());
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
        mTracker2.set("&cd", GOOGLE_SCREEN);

        mTracker2.send(MapBuilder
                .createAppView()
                .build());
    }

    ////////////---Menu----//////////

// OC: Menu for the site view.

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        TransactionReceiver.retrieveTransactionInfo(getApplicationContext());
        // Adds nine items in group NONE, all with order 0, so the menu shows them in the order
        // they are added.
        menu.add(Menu.NONE, MENU_HOMEPAGE, 0, "Home");
        menu.add(Menu.NONE, MENU_REFRESH, 0, "Refresh");
        menu.add(Menu.NONE, MENU_GO_BACK, 0, "Go Back");
        menu.add(Menu.NONE, MENU_GO_FORWARD, 0, "Go Forward");
        menu.add(Menu.NONE, MENU_CLEAR_CACHE, 0, "Clear Cache?");
        menu.add(Menu.NONE, MENU_CLEAR_HISTORY, 0, "Clear History?");
        menu.add(Menu.NONE, MENU_DOWNLOADS, 0, "Downloads");
        menu.add(Menu.NONE, MENU_ABOUT, 0, "About");
        menu.add(Menu.NONE, MENU_EXIT, 0, "Exit");

        return true;
    }

// OC: Show menu

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Makes each of the nine items visible every time the menu is about to be shown.
        menu.findItem(MENU_HOMEPAGE).setVisible(true);
        menu.findItem(MENU_REFRESH).setVisible(true);
        menu.findItem(MENU_GO_BACK).setVisible(true);
        menu.findItem(MENU_GO_FORWARD).setVisible(true);
        menu.findItem(MENU_CLEAR_CACHE).setVisible(true);
        menu.findItem(MENU_CLEAR_HISTORY).setVisible(true);
        menu.findItem(MENU_DOWNLOADS).setVisible(true);
        menu.findItem(MENU_ABOUT).setVisible(true);
        menu.findItem(MENU_EXIT).setVisible(true);

        return true;
    }

// OC: App controls and Menu options controls.

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id runs its control method and returns true; unknown ids return false so
        // other handlers may process them.
        switch (item.getItemId()) {
            case MENU_FULLSCREEN_ON: {
                fullscreen = true;
                setFullscreen();
                break;
            }
            case MENU_FULLSCREEN_OFF: {
                fullscreen = false;
                setFullscreen();
                break;
            }
            case MENU_HOMEPAGE: {
                controlHomePage();
                break;
            }
            case MENU_REFRESH: {
                controlReload();
                break;
            }
            case MENU_GO_BACK: {
                controlBack();
                break;
            }
            case MENU_GO_FORWARD: {
                controlForward();
                break;
            }
            case MENU_CLEAR_CACHE: {
                controlClearCache();
                break;
            }
            case MENU_CLEAR_HISTORY: {
                controlClearHistory();
                break;
            }
            case MENU_DOWNLOADS: {
                showDownloads(webView);
                break;
            }
            case MENU_ABOUT: {
                controlAboutPage();
                break;
            }
            case MENU_EXIT: {
                finish();
                break;
            }
            default:
                return false;
        }
        return true;
    }

// OC: Hide and show the keyboard when you're entering an url and clearing the text.

    final void setKeyboardVisibilityForUrl(boolean show) {
        // Showing the keyboard also moves the selection in the URL field; hiding asks the input
        // method to close for the field's window.
        final InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(urlEditText, 1);
            urlEditText.setSelection(urlEditText.getText().length() - 1, 0);
        } else {
            imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
        }
    }

    // OC: Progress bar value under the url edit text box.

    public void setValue(int progress) {
        // Public setter for the bar under the URL field.
        this.progress.setProgress(progress);
    }


// OC: Web controls.

    private void controlBack() {
        // Back and forward only move when the WebView reports history in that direction; otherwise
        // a toast says nothing happened.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ToastHelper.Custom(getApplicationContext(), "Can't go back.", Toast.LENGTH_LONG);
        }
    }

    private void controlForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        } else {
            ToastHelper.Custom(getApplicationContext(), "Can't go forward.", Toast.LENGTH_LONG);
        }
    }

    private void controlStop() {
        webView.stopLoading();
        ToastHelper.Custom(getApplicationContext(), "Loading stopped.", Toast.LENGTH_LONG);
    }

    private void controlReload() {
        webView.reload();
        ToastHelper.Custom(getApplicationContext(), "Start Loading...", Toast.LENGTH_LONG);
    }

    private void controlPause() {
        webView.onPause();
        ToastHelper.Custom(getApplicationContext(), "Loading paused.", Toast.LENGTH_LONG);
    }

    private void controlResume() {
        webView.onResume();
        ToastHelper.Custom(getApplicationContext(), "Loading resumed.", Toast.LENGTH_LONG);
    }

    private void controlDestroy() {
        // After destroy the WebView must not be used again.
        webView.destroy();
    }

    private void controlHomePage() {
    }

    private void controlAboutPage() {
        webView.getTitle();
        // Shows the current page title in a toast.
        ToastHelper.Custom(getApplicationContext(), "" + webView.getTitle(), Toast.LENGTH_LONG);
    }

    private void controlClearCache() {
        // Passing true also clears cached files on disk, not only in memory.
        webView.clearCache(true);
        ToastHelper.Custom(getApplicationContext(), "Cache cleared.", Toast.LENGTH_LONG);
    }

    private void controlClearHistory() {
        webView.clearHistory();
        ToastHelper.Custom(getApplicationContext(), "History cleared.", Toast.LENGTH_LONG);
    }

    public void showDownloads(View view) {
        //start the download manager activity
        try {
            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            Intent ii = new Intent();
            // Opens the system Downloads screen; a device without one throws
            // ActivityNotFoundException, which is only printed.
            ii.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(ii);
            ToastHelper.Custom(getApplicationContext(), "Oppening...", Toast.LENGTH_LONG);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Screens opened from a notification reload the stored preferences through SplashScreen,
        // return to TabHostActivitySec on fragment 0 and finish.
        if (backbuttoncheck) {
            SplashScreen.getSharedPreferencesStoredInformationHome(this);
            SplashScreen.getSharedPreferencesStoredInformationFunny(this);
            SplashScreen.getSharedPreferencesStoredInformationCat(this);
            Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
            i.putExtra("fragment", 0);
            startActivity(i);
            finish();
        } else if(webView.canGoBack()) {
            System.out.println("---------Back Two----");
            // Steps back, then copies the history and shows the address of the last entry in that
            // copy in the URL field; an empty copy instead clears cache, form data and history and
            // finishes the activity.
            webView.goBack();
            mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList.getSize()>0 ){
                System.out.println("---------Back Three----");
                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize()-1).getUrl();
                urlEditText.setText(historyUrl);
            }else{
                System.out.println("---------Back Four----");
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                finish();
            }
        }else {
            // With no history left, the WebView is cleared and destroyed and all cookies are
            // removed before normal back handling closes the screen.
            System.out.println("---------Back Five----");
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.destroy();
            CookieSyncManager.createInstance(WebViewActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.removeAllCookie();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon repeats the three paths of onBackPressed step by step.
        if (v == _iv_back) {
            if (backbuttoncheck) {
                SplashScreen.getSharedPreferencesStoredInformationHome(this);
                SplashScreen.getSharedPreferencesStoredInformationFunny(this);
                SplashScreen.getSharedPreferencesStoredInformationCat(this);
                Intent i = new Intent(getApplicationContext(), TabHostActivitySec.class);
                i.putExtra("fragment", 0);
                startActivity(i);
                finish();
            } else if(webView.canGoBack()) {
                System.out.println("---------Back Two----");
                webView.goBack();
                mWebBackForwardList = webView.copyBackForwardList();
                if (mWebBackForwardList.getSize()>0 ){
                    System.out.println("---------Back Three----");
                    historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize()-1).getUrl();
                    urlEditText.setText(historyUrl);
                }else{
                    System.out.println("---------Back Four----");
                    webView.clearCache(true);
                    webView.clearFormData();
                    webView.clearHistory();
                    finish();
                }
            }else {
                System.out.println("---------Back Five----");
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.destroy();
                CookieSyncManager.createInstance(WebViewActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();

                cookieManager.removeAllCookie();
                super.onBackPressed();
            }

        } else if (v == _iv_home) {

            System.out.println("-------home page");
            ((Activity) getApplicationContext()).finish();
            HomeActivity.pager.setCurrentItem(0);

        } else if (v == _iv_share) {
            // Share passes this activity to HomeMoreButtonClickActivity.shareOnHeader.
            HomeMoreButtonClickActivity.shareOnHeader(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms music poll; without this the handler would keep reposting runMusic
        // after the screen is gone.
        musicHandler.removeCallbacks(runMusic);
    }

    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void closeMyActivity() {
            // Finishes the outer activity, so page script can close this screen.
            WebViewActivity.this.finish();
        }
    }

}
