/*
 * Shows one news story whose title, image URL, HTML body, source text, id and category heading
 * arrive as intent extras, then fetches related stories for that id and adds them below it. The
 * request is queued from NewsLinkAsyncTask, and its response callback fills an "other news" list
 * and builds one section per related category, each with its own list and a MORE link that opens
 * NewsMoreButtonClick. A Handler re-posts runMusic every 100 ms for the activity's lifetime to
 * match the floating button to the static SongDetails player, and onDestroy cancels it. getID
 * fills gridArray before onCreate wraps it in the footer grid adapter, so that order matters.
 */
package com.fenvonix.mypick.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeNewsAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for one full story; as a View.OnClickListener its onClick picks a destination by
 * comparing the clicked view's reference with the stored header and icon views.
 */
public class FullNewsActivity extends Activity implements View.OnClickListener {
    /** The music button of this instance, driven by this instance's poll. */
    public FloatingActionButton full_News_FloatingButton;
    /**
     * Story id from the "id" extra (0 when absent), sent as the id query parameter of the details
     * request.
     */
    int id;

    ImageView iv_back;
    AnimatedImageView iv_full_news_image;
    ImageView iv_share;
    AnimatedImageView iv_loveromaceicon, iv_musicicon, iv_latestnesicon, iv_todayspecialicon, iv_hotimageicon, iv_funnyjokeicon, iv_mostviralicon;
    LinearLayout cat_news_layout;
    LinearLayout relativeLayout;
    RelativeLayout othe_news_heading_layout, source_layout;

    TextView tv_fullnews, tv_sources;
    ListView other_news_listview;
    HomeNewsAdapter other_newsadapter;
    /**
     * news_content_list is rebuilt for each "data" element, newsdata_list for each related
     * category, and title_list gathers one header per "othercat" entry, which the MORE listeners
     * read back by loop index.
     */
    ArrayList<CategorySetter> news_content_list;
    ArrayList<CategorySetter> newsdata_list;
    ArrayList<CategorySetter> title_list;
    /**
     * Reassigned for every category section, so after parsing it holds only the last section's
     * MORE view; each listener is attached to its own view before the next reassignment.
     */
    TextView more, loveandromancetitle, musictitle, latestnewstitle, todaysspecialtitle, hotimagestitle, Funnyjokestitle, mostviraltitle;
    private TextView tv_full_heading;
    TextView tv_heading;
    ProgressBar story_progressbar, progress_vdf_TodaySp, progress_vdfLR, progress_vdf_Music, progress_vdf_News, progress_vdf_HotImages, progress_vdf_Funnyjock, progress_vdf_MViral;
    TextView tv_most_viral_more, tv_todayspecial_more, tv_love_romance_more, tv_music_more, tv_hot_image_more, tv_funnyjoke_more;

    /**
     * Volley image loader from the AppController singleton, used by AnimatedImageView.setImageUrl
     * for the story image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    HeaderGridView mListViewSecond;
    View foter;
    CustomGridViewAdapter customGridAdapter;
    /**
     * Raw intent extras; tv_title and tv_news_full_content are HTML-rendered and sources is shown
     * as plain text.
     */
    String tv_title, iv_news_fullimage, tv_news_full_content, sources, channel_url;

    private int socketTimeout = 20000;

    /**
     * Footer grid data, filled with six items by getID and handed to CustomGridViewAdapter by
     * reference in onCreate.
     */
    ArrayList<Item> gridArray = new ArrayList<>();


