/*
 * Shows one wallpaper's details loaded as JSON from the "getURL" extra, and lets the user jump to
 * related wallpapers in the same screen. onCreate binds the views, wires the back and share
 * buttons in getResourceId, then calls loadData when extras are present. loadData resets the link
 * lists, shows a progress bar and queues a Volley request. The response sets the name and banner,
 * fills the download and related lists, and registers a list click listener. That listener calls
 * loadData again with the tapped related item's URL, so the screen reloads in place rather than
 * starting a new activity.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.RelatedSongsAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperDetails extends Activity {

    /**
     * Its click positions are looked up in arrayListRelated.
     */
    ListView wallpaperlistView;
    private ProgressBar progress_featured;
    /**
     * Per-attempt timeout in milliseconds for the retry policy in loadData.
     */
    private int socketTimeout = 20000;
    ProgressBar bar;
    ScrollView songScrollView;
    AnimatedImageView topBanner;
    TextView songName, singerName, albumName, lyricist,
            mDirector, starring;
    /**
     * loadData replaces all four with new empty lists on every call, so each load starts empty.
     */
    ArrayList<LinkSetter> arrayListPlay, arrayListDownload, arrayListRelated, arrayListSongDetail;
    Bundle bundle;
    Button download, play;
    RelatedSongsAdapter listAdapter;
    /**
     * Reassigned for every response element; after parsing it holds the last element's details.
     */
    LinkSetter song_Detail;
    private ImageView _iv_back;
    private ImageView _iv_home;
    private ImageView _iv_share;
    TextView loadText;
    /**
     * Static and taken from AppController when the class loads, so every instance shares one image
     * loader.
     */
    public static ImageLoader imageLoader = AppController.getInstance()
            .getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail);

        // Null when the Intent has no extras; loadData is then skipped and the views keep their
        // defaults.
        bundle = getIntent().getExtras();

        songScrollView = (ScrollView) findViewById(R.id.songScrollView);
        topBanner = (AnimatedImageView) findViewById(R.id.vd_web_view);
        // Shown until setImageUrl in the response listener finishes loading.
        topBanner.setDefaultImageResId(R.drawable.ic_banner_default);
        songName = (TextView) findViewById(R.id.songName);
        singerName = (TextView) findViewById(R.id.singerName);
        albumName = (TextView) findViewById(R.id.albumName);
        lyricist = (TextView) findViewById(R.id.lyricist);
        mDirector = (TextView) findViewById(R.id.music_Director);
        starring = (TextView) findViewById(R.id.starring);
        bar = (ProgressBar) findViewById(R.id.progressbar_songdetail);
        download = (Button) findViewById(R.id.download);
        play = (Button) findViewById(R.id.play);
        wallpaperlistView = (ListView) findViewById(R.id.wallpaperList);

        // Must follow setContentView, because it looks up views in the inflated layout.
        getResourceId();


        if (bundle != null) {
            loadData(bundle.getString("getURL"));

        }

        // post queues the scroll on the view's message queue, so it runs after layout, when the
        // scroll view has content to move.
        songScrollView.post(new Runnable() {
            public void run() {
                songScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }


    /**
     * Looks up the loading text and header buttons and attaches back and share handlers. Back
     * simply finishes this activity.
     */
    private void getResourceId() {
        loadText = (TextView) findViewById(R.id.loadText);


        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same share text as TopWallpLinkActivity and lets the user pick the
                // target app.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ") + SplashScreen.sharingUrl;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, ""));
            }
        });
    }

    /**
     * Called from onCreate and again from each related-item tap. Every call resets the lists and
     * queues a fresh request for the given URL.
     */
    public void loadData(String url) {
        arrayListPlay = new ArrayList<LinkSetter>();
        arrayListDownload = new ArrayList<LinkSetter>();
        arrayListRelated = new ArrayList<LinkSetter>();
        arrayListSongDetail = new ArrayList<LinkSetter>();

        // The success listener hides this before parsing.
        bar.setVisibility(View.VISIBLE);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {

                    @Override

                    public void onResponse(JSONArray responce) {

                        // Parsing json
                        bar.setVisibility(View.GONE);
                        // Each element must hold a "data" object plus "downloaddata" and
                        // "relativedata" arrays. With several elements, later ones overwrite the
                        // name and banner, while download and related entries accumulate across
                        // elements.
                        for (int i = 0; i < responce.length(); i++) {
                            // A JSONException in one element is reported and toasted. Any other
                            // exception is only reported. Either way the loop moves on to the next
                            // element.
                            try {
                                JSONObject jsonObject = responce
                                        .getJSONObject(i);
                                JSONObject songdetailsObj = jsonObject.getJSONObject("data");
                                song_Detail = new LinkSetter();
                                song_Detail.setSong_id(songdetailsObj.getString("id"));

                                song_Detail.setSong_name(songdetailsObj.getString("name"));

                                song_Detail.setSong_img(songdetailsObj.getString("fullimage"));

                                // Set Values

                                songName.setText(song_Detail.getSong_name());
                                // The banner loads through the shared static imageLoader, with the
                                // default image shown meanwhile.
                                topBanner.setImageUrl(songdetailsObj.getString("fullimage"), imageLoader);


                                JSONArray songDownloadArray = jsonObject.getJSONArray("downloaddata");
                                for (int j = 0; j < songDownloadArray.length(); j++) {
                                    JSONObject songDownloadObj = songDownloadArray.getJSONObject(j);
                                    LinkSetter linkSetter = new LinkSetter();
                                    linkSetter.setWebsite_name(songDownloadObj.getString("name"));
                                    linkSetter.setIcon(songDownloadObj.getString("icon"));
                                    // The download link's "url" is stored through
                                    // setMusicplaylink.
                                    linkSetter.setMusicplaylink(songDownloadObj.getString("url"));
                                    arrayListDownload.add(linkSetter);
                                }

                                JSONArray songrelatedArray = jsonObject.getJSONArray("relativedata");
                                for (int j = 0; j < songrelatedArray.length(); j++) {
                                    JSONObject songrelatedObj = songrelatedArray.getJSONObject(j);
                                    LinkSetter linkSetter = new LinkSetter();
                                    linkSetter.setSongRelatedId(songrelatedObj.getString("id"));
                                    linkSetter.setNameRelated(songrelatedObj.getString("name"));
                                    linkSetter.setUrlRelated(songrelatedObj.getString("url"));
                                    linkSetter.setImgRelated(songrelatedObj.getString("fullimage"));
                                    arrayListRelated.add(linkSetter);
                                }

                                // The listener is re-registered for each element, but every copy
                                // reads the arrayListRelated field at click time, so the result is
                                // the same.
                                wallpaperlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            // If a tap arrives while a reload is pending, the new
                                            // list is still empty. get then throws
                                            // IndexOutOfBoundsException, which the catch below
                                            // reports.
                                            loadData(arrayListRelated.get(position).getUrlRelated());
                                            songScrollView.post(new Runnable() {
                                                public void run() {
                                                    songScrollView.fullScroll(ScrollView.FOCUS_UP);
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Reports the exception text, this class name and the
                                            // top frame's line number.
                                            SplashScreen.sendExceptionDetailData(e.toString(), WallpaperDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
                                        }
                                    }
                                });

                            } catch (JSONException e) {


                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), WallpaperDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");

                                // The "Error hello:" prefix marks JSON parse failures in the
                                // toast.
                                Toast.makeText(WallpaperDetails.this,
                                        "Error hello: " + e.getMessage(),
                                        Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                SplashScreen.sendExceptionDetailData(e.toString(), WallpaperDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber() + "");
                            }

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows Volley's error message; the progress bar is not changed here.
                Toast.makeText(WallpaperDetails.this, error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
        // One retry with multiplier 1.0: the first attempt waits 20000 ms and the retry 40000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1,
                1.0F);
        arrayRequest.setRetryPolicy(policy);
        // Volley delivers both listeners on the main thread, which is why they can update views
        // directly.
        AppController.getInstance().addToRequestQueue(arrayRequest);
    }
}
