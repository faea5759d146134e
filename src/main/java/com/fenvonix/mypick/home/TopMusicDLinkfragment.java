/*
 * Shows a music category screen. A Volley request fetches a JSON list of categories, and each one
 * becomes its own section in the linearMainGrid layout: a header with a MORE link, an
 * auto-flipping banner with a matching page indicator, and a two-column grid of songs. A static
 * grid of footer categories is added after the sections. Loading starts the first time the
 * fragment becomes visible, or from the retry button, and runs again on pull-to-refresh. The
 * isRefersh flag lets a refresh run only after a response has been parsed. Google Analytics app
 * views are sent when the fragment starts and when it stops.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.animation.IndicatorView;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.MusicGridAdapter1;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.data.SliderSetter;
import com.fenvonix.mypick.dbconnection.DbHelper;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopMusicDLinkfragment extends Fragment implements
		OnClickListener,OnRefreshListener {

	View rView;
	/**
	 * Display size in pixels, set in onCreateView; width picks the banner height for each slider
	 * image.
	 */
	private int width;
	private int height;
	private final static String DEFAULT_CACHE_DIR = "photos";
	private final static int DEFAULT_DISK_USAGE_BYTES = 25 * 1024 * 1024;
	/**
	 * Six footer items built by get_Id and shown by customGridAdapter in the footer grid.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	private SQLiteDatabase dataBase;
	private DbHelper mHelper;
	private View foter;
	/**
	 * Stops setUserVisibleHint from starting a second load for the same view; onDestroyView resets
	 * it so a new view loads again.
	 */
	boolean _areLecturesLoaded = false;

	ProgressBar progressBarMusic;
	CustomGridViewAdapter customGridAdapter;
	AnimatedImageView animatedImageView,eView, dView, cView, aView, bView;
	private int CURRENT_SCREEN;
	private int TOTAL_NUM_SCREENS;
	public static String statusId;
	/* Animation declare */
	private ViewFlipper viewFlipper, viewFlipper2;
	Animation slide_in_left, slide_out_right;
	/* End */
	TextView more;
	Button _btnList1;
	private HeaderGridView mListView, mListViewSecond;
	Bitmap bitmap1;
	static ArrayList<String> iconarray = new ArrayList<String>();
	private LayoutInflater layoutInflater;
	LinearLayout ll, lm;
	private Button btnLoadMore;
	private View vw;
	private Activity mActivity = null;

	private Tracker mTracker, mTracker2;
	private GoogleAnalytics mInstance;
	private int socketTimeout = 20000; // 20 seconds
	private Request.Priority priority = Request.Priority.NORMAL;
	LayoutInflater inflater;
	private boolean isLoading = false;
	/**
	 * Set true once a response has been parsed and false on a network error; onRefresh reloads
	 * only while it is true.
	 */
	boolean isRefersh;
	IndicatorView mIndicatorView;
	private static String urlLink;
	Typeface font;
	public static ImageLoader imageLoader;
	public static String[] stringIcon;
	/**
	 * These static lists are shared by every instance of the fragment, and each load replaces them
	 * with fresh lists.
	 */
	private static List<MusicSetter1> movieListL;
	/**
	 * Points to the song list of the last category parsed, because a new list is made for each
	 * category.
	 */
	List<MusicSetter1> movieList1;
	private static  ArrayList<LinkSetter> linkLists;
	private static ArrayList<SliderSetter> linkListSlider;
	private MusicGridAdapter1 adapter1;
	private static  ArrayList<SliderSetter> linkListSlider1;
	SwipeRefreshLayout swipeRefreshLayout;
	ScrollView scrollView;
	ImageView iView;
	ViewGroup pView;
	RelativeLayout music_layout;
	private String GOOGLE_SCREEN = "Funny Non-Veg";
	static {
		AppController.getInstance();
		imageLoader = AppController.getImageLoader();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		//layout
		rView = inflater.inflate(R.layout.fragment_music_d_link_cat, container, false);
		
		//Database
		mHelper = new DbHelper(getActivity());
		// Opens a writable database handle through DbHelper when the view is created.
		dataBase = mHelper.getWritableDatabase();
		
		// google tracker
		mInstance = GoogleAnalytics.getInstance(getActivity());
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		// Makes the second tracker the default; onStart and onStop send their hits through it.
		mInstance.setDefaultTracker(mTracker2);
		
		//Inflate
        layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);
		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		font = Typeface.createFromAsset(getActivity().getAssets(),	"fonts/Roboto-Light.ttf");
		ll.addView(vw);
		
		
		//Id
		_btnList1 = (Button) rView.findViewById(R.id.btnList1);
		// This local font hides the field of the same name and is the one applied to the retry
		// button.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
		lm = (LinearLayout) rView.findViewById(R.id.linearMainGrid);
		swipeRefreshLayout=(SwipeRefreshLayout)rView.findViewById(R.id.swipeRefreshLayout_listView);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		int dens = dm.densityDpi;
		double wi = (double) width / (double) dens;
		double hi = (double) height / (double) dens;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double screenInches = Math.sqrt(x + y);
		_btnList1.setTypeface(font);
		_btnList1.setTextColor(Color.WHITE);
		_btnList1.setBackgroundResource(R.drawable.btn_strip);
		progressBarMusic=(ProgressBar)rView.findViewById(R.id.progressbar_music);
		progressBarMusic.setVisibility(View.VISIBLE);
		scrollView=(ScrollView)rView.findViewById(R.id.sv_grid);
		mActivity=getActivity();
		
		
        // footer grid categories
		inflater = LayoutInflater.from(getActivity());
		foter = inflater.inflate(R.layout.footer_layout, null);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
		// Builds the footer items before the adapter is created, so the footer grid starts with
		// all six entries.
		get_Id();

		customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "music");
		mListViewSecond.setAdapter(customGridAdapter);
		
		//Swipe
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("----exceute-----");
			}
		});
		
		//Scrollview
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
		
		//Button click
		_btnList1.setOnClickListener( new OnClickListener() { 
			@Override
			 public void onClick(View arg0) {

			_btnList1.setVisibility(View.GONE);
			progressBarMusic.setVisibility(View.VISIBLE);
			// Hides the retry button and runs the load again; the request it queues reports back
			// through the same listeners as the first load.
			new Thread(new Runnable() {  
				          public void run() {  
				        	  new MusicasyncTask().execute();
				          }  
				        }).start(); 
			
			
			
			 }
			});
		return rView;
	}

	@Override
	public void onRefresh() {

		// Refreshing while no load has succeeded only stops the spinner, so a failed load must be
		// retried with the button first.
		if(isRefersh==true){
		vw.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(true);
		foter.setVisibility(View.VISIBLE);
		_btnList1.setVisibility(View.GONE);

		// Removes every section built by the last load, footer included, so the new response does
		// not add duplicate sections; onResponse adds the footer back at the end.
		if (movieList1 != null){
			movieList1.clear();
			adapter1.notifyDataSetChanged();
			lm.removeAllViews();
		}
		new MusicasyncTask().execute();
		}else{
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Its background step only builds and queues the Volley request, then returns at once. Volley
	 * calls the listeners later on the main thread, which is why they can change views directly.
	 */
	class MusicasyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			
			 // Adds the device IMEI from TabHostActivity to the query string, and the URL is built
			 // again on each run.
			 urlLink = "http://music-api.example/apiv1_1/mymusiccategory.php?mode=gp&version=1.2&imei="+TabHostActivity.imei_Number;
			 
					// The static lists are replaced, not cleared, so click handlers from an
					// earlier load keep their own data.
					linkLists = new ArrayList<LinkSetter>();
					linkListSlider1 = new ArrayList<SliderSetter>();
					JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST, urlLink,
							null, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							
							// Any response, even one that fails to parse, hides the progress bar.
							progressBarMusic.setVisibility(View.GONE);
							try {
								// A missing key or wrong type on any entry throws out of the loop
								// into the catch. Sections already added stay on screen, and the
								// footer is not added.
								JSONArray jArray = response.getJSONArray("data");
								for (int i = 0; i < jArray.length(); i++) {	

									final LinkSetter linkSetter = new LinkSetter();
									// Each category gets its own list, so every grid adapter keeps
									// its own songs.
									movieList1 = new ArrayList<MusicSetter1>();
									
									System.out.println("----outsideif----"+movieList1.size());

									linkListSlider = new ArrayList<SliderSetter>();
									JSONObject jsonObject = jArray.getJSONObject(i);
									linkSetter.setName(jsonObject.getString("name"));
									linkSetter.setDetaillink(jsonObject.getString("datalink"));

									System.out.println("----methodexceute-----");
									linkLists.add(linkSetter);

									////////////////Grid view///////////////

									JSONArray jsonArray1 = jsonObject.getJSONArray("content");
									// An empty content array leaves the list empty, and the
									// section then shows a grid with no items.
									if (jsonArray1.length() > 0)
										for (int j = 0; j < jsonArray1.length(); j++) {
											MusicSetter1 music = new MusicSetter1();
											JSONObject jObj = jsonArray1.getJSONObject(j);
											music.setTitle(jObj.getString("name"));
											music.setUrl(jObj.getString("url"));
											music.setThumbnailUrl(jObj.getString("img"));
											music.setId(jObj.getInt("id"));

											movieList1.add(music);
										}
									
									


									
									JSONArray jsonSlider = jsonObject.getJSONArray("slider");

									for (int j = 0; j < jsonSlider.length(); j++) {
										SliderSetter setter = new SliderSetter();
										JSONObject jsonObjectSlider = jsonSlider.getJSONObject(j);
										setter.setSliderImage(jsonObjectSlider.getString("sliderimage"));
										setter.setSliderUrl(jsonObjectSlider.getString("sliderurl"));
										linkListSlider.add(setter);
									}
									// Wraps this category's slider entries in one holder. The
									// banner click handler captures it, so each banner opens links
									// from its own category only.
									final SliderSetter setter = new SliderSetter();
									setter.setListslider(linkListSlider);
									linkListSlider1.add(setter);

                                   swipeRefreshLayout.setRefreshing(false);
                                   // Set for each category, so a response with an empty data array
                                   // does not change the flag.
                                   isRefersh=true;
									///////////////LinearLayout ll//////////// 
									
									LinearLayout ll=new LinearLayout(getActivity());
									ll.setOrientation(LinearLayout.VERTICAL);
									ll.setBackgroundResource(R.drawable.strip_details_content);
									ll.setGravity(Gravity.CENTER);
									
									 // The grid uses a 10 px top margin; the banner container
									 // below uses 10 px above and below.
									 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
								      params.setMargins(0, 10, 0, 0);
								      LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
								      paramsL.setMargins(0, 10, 0, 10);
							 
								     ///////////////Header////////////////
									LinearLayout l1=new LinearLayout(getActivity());
									l1.setOrientation(LinearLayout.HORIZONTAL);
									

									TextView product = new TextView(getActivity());
									product.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
									product.setText(linkLists.get(i).getName().toString());
									product.setTextSize(15);
									product.setTypeface(null, Typeface.BOLD);
									product.setBackgroundColor(getResources().getColor(android.R.color.black));
									product.setBackgroundResource(R.drawable.strip_fun_orange);
									product.setTextColor(Color.WHITE);
									product.setPadding(28,7,90, 0);
									l1.addView(product);
									
									
									// The field is replaced for each category, and the listener
									// set near the end of the same pass attaches to that pass's
									// label.
									more=new TextView(getActivity());
									more.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));		          
									more.setText("MORE");
									more.setTextColor(getResources().getColorStateList(R.color.change_color_click));
									more.setGravity(Gravity.RIGHT);
									more.setTypeface(null, Typeface.BOLD);
									more.setPadding(0,7,42, 0);
									more.setTextSize(14);
									more.setTypeface(null, Typeface.BOLD);
									l1.addView(more);
									
									ll.addView(l1);
									
									
									LinearLayout view=new LinearLayout(getActivity());
									view.setPadding(0, 1, 0, 1);
									view.setBackgroundColor(getResources().getColor(R.color.LightRed));
									ll.addView(view);
									
								//////////////Banner_layout//////////////
									
									 LinearLayout lV=new LinearLayout(getActivity());
									 lV.setLayoutParams(paramsL);
								     lV.setOrientation(LinearLayout.VERTICAL);
								     lV.setGravity(Gravity.CENTER);
								     
								     // Banner flipper that slides in from the right and shows each
								     // slider image for 4000 ms.
								     viewFlipper = new ViewFlipper(getActivity());
									 viewFlipper.setFocusable(false);
									 viewFlipper.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
									 viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right_vf));
									 viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left_vf));
									 viewFlipper.setAutoStart(true);
							         viewFlipper.setFlipInterval(4000);
							         if (viewFlipper.isAutoStart() && !viewFlipper.isFlipping()) {
							       		viewFlipper.startFlipping();
							         }
							         lV.addView(viewFlipper);
							         
							         
							         ////////////Indicator//////////////////
										 viewFlipper2 = new ViewFlipper(getActivity());
										 viewFlipper2.setFocusable(false);
										 viewFlipper2.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
										 viewFlipper2.setAutoStart(true);
										 viewFlipper2.setFlipInterval(4000);
										 if (viewFlipper2.isAutoStart() && !viewFlipper.isFlipping()) {
											 viewFlipper2.startFlipping();
											 mIndicatorView.removeView(iView);
										 }
										 lV.addView(viewFlipper2);


										 /////////////////End Viewflipper// ///////////////
							           ll.addView(lV);
									
							        	//////////////Banner_value////////////////////
										for (int h = 0; h < linkListSlider.size(); h++) {

											animatedImageView = new AnimatedImageView(getActivity());
											animatedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
											animatedImageView.setDefaultImageResId(R.drawable.ic_banner_default);
											animatedImageView.setImageUrl(linkListSlider.get(h).getSliderImage(), imageLoader);
											// Picks the banner height from screen width. For
											// example, 1080 px gives 450, 1440 px gives 500, and
											// 480 px gives 230. Widths of exactly 600 or 1200 fall
											// through to 230.
											if (width > 600 && width < 1200) {
												animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 450));
											} else if (width > 1200 && width < 1500) {
												animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 500));
											} else {
												animatedImageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 230));

											}
											viewFlipper.addView(animatedImageView);

										}

										viewFlipper.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {

												if(NetworkHelper.Check(getActivity() )){
													if(linkListSlider1 != null && !linkListSlider1.isEmpty()){
														
														
														Intent intent = new Intent(getActivity(),SongDetails.class);
														// The shown child's index selects the slider URL.
														// With three images and the second one showing,
														// index 1 opens the second slider URL of this
														// category.
														intent.putExtra("getURL", setter.getListslider().get(((ViewFlipper) v).getDisplayedChild()).getSliderUrl());
														startActivity(intent);
														
														
													}
												}else{
													Toast.makeText(getActivity(), "No internet", Toast.LENGTH_LONG).show();
												}
											}
										});
										/////////////////Grid view////////////
										GridViewHeight gridView = new GridViewHeight(getActivity());
										gridView.setPadding(10, 10, 10, 10);
										gridView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
										// Two columns of songs; GridViewHeight is used so the grid
										// can sit inside the scroll view.
										gridView.setNumColumns(2); 
										gridView.setBackgroundColor(Color.WHITE);
										gridView.setColumnWidth(90);
										gridView.setHorizontalSpacing(15);
										gridView.setVerticalSpacing(15);
										adapter1 = new MusicGridAdapter1(getActivity(), movieList1);
										gridView.setAdapter(adapter1);
										
										gridView.setLayoutParams(params);
										ll.addView(gridView);
										
										// The finished section goes into linearMainGrid in
										// response order, after any sections already there.
										lm.addView(ll);
										
									///////////////Indicator views////////////////
									
										
										
									for (int j = 0; j < linkListSlider.size(); j++) {
											mIndicatorView = new IndicatorView(getActivity());
											mIndicatorView.setDrawables(R.drawable.tutorial_number_active,R.drawable.tutorial_bullets_bg,R.drawable.tutorial_number_inactive);
											viewFlipper2.addView(mIndicatorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
											CURRENT_SCREEN = j;
											TOTAL_NUM_SCREENS = linkListSlider.size();
											mIndicatorView.setNumberofScreens(TOTAL_NUM_SCREENS);
											mIndicatorView.switchToScreen(CURRENT_SCREEN,CURRENT_SCREEN);
											// Also advances CURRENT_SCREEN by one, because j is
											// always below the total inside this loop.
											mIndicatorView.switchToScreen(CURRENT_SCREEN, getScreenNumberIncrement());

										}
									
									more.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
											
											if(linkLists != null && !linkLists.isEmpty()){
												
												
												
												// Uses the link and name of the category this label
												// belongs to, captured for this pass, not the last
												// category parsed.
												sendAnother1(linkSetter.getDetaillink(), linkSetter.getName().toString());

											}
									
										}
									});
									
									
								}
								// The footer categories are added after the last section, so they
								// always appear at the bottom.
								lm.addView(foter);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							
							progressBarMusic.setVisibility(View.GONE);
							swipeRefreshLayout.setRefreshing(false);
							// Clearing the flag makes pull-to-refresh do nothing until a load
							// through the retry button succeeds.
							isRefersh=false;

							_btnList1.setText("Internet problem, Load again ?");
							_btnList1.setEnabled(true);
							// Shows the button as a retry prompt; its click handler reruns the
							// load.
							_btnList1.setVisibility(View.VISIBLE);

						}
					});

					// The request goes on the application-wide Volley queue, so it can finish
					// after this task has returned.
					AppController.getInstance().addToRequestQueue(mReq);
			return null;
		}
		

	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_areLecturesLoaded = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    // Loads only when the fragment becomes visible and nothing has been loaded for the current
	    // view yet.
	    if(isVisibleToUser  && !_areLecturesLoaded )
	    {
	        //Load data here
	    	_areLecturesLoaded = true;
	    	new Thread(new Runnable() {  
		          public void run() {  
		        	  new MusicasyncTask().execute();
		          }  
		        }).start(); 


		
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Decodes the six footer drawables with one shared options object and refills gridArray. The
	 * list is cleared first, so calling it again does not add duplicate items.
	 */
	public void get_Id() {
		BitmapFactory.Options bitmapfactory = new BitmapFactory.Options();
		bitmapfactory.inJustDecodeBounds = true;
		final int REQUIRED_WIDTH = 600;
		final int REQUIRED_HIGHT = 450;
		int scale = 1;
		// The sample size starts at 1 and doubles in the loop, so it is always a power of two.
		if (bitmapfactory.outHeight > REQUIRED_HIGHT || bitmapfactory.outWidth > REQUIRED_WIDTH) {
			int halfHeight = bitmapfactory.outHeight / 2;
			int halfWidth = bitmapfactory.outWidth / 2;
			while ((halfHeight / scale) > REQUIRED_WIDTH && (halfWidth / scale) > REQUIRED_WIDTH) {
				scale *= 2;
			}
		}
		bitmapfactory.inSampleSize = scale;
		// Turns bounds-only mode off so the calls below decode real bitmaps at the chosen sample
		// size.
		bitmapfactory.inJustDecodeBounds = false;
		int imageHeight;
		int imageWidth;
		
		
		// footer grid
		Bitmap desiindian = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_desiindian, bitmapfactory);
		Bitmap funny = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_fun, bitmapfactory);
		Bitmap apps = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_apps, bitmapfactory);
		Bitmap news = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_news, bitmapfactory);
		Bitmap wallpaper = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_wallpaper, bitmapfactory);
		Bitmap games = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_games, bitmapfactory);

		// After the decodes, these fields hold the size of the last bitmap decoded, the games
		// image.
		imageHeight = bitmapfactory.outHeight;
		imageWidth = bitmapfactory.outWidth;
		System.out.println("----height---" + imageHeight + "------width---"
				+ imageWidth);

		gridArray.clear();
		gridArray.add(new Item("Desi Indian", desiindian));
		gridArray.add(new Item("Funny", funny));
		gridArray.add(new Item("Apps", apps));
		gridArray.add(new Item("News", news));
		gridArray.add(new Item("Wallpaper", wallpaper));
		gridArray.add(new Item("Games", games));
	}

	 /**
	  * Opens TopMusicLinkActivity for one category, passing its detail URL and name as extras.
	  * With no network it shows a toast, and a missing activity is only logged.
	  */
	 private void sendAnother1(String url,String cat) {
			 			try {
							if (NetworkHelper.Check(getActivity())) {
	
								Intent intent = new Intent(getActivity(), TopMusicLinkActivity.class);
								intent.putExtra("_topURL", url);
								intent.putExtra("_topcategoryName", cat);
								startActivity(intent);
							} else {
								Toast.makeText(getActivity(),
										"No internet", Toast.LENGTH_LONG)
										.show();
							}
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
	 }
	
	 /**
	  * Moves the indicator one screen forward and stops at the total. With a total of 3, a value
	  * of 2 becomes 3, and 3 stays 3.
	  */
	 private int getScreenNumberIncrement() {
		    if (CURRENT_SCREEN == TOTAL_NUM_SCREENS) {
		        CURRENT_SCREEN = TOTAL_NUM_SCREENS;
		        return CURRENT_SCREEN;
		    } else if (CURRENT_SCREEN < TOTAL_NUM_SCREENS) {
		    	CURRENT_SCREEN += 1;
		        return CURRENT_SCREEN;
		    }
		    return CURRENT_SCREEN;
		}




		 /** Sends the screen view to Google Analytics when the fragment starts */
		 @Override
		 public void onStart() {
		  super.onStart();
		  EasyTracker.getInstance(getActivity()).activityStart(getActivity());
		  // Sets the screen name sent with the next hit through the "&cd" parameter.
		  mTracker2.set("&cd", GOOGLE_SCREEN);
		  mTracker2.send(MapBuilder.createAppView().build());

		 }

		 @Override
		 public void onStop() {
		  super.onStop();
		  // Stops the EasyTracker session for the activity, then sends one more app view under the
		  // same screen name.
		  EasyTracker.getInstance(getActivity()).activityStop(getActivity());
		  mTracker2.set("&cd", GOOGLE_SCREEN);
		  mTracker2.send(MapBuilder.createAppView().build());

		 }

}