    /**
     * Order here matters: window feature before content, views before the listeners that use them,
     * getID before the footer adapter, and the extras before the texts built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.full_news_activity_layout);

        full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
        // The first poll runs on the main looper after onCreate returns, by which time the button
        // has been found; each run schedules the next.
        musicHandler.post(runMusic);

        full_News_FloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent songIntenet = new Intent(FullNewsActivity.this, SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                // Uses SongDetails.url when it is non-null and non-empty, otherwise
                // SongDetails.noti_url; for example an empty url sends noti_url as "getURL".
                if (SongDetails.url == null || SongDetails.url.isEmpty()) {
                    songIntenet.putExtra("getURL", SongDetails.noti_url);
                } else {
                    songIntenet.putExtra("getURL", SongDetails.url);
                }
                startActivity(songIntenet);
            }
        });

        story_progressbar = (ProgressBar) findViewById(R.id.story_progressbar);

        tv_title = getIntent().getStringExtra("title");
        iv_news_fullimage = getIntent().getStringExtra("full_news_image");
        tv_news_full_content = getIntent().getStringExtra("full_news_content");
        sources = getIntent().getStringExtra("datetime");
        channel_url = getIntent().getStringExtra("channel_url");
        // A missing "id" extra gives 0, which still goes into the request as "&id=0".
        id = getIntent().getIntExtra("id", 0);

        tv_full_heading = (TextView) findViewById(R.id.tv_full_heading);
        // The heading bar shows the category passed in "_category", not the story title.
        tv_full_heading.setText(getIntent().getStringExtra("_category"));
        tv_full_heading.setTypeface(Typeface.DEFAULT_BOLD);
        tv_full_heading.setTextColor(getResources().getColor(R.color.White));
        tv_full_heading.setTextSize(22);

        tv_heading = (TextView) findViewById(R.id.tv_Heading);
        iv_full_news_image = (AnimatedImageView) findViewById(R.id.news_thumbnail_IMG);
        tv_fullnews = (TextView) findViewById(R.id.tv_fullnews);
        other_news_listview = (ListView) findViewById(R.id.other_news_listview);
        othe_news_heading_layout = (RelativeLayout) findViewById(R.id.other_news_title_layout);

        tv_sources = (TextView) findViewById(R.id.tv_channel);
        source_layout = (RelativeLayout) findViewById(R.id.sources_layout);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        cat_news_layout = (LinearLayout) findViewById(R.id.cat_news_layout);

        progress_vdfLR = (ProgressBar) findViewById(R.id.progressbar_LoveRomance);
        progress_vdf_MViral = (ProgressBar) findViewById(R.id.progressbar_Mostviral);
        progress_vdf_TodaySp = (ProgressBar) findViewById(R.id.progressbar_TodaySpecial);
        progress_vdf_News = (ProgressBar) findViewById(R.id.progressbar_news);
        progress_vdf_Music = (ProgressBar) findViewById(R.id.progressbar_music);
        progress_vdf_Funnyjock = (ProgressBar) findViewById(R.id.progressbar_funnjocks);
        progress_vdf_HotImages = (ProgressBar) findViewById(R.id.progressbar_hotImages);

        relativeLayout = (LinearLayout) findViewById(R.id.main_News_Heading);

        // doInBackground only builds and queues a Volley request; Volley delivers the response on
        // the main thread, so the views found below exist before onResponse can touch them.
        new NewsLinkAsyncTask().execute();
        getID();

        // Inflated with a null parent and added as the last child of main_News_Heading, so the
        // footer grid sits after the story content.
        foter = LayoutInflater.from(FullNewsActivity.this).inflate(R.layout.footer_layout, null);
        mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
        customGridAdapter = new CustomGridViewAdapter(FullNewsActivity.this, R.layout.custom_adapter_row, gridArray, "news");
        mListViewSecond.setAdapter(customGridAdapter);
        relativeLayout.addView(foter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullNewsActivity.this.finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMoreButtonClickActivity.shareOnHeader(FullNewsActivity.this);
            }
        });

        // The title extra is treated as HTML, so entities and tags in it are rendered rather than
        // shown literally.
        tv_heading.setText(Html.fromHtml(tv_title));
        imageLoader = AppController.getInstance().getImageLoader();
        // The default banner is set as the background, so it stays visible whenever no image URL
        // is loaded over it.
        iv_full_news_image.setBackgroundResource(R.drawable.ic_banner_default);

        // Skips null, empty and the literal text "null" (a JSON null turned into a string); for
        // example "null" leaves only the default banner.
        if (iv_news_fullimage != null && !iv_news_fullimage.equals("") && !iv_news_fullimage.equals("null"))
            iv_full_news_image.setImageUrl(iv_news_fullimage, imageLoader);

        // The body is rendered from HTML, while the "datetime" extra goes to the source line
        // unchanged.
        tv_fullnews.setText(Html.fromHtml(tv_news_full_content));
        tv_sources.setText(sources);
        source_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Created during field initialisation on the main thread, so the posted Runnable runs there
     * and may change views.
     */
    public Handler musicHandler = new Handler();
    // Polls the player every 100 ms to show or hide the music button.
    public Runnable runMusic = new Runnable() {
        @Override
        public void run() {
            // Reads the static player on every tick, so the button follows playback started or
            // stopped from any screen.
            if (SongDetails.mPlayer.isPlaying()) {
                full_News_FloatingButton.setVisibility(View.VISIBLE);
                full_News_FloatingButton.setImageResource(R.drawable.pause);
            } else {
                full_News_FloatingButton.setVisibility(View.GONE);
                full_News_FloatingButton.setImageResource(R.drawable.play);
            }
            // Self-rescheduling keeps the poll running until onDestroy removes it, whatever the
            // playback state.
            musicHandler.postDelayed(runMusic, 100);
        }
    };

