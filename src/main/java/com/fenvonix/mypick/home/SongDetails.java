/*
 * Shows one song's details and a paged list of related songs, and hosts a bottom mini player whose
 * state is kept in static fields so other screens and runnables can drive it. onCreate binds the
 * views and calls loadData with a URL taken from the "getURL" extra or from the intent data. Each
 * Volley response fills the header fields, appends related songs, and moves current_page forward;
 * onScroll asks for the next page when the list end is reached. player() checks a song URL with a
 * HEAD request on a worker thread, prepares and starts the shared MediaPlayer, and posts
 * PlayerPanelShowRunnable. seekUpdation then reposts itself every 100 ms while playing. The static
 * helpers dereference views assigned in onCreate, so an instance must have been created before
 * they are called.
 */
package com.fenvonix.mypick.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.PlayListSetter;
import com.fenvonix.mypick.data.PlaySongSetter;
import com.fenvonix.mypick.data.RelatedSongsAdapter;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This class use to display the Music detials         
 * 
 */
public class SongDetails extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, MediaPlayer.OnCompletionListener ,SwipeRefreshLayout.OnRefreshListener {
	private Typeface font;
	private LayoutInflater layoutInflater ;
	LinkSetter song_Detail;
	/**
	 * Both lists are recreated on every loadData call; arrayListSongDetail collects the "detail"
	 * entries of the latest response only.
	 */
	ArrayList<LinkSetter> arrayListSongDetail,arrayListDownload;
	private ImageView _iv_share,_iv_back;
	private Button _btnList1;
	TextView loadText,songName,singerName, movieDetail, albumName, lyricist, mDirector, starring;
	ListView songlistView;
	Button download,play ;
	ScrollView songScrollView;
	RelativeLayout admob_layout_footer;
	TableRow row3, row4, row5 ,row6;
	TextView key1,key2,key3,key4,key5,key6, value1,value2,value3,value4,value5,value6,tv_detal_strip_Title;
	private HeaderGridView mListViewSecond;
	CustomGridViewAdapter customGridAdapter;
	RelatedSongsAdapter listAdapter;
	/**
	 * header holds the song metadata shown above the list, vw is the "loading more" footer, and
	 * foter holds the ad banner and the category grid.
	 */
	private View header,vw,foter;
	LinearLayout ll;
	/**
	 * Set by player(); supplies the FragmentManager for invalid-URL dialogs and the context for
	 * the notification builder and pending intents.
	 */
	static Activity activity;
	/**
	 * Public and static so InvalidUrlToastRunnable, PlayerPanelShowRunnable and the static player
	 * helpers can show or hide the mini player.
	 */
	public static RelativeLayout bottom_panel;
	AnimatedImageView bottomBanner;
	Bundle bundle;
	SwipeRefreshLayout swipeRefreshLayout;
	ArrayList<Item> gridArray = new ArrayList<Item>(); //Item list for Grid Adapter
	private int socketTimeout = 20000; //20 seconds
	/**
	 * Only appended to in this class, so each page's rows follow the previous ones; loadData
	 * compares its size before and after a response to decide whether paging goes on.
	 */
	ArrayList<LinkSetter> arrayListRelated = new ArrayList<LinkSetter>();
	static TextView songTitle;
	public static TextView song_Time, starT_Songime;
	/**
	 * current_page starts at 1 and is sent as "&page="; isLoading stops onScroll from firing a
	 * second request while one is still pending.
	 */
	private int current_page = 1,lastInScreen = 0,mPrevTotalItemCount = 0;
	private boolean isLoading = false;
	private ProgressBar progress_featured;
	PlayListSetter playList_Setter;
	public static SeekBar seek_bar;
	/**
	 * Set true by musicPauseandPlay after permanent focus loss and false by a user pause, so the
	 * play button knows whether it must request audio focus again before restarting.
	 */
	public static  boolean pauseandplay;
	/**
	 * Static so that a new SongDetails instance can redraw the mini player for a song that is
	 * still playing.
	 */
	public static String img_url,title,album_Name,url_Song_Http;
	public static ArrayList<PlaySongSetter> arrayListPlay;
	static NetworkImageView song_Thumb;
	static AnimatedImageView topBanner;
	public static boolean isboolean = true;
	static ImageLoader imageLoader = AppController.getImageLoader();
	static Button play_Song;
	private Button btnLoadMore;
	Button Stop;
	public static Context ctx;
	 /**
	  * True when the screen was opened from intent data rather than a "getURL" extra; paging then
	  * uses noti_url, and back navigation goes to the Music tab.
	  */
	 boolean aBoolean = false;
	public static String url,noti_url,noti_AlbumName;
	static String counterUrl;
	  private String jsonLoginString="";
	  private String GOOGLE_SCREEN="ABOUT";
	  private Tracker mTracker,mTracker1,mTracker2;
	  private GoogleAnalytics mInstance;
	/**
	 * Read from the "noti_Boolean" extra; when true, both back paths open TabHostActivitySec on
	 * fragment 0 instead of just finishing.
	 */
	boolean backbuttoncheck;
	Notification mNotification = null;
	/** Called when the activity is first created. */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState) {
		// Layout, listeners and views must all be bound here before loadData runs, because its
		// response writes straight into those fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.song_detail);
		// Both operands are the same literal, so this always sets sVideoTabNotAvailable to true,
		// and get_Id then adds the "Funny" tile instead of "Videos".
		if("gp".equalsIgnoreCase("gp")) SplashScreen.sVideoTabNotAvailable =true;

		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);

		builder =new Notification.Builder(this);
		bundle = getIntent().getExtras();
		// Kept in the static am field, which musicStream uses to request audio focus.
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		  TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	        // Registers phoneStateListener for call-state changes, so an incoming ring pauses the
	        // shared player.
	        if(mgr != null) {
	            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	        }
		// From API 10 up, the thread policy is replaced by one that permits everything, so
		// StrictMode does not flag disk or network work done on this thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Google Analytics
	  mInstance = GoogleAnalytics.getInstance(this);
       mTracker =mInstance.getDefaultTracker();
	   mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
	   // onStart and onStop send their screen views through mTracker2, so it has to be set up here
	   // before those callbacks run.
	   mInstance.setDefaultTracker(mTracker2);        
		progress_featured = (ProgressBar) findViewById(R.id.progressbar_music);
		tv_detal_strip_Title = (TextView) findViewById(R.id.tv_detal_strip_Title);
		tv_detal_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_detal_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);	
		tv_detal_strip_Title.setTextSize(22);
		layoutInflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loading footer starts hidden; onScroll shows it only while a further page is being
		// fetched.
		vw =layoutInflater.inflate(R.layout.footer, null);
		ctx = this.getApplicationContext();
		vw.setVisibility(View.GONE);
		songlistView = (ListView) findViewById(R.id.songsList);
		header = LayoutInflater.from(this).inflate(R.layout.songs_layout_header, null);
		// The header, and the footer added further down, are attached before setAdapter is called,
		// which older ListView versions require.
		songlistView.addHeaderView(header);
		song_Time = (TextView) findViewById(R.id.track_time);
		starT_Songime = (TextView) findViewById(R.id.Start_track_time);
		bottom_panel =(RelativeLayout) findViewById(R.id.bottom_panel);	
		seek_bar = (SeekBar) findViewById(R.id.seek_bar);		
		songTitle = (TextView) findViewById(R.id.song_Title);
		song_Thumb =(NetworkImageView) findViewById(R.id.thumbicon);
		// A song left playing by an earlier instance is still in the static mPlayer, so the panel,
		// the seek range and the 100 ms seek updates are restored for it.
		if (isMusic) {//if music is playing
			

			seek_bar.setVisibility(View.VISIBLE);
			starT_Songime.setVisibility(View.VISIBLE);
			bottom_panel.setVisibility(View.VISIBLE);
			song_Time.setVisibility(View.VISIBLE);
			song_Thumb.setImageUrl(img_url, imageLoader);
			// The maximum is the duration in milliseconds, the same unit seekUpdation uses for
			// setProgress.
			seek_bar.setMax(mPlayer.getDuration());
			seekHandler.postDelayed(run, 100);
			musicUpdation();
			songTitle.setText(title);
			} else {
				bottom_panel.setVisibility(View.GONE);			
		}			
		btnLoadMore = (Button) findViewById(R.id.btnListSongDetails);		
		btnLoadMore.setTypeface(font);	
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);		
		// ll stacks the loading footer above the ad/grid footer, and the pair goes into the list
		// as a single footer view.
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		font= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
	    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);	  	
		ll.addView(vw);
		  	
		// These views live in the separately inflated header, so they are looked up through header
		// rather than through the activity.
		topBanner= (AnimatedImageView) header.findViewById(R.id.vd_web_view);
		topBanner.setDefaultImageResId(R.drawable.ic_banner_default);
		songName =(TextView)header.findViewById(R.id.songName);
		singerName =(TextView)header.findViewById(R.id.singerName);
		movieDetail =(TextView)header.findViewById(R.id.movieDetail);
		albumName=(TextView)header.findViewById(R.id.albumName);
		lyricist =(TextView)header.findViewById(R.id.lyricist);
		mDirector =(TextView)header.findViewById(R.id.music_Director);
		starring =(TextView)header.findViewById(R.id.starring);
	
		download =(Button) findViewById(R.id.download);
		play =(Button) findViewById(R.id.play);
