/*
 * Shows one wallpaper in full: a Volley POST to the detail URL from the launching intent fills the
 * backdrop image, title, underlined image URL and a category list. The same response wires the
 * download button to a DownloadTaskManager job, and the set-as-wallpaper button copies the loaded
 * backdrop bitmap to WallpaperManager. A static grid of six fixed footer tiles is built under the
 * content. The activity fields hold state shared between onCreate, the response listener and the
 * button listeners. The response must have arrived before either button has anything to act on.
 */
package com.fenvonix.mypick.home;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.RecyclerViewAdapter;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.in.AppController;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wallpaper_FullActivity extends AppCompatActivity implements View.OnClickListener
{
    Bundle bundle;
    String urlWallpaperLink;
    TextView textView;
    TextView textViewUrl;
    AnimatedImageView backdrop;
    ProgressBar bar;
    private ProgressBar progressBar;
    Button setAsWallpaper;
    Button wllpaperDownload;
    private LayoutInflater layoutInflater;
    NestedScrollView coordinatorLayout;
    private ImageView _iv_back;
    private ImageView _iv_share;
    /**
     * Resolved once, when the class loads; download_Code uses it as the target directory for every
     * download.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    FloatingActionButton fab1;
    boolean backbuttoncheck;
    private LinearLayout ll=null;
    private View foter;
    HeaderGridView mWallpaperListViewSecond;
    private View vw;
    LinkSetter wDlinkSetter;
    CustomGridViewAdapter customGridAdapter;
    RecyclerViewAdapter recyclerViewAdapter;
    GridViewHeight recyclerView;
    String fileName;
    AnimatedImageView bottomBanner;
    RelativeLayout admob_layout_header;
    private Button btnLoadMore;
    LinearLayout linearLayout;
    private Typeface font;
    LinkSetter song_Detail;

    /**
     * Shared by all instances and fetched once, when the class loads. AppController.getInstance()
     * is called first so the controller exists before its image loader is requested.
     */
    public static ImageLoader imageLoader;
    static {
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
    }

    private int socketTimeout = 20000;
    /**
     * Filled only by get_Id, which onCreate runs before creating the adapter, so the footer grid
     * starts with six tiles.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();

    /**
     * Never cleared, so categories from every element of the response's "data" array add up here
     * in order.
     */
    private ArrayList<LinkSetter> catgoryLinkSetters = new ArrayList<>();
    boolean isColor = false;
    LinearLayout linearLayoutCat;
    ArrayList<LinkSetter> arrayListPlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail1);

        // True when the screen was opened with "noti_Boolean"; onClick then sends the back icon to
        // TabHostActivitySec instead of just finishing.
        backbuttoncheck =   getIntent().getBooleanExtra("noti_Boolean", false);
        backdrop =(AnimatedImageView)findViewById(R.id.backdrop);
        wllpaperDownload=(Button)findViewById(R.id.wallDownload);
        setAsWallpaper=(Button)findViewById(R.id.wallSetAsWallPaper);
        recyclerView=(GridViewHeight)findViewById(R.id.recycleView);
        progressBar=(ProgressBar)findViewById(R.id.progressbar_WALL_FULL);
        textView=(TextView)findViewById(R.id.wallTitle);
        textViewUrl=(TextView)findViewById(R.id.wallUrl);


        bundle=getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button_orange);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_back.setOnClickListener(this);
        _iv_share.setOnClickListener(this);

        // This local shadows the fab1 field, which stays null; only this ImageView is hidden by
        // the thread below.
        final ImageView fab1 = (ImageView) findViewById(R.id.fab1);
        // hide the floating button after three seconds
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The view is hidden after three seconds even if the sleep is interrupted,
                    // because the catch block falls through to the runOnUiThread call.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Same reporting pattern as elsewhere in the class: exception text, simple
                    // class name and the line number from the top stack frame.
                    SplashScreen.sendExceptionDetailData(e.toString(),Wallpaper_FullActivity.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
                }
                // Visibility must change on the main thread, so the background thread posts the
                // change instead of calling setVisibility itself.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fab1.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();

        // With no extras at all, no detail request is made and the set-as-wallpaper button gets no
        // listener.
        if(bundle!=null)
        {
            Intent intent = getIntent();
            Uri appLinkData = intent.getData();
            urlWallpaperLink=bundle.getString("wall_Detail");
            // The request is sent only when NetworkHelper reports a connection and "wall_Detail"
            // is present and non-empty; otherwise the screen stays without content.
            if(NetworkHelper.Check(this)) {
                if(urlWallpaperLink!=null) {
                    if(!urlWallpaperLink.isEmpty()) {
                        new WallpaperAsyncTask(urlWallpaperLink).execute();
                    }
                }
            }
            setAsWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        // Uses whatever the backdrop is showing at click time, so there is only an
                        // image to set once the detail response has loaded one. When the drawable
                        // is not a BitmapDrawable, setBitmap is skipped.
                        Bitmap map = backdrop.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) backdrop.getDrawable()).getBitmap() : null;
                        if(map != null){
                            // setBitmap can throw IOException, which the catch below reports; the
                            // toast is skipped in that case.
                            myWallpaperManager.setBitmap(map);
                        }
                        Toast.makeText(getApplicationContext(),"Wallpaper Set Successfully",Toast.LENGTH_SHORT).show();
                        System.out.println();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        SplashScreen.sendExceptionDetailData(e.toString(),Wallpaper_FullActivity.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
                    }
                }
            });
        }

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vw = layoutInflater.inflate(R.layout.footer, null);
        vw.setVisibility(View.GONE);

        foter = LayoutInflater.from(this).inflate(
                R.layout.footer_layout, null);

        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);



        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setOnClickListener(null);

        btnLoadMore = new Button(this);
        btnLoadMore.setTypeface(font);
        btnLoadMore.setTextColor(Color.WHITE);
        btnLoadMore.setVisibility(View.GONE);
        btnLoadMore
                .setBackgroundResource(R.drawable.btn_strip);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ll.addView(vw, params);
        ll.addView(btnLoadMore);

        // Loaded after btnLoadMore.setTypeface(font) above has already run.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        mWallpaperListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

        // Must run before the adapter is built so the adapter is created over the six filled
        // items. A second call would append six duplicates.
        get_Id();
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.custom_adapter_row, gridArray, "Wallpaper");
        mWallpaperListViewSecond.setAdapter(customGridAdapter);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
        // The inflated footer, with its grid, goes at the end of the activity's main linear
        // layout.
        linearLayout.addView(foter);

        linearLayoutCat=(LinearLayout)findViewById(R.id.catLinearLayout);



    }



    /**
     * Decodes six drawable resources and appends one Item per label, in the order Fun, Shopping,
     * Apps, Music, News, Games.
     */
    public void get_Id()
    {
        Bitmap img1 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_fun);
        Bitmap img2 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_shopping);
        Bitmap img3 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap img4 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap img5 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
        Bitmap img6 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
        gridArray.add(new Item("Fun", img1));
        gridArray.add(new Item("Shopping", img2));
        gridArray.add(new Item("Apps", img3));
        gridArray.add(new Item("Music", img4));
        gridArray.add(new Item("News", img5));
        gridArray.add(new Item("Games", img6));
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the two toolbar icons; clicks from any other view
        // do nothing here.
        if (v == _iv_back) {
            if (backbuttoncheck == true) {
                Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
                // Opens tab 0 of TabHostActivitySec before finishing. Without this, a screen
                // reached from a notification would close with nothing under it.
                intent.putExtra("fragment", 0);
                startActivity(intent);
                finish();

            } else {
                finish();
            }
        } else if (v == _iv_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The fixed sentence goes through Html.fromHtml and the result is joined with
            // SplashScreen.sharingUrl to form the shared text.
            String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ") + SplashScreen.sharingUrl;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Both the subject and the chooser title are empty strings.
            startActivity(Intent.createChooser(sharingIntent, ""));
        }
    }

    /**
     * doInBackground only builds and queues a Volley request. Volley delivers the listeners below
     * on the main thread, which lets them touch views directly, and the task itself finishes
     * before the response arrives.
     */
    class WallpaperAsyncTask extends AsyncTask<Void,Void,Void> {

        String url;

        public WallpaperAsyncTask(String url) {
            super();
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            arrayListPlay = new ArrayList<LinkSetter>();

            // A POST with no JSON body to the URL passed to the constructor.
            JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, url,null,
                    new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jArray = response.getJSONArray("data");
                                // Each element of "data" overwrites the shared views and
                                // wDlinkSetter, so the last element is what the screen and the
                                // download button finally show.
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    // A missing "detail", key or category array throws
                                    // JSONException. The catch below then stops this loop, reports
                                    // the exception and leaves any later elements unprocessed.
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("detail");


                                    wDlinkSetter = new LinkSetter();

                                    wDlinkSetter.setId(jsonObject1.getString("id"));
                                    wDlinkSetter.setWall_Name(jsonObject1.getString("name"));
                                    wDlinkSetter.setDescription(jsonObject1.getString("desc"));
                                    wDlinkSetter.setWall_Image(jsonObject1.getString("img"));
                                    wDlinkSetter.setLike(jsonObject1.getString("like"));
                                    wDlinkSetter.setLikeStatus(jsonObject1.getString("likestatus"));
                                    wDlinkSetter.setShare(jsonObject1.getString("share"));
                                    wDlinkSetter.setShare_Link(jsonObject1.getString("sharelink"));
                                    wDlinkSetter.setDownload(jsonObject1.getString("download"));


                                    // The image URL from "img" is loaded through the shared
                                    // ImageLoader and also shown as text beneath the title.
                                    backdrop.setImageUrl(jsonObject1.getString("img"), imageLoader);
                                    textView.setText(jsonObject1.getString("name"));
                                    textViewUrl.setText(jsonObject1.getString("img"));
                                    // OR-ing UNDERLINE_TEXT_FLAG keeps the paint flags already set
                                    // and adds the underline.
                                    textViewUrl.setPaintFlags(textViewUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                    // category list
                                    JSONArray jsoncatArrayList = jsonObject.getJSONObject("list").getJSONArray("catlist");
                                    for (int j = 0; j < jsoncatArrayList.length(); j++) {
                                        JSONObject jsonObject2 = jsoncatArrayList.getJSONObject(j);

                                        LinkSetter gridLinkSetter = new LinkSetter();
                                        gridLinkSetter.setWall_Name(jsonObject2.getString("name"));
                                        gridLinkSetter.setWall_DataLink(jsonObject2.getString("datalink"));
                                        // Appends to the shared list across all elements. With two
                                        // data elements of three categories each, the adapter
                                        // built on the second pass holds six entries.
                                        catgoryLinkSetters.add(gridLinkSetter);

                                        LinearLayout.LayoutParams layoutParamsCat = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParamsCat.setMargins(0, 0, 5, 0);
                                    }

                                    //set Layout data
                                    recyclerViewAdapter = new RecyclerViewAdapter(Wallpaper_FullActivity.this, catgoryLinkSetters);

                                    recyclerView.setAdapter(recyclerViewAdapter);

                                    wllpaperDownload.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads wDlinkSetter when clicked, not when the
                                            // listener is attached, so the click uses the image
                                            // URL from the last element processed.
                                            Uri downloadUri = Uri.parse(wDlinkSetter.getWall_Image());
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            fileName = downloadUri.getLastPathSegment();
                                            // The check is case-sensitive on the last path
                                            // segment. ".../walls/sea.png" gives "sea.png" and
                                            // starts a download. A segment such as "img" or
                                            // "SEA.JPG" matches none of the suffixes, so the click
                                            // does nothing.
                                            if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                                                download_Code(wDlinkSetter.getWall_Image(), fileName);
                                            }
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(),Wallpaper_FullActivity.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
                            }
                            // Hidden only here, after the response has been parsed; the error
                            // listener leaves the progress bar as it is.
                            progressBar.setVisibility(View.GONE);
                            if ((response.toString()).contains("[]") || this == null){
                            }
                            else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                                }

                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a timeout or an HTTP error status, shows the
                    // same toast and nothing else.
                    Toast.makeText(Wallpaper_FullActivity.this,"Internet Problem !",Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(mReq);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    /**
     * The file name arrives in iconPath and is passed twice to DownloadTask; the download goes
     * into the SDCARD directory resolved when the class loaded.
     */
    private void download_Code(String url, String iconPath) {
        DownloadTask mDownloadTask = new DownloadTask(url, SDCARD, iconPath, iconPath, null);
        mDownloadTask.setThumbnail("file:///android_asset/ic_default_download.png");
        // Two listeners are registered on the same task: the notification listener, and the local
        // one below that only handles completion.
        DownloadTaskManager.getInstance(Wallpaper_FullActivity.this)
                .registerListener(mDownloadTask, new DownloadNotificationListener(Wallpaper_FullActivity.this, mDownloadTask));
        DownloadTaskManager.getInstance(Wallpaper_FullActivity.this).registerListener(mDownloadTask, new DownloadListener() {
            @Override
            public void onDownloadFinish(String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The completion toast depends on the static
                        // DownloadNotificationListener.isDownload flag. It is posted to the main
                        // thread because onDownloadFinish may be called from a download thread.
                        if (DownloadNotificationListener.isDownload) {
                            Toast.makeText(getApplicationContext(), "Download complete.See in Download manager.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDownloadProgress(int percentage, int total, int progress) {

            }

            @Override
            public void onDownloadFail() {

            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onDownloadStop() {

            }
        });
        DownloadTaskManager.getInstance(Wallpaper_FullActivity.this);
        // Called only after both listeners are registered, so they can receive every callback from
        // this task.
        DownloadTaskManager.startDownload(mDownloadTask);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow only finishes. Unlike the back icon in onClick, it ignores the
        // notification flag.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Hides or shows a FloatingActionButton according to how far the AppBarLayout it is anchored
     * to has collapsed. Snackbar movement is left to the default Behavior.
     */
    public class FABBehavior extends FloatingActionButton.Behavior {
        public FABBehavior() {
            super();
        }

        /**
         * The context and attrs are ignored; this constructor only calls the no-argument super
         * constructor.
         */
        public FABBehavior(Context context, AttributeSet attrs) {
            super();
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                return super.onDependentViewChanged(parent, child, dependency);
            } else if (dependency instanceof AppBarLayout) {
                updateFabVisibility(parent, (AppBarLayout) dependency, child);
            }
            // Returns false after an AppBarLayout change even though the button may have been
            // hidden or shown, because only its visibility changes, not its position.
            return false;
        }

        private boolean updateFabVisibility(CoordinatorLayout parent, AppBarLayout appBarLayout, FloatingActionButton child) {
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Acts only when the button is anchored to this same app bar; any other anchor leaves
            // visibility untouched.
            if (layoutParams.getAnchorId() != appBarLayout.getId()) {
                return false;
            }
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // The button's top edge less its top margin. For example, a top of 200 and a margin of
            // 16 give 184, which is compared with the app bar's minimum visible height below.
            int totalHeight = child.getTop() - lp.topMargin;
            try {
                // hidden AppBarLayout method, reached through reflection
                Method method = AppBarLayout.class.getDeclaredMethod("getMinimumHeightForVisibleOverlappingContent");
                method.setAccessible(true);
                Integer min = (Integer) method.invoke(appBarLayout);
                // At or below the minimum the button hides, otherwise it shows. With a minimum of
                // 190, a height of 184 hides it and a height of 200 shows it.
                if (totalHeight <= min) {
                    child.hide();
                } else {
                    child.show();
                }
                return true;
            } catch (Exception e) {
                SplashScreen.sendExceptionDetailData(e.toString(),Wallpaper_FullActivity.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
                return true;
            }
        }
    }

    /**
     * The hardware back key is consumed without action, so the only ways to leave are the back
     * icon and the toolbar home item.
     */
    @Override
    public void onBackPressed() {
        // do Nothing
    }
}