        /**
         * Its only background work is queuing the request; it returns at once with no result, and
         * all parsing and view building happen later in the Volley callbacks on the main thread.
         */
        class NewsLinkAsyncTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {

                // Reset for each run, so the category headers indexed by the MORE listeners come
                // only from this response.
                title_list = new ArrayList<>();

                System.out.println("-------id Load news----//" + id);


                // POST with no body; all parameters go in the query string appended to
                // NEWS_DETAILS_URL, for example id 42 adds "&imei=" plus the stored IMEI and then
                // "&id=42".
                JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, URL.NEWS_DETAILS_URL + "&imei=" + TabHostActivity.imei_Number + "&id=" + id, null,
                        new Response.Listener<JSONObject>() {

                            @SuppressLint("ResourceAsColor")
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Expects an object holding a "data" array whose elements each
                                    // carry "othernews" and "othercat" arrays; any missing key
                                    // throws JSONException and jumps to the catch.
                                    JSONArray jArray = response.getJSONArray("data");
                                    for (int i = 0; i < jArray.length(); i++) {

                                        // Rebuilt per "data" element, so with several elements the
                                        // list adapter set below ends up showing only the last
                                        // element's stories.
                                        news_content_list = new ArrayList<CategorySetter>();
                                        JSONObject jsonObject = jArray.getJSONObject(i);
                                        JSONArray jsonArray1 = jsonObject.getJSONArray("othernews");

                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            CategorySetter news_content = new CategorySetter();
                                            JSONObject jObj = jsonArray1.getJSONObject(j);
                                            // Each getString or getInt throws if its key is
                                            // absent, so one incomplete item stops parsing of that
                                            // item and of everything after it.
                                            news_content.setTitle(jObj.getString("title"));
                                            news_content.setId(jObj.getInt("id"));
                                            System.out.println("-------gte Other newsId-----//" + jObj.getInt("id"));
                                            news_content.setChannel(jObj.getString("channel"));
                                            news_content.setChannel_url(jObj.getString("link"));
                                            news_content.setFull_news_image(jObj.getString("fullicon"));
                                            news_content.setFull_news_content(jObj.getString("content"));
                                            news_content.setThumbnailUrl(jObj.getString("thumbicon"));
                                            news_content.setData_time(jObj.getString("datetime"));

                                            news_content.setCatname(jObj.getString("name"));

                                            news_content_list.add(news_content);
                                        }

                                        // The "other news" heading is shown only once that array
                                        // has parsed without error.
                                        othe_news_heading_layout.setVisibility(View.VISIBLE);
                                        other_newsadapter = new HomeNewsAdapter(FullNewsActivity.this, news_content_list);
                                        other_news_listview.setAdapter(other_newsadapter);

                                        JSONArray jsonArray2 = jsonObject.getJSONArray("othercat");

                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            // A fresh list per category, so each section's
                                            // ListView gets its own items and not a shared list.
                                            newsdata_list = new ArrayList<CategorySetter>();
                                            // Copy of j for the anonymous MORE listener; j itself
                                            // changes on each pass, so Java would not let the
                                            // listener capture it.
                                            int value = j;
                                            CategorySetter news_content = new CategorySetter();
                                            JSONObject jObj = jsonArray2.getJSONObject(j);
                                            news_content.setName(jObj.getString("name"));
                                            news_content.setId(jObj.getInt("id"));
                                            news_content.setAPKURL(jObj.getString("morelink"));
                                            title_list.add(news_content);


                                            // Each category object carries its own "newsdata"
                                            // array of stories, parsed with the same fields as
                                            // "othernews".
                                            JSONArray jsonArray3 = jObj.getJSONArray("newsdata");

                                            for (int k = 0; k < jsonArray3.length(); k++) {
                                                // jObj is reused for the story items; the category's
                                                // name, id and morelink have already been read, so
                                                // losing the category object is harmless.
                                                jObj = jsonArray3.getJSONObject(k);
                                                CategorySetter news_content1 = new CategorySetter();
                                                news_content1.setTitle(jObj.getString("title"));
                                                news_content1.setId(jObj.getInt("id"));
                                                news_content1.setChannel(jObj.getString("channel"));
                                                news_content1.setChannel_url(jObj.getString("link"));
                                                news_content1.setId(jObj.getInt("id"));
                                                news_content1.setFull_news_image(jObj.getString("fullicon"));
                                                news_content1.setFull_news_content(jObj.getString("content"));
                                                news_content1.setThumbnailUrl(jObj.getString("thumbicon"));
                                                news_content1.setData_time(jObj.getString("datetime"));
                                                news_content1.setCatname(jObj.getString("name"));
                                                newsdata_list.add(news_content1);
                                            }

                                            // Each section is a vertical strip: a header row
                                            // holding the title and MORE, a red rule, a spacer,
                                            // then the category's list.
                                            LinearLayout news_heading_layout = new LinearLayout(FullNewsActivity.this);
                                            news_heading_layout.setOrientation(LinearLayout.VERTICAL);
                                            news_heading_layout.setBackgroundResource(R.drawable.strip_details_content);

                                            LinearLayout tv_heading_more = new LinearLayout(FullNewsActivity.this);
                                            tv_heading_more.setOrientation(LinearLayout.HORIZONTAL);

                                            TextView tv_news_heading = new TextView(FullNewsActivity.this);
                                            tv_news_heading.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                            tv_news_heading.setGravity(Gravity.CENTER_VERTICAL);
                                            tv_news_heading.setText(Html.fromHtml(title_list.get(value).getName()));
                                            tv_news_heading.setTypeface(null, Typeface.BOLD);
                                            tv_news_heading.setTextSize(15);
                                            tv_news_heading.setBackgroundResource(R.drawable.strip_fun_orange);
                                            tv_news_heading.setTextColor(Color.WHITE);
                                            // Paddings and text sizes are raw numbers, so paddings
                                            // are pixels and sizes are in the default sp unit.
                                            tv_news_heading.setPadding(42, 2, 2, 7);
                                            tv_heading_more.addView(tv_news_heading);

                                            more = new TextView(FullNewsActivity.this);
                                            more.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                                            more.setText("MORE");
                                            more.setTextColor(FullNewsActivity.this.getResources().getColorStateList(R.color.change_color_click));
                                            more.setGravity(Gravity.RIGHT);
                                            more.setTextSize(14);
                                            more.setTypeface(null, Typeface.BOLD);
                                            more.setPadding(0, 7, 42, 0);
                                            tv_heading_more.addView(more);

                                            // The rule is an empty layout whose 1-pixel top and
                                            // bottom padding gives a 2-pixel red line.
                                            LinearLayout viewline = new LinearLayout(FullNewsActivity.this);
                                            viewline.setPadding(0, 1, 0, 1);
                                            viewline.setBackgroundColor(getResources().getColor(R.color.Red));

                                            news_heading_layout.addView(tv_heading_more);
                                            news_heading_layout.addView(viewline);
                                            // Empty layout with the same 2-pixel padding, acting
                                            // as a gap under the rule.
                                            LinearLayout view = new LinearLayout(FullNewsActivity.this);
                                            view.setPadding(0, 1, 0, 1);
                                            news_heading_layout.addView(view);

                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                            params.setMargins(5, 5, 5, 5);
                                            // List shown inside the section, with its own adapter
                                            // and white 4-pixel dividers.
                                            ListView listView = new ListView(FullNewsActivity.this);
                                            other_newsadapter = new HomeNewsAdapter(FullNewsActivity.this, newsdata_list);
                                            ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.White));