//*****------Footer---------*****/
		songlistView.setOnScrollListener(this);
		foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
		admob_layout_footer =(RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
		bottomBanner= (AnimatedImageView) foter.findViewById(R.id.iv_footer);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);			
		getResourceId();		            
		backbuttoncheck =getIntent().getBooleanExtra("noti_Boolean", false);
		HomeActivity.sendNotificationConfirmation(this);
		ll.addView(foter);
		songlistView.addFooterView(ll);
		final Uri data = this.getIntent().getData();
		// With no extras, both url and noti_AlbumName stay null, which sends the code below down
		// the intent-data branch.
		url = bundle != null ? bundle.getString("getURL") : null;			
		noti_AlbumName =	bundle != null ? bundle.getString("song_Tile") : null;
		listAdapter = new RelatedSongsAdapter(this,arrayListRelated);//Load Related Song
		get_Id();
		customGridAdapter = new CustomGridViewAdapter(this,R.layout.custom_adapter_row, gridArray,"musicmore");
		mListViewSecond.setAdapter(customGridAdapter);		
		if (NetworkHelper.Check(SongDetails.this)) {
			if (url == null || url.isEmpty()) {	
				SplashScreen	.getSharedPreferencesStoredInformationHome(this);
			  	SplashScreen	.getSharedPreferencesStoredInformationFunny(this);
			  	SplashScreen	.getSharedPreferencesStoredInformationCat(this);
                noti_url = data.toString()+"/"+1;		
				loadData(noti_url);
				aBoolean = true;
			 } else {
				 loadData(url);						
			  }
		} else {
			progress_featured.setVisibility(View.GONE);
			btnLoadMore.setText("Internet problem, Load again ?");
			btnLoadMore.setVisibility(View.VISIBLE);
			}					
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnLoadMore.setVisibility(View.GONE);
				progress_featured.setVisibility(View.VISIBLE);
				// loadData only queues a Volley request, so this thread ends at once; the response
				// callbacks are delivered on the main thread.
				new Thread(new Runnable() {
					public void run() {
						loadData(aBoolean ? noti_url : url);
						}
					}).start();					
				}
			});			
			// The adapter is set last, after the header and footer have been added.
			songlistView.setAdapter(listAdapter);
		}
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override public void run() {		        	 
				swipeRefreshLayout.setRefreshing(false);
			}
		}, 700);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The loading footer stays hidden while there is no adapter or the adapter has no rows
		// yet.
		if (songlistView.getAdapter() == null)
			vw.setVisibility(View.GONE);
		else if (songlistView.getAdapter().getCount() == 0)
			vw.setVisibility(View.GONE);
		else {
			// l is the position just past the last visible row; for example, with 5 first visible,
			// 4 visible and 9 total, l is 9, which counts as reaching the end (the total includes
			// the header and footer).
			final int l = firstVisibleItem + visibleItemCount;
			{
				if (l >= totalItemCount && !isLoading && this != null) {
					// onScroll already runs on the UI thread, so this runnable executes straight
					// away.
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (NetworkHelper.Check(SongDetails.this)) {
								// An empty list shows the central spinner; otherwise the small
								// footer loader is shown.
								if (listAdapter.isEmpty())
									progress_featured.setVisibility(View.VISIBLE);
								else vw.setVisibility(View.VISIBLE);
								// Set before the request so that later scroll events do not queue
								// duplicate pages; the response or error handler sets it again.
								isLoading = true;
								// Paging starts only once the list has rows; the first page always
								// comes from onCreate or the retry button.
								if (!listAdapter.isEmpty()){
									if(aBoolean)loadData(noti_url);
									else if(url == null)vw.setVisibility(View.GONE);
									else loadData(url);
								}
							}						
						}
					});
				}	
			}
		}
	}
	/**
	 * Binds the detail rows, the player buttons and the header icons, and registers this activity
	 * as their click listener; onClick tells them apart by reference.
	 */
	private void getResourceId() {
		row3 = (TableRow) findViewById(R.id.tablerow3);
		row4 = (TableRow) findViewById(R.id.tablerow4);
		row5 = (TableRow) findViewById(R.id.tablerow5);
		row6 = (TableRow) findViewById(R.id.tablerow6);
		key1 =(TextView)findViewById(R.id.key1);
		key2 =(TextView)findViewById(R.id.key2);
		key3 =(TextView)findViewById(R.id.key3);
		key4 =(TextView)findViewById(R.id.key4);
		key5 =(TextView)findViewById(R.id.key5);
		key6 =(TextView)findViewById(R.id.key6);
		value1 =(TextView)findViewById(R.id.value1);
		value2 =(TextView)findViewById(R.id.value2);
		value3 =(TextView)findViewById(R.id.value3);
		value4 =(TextView)findViewById(R.id.value4);
		value5 =(TextView)findViewById(R.id.value5);
		value6 =(TextView)findViewById(R.id.value6);
		play_Song = (Button) findViewById(R.id.play_Song);
		Stop = (Button) findViewById(R.id.stop);
		loadText = (TextView) findViewById(R.id.loadText);		
		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);		
		_iv_share.setOnClickListener(this);
		play_Song.setOnClickListener(this);
		Stop.setOnClickListener(this);
	}
	/**
	 * Fills gridArray with six tiles in a fixed order; the second tile depends on
	 * sVideoTabNotAvailable.
	 */
	public void get_Id() {
		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);
		Bitmap videoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.videos_fun);
		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);
		Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_news);
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_wallpaper);
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_games);
		gridArray.add(new Item("Desi Indian", desiIcon));
		if(SplashScreen.sVideoTabNotAvailable){
			gridArray.add(new Item("Funny", funnyIcon));
		}
		else gridArray.add(new Item("Videos", videoIcon));
		gridArray.add(new Item("Apps", appsIcon));	
		gridArray.add(new Item("News", MusicIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));
	}
	/**
	 * The request URL is the given url followed by the page and IMEI, for example "...?id=7" on
	 * page 2 becomes "...?id=7&page=2&imei=<imei>"; with no body, JsonObjectRequest sends a GET.
	 */
	public void loadData(String url) {
		arrayListDownload =new ArrayList<LinkSetter>();
		arrayListSongDetail = new ArrayList<LinkSetter>();
		JsonObjectRequest mReq = new JsonObjectRequest(url +"&page="+current_page 
				+"&imei="+HomeActivity.imei, null, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject responce) {
						// Captured before parsing so the code after the try can tell whether this
						// response added any related songs.
						final int sizeBefore = arrayListRelated.size();
						try {
							// Expected shape: "data" is an array of objects, each holding a
							// "detail" object and a "list" array; every entry overwrites the
							// header views, so the last entry is the one that shows.
							JSONArray jArray = responce.getJSONArray("data");
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject jsonObject = jArray.getJSONObject(i);
								 JSONObject songdetailsObj = jsonObject.getJSONObject("detail");
								song_Detail = new LinkSetter();
								song_Detail.setSong_name(songdetailsObj.getString("name"));
								song_Detail.setSong_img(songdetailsObj.getString("img"));
								song_Detail.setHeading(songdetailsObj.getString("heading"));
								song_Detail.setKey1(songdetailsObj.getString("key1"));
								song_Detail.setKey2(songdetailsObj.getString("key2"));
								song_Detail.setKey3(songdetailsObj.getString("key3"));
								song_Detail.setKey4(songdetailsObj.getString("key4"));
								song_Detail.setKey5(songdetailsObj.getString("key5"));
								song_Detail.setKey6(songdetailsObj.getString("key6"));
								song_Detail.setValue1(songdetailsObj.getString("val1"));
								song_Detail.setValue2(songdetailsObj.getString("val2"));
								song_Detail.setValue3(songdetailsObj.getString("val3"));
							    song_Detail.setValue4(songdetailsObj.getString("val4"));
							    song_Detail.setValue5(songdetailsObj.getString("val5"));
							    song_Detail.setValue6(songdetailsObj.getString("val6"));
								arrayListSongDetail.add(song_Detail);
								 key1.setText(song_Detail.getKey1());
								 key2.setText(song_Detail.getKey2());
								 key3.setText(song_Detail.getKey3());
								 key4.setText(song_Detail.getKey4());
								 key5.setText(song_Detail.getKey5());
								 key6.setText(song_Detail.getKey6());
								 value1.setText(song_Detail.getValue1());
								 value2.setText(song_Detail.getValue2());
								 value3.setText(song_Detail.getValue3());
								 value4.setText(song_Detail.getValue4());
								 value5.setText(song_Detail.getValue5());
								 value6.setText(song_Detail.getValue6());
								 // Rows 3 to 6 are hidden when their key is an empty string, and
								 // this code only ever hides them, so a hidden row stays hidden on
								 // later pages.
								 if (song_Detail.getKey3().equals("")) { row3.setVisibility(View.GONE);}
								 if (song_Detail.getKey4().equals("")) { row4.setVisibility(View.GONE);}
								 if (song_Detail.getKey5().equals("")) { row5.setVisibility(View.GONE);}
								 if (song_Detail.getKey6().equals("")) { row6.setVisibility(View.GONE);}
								 songName.setText(song_Detail.getSong_name());
								 singerName.setText(song_Detail.getSong_singerlist());
								 movieDetail.setText(song_Detail.getHeading());
								 tv_detal_strip_Title.setText(song_Detail.getHeading());
								 albumName.setText(song_Detail.getFilmName());
								 lyricist.setText(song_Detail.getLyricist());
								 mDirector.setText(song_Detail.getMusicDirector());
								 starring.setText(song_Detail.getStarring());
								 topBanner.setImageUrl(songdetailsObj.getString("img"), imageLoader);
								   // Related songs from each entry are appended in order; any
								   // missing field throws a JSONException and stops the parse at
								   // that point.
								   JSONArray songrelatedArray = jsonObject.getJSONArray("list");
								   for (int j = 0; j < songrelatedArray.length(); j++) {
										JSONObject songrelatedObj = songrelatedArray.getJSONObject(j);
										LinkSetter linkSetter2 = new LinkSetter();
										linkSetter2.setSongRelatedId(songrelatedObj.getString("id"));
										linkSetter2.setNameRelated(songrelatedObj.getString("name"));
										linkSetter2.setDescription(songrelatedObj.getString("desc"));
										linkSetter2.setUrlRelated(songrelatedObj.getString("url"));
										linkSetter2.setImgRelated(songrelatedObj.getString("img"));
										linkSetter2.setLike(songrelatedObj.getString("like"));
										linkSetter2.setLikeStatus(songrelatedObj.getString("likestatus"));
										linkSetter2.setShare_Link(songrelatedObj.getString("sharelink"));
										System.out.println("-------LikeStatus------//"+songrelatedObj.getString("likestatus"));
										linkSetter2.setShare(songrelatedObj.getString("share"));
										linkSetter2.setDownload(songrelatedObj.getString("download"));
										System.out.println("-------download------//"+songrelatedObj.getString("download"));
										arrayListRelated.add(linkSetter2);					
									
								 }
                                   // The loaders are cleared and the list shown inside the loop,
                                   // so this happens only when "data" has at least one entry.
                                   swipeRefreshLayout.setRefreshing(false);
			                       progress_featured.setVisibility(View.GONE);
			                       songlistView.setVisibility(View.VISIBLE);
							    
								 CalculateHeightOfListView.getListViewSize(songlistView);
								}
						}catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(SongDetails.this, "Internet Problem !", Toast.LENGTH_LONG).show();
							SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[2].getLineNumber()+"");
						}catch (Exception e) {
							e.printStackTrace();
							SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
						}
	
				// A response that added nothing ends paging: the load-more button is disabled,
				// isLoading stays true so onScroll stops asking, and current_page drops by one (a
				// page-3 request that brings nothing leaves it at 2).
				if (arrayListRelated.size() == sizeBefore) {
					vw.setVisibility(View.GONE);
					btnLoadMore.setEnabled(false);
					current_page = current_page - 1;
					isLoading = true;
				} else {
					if (this != null) {
						// The adapter is refreshed on the UI thread, and the next request asks for
						// the following page.
						SongDetails.this.runOnUiThread(new NotifyAdapterRunnable(SongDetails.this));
						current_page = current_page + 1;
						isLoading = false;
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only a failed first load brings back the retry button; a failed later page just
				// hides the footer loader, and resetting isLoading lets the next scroll retry the
				// same page.
				if (listAdapter.isEmpty()) {
					progress_featured.setVisibility(View.GONE);
					btnLoadMore.setVisibility(View.VISIBLE);
					btnLoadMore.setText("Internet problem, Load again ?");
				}
				swipeRefreshLayout.setRefreshing(false);
				vw.setVisibility(View.GONE);
				isLoading = false;
			}});
		AppController.getInstance().addToRequestQueue(mReq);
	}
	
	/**
	 * Stores the song in static fields so a new instance can redraw it, updates the mini player
	 * header, then does the network check and preparation off the main thread.
	 */
	public void player(String url_Song,String Title,String album_Name,String img_Url,Activity activity){	
	SongDetails.activity = activity;
	SongDetails.album_Name= album_Name;
	title = Title;
	img_url = img_Url;
	url_Song_Http = url_Song;
	song_Thumb.setImageUrl(img_Url, imageLoader);
	songTitle.setText(Title);
	new Thread(new Runnable() {
		public void run() {
			// A new player replaces the shared static one, and this activity receives its
			// completion callback.
			mPlayer = new MediaPlayer();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(SongDetails.this);
				try {
				   if(url_Song_Http.startsWith("http://") || url_Song_Http.startsWith("https://"))
					  {		  
					   // setFollowRedirects is static and applies to every HttpURLConnection in
					   // the process; a 301 or 302 therefore shows up here as a non-200 code.
					   HttpURLConnection.setFollowRedirects(false);
					   HttpURLConnection con =
							   (HttpURLConnection) new URL(url_Song_Http).openConnection();
					    con.setRequestMethod("HEAD");			       
					   System.out.println(con.getResponseCode());
					   // Only an exact 200 sets the data source; for example, a 206 or 302 leads
					   // to the invalid-URL dialog on the activity passed to player().
					   if(con.getResponseCode()==200){
						   mPlayer.setDataSource(url_Song_Http);
					   }
					   else {
						   // The dialog and the panel change must run on the main thread, so they
						   // are posted from this worker.
						   runOnUiThread(new Runnable() {
							       public void run() {
								   try {
									   FragmentManager invalidFManager = 	activity.getFragmentManager();
									   DialogFragment dfragment = new InvalidUrlDialog("music","play",url_Song_Http,"yes");
									   dfragment.show(invalidFManager, "fragment");
									   bottom_panel.setVisibility(View.GONE);
								      } catch (Exception e) {
									     e.printStackTrace(); }}});}
				 		  } 
				 else{
				    	 url_Song_Http = "http://"+url_Song;
				    	 HttpURLConnection.setFollowRedirects(false);
						 HttpURLConnection con =
								 (HttpURLConnection) new URL(url_Song_Http).openConnection();
						 con.setRequestMethod("HEAD");			       
						 System.out.println(con.getResponseCode());
						   if(con.getResponseCode()==200){
							   mPlayer.setDataSource(url_Song_Http);
						     }
						   else { 
							   runOnUiThread(new Runnable() {
							       public void run() {
								   try {
									   FragmentManager invalidFManager =  activity.getFragmentManager();				   
									   DialogFragment dfragment = new InvalidUrlDialog("music","play",url_Song_Http,"yes");
									   dfragment.show(invalidFManager, "fragment");
									   bottom_panel.setVisibility(View.GONE);
								      } catch (Exception e) {
									      e.printStackTrace();}}});}
				           }					   
				   } catch (IllegalArgumentException e) {
					   System.out.print("error"+e);
					   SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				   } catch (SecurityException e) {
					   System.out.print("error1"+e);
					   SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				    } catch (IllegalStateException e) {
				    	   System.out.print("error3"+e);
				    	   SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				    } catch (IOException e) {
					e.printStackTrace();
					SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				}
				// When the HEAD check failed, no data source was set, so prepare throws
				// IllegalStateException and only the first catch runs.
				try {
				    // prepare blocks until the stream is ready, which is why all of this runs on
				    // the worker thread.
				    mPlayer.prepare();
				    mPlayer.start();
				    seek_bar.setMax(mPlayer.getDuration());
				    // The panel is shown, and the times are drawn, only after start has succeeded.
				    runOnUiThread(new PlayerPanelShowRunnable());
				} catch (IllegalStateException e) {
					System.out.print("error2"+e);
					SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				} catch (IOException e) {
					// A stream that cannot be prepared gets the same invalid-URL dialog and hidden
					// panel as a failed HEAD check.
					try {
						FragmentManager invalidFManager = 	activity.getFragmentManager();
						DialogFragment dfragment = new InvalidUrlDialog("music","play",url_Song_Http,"yes");
						dfragment.show(invalidFManager, "fragment");
						bottom_panel.setVisibility(View.GONE);
					} catch (Exception e1) {
						e.printStackTrace();
					}	
					SplashScreen.sendExceptionDetailData(e.toString(), SongDetails.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
				}			
			}}).start();
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void musicPauseandPlay(){	
		pauseandplay= true;
		play_Song.setBackgroundResource(R.drawable.play) ;
			seekHandler.removeCallbacks(run);
			}
	/**
	 * Toggles playback; resuming restarts the 100 ms seek loop, and pausing removes its pending
	 * callback.
	 */
	public static void play_pause(){
		//play
		    if(mPlayer.isPlaying())
		    {		    
				mPlayer.pause();
				play_Song.setBackgroundResource(R.drawable.play) ;
				seekHandler.removeCallbacks(run);
				}
		     else {   
					mPlayer.start(); 
					play_Song.setBackgroundResource(R.drawable.pause) ;
					seekHandler.postDelayed(run, 100);
		     	}	    		     
			}
	public static void musicStop(){
		// A paused player is kept as it is; only a playing one is stopped, released and replaced.
		// The panel is hidden in both cases.
		if (mPlayer.isPlaying()) 
		 {			
			mPlayer.stop();
			mPlayer.release();
			// a fresh player, as the screens keep asking mPlayer.isPlaying()
			mPlayer = new MediaPlayer();
		}
		play_Song.setBackgroundResource(R.drawable.play) ;
		seekHandler.removeCallbacks(run);
		bottom_panel.setVisibility(View.GONE);				
	}
	/**
	 * The no-argument Handler is bound to the looper of the thread that initialises SongDetails,
	 * and that is where run is posted.
	 */
	static public Handler seekHandler = new Handler();
	  public static Handler musicNotificationHandler = new Handler();
	  /**
	   * Shows the total length as m:ss; for example, 185000 ms gives 3 minutes and 5 seconds,
	   * log10(5)+1 truncates to 1 digit, so it reads "3:05". Minutes wrap at 60, so 3700000 ms
	   * reads "1:40".
	   */
	  public static void musicUpdation() {
		  play_Song.setBackgroundResource(R.drawable.pause) ;
		  int seconds = (int) (mPlayer.getDuration() / 1000) % 60;
		  int minutes = (int) ((mPlayer.getDuration() / (1000 * 60)) % 60);	
		  int digits = (int) (Math.log10(seconds) + 1);
		  // zero seconds give a non-positive digit count and need padding too
		  if (digits != 2) {
		   song_Time.setText(minutes + ":" + 0 + seconds);
		  } else {
		   song_Time.setText(minutes + ":" + seconds);
		  }
		  seekUpdation();
		 }
	 	  
	  /**
	   * A single shared Runnable, so seekHandler.removeCallbacks(run) is enough to cancel any
	   * pending tick.
	   */
	  public static Runnable run = new Runnable() {
	   public void run() {
	    seekUpdation();
	   }
	  };
	  
	  /**
	   * Shows the elapsed time the same way; one digit gets a leading zero, two digits none, and
	   * zero seconds (log10(0) is negative infinity, which casts to Integer.MIN_VALUE) falls to
	   * the last branch, so 65000 ms reads "1:05" and 0 reads "0:00".
	   */
	  public static void seekUpdation() {
		  int seconds = (int) (mPlayer.getCurrentPosition() / 1000) % 60;
		  int minutes = (int) ((mPlayer.getCurrentPosition() / (1000 * 60)) % 60);
		  int digits = (int) (Math.log10(seconds) + 1);
		  System.out.println(digits);
		  if (digits == 1) {
		   starT_Songime.setText(minutes + ":" + 0 + seconds);
		  } else if(digits==2){
		   starT_Songime.setText(minutes + ":" + seconds);
		  } else{
		   starT_Songime.setText(minutes + ":" + 0 + seconds);
		  }
		  seek_bar.setProgress(mPlayer.getCurrentPosition());
		  // The loop reposts itself only while playing, so after a pause it stops until something
		  // posts run again.
		  if (mPlayer.isPlaying()) {
		   seekHandler.postDelayed(run, 100);
		  }	  
		  // The listener is set again on every tick; only user drags (fromUser) call seekTo, so
		  // the setProgress above does not feed back into a seek.
		  seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		   @Override
		   public void onStopTrackingTouch(SeekBar seekBar) {
		   }
		   @Override
		   public void onStartTrackingTouch(SeekBar seekBar) {
		   }
		   @Override
		   public void onProgressChanged(SeekBar seekBar, int progress,
		     boolean fromUser) {
		    if (mPlayer != null && fromUser) {
		    	System.out.println("---------SeekBarUpdate---");
		    	mPlayer.seekTo(progress);
		       }
		    }
		   });
		  }
	  /**
	   * Only the ringing state pauses the player; the other call states do nothing, so playback
	   * does not resume by itself after a call.
	   */
	  PhoneStateListener phoneStateListener = new PhoneStateListener() {
	         public void onCallStateChanged(int state, String incomingNumber) {
	             switch(state) {
	                 case TelephonyManager.CALL_STATE_RINGING:
	                     mPlayer.pause();
	                     System.out.println("-----Pause music-----");
	                     break;
	             }
	             super.onCallStateChanged(state, incomingNumber);
	         }};	
		@Override
		public void onResume(){
			super.onResume();
			if(isMusic){
				}
	}
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View v) {
	    if(v == _iv_back){	    	
	           // If SplashScreen.TITLES is empty, the stored SplashScreen information is loaded
	           // before TabHostActivitySec is opened.
	           if(backbuttoncheck){
	        	   if(SplashScreen.TITLES.length>0){
	        	                Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
		                        intent.putExtra("fragment", 0);  
		        	            startActivity(intent);
		        	            finish();
	        	   }
	        	   else{
	        		 	SplashScreen	.getSharedPreferencesStoredInformationHome(this);
					  	SplashScreen	.getSharedPreferencesStoredInformationFunny(this);
					  	SplashScreen	.getSharedPreferencesStoredInformationCat(this);
					  	Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
	                        intent.putExtra("fragment", 0);  
	        	            startActivity(intent);
	        	            finish();
	        	   }
	               }
	          else if(aBoolean){
					  
					         if(SplashScreen.TITLES.length>0){
							               Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
							               // The tab extra is whatever
							               // HomeActivity.getElementThatContains returns for
							               // "MUSIC" within SplashScreen.TITLES.
							               intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
						                   startActivity(intent);
						                   finish();
							   }	
							  else{
								  SplashScreen.getSharedPreferencesStoredInformationHome(this);
								  SplashScreen	.getSharedPreferencesStoredInformationFunny(this);
								  SplashScreen	.getSharedPreferencesStoredInformationCat(this);
								  Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
								  intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
								     startActivity(intent);
						           finish();  
							     }
				    			}
			else if(RelatedSongsAdapter.isPopUPExit)	{				
				 RelatedSongsAdapter.isPopUPExit = false;
			     RelatedSongsAdapter.popupWindowPlay.dismiss();	
				}
			else if(RelatedSongsAdapter.isPopUPExitD)	{	
				
				  RelatedSongsAdapter.isPopUPExitD = false;
			       RelatedSongsAdapter.popupWindowDownload.dismiss();	
		        }
			else {
					 finish();
		        }		           
		   }
	    else if (v == _iv_share) {
			HomeMoreButtonClickActivity.shareOnHeader(this);
		}
	    else if(v == Stop){	  
			  // Stop only pauses the player; clearing isMusic stops a new SongDetails from
			  // restoring the panel.
			  isMusic =false;
			 mPlayer.pause();
			 bottom_panel.setVisibility(View.GONE);
		}
	    else if(v== play_Song){	    	
			 if(mPlayer.isPlaying()) {
			     	pauseandplay= false;
				   play_Song.setBackgroundResource(R.drawable.play) ;
				    // After this pause, seekUpdation no longer reposts itself, because it checks
				    // isPlaying.
				    mPlayer.pause();
				    seek_bar.removeCallbacks(run);
		              }
			     else {
			     // After a permanent focus loss, audio focus is requested again before playback
			     // resumes.
			     if(pauseandplay){
					play_Song.setBackgroundResource(R.drawable.pause) ;
					musicStream();
					mPlayer.start(); 
				    seekHandler.postDelayed(run, 100);
				      }
					else { 
						   play_Song.setBackgroundResource(R.drawable.pause) ;
						  mPlayer.start();
						   seekHandler.postDelayed(run, 100);
						       }
		             }   	    	
		}	
	 }
	 
