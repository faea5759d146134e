/*
 * A ViewPager adapter that builds one full-screen wallpaper page for each entry of a list of
 * LinkSetter items. Each page loads its image through Volley's ImageLoader, shows a title and the
 * image URL, adds a footer grid of category shortcuts and, when a related list was given, a second
 * grid. Each page also wires three controls. The like button posts form data through
 * sendLikeDislikeCounts. The set-as-wallpaper button fetches and decodes the image on a worker
 * thread. The download button checks the URL with a HEAD request and hands image files to
 * DownloadTaskManager. All three handlers look up the item at the pager's current position,
 * because the per-page fields are overwritten each time another page is built.
 */
package com.fenvonix.mypick.wallpaper;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.RecyclerViewAdapter;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.GridViewHeight;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.videos.InvalidUrlDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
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

public class FullAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * Static, so there is one value for every instance, and each instantiateItem call replaces it
     * with the bar of the page it just built; destroyItem hides whichever bar was stored last.
     */
    public static ProgressBar progressBar;
    /**
     * Static and overwritten by every constructor call; getCount and all the click handlers read
     * this list.
     */
    public static List<LinkSetter> movieItems;
    public static String url;
    public static AnimatedImageView imageView;
    /**
     * Item for the page most recently built by instantiateItem, used only while that page is being
     * set up.
     */
    LinkSetter m;
    /**
     * Item at the pager's current position, re-read at the start of each click handler before use.
     */
    LinkSetter m1;
    LinkSetter  wDlinkSetter;
    ArrayList<LinkSetter>  arrayListPlay1 ;
    Button setAsWallpaper;
    Bitmap bitmap1;

    private View vw;
    ImageLoader imageLoader;
    Button wllpaperDownload;
    /**
     * Resolved once at class load and used as the target directory for every download task.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    String fileName,sharelink;
    LinearLayout  catLinearLayout;
    TextView wallTitle,wallUrl;

    private View foter;

    RelativeLayout admob_layout_header ;
    AnimatedImageView bottomBanner;
    HeaderGridView mWallpaperListViewSecond;
    ArrayList<Item> gridArray ;
    CustomGridViewAdapter customGridAdapter ;
    String imageUrl,getWallName,wallName ;

    /**
     * Related items for the inner grid; when null, that grid gets no adapter.
     */
    ArrayList<LinkSetter> movieItems1;
    RecyclerViewAdapter recyclerViewAdapter;
    GridViewHeight headerGridView;

    /**
     * Fetches the shared ImageLoader from the application singleton and stores the lists; the
     * first list becomes the static movieItems shared by all instances.
     */
    public FullAdapter(Activity activity, List<LinkSetter> movieItems,ArrayList<LinkSetter> al,String getWallName,String imageUrl) {
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
        this.activity = activity;

        this.movieItems = movieItems;
        this.imageUrl = imageUrl ;
        this.getWallName = getWallName ;
        this.movieItems1  = al ;
    }

    @Override
    public int getCount() {
        // The page count equals the list size, so a null list passed to the constructor makes this
        // throw NullPointerException.
        return movieItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root itself as the page key, so a reference
        // comparison is enough; the cast assumes that root is a CoordinatorLayout.
        return view == ((CoordinatorLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached to the pager only at the end of this
        // method, at index 0.
        View viewLayout = inflater.inflate(R.layout.activity_wallpaper_detail1, null, false);
        headerGridView = (GridViewHeight) viewLayout.findViewById(R.id.catGridView);
        wllpaperDownload = (Button) viewLayout.findViewById(R.id.wallDownload);
        setAsWallpaper = (Button) viewLayout.findViewById(R.id.wallSetAsWallPaper);
        catLinearLayout = (LinearLayout) viewLayout.findViewById(R.id.catLinearLayout1);
        progressBar = (ProgressBar) viewLayout.findViewById(R.id.progressbar_WALL_FULL);
        final FloatingActionButton fab = (FloatingActionButton) viewLayout.findViewById(R.id.fab1);
        AppController.getInstance();
        imageLoader = AppController.getImageLoader();
        // The item at this page's own position drives the image, the URL label and the initial
        // like state; the handlers below use the current pager item instead.
        m = movieItems.get(position);
        imageView = (AnimatedImageView) viewLayout.findViewById(R.id.backdrop);
        wallTitle = (TextView) viewLayout.findViewById(R.id.wallTitle);
        wallUrl = (TextView) viewLayout.findViewById(R.id.wallUrl);
        // The title comes from a static field of the pager activity, so every page shows the same
        // title.
        wallTitle.setText(Wallpaper_PagerFullActivity.wallName);
        wallUrl.setText(m.getWall_Image());

        imageView.setImageUrl(m.getWall_Image(), imageLoader);

        /*---------footer----------*/
        foter = LayoutInflater.from(activity).inflate(
                R.layout.footer_layout, null);
        admob_layout_header = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        mWallpaperListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        gridArray = new ArrayList<>();
        // Fills gridArray before the adapter is built, so the footer grid starts with its six
        // entries.
        get_Id();
        customGridAdapter = new CustomGridViewAdapter(activity, R.layout.custom_adapter_row, gridArray,"Wallpaper");
        mWallpaperListViewSecond.setAdapter(customGridAdapter);
        catLinearLayout.addView(foter);

        // The related grid is set up only when a related list was passed to the constructor.
        if(!(movieItems1 == null)){
            recyclerViewAdapter = new RecyclerViewAdapter(activity ,movieItems1 );
            headerGridView.setAdapter(recyclerViewAdapter);

        }

        new Thread(new Runnable() {
            public void run() {
            }
        }).start();

        // Any status other than "no" counts as liked and shows the orange icon on a white tint; a
        // null status throws here.
        if (m.getLikestatus().equals("no")) {
            fab.setImageResource(R.drawable.like_white);
            fab.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
        } else {
            fab.setImageResource(R.drawable.like_orange);
            fab.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
        }
        // Lets the like request and the download check below run on the UI thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A one-element array lets the anonymous listener change this flag; each page gets its own
        // flag, which starts at false.
        final boolean[] pageLiked = {false};
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                m1 = movieItems.get(Wallpaper_PagerFullActivity.wallViewPager.getCurrentItem());
                // An item already marked "yes" from the data is never sent again. pageLiked tracks
                // only likes made in this session on this page.
                if (m1.getLikestatus().equals("yes")) {
                    Toast.makeText(activity, "Already Liked !", Toast.LENGTH_LONG).show();
                    pageLiked[0] = false;
                } else {
                    // Trace for an item whose status is "no": the first tap sets the flag, turns
                    // the icon orange and sends "like"; the second tap clears the flag, restores
                    // the white icon and sends "dislike". Both send likecount 0.
                    if (pageLiked[0]) {
                        pageLiked[0] = false;
                        fab.setImageResource(R.drawable.like_white);
                        fab.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));

                        m1 = movieItems.get(Wallpaper_PagerFullActivity.wallViewPager.getCurrentItem());
                        sendLikeDislikeCounts("dislike", m1.getId(), TabHostActivity.imei_Number, 0, activity);

                    } else {
                        pageLiked[0] = true;
                        fab.setImageResource(R.drawable.like_orange);
                        fab.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                        sendLikeDislikeCounts("like", m1.getId(), TabHostActivity.imei_Number, 0, activity);
                    }
                }
            }
        });


        setAsWallpaper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Downloading and decoding run off the UI thread; the success toast is sent back
                // through runOnUiThread.
                new Thread(new Runnable() {

                    public void run() {

                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity);
                        try {
                            m1 = movieItems.get(Wallpaper_PagerFullActivity.wallViewPager.getCurrentItem());
                            System.out.print("----Positionfinal--------//" + Wallpaper_PagerFullActivity.wallViewPager.getCurrentItem());
                            URL url = new URL(m1.getWall_Image());

                            Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                            // The toast below is posted after any run that throws no IOException,
                            // whether or not a bitmap was decoded and applied.
                            if (bitmap != null)
                                myWallpaperManager.setBitmap(bitmap);

                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
                                }
                            });
                            System.out.println();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The line number reported is taken from the top frame of the
                            // exception's stack trace.
                            SplashScreen.sendExceptionDetailData(e.toString(), FullAdapter.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
                        }
                    }
                }).start();

            }
        });

        wllpaperDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or null list ends the handler before any current-item lookup.
                if (movieItems == null || movieItems.isEmpty()) {
                    return;
                }
                m1 = movieItems.get(Wallpaper_PagerFullActivity.wallViewPager.getCurrentItem());
                try {
                    // Only http and https URLs are probed; any other scheme goes straight to the
                    // invalid-URL dialog in the else branch.
                    if (m1.getWall_Image().startsWith("http://") || m1.getWall_Image().startsWith("https://")) {
                        // Redirects are followed for this connection only, and a response other
                        // than HTTP_OK shows the invalid-URL dialog.
                        HttpURLConnection con = (HttpURLConnection) new URL(m1.getWall_Image()).openConnection();
                        con.setInstanceFollowRedirects(true);
                        // HEAD asks only for the status line and headers, so the image body is not
                        // transferred by this check.
                        con.setRequestMethod("HEAD");
                        if (con.getResponseCode() == (HttpURLConnection.HTTP_OK)) {
                            Uri downloadUri = Uri.parse(m1.getWall_Image());
                            // The file name is the last path segment; for example
                            // "…/img/beach.png" yields "beach.png" and is downloaded, while
                            // "beach.gif" passes the check but starts nothing and shows no
                            // message.
                            fileName = downloadUri.getLastPathSegment();
                            if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png"))
                                download_Code(m1.getWall_Image(), fileName);
                        } else {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        FragmentManager fManager = activity
                                                .getFragmentManager();
                                        InvalidUrlDialog invalidUrlDailog = new InvalidUrlDialog(
                                                "wallpaper", "download", m1.getWall_Image(), "yes");
                                        invalidUrlDailog.show(fManager, "fragment");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                        }

                    } else {
                        // The same dialog arguments are used as in the non-OK branch, so both
                        // failure paths look alike to the user.
                        try {
                            FragmentManager fManager = activity
                                    .getFragmentManager();
                            InvalidUrlDialog invalidUrlDailog = new InvalidUrlDialog(
                                    "wallpaper", "download", m1.getWall_Image(), "yes");
                            invalidUrlDailog.show(fManager, "fragment");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        ((ViewPager) container).addView(viewLayout, 0);


        // The returned view is the key that isViewFromObject and destroyItem later receive.
        return viewLayout;

    }

    /**
     * Removes the page's root view; the cast matches the root type assumed in isViewFromObject.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((CoordinatorLayout) object);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Creates a task that saves the file under SDCARD, with the URL's file name as both of its
     * name arguments. It registers two listeners: the notification listener and a listener that
     * acts only on finish.
     */
    private void download_Code(String url, String title) {
        DownloadTask downloadTask3 = new DownloadTask(url, SDCARD, title, title, null);

        // The thumbnail is the full image URL itself.
        downloadTask3.setThumbnail(url);
        DownloadTaskManager.getInstance(activity).registerListener(downloadTask3, new DownloadNotificationListener(activity, downloadTask3));
        DownloadTaskManager.getInstance(activity).registerListener(downloadTask3, new DownloadListener() {
            public void onDownloadStop() {
            }

            public void onDownloadStart() {
            }

            public void onDownloadProgress(int finishedSize, int totalSize, int speed) {
            }

            public void onDownloadPause() {
            }

            public void onDownloadFinish(String filepath) {
                // The finish callback posts its toast through runOnUiThread so it can be shown
                // from any thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The completion toast appears only while
                        // DownloadNotificationListener.isDownload is true.
                        if (DownloadNotificationListener.isDownload) {
                            Toast.makeText(activity, "Download complete.See in Download manager.", Toast.LENGTH_LONG).show();
                        }

                    }
                });


            }

            public void onDownloadFail() {
            }

        });
        DownloadTaskManager.getInstance(activity);
        DownloadTaskManager.startDownload(downloadTask3);
    }



     /*------footer------*/

    public void get_Id() {
        // Seven icons are decoded but only six items are added; one of the funny and video icons
        // is always left unused. This method runs again for every page built, so the bitmaps are
        // decoded each time.
        Bitmap desiIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_desiindian);
        Bitmap videoIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.videos_fun);
        Bitmap funnyIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_fun);
        Bitmap appsIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_apps);
        Bitmap MusicIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_music);
        Bitmap newsIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_news);
        Bitmap gamesIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.footer_games);
        gridArray.add(new Item("Desi Indian", desiIcon));
        gridArray.add(new Item("News", newsIcon));
        gridArray.add(new Item("Apps", appsIcon));
        gridArray.add(new Item("Music", MusicIcon));
        // The fifth slot depends on SplashScreen.sVideoTabNotAvailable: "Funny" when it is true,
        // "Videos" otherwise. The resulting order is Desi Indian, News, Apps, Music, that slot,
        // then Games.
        if (SplashScreen.sVideoTabNotAvailable)
            gridArray.add(new Item("Funny", funnyIcon));
        else
            gridArray.add(new Item("Videos", videoIcon));

        gridArray.add(new Item("Games", gamesIcon));
    }
    /**
     * Sends one blocking form POST and ignores the response. Connect and read timeouts are each
     * 2000 ms, so a slow server can hold the calling thread for about two seconds per phase; the
     * fab handler calls this on the UI thread.
     */
    public static void sendLikeDislikeCounts(String action,
                                             String songid,String imei,
                                             int likecount,Context c) {
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 2000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        int timeoutSocket = 2000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        HttpPost httppost = null;
            httppost = new HttpPost("http://wallapi.example/apiv1_1/mywallpaperrepo.php?");

        java.text.DecimalFormat df = new DecimalFormat("##.00000000");

        try {
            // Example body for a like on wall 42: imei=<id>&action=like&wallid=42&likecount=0,
            // form-URL-encoded by UrlEncodedFormEntity.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs
                    .add(new BasicNameValuePair("imei", imei));
            nameValuePairs.add(new BasicNameValuePair("action", action));
            nameValuePairs.add(new BasicNameValuePair("wallid", songid));
            nameValuePairs.add(new BasicNameValuePair("likecount", likecount+""));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpClient.execute(httppost);
            System.out.println("listing--------like--=" + nameValuePairs);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // Failures are reported with the simple class name of the given Context as their
            // source, so c must be non-null for the report itself to succeed.
            SplashScreen.sendExceptionDetailData(e.toString(), c.getClass().getSimpleName(), e.getStackTrace()[0]
                    .getLineNumber()
                    + "");
        } catch (IOException e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), c.getClass().getSimpleName(), e.getStackTrace()[0]
                    .getLineNumber()
                    + "");
        } catch (Exception e) {
            e.printStackTrace();
            SplashScreen.sendExceptionDetailData(e.toString(), c.getClass().getSimpleName(), e.getStackTrace()[0]
                    .getLineNumber()
                    + "");
        }

    }
}