                                            listView.setDivider(sage);
                                            listView.setDividerHeight(4);
                                            listView.setLayoutParams(params1);
                                            listView.setAdapter(other_newsadapter);
                                            // This second setLayoutParams replaces params1, so the
                                            // list keeps wrap-content size and the 5-pixel margins
                                            // from params.
                                            listView.setLayoutParams(params);
                                            // Called after setAdapter and before the list is added
                                            // to the section, so it works on a list that already
                                            // holds this category's stories.
                                            CalculateHeightOfListView.getListViewSize(listView);
                                            news_heading_layout.addView(listView);
                                            // Sections are appended in the order of the "othercat"
                                            // array, after any views already in cat_news_layout.
                                            cat_news_layout.addView(news_heading_layout);

                                            more.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Reads the morelink and name stored for this
                                                    // section's index value in title_list.
                                                    moreNewsActivity(title_list.get(value).getAPKURL(), title_list.get(value).getName());
                                                }
                                            });
                                        }

                                    }
                                    // Reached only if the whole response parsed, so on any
                                    // exception the progress bar stays visible.
                                    story_progressbar.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Reports the exception text, this activity's simple class
                                    // name and the line number of the top stack frame.
                                    SplashScreen.sendExceptionDetailData(e.toString(), FullNewsActivity.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
                                    System.out.println("Exception :" + e.getMessage());
                                }
                                // Runs after both success and failure, once the other news
                                // adapter, if any, has been set.
                                CalculateHeightOfListView.getListViewSize(other_news_listview);
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, whether timeout, no connection or server error,
                        // gets this one toast, and the progress bar stays visible.
                        Toast.makeText(FullNewsActivity.this, "Internet Problem !", Toast.LENGTH_LONG).show();
                    }
                });

                // Queued on the app-wide Volley queue from AppController; the listeners above run
                // when the request completes.
                AppController.getInstance().addToRequestQueue(mReq);

                return null;
            }

            /**
             * Opens NewsMoreButtonClick with the category's morelink as "url" and its name as
             * "title".
             */
            private void moreNewsActivity(String aPKURL, String title) {
                Intent i = new Intent(FullNewsActivity.this, NewsMoreButtonClick.class);
                i.putExtra("url", aPKURL);
                i.putExtra("title", title);
                startActivity(i);
            }
        }

    /**
     * Repeats the view lookups from onCreate, which only reassigns the same views, finds the title
     * and icon views, and adds six footer items to gridArray in a fixed order; each call adds six
     * more items.
     */
    private void getID() {
        tv_most_viral_more = (TextView) findViewById(R.id.home_mostViral_moretextview);
        tv_todayspecial_more = (TextView) findViewById(R.id.home_today_special_moretextview);
        tv_love_romance_more = (TextView) findViewById(R.id.home_love_and_romance_moretextview);
        tv_music_more = (TextView) findViewById(R.id.home_music_moretextview);
        tv_hot_image_more = (TextView) findViewById(R.id.home_hotImages_moretextview);
        tv_funnyjoke_more = (TextView) findViewById(R.id.home_funnyJokes_moretextview);

        progress_vdfLR = (ProgressBar) findViewById(R.id.progressbar_LoveRomance);
        progress_vdf_MViral = (ProgressBar) findViewById(R.id.progressbar_Mostviral);
        progress_vdf_TodaySp = (ProgressBar) findViewById(R.id.progressbar_TodaySpecial);
        progress_vdf_News = (ProgressBar) findViewById(R.id.progressbar_news);
        progress_vdf_Music = (ProgressBar) findViewById(R.id.progressbar_music);
        progress_vdf_Funnyjock = (ProgressBar) findViewById(R.id.progressbar_funnjocks);
        progress_vdf_HotImages = (ProgressBar) findViewById(R.id.progressbar_hotImages);

        tv_heading = (TextView) findViewById(R.id.tv_Heading);
        iv_full_news_image = (AnimatedImageView) findViewById(R.id.news_thumbnail_IMG);
        tv_fullnews = (TextView) findViewById(R.id.tv_fullnews);
        other_news_listview = (ListView) findViewById(R.id.other_news_listview);
        othe_news_heading_layout = (RelativeLayout) findViewById(R.id.other_news_title_layout);

        tv_sources = (TextView) findViewById(R.id.tv_channel);
        source_layout = (RelativeLayout) findViewById(R.id.sources_layout);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        cat_news_layout = (LinearLayout) findViewById(R.id.cat_news_layout);

        loveandromancetitle = (TextView) findViewById(R.id.home_love_and_romance_title);
        musictitle = (TextView) findViewById(R.id.home_music_title);
        latestnewstitle = (TextView) findViewById(R.id.home_latest_news_title);
        todaysspecialtitle = (TextView) findViewById(R.id.home_today_special_title);
        hotimagestitle = (TextView) findViewById(R.id.home_hotImages_title);
        Funnyjokestitle = (TextView) findViewById(R.id.home_funnyJokes_title);
        mostviraltitle = (TextView) findViewById(R.id.home_mostViral_title);

        iv_loveromaceicon = (AnimatedImageView) findViewById(R.id.home_love_and_romance_icon);
        iv_musicicon = (AnimatedImageView) findViewById(R.id.home_music_icon);
        iv_latestnesicon = (AnimatedImageView) findViewById(R.id.home_latest_news_icon);
        iv_todayspecialicon = (AnimatedImageView) findViewById(R.id.home_today_special_icon);
        iv_hotimageicon = (AnimatedImageView) findViewById(R.id.home_hotImages_icon);

        iv_funnyjokeicon = (AnimatedImageView) findViewById(R.id.home_funnyJokes_icon);
        iv_mostviralicon = (AnimatedImageView) findViewById(R.id.home_mostViral_icon);

        // Each drawable is decoded into a full Bitmap that the grid item keeps.
        Bitmap collectionfordrawable = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
        Bitmap game = BitmapFactory.decodeResource(getResources(), R.drawable.footer_fun);
        Bitmap gameapp = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
        Bitmap music = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
        Bitmap mobile = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
        Bitmap download = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);

        // The order of these adds is the order in which the footer grid shows the items.
        gridArray.add(new Item("Desi Indian", collectionfordrawable));
        gridArray.add(new Item("Funny", game));
        gridArray.add(new Item("Apps", gameapp));
        gridArray.add(new Item("Music", music));
        gridArray.add(new Item("Wallpaper", mobile));
        gridArray.add(new Item("Games", download));

    }


    /**
     * Compares by reference; the first three header views open HomeMoreButtonClickActivity with
     * fixed URLs, the next three open TabHostActivitySec at tab indexes 6, 7 and 2, and the back
     * arrow finishes the activity.
     */
    @Override
    public void onClick(View v) {


        if (v == tv_most_viral_more) {
            Intent i = new Intent(FullNewsActivity.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_VIRAL);
            startActivity(i);
        } else if (v == tv_todayspecial_more) {
            Intent i = new Intent(FullNewsActivity.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_TODAY_SPECIAL);
            startActivity(i);
        } else if (v == tv_love_romance_more) {
            Intent i = new Intent(FullNewsActivity.this, HomeMoreButtonClickActivity.class);
            i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_LOVE_AND_ROMANCE);
            startActivity(i);
        } else if (v == tv_music_more) {
            Intent mainIntent = new Intent(FullNewsActivity.this, TabHostActivitySec.class);
            // The "tab" extra is an int index read by TabHostActivitySec.
            mainIntent.putExtra("tab", 6);
            startActivity(mainIntent);
        } else if (v == tv_hot_image_more) {
            Intent mainIntent = new Intent(FullNewsActivity.this, TabHostActivitySec.class);
            mainIntent.putExtra("tab", 7);
            startActivity(mainIntent);
        } else if (v == tv_funnyjoke_more) {
            Intent mainIntent = new Intent(FullNewsActivity.this, TabHostActivitySec.class);
            mainIntent.putExtra("tab", 2);
            startActivity(mainIntent);
        }else if (v == iv_back) {

            FullNewsActivity.this.finish();
        }else if (v == iv_share) {

        }


    }

    /**
     * Back finishes this activity directly, the same as the on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        FullNewsActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending runMusic post; without it the 100 ms poll would keep running and
        // touching this destroyed activity's button.
        musicHandler.removeCallbacks(runMusic);
    }

}