//*******/  Counter*****/

 public static void sendCounts(String action,String songid,String imei){
	 
		  // Posts imei, action and songid as a form and blocks until the call finishes or times
		  // out; the response is ignored and every exception is only printed.
		  System.out.println("-----action----//"+action);
		  System.out.println("-----songid----//"+songid);
		  System.out.println("-----imei----//"+imei);
		  // action must not be null; "bucket" goes to the click counter endpoint, and any other
		  // action goes to the repository endpoint.
		  if(action.equals("bucket")){ counterUrl = "http://api.service.example/apiv1_1/musicclickcounter.php";}
		  else counterUrl = "http://api.service.example/apiv1_1/mymusicsongrepo.php?";
	  
		  HttpParams httpParameters = new BasicHttpParams();
		  // Connect and read timeouts are both 2000 ms, which limits how long a caller blocks.
		  HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		  HttpConnectionParams.setSoTimeout(httpParameters, 2000);
		  HttpClient httpClient = new DefaultHttpClient(httpParameters);
		  HttpPost  httppost = new HttpPost(counterUrl);
		  DecimalFormat df = new DecimalFormat("##.00000000");
		  try {
			  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			  nameValuePairs.add(new BasicNameValuePair("imei", imei));
			  nameValuePairs.add(new BasicNameValuePair("action", action));
			  nameValuePairs.add(new BasicNameValuePair("songid", songid));
			  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			  httpClient.execute(httppost);	
			  System.out.println("listing="+ nameValuePairs);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}  catch (Exception ex) {
					ex.printStackTrace();
				}			
             }
 /**
  * Same blocking post as sendCounts with a likecount field added, sent as text (5 becomes "5").
  */
 public static void sendLikeDislikeCounts(String action,String songid,String imei,int likecount){
	   String counterUrl;	  
	    counterUrl = "http://api.service.example/apiv1_1/mymusicuserresponse.php";	  
		  HttpParams httpParameters = new BasicHttpParams();
		  HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		  HttpConnectionParams.setSoTimeout(httpParameters, 2000);
		  HttpClient httpClient = new DefaultHttpClient(httpParameters);
		  HttpPost  httppost = new HttpPost(counterUrl);
		  DecimalFormat df = new DecimalFormat("##.00000000");
		  try {
			  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			  nameValuePairs.add(new BasicNameValuePair("imei", imei));
			  nameValuePairs.add(new BasicNameValuePair("action", action));
			  nameValuePairs.add(new BasicNameValuePair("songid", songid));
			  nameValuePairs.add(new BasicNameValuePair("likecount", ""+likecount));
			  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			  httpClient.execute(httppost);	
			  System.out.println("listing--------like--="+ nameValuePairs);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}  catch (Exception ex) {
					ex.printStackTrace();
				}			
    }
 /**
  * Assigned in onCreate; musicStream dereferences it, so it depends on an instance having been
  * created.
  */
 static AudioManager am;
 public static MediaPlayer mPlayer = new MediaPlayer(); // mPlayer is main General Audio Player.
 /**
  * When true, onCreate restores the mini player; the Stop button clears it.
  */
 public static boolean isMusic =false;
 public static String musicStop;
 public static Notification.Builder builder;
 /**
  * Replaced with a new instance on each call to registerBroadcastReceiver.
  */
 public static AudioPlayerBroadcastReceiver broadcastReceiver;
 @Override
 public void onBackPressed() {	 
	    // Opened from a notification leads to TabHostActivitySec fragment 0; opened from intent
	    // data leads to the Music tab; otherwise an open popup is closed, or the activity
	    // finishes.
	    if(backbuttoncheck){
	    	if(SplashScreen.TITLES.length>0){
                       Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
                       intent.putExtra("fragment", 0);  
		               startActivity(intent);
		               finish();
    	   }
    	   else{
    		 	SplashScreen	.getSharedPreferencesStoredInformationHome(this);
			  	SplashScreen	.getSharedPreferencesStoredInformationFunny(this);
			  	SplashScreen	.getSharedPreferencesStoredInformationCat(this);
			  	Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
                     intent.putExtra("fragment", 0);  
		            startActivity(intent);
		            finish();
    	   }
        }
   else if(aBoolean){
		  if(SplashScreen.TITLES.length>0){
				               Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
				               intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
			                   startActivity(intent);
			                   finish();
				   }	
				  else{
					  SplashScreen.getSharedPreferencesStoredInformationHome(this);
					  SplashScreen	.getSharedPreferencesStoredInformationFunny(this);
					  SplashScreen	.getSharedPreferencesStoredInformationCat(this);
					  Intent intent = new Intent(getApplicationContext(), TabHostActivitySec.class);
					  intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
					     startActivity(intent);
			           finish();  
				     }
	 }
  else if(RelatedSongsAdapter.isPopUPExit)	{			  			
	  RelatedSongsAdapter.isPopUPExit = false;
      RelatedSongsAdapter.popupWindowPlay.dismiss();	
	}
  else if(RelatedSongsAdapter.isPopUPExitD)	{		
	  RelatedSongsAdapter.isPopUPExitD = false;
        RelatedSongsAdapter.popupWindowDownload.dismiss();	
     }
  else {
        finish();
      }
 }
 @Override
 protected void onDestroy(){
	 super.onDestroy();
 }		
 @Override
   protected void onStop() {
  	super.onStop();
  	// Resets the adapter's isFirstTime flag, then reports the screen as "ABOUT (B)"; onStart
  	// reports it as "ABOUT (F)".
  	RelatedSongsAdapter.isFirstTime = false;
      EasyTracker.getInstance(this).activityStop(this);
       mTracker2.set("&cd", GOOGLE_SCREEN+" (B)");
       mTracker2.send(MapBuilder.createAppView().build());
         }      
   @Override
   public void onStart() {
  	 super.onStart();
  	 EasyTracker.getInstance(this).activityStart(this);
      mTracker2.set("&cd", GOOGLE_SCREEN+" (F)");
      mTracker2.send(MapBuilder.createAppView().build());
         }   
 
 
 /**
  * Permanent loss pauses the player and flags that focus must be requested again; transient loss
  * only pauses; ducking sets the volume to 0.2. AUDIOFOCUS_GAIN does nothing, so neither the
  * volume nor the playback is restored.
  */
 AudioManager.OnAudioFocusChangeListener focusChangeListener =
	        new AudioManager.OnAudioFocusChangeListener() {
	            public void onAudioFocusChange(int focusChange) {
	                switch (focusChange) {
	                case AudioManager.AUDIOFOCUS_GAIN:
	                    break;
	                case AudioManager.AUDIOFOCUS_LOSS:
	                    mPlayer.pause();
	                    SongDetails.musicPauseandPlay();
	                    break;
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	                    mPlayer.pause();
	                    break;
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
	                    mPlayer.setVolume(0.2f, 0.2f);
	                    break;
	                }
	            }
	        };	    
 public void musicStream(){
	 // Requests lasting focus on the music stream, with focusChangeListener as the callback; the
	 // result of the request is ignored.
	 am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
      }
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@Override
public void onCompletion(MediaPlayer mp) {
	  // start on a completed player restarts it from the beginning, and the immediate pause leaves
	  // it paused there, so the next play tap replays the track.
	  mPlayer.start();
      mPlayer.pause();
      play_Song.setBackgroundResource(R.drawable.play);	
}
@TargetApi(Build.VERSION_CODES.M)
public void musicStatusBarNotification(){
	 // Uses the static activity set by player(), which must be non-null; the builder is given only
	 // the ongoing flag and a small icon.
	 builder =new Notification.Builder(activity);
	 builder.setOngoing(true);
	 builder.setSmallIcon(R.drawable.icon36_36);		  

}
public static void registerBroadcastReceiver(RemoteViews view){
	//Button pressed
	broadcastReceiver = new AudioPlayerBroadcastReceiver();
	Intent switchIntent = new Intent();
	switchIntent.setAction("com.fenvonix.mypick.ACTION_PLAY");
	PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(activity, 100, switchIntent, 0);
	view.setOnClickPendingIntent(R.id.operatop_button, pendingSwitchIntent);
	 // Song Button
	Intent songIntent = new Intent();
	songIntent.setAction("android.intent.action.MAIN");
	PendingIntent pendingsongIntentt = PendingIntent.getBroadcast(activity, 100, songIntent, 0);
	view.setOnClickPendingIntent(R.id.noitfy_icon, pendingsongIntentt);	 
	  //Close Button
	Intent closeIntent = new Intent();
	closeIntent.setAction("com.fenvonix.mypick.ACTION_CLOSE");
	PendingIntent pendingCloseIntentt = PendingIntent.getBroadcast(activity, 100, closeIntent, 0);
	view.setOnClickPendingIntent(R.id.noti_Cancel, pendingCloseIntentt);
}
         }
