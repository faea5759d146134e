/*
 * Builds the videos tab of a home pager from one JSON request. The request runs when the page
 * first becomes visible, on a swipe refresh, or when the retry button is tapped. For each category
 * in the response, the handler builds a block and appends it to a vertical container. Each block
 * holds a title strip, a MORE link, an auto-flipping banner slider and a two-column item grid. The
 * loader and the click listeners share per-category lists indexed by category position. isRefersh
 * gates swipe refresh, and a footer grid of fixed section icons stays hidden until a response is
 * handled.
 */
package com.fenvonix.mypick.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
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
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.animation.IndicatorView;
import com.fenvonix.mypick.data.DynamicVideosGridAdapter;
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.data.SliderSetter;
import com.fenvonix.mypick.dbconnection.DbHelper;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.videos.CustomGridViewAdapter1;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;
import com.fenvonix.mypick.videos.VideosMoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class VideosFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Rebuilt for every category in a response; each instance is wrapped into vd_sliderList_Sec,
	 * so after a load this field refers to the last category's slides.
	 */
	private static ArrayList<SliderSetter> vd_sliderList;

	private ProgressBar progress_vdf_linear;

	static ArrayList<String> iconarray = new ArrayList<String>();
	public static String[] stringIcon;

	/**
	 * One shared image loader from AppController, handed to every banner view so they share its
	 * cache and queue.
	 */
	public static ImageLoader imageLoader = AppController.getImageLoader();
	AnimatedImageView animatedImageView, aView, bView, cView, dView, eView;
	LayoutInflater inflater;
	ViewGroup pView;
	Button btnLoadMore;
	private TextView vd_more_Mousic;
	TextView more;
	/**
	 * One entry per response category in response order; the MORE listener of category i reads
	 * entry i for its link and name.
	 */
	public static ArrayList<LinkSetter> vd_moreLists;
	/**
	 * Reassigned per category, so each grid adapter owns its own list; after a load it refers to
	 * the last category's list, which onRefresh clears.
	 */
	private List<MusicSetter1> videosContentList;
	ImageView img1, iView;
	LinearLayout linear;
	String catid;
	private ViewFlipper vd_viewFlipper, vd_viewFlipper2;
	/**
	 * VD_CURRENT_SCREEN and VD_TOTAL_NUM_SCREENS are working state for the indicator loop and
	 * getScreenNumberIncrement, which reads and bumps VD_CURRENT_SCREEN.
	 */
	private int CURRENT_SCREEN, TOTAL_NUM_SCREENS, VD_CURRENT_SCREEN,
			VD_TOTAL_NUM_SCREENS;
	IndicatorView mIndicatorView, mIndicatorView1;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * False until a response handler reaches its first category's slider step, and reset to false
	 * by a network error; onRefresh reloads only while it is true.
	 */
	boolean isRefersh;
	private HeaderGridView mListViewSecond;
	private CustomGridViewAdapter1 customGridAdapter;
	/**
	 * One wrapper per category whose inner list holds that category's slides; index equals
	 * category position, which the slider click listeners depend on.
	 */
	private static ArrayList<SliderSetter> vd_sliderList_Sec;
	public static String statusId;
	private DynamicVideosGridAdapter dynamicVDGridAdapter;
	private int width, height;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private int CAT_ID = 1;
	private String btnText = "";
	private Activity mActivity = null;
	ScrollView scroll;
	private ArrayList<Item> gridArray = new ArrayList<Item>();
	/**
	 * Guards the one-time load in setUserVisibleHint.
	 */
	boolean _areLecturesLoaded = false;
	private GoogleAnalytics mInstance;
	private Tracker mTracker, mTracker2;
	/**
	 * Sent as the screen name ("&cd") with each app-view hit in onStart and onStop.
	 */
	private String GOOGLE_SCREEN = "Video Tab";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment





		View vd_view = inflater.inflate(R.layout.fragment_videos, container,
				false);

		progress_vdf_linear = (ProgressBar) vd_view
				.findViewById(R.id.progressbar_linear);

		swipeRefreshLayout = (SwipeRefreshLayout) vd_view
				.findViewById(R.id.swipeRefreshLayout_listView);
		// Pull-to-refresh calls onRefresh on this fragment.
		swipeRefreshLayout.setOnRefreshListener(this);

		// Must run before any load, because it assigns linear and mListViewSecond, which the
		// response handler and onRefresh use.
		findResourceId(vd_view);

		mActivity = getActivity();
		mHelper = new DbHelper(getActivity());
		dataBase = mHelper.getWritableDatabase();

		mInstance = GoogleAnalytics.getInstance(getActivity());
		mTracker = mInstance.getDefaultTracker();

		// onStart and onStop send hits through mTracker2; the fragment lifecycle calls
		// onCreateView before onStart, so it is set by then.
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");

		mInstance.setDefaultTracker(mTracker2);
		btnLoadMore = (Button) vd_view.findViewById(R.id.btnListVideo);

		// The button is only made visible by the error listener; tapping it hides it, shows
		// progress and starts a fresh load.
		btnLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btnLoadMore.setVisibility(View.GONE);
				progress_vdf_linear.setVisibility(View.VISIBLE);
				new LinkLoader(getActivity()).execute();
			}
		});
		// //CHECK FOR SCREEN SIZE
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// width picks the banner height in the response handler.
		width = dm.widthPixels;
		height = dm.heightPixels;
		int dens = dm.densityDpi;
		double wi = (double) width / (double) dens;
		double hi = (double) height / (double) dens;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double screenInches = Math.sqrt(x + y);
		return vd_view;

	}

	@Override
	public void onRefresh() {
		// Reloads only after a response has been handled; otherwise the spinner is just stopped.
		if (isRefersh) {
			swipeRefreshLayout.setRefreshing(true);

			btnLoadMore.setVisibility(View.GONE);

			mListViewSecond.setVisibility(View.GONE);

			// videosContentList is non-null only once a response loop has started, which is also
			// when category blocks can exist in linear; removing all views drops every block
			// before the reload rebuilds them.
			if (videosContentList != null) {
				videosContentList.clear();
				dynamicVDGridAdapter.notifyDataSetChanged();
				linear.removeAllViews();
			}
			new LinkLoader(getActivity()).execute();

		} else {

			swipeRefreshLayout.setRefreshing(false);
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

		// Loads once, the first time the page becomes visible in the pager; later visits keep the
		// loaded content until a swipe refresh, and a new view loads again.
		if (isVisibleToUser && !_areLecturesLoaded) {
			_areLecturesLoaded = true;
			new LinkLoader(getActivity()).execute();

		}

	}

	/**
	 * The background step only builds and enqueues the Volley request and returns at once; Volley
	 * delivers its listeners on the main thread, so they may touch views.
	 */
	class LinkLoader extends AsyncTask<Void, Void, Void> {

		Context vd_view;

		public LinkLoader(Context view) {

			vd_view = view;

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Replaced before the response arrives, so listeners on old blocks see empty lists
			// meanwhile and their isEmpty checks skip the click.
			vd_moreLists = new ArrayList<LinkSetter>();
			vd_sliderList_Sec = new ArrayList<SliderSetter>();

			// POST with no body; the device IMEI is appended after the base URL as a query
			// parameter.
			JsonObjectRequest mReq = new JsonObjectRequest(

            Request.Method.POST, URL.DYNAMIC_VIDEOS_GRIDS_DATA_URL
						+ "&imei=" + com.fenvonix.mypick.aboutus.TabHostActivity.imei_Number , null,

			new Response.Listener<JSONObject>() {

				@Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				public void onResponse(JSONObject response) {

					try {
						progress_vdf_linear.setVisibility(View.VISIBLE);
						// Expected shape: a "data" array whose elements carry name, datalink, a
						// content array (name, weburl, img) and a slider array (sliderimage,
						// weburl). A missing key throws, and the catch below stops the remaining
						// categories, while blocks already appended stay.
						JSONArray jArray = response.getJSONArray("data");
						for (int i = 0; i < jArray.length(); i++) {
				
						// Captured copy of the category index for the click listeners created in
						// this iteration.
						final int value=i;
							LinkSetter linkSetter = new LinkSetter();
							videosContentList = new ArrayList<MusicSetter1>();
							vd_sliderList = new ArrayList<SliderSetter>();
							JSONObject jsonObject = jArray.getJSONObject(i);

							// set link and category name
							linkSetter.setName(jsonObject.getString("name"));
							linkSetter.setDetaillink(jsonObject
									.getString("datalink"));

							vd_moreLists.add(linkSetter);

							// set content list

							JSONArray jsonArray1 = jsonObject
									.getJSONArray("content");
							if (jsonArray1.length() > 0) {
								for (int j = 0; j < jsonArray1.length(); j++) {
									MusicSetter1 movie = new MusicSetter1();

									JSONObject jObj = jsonArray1
											.getJSONObject(j);

									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("weburl"));
									movie.setThumbnailUrl(jObj
											.getString("img"));
									// The same img value serves as both thumbnail and full image.
									movie.setFullImage(jObj
											.getString("img"));

									videosContentList.add(movie);

								}
							}

							// EVERY NEW CATEGORY CREATES AND ADDS ITS OWN
							// SLIDER////////

							JSONArray
									jsonSlider = jsonObject
											.getJSONArray("slider");
							System.out.println("-------jsonSlider-----lenth--"
									+ jsonSlider.length());
							for (int j = 0; j < jsonSlider.length(); j++) {
								SliderSetter setter = new SliderSetter();

								JSONObject jsonObjectSlider = jsonSlider
										.getJSONObject(j);

								setter.setImage(jsonObjectSlider.getString("sliderimage"));
								setter.setUrl(jsonObjectSlider.getString("weburl"));

								vd_sliderList.add(setter);

							}
							// EVERY NEW CATEGORY CREATES AND ADDS ITS OWN
							// SLIDER PROPERTY AND STORE IN ARRAY
							swipeRefreshLayout.setRefreshing(false);
							isRefersh = true;

							// Appended at index i, so vd_sliderList_Sec.get(value) always returns
							// this category's slides.
							SliderSetter setter1 = new SliderSetter();
							setter1.setListslider(vd_sliderList);

							vd_sliderList_Sec.add(setter1);

							// / FIRST PART : LOWER PART///////
							final LinearLayout
									lflipper = new LinearLayout(
											getActivity());
							lflipper.setOrientation(LinearLayout.VERTICAL);
							lflipper.setGravity(Gravity.CENTER);

							// Banner flipper: slides in from the right every 4000 ms and starts
							// flipping as soon as it is built.
							vd_viewFlipper = new ViewFlipper(
									getActivity());
							vd_viewFlipper.setLayoutParams(new GridView.LayoutParams(
									GridView.LayoutParams.MATCH_PARENT,
									GridView.LayoutParams.WRAP_CONTENT));

							vd_viewFlipper.setPadding(1, 5, 1, 0);
							vd_viewFlipper.setBackgroundColor(Color.WHITE);

							vd_viewFlipper.setInAnimation(getActivity(),
									R.anim.slide_in_right_vf);
							vd_viewFlipper.setOutAnimation(getActivity(),
									R.anim.slide_out_left_vf);
							vd_viewFlipper.setAutoStart(true);
							vd_viewFlipper.setFlipInterval(4000);
							if (vd_viewFlipper.isAutoStart()
									&& !vd_viewFlipper.isFlipping())
								vd_viewFlipper.startFlipping();

							// further lower part
							lflipper.addView(vd_viewFlipper);
							// Second flipper holds the indicator views and uses the same 4000 ms
							// interval.
							vd_viewFlipper2 = new ViewFlipper(
									getActivity());
							vd_viewFlipper2.setLayoutParams(new GridView.LayoutParams(
									GridView.LayoutParams.WRAP_CONTENT,
									GridView.LayoutParams.WRAP_CONTENT));

							vd_viewFlipper2.setAutoStart(true);
							vd_viewFlipper2.setFlipInterval(4000);
							if (vd_viewFlipper2.isAutoStart()
									&& !vd_viewFlipper.isFlipping())
								vd_viewFlipper2.startFlipping();

							lflipper.setBackgroundColor(getResources()
									.getColor(android.R.color.white));
							lflipper.addView(vd_viewFlipper2);

							LinearLayout ll1 = new LinearLayout(
									getActivity());

							ll1.setOrientation(LinearLayout.VERTICAL);
							ll1.setBackgroundResource(R.drawable.strip_details_content);
							ll1.setGravity(Gravity.CENTER);
							ll1.setPadding(1, 2, 1, 5);

							// image flipper of slider

							// SLIDER OPERATION APPROCHES

							for (int h = 0; h < vd_sliderList_Sec.get(value).getListslider().size(); h++) {
                                final int val=h;
								animatedImageView = new AnimatedImageView(
										getActivity());

								animatedImageView.setScaleType(ScaleType.FIT_XY);
								animatedImageView
										.setDefaultImageResId(R.drawable.ic_banner_default);
								animatedImageView
										.setImageUrl(
												vd_sliderList_Sec.get(value)
														.getListslider().get(val)
														.getImage(),
												imageLoader);
								// Height follows screen width in pixels: 1080 gives 450, 1440
								// gives 500, and 480 gives 230. Exactly 600 or 1200 also falls to
								// the else branch and gives 230.
								if (width > 600 && width < 1200) {
									animatedImageView
											.setLayoutParams(new GridView.LayoutParams(
													GridView.LayoutParams.MATCH_PARENT,
													450));
								}
								else if (width > 1200 && width < 1500) {
									animatedImageView
											.setLayoutParams(new GridView.LayoutParams(
													GridView.LayoutParams.MATCH_PARENT,
													500));
								}
								//OTHER SCREEN SIZE RESPONSIVE DESIGN
								else {
									animatedImageView
											.setLayoutParams(new GridView.LayoutParams(
													GridView.LayoutParams.MATCH_PARENT,
													230));
								}

								vd_viewFlipper
										.setForeground(getResources()
												.getDrawable(
														R.drawable.ic_banner_video_default));

								vd_viewFlipper
										.addView(animatedImageView);
								// NAVIGATE TO SLIDER URL OPERATION
								vd_viewFlipper.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (vd_sliderList_Sec != null
												&& !vd_sliderList_Sec
														.isEmpty()) {

											try {
												Intent intent = (new Intent(
														getActivity(),
														SelectedVDMoviewDetail.class));
												intent.putExtra(
														"getURL",
														vd_sliderList_Sec
																.get(value)
																.getListslider().get( ((ViewFlipper) v)
																.getDisplayedChild())
																.getUrl());
												intent.putExtra("getCATID",
														vd_sliderList_Sec
																.get(value)
																.getListslider()
																.get( ((ViewFlipper) v)
																		.getDisplayedChild())
																.getCatID());

												startActivity(intent);
											} catch (ActivityNotFoundException e) {

												e.printStackTrace();
												// Reports the exception with the class name and the
												// line number from its top stack frame.
												SplashScreen
														.sendExceptionDetailData(
																e.toString(),
																VideosFragment.this.getClass().getSimpleName(),
																""
																		+ e.getStackTrace()[0]
																				.getLineNumber());
											}
										}

									}
								});
							}
							// Header row: the category name on an orange strip, followed by a
							// right-aligned MORE link.
							LinearLayout l1 = new LinearLayout(
									getActivity());
							l1.setOrientation(LinearLayout.HORIZONTAL);
							TextView product = new TextView(
									getActivity());

							product.setLayoutParams(new GridView.LayoutParams(
									GridView.LayoutParams.WRAP_CONTENT,
									GridView.LayoutParams.WRAP_CONTENT));

							// vd_moreLists.get(i) is this category, since it was added at index i
							// earlier in this iteration.
							product.setText(vd_moreLists.get(i).getName()
									.toString());
							product.setTextSize(15);
							product.setTypeface(null, Typeface.BOLD);
							product.setBackgroundResource(R.drawable.strip_fun_orange);
							product.setTextColor(Color.WHITE);
							product.setPadding(28, 7, 90, 0);
							l1.addView(product);

							more = new TextView(getActivity());
							more.setLayoutParams(new GridView.LayoutParams(
									GridView.LayoutParams.MATCH_PARENT,
									GridView.LayoutParams.WRAP_CONTENT));
							more.setText("MORE");
							more.setTextColor(getResources().getColorStateList(R.color.change_color_click));
							more.setGravity(Gravity.RIGHT);
							more.setTextSize(14);
							more.setTypeface(null, Typeface.BOLD);
							more.setPadding(0, 7, 42, 0);

							l1.addView(more);
							ll1.addView(l1);

							// An empty layout whose 1 px top and bottom padding draws a thin red
							// divider under the header.
							LinearLayout view = new LinearLayout(getActivity());
							view.setPadding(0, 1, 0, 1);
							view.setBackgroundColor(getResources().getColor(
									R.color.Red));

							ll1.addView(view);

							final GridViewHeight gridView = new GridViewHeight(
									getActivity());
							gridView.setLayoutParams(new GridView.LayoutParams(
									GridView.LayoutParams.WRAP_CONTENT,
									GridView.LayoutParams.WRAP_CONTENT));

							// Two stretched columns with 15 px spacing; the adapter gets only this
							// category's list.
							gridView.setNumColumns(2);

							gridView.setBackgroundColor(Color.WHITE);
							gridView.setColumnWidth(GridView.LayoutParams.MATCH_PARENT);
							gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
							gridView.setGravity(Gravity.CENTER);
							gridView.setPadding(10, 10, 10, 10);

							gridView.setHorizontalSpacing(15);
							gridView.setVerticalSpacing(15);

							dynamicVDGridAdapter = new DynamicVideosGridAdapter(
									getActivity(), videosContentList);

							gridView.setAdapter(dynamicVDGridAdapter);

							// Block order is header row, divider, slider, then grid; the block is
							// then appended below earlier categories.
							ll1.addView(lflipper);

							ll1.addView(gridView);

							linear.addView(ll1);
							// add one indicator view per slider image to the
							// second flipper
							for (int j = 0; j < vd_sliderList_Sec.get(value)
									.getListslider().size(); j++) {

								mIndicatorView = new IndicatorView(
										getActivity());

								mIndicatorView.setDrawables(
										R.drawable.tutorial_number_active,
										R.drawable.tutorial_bullets_bg,
										R.drawable.tutorial_number_inactive);

								mIndicatorView
										.setLayoutParams(new GridView.LayoutParams(
												GridView.LayoutParams.MATCH_PARENT,
												GridView.LayoutParams.WRAP_CONTENT));
								ViewGroup.LayoutParams indicator = mIndicatorView
										.getLayoutParams();
								indicator.height = 1;
								indicator.width = 1;
								vd_viewFlipper2.addView(
										mIndicatorView,
										new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.WRAP_CONTENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT));
								VD_CURRENT_SCREEN = j;
								VD_TOTAL_NUM_SCREENS = vd_sliderList_Sec
										.get(value).getListslider().size();
								mIndicatorView
										.setNumberofScreens(VD_TOTAL_NUM_SCREENS);

								mIndicatorView.switchToScreen(VD_CURRENT_SCREEN,
										VD_CURRENT_SCREEN);
								mIndicatorView.switchToScreen(
										VD_CURRENT_SCREEN,
										getScreenNumberIncrement());

							}

							// Opens the more-list for this category, using the captured index
							// value.
							more.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

										if(vd_moreLists !=null && !vd_moreLists.isEmpty()) {
											sendAnother1(vd_moreLists.get(value).getDetaillink(), vd_moreLists.get(value).getName().toString());
										}
								}
							});
						}
					} catch (Exception e) {
                        e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(),
								VideosFragment.this.getClass().getSimpleName(),
								"" + e.getStackTrace()[0].getLineNumber());
					}
					// Runs even after a caught exception: hides progress and reveals the footer
					// grid under whatever blocks were built.
					progress_vdf_linear.setVisibility(View.GONE);

					mListViewSecond.setVisibility(View.VISIBLE);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					
					// A network or server error stops the spinner, disables swipe refresh, and
					// shows the button as a retry prompt.
					swipeRefreshLayout.setRefreshing(false);
					isRefersh = false;
					progress_vdf_linear.setVisibility(View.GONE);
					btnLoadMore.setVisibility(View.VISIBLE);
					btnLoadMore.setText("Internet problem, Load again ?");

				}
			}
        );

			// The AsyncTask ends here; the listeners above run later when Volley finishes.
			AppController.getInstance().addToRequestQueue(mReq);
			return null;
		}
	}

	/**
	 * Wires the views that stay for the fragment's life and builds the footer grid of six fixed
	 * sections, hidden until a response is handled.
	 */
	private void findResourceId(View vd_view) {

		scroll = (ScrollView) vd_view.findViewById(R.id.vidio_scroll_view);

		// Posted so the scroll to top runs after the view has been attached and laid out.
		scroll.post(new Runnable() {

			@Override
			public void run() {
				scroll.fullScroll(View.FOCUS_UP);

			}
		});

		linear = (LinearLayout) vd_view.findViewById(R.id.leanerLayout);

		mListViewSecond = (HeaderGridView) vd_view
				.findViewById(R.id.listVFSecond);

		Bitmap desiIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_desiindian);
		Bitmap musicIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_music);
		Bitmap appsIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_apps);
		Bitmap NewsIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_news);
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_wallpaper);
		Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_games);

		gridArray.clear();
		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("Music", musicIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("News", NewsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));

		customGridAdapter = new CustomGridViewAdapter1(getActivity(),
				R.layout.custom_adapter_row, gridArray, "videos");

		mListViewSecond.setAdapter(customGridAdapter);

		mListViewSecond.setVisibility(View.GONE);

	}

	/**
	 * Bumps VD_CURRENT_SCREEN by one unless it already equals VD_TOTAL_NUM_SCREENS, and returns
	 * the result. With a total of 3, a current value of 2 becomes and returns 3, and a current
	 * value of 3 stays 3. The field itself is changed, not just the return value.
	 */
	private int getScreenNumberIncrement() {

		if (VD_CURRENT_SCREEN == VD_TOTAL_NUM_SCREENS) {
			return VD_CURRENT_SCREEN = VD_TOTAL_NUM_SCREENS;
		}

		else {

			if (VD_CURRENT_SCREEN < VD_TOTAL_NUM_SCREENS) {

				VD_CURRENT_SCREEN++;
			}

		}
		return VD_CURRENT_SCREEN;
	}

	/**
	 * Does nothing for a null url; otherwise opens VideosMoreActivity with the category link and
	 * name as extras.
	 */
	private void sendAnother1(String url, String name) {
		if (url != null) {
			try {
				Intent to_list = new Intent(getActivity(),
						VideosMoreActivity.class);

				to_list.putExtra("_moreURL", url);
				to_list.putExtra("_moreCategory", name);

				startActivity(to_list);

			} catch (ActivityNotFoundException e) {
				SplashScreen.sendExceptionDetailData(e.toString(), getClass()
						.getSimpleName(),
						"" + e.getStackTrace()[0].getLineNumber());
			}
		}
	}

	public static int valuei;

	@Override
	public void onClick(View v) {

		// Tapping the view held in vd_more_Mousic switches the home pager to page index 7.
		if (v == vd_more_Mousic) {
			HomeActivity.pager.setCurrentItem(7);
		}
	}

	/**
	 * Ends EasyTracker's activity tracking for the host activity, then sends one more screen-view
	 * hit named GOOGLE_SCREEN.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance(getActivity()).activityStop(getActivity());
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	/**
	 * Starts EasyTracker's activity tracking for the host activity and sends a screen-view hit
	 * named GOOGLE_SCREEN.
	 */
	@Override
	public void onStart() {

		super.onStart();
		// Start the analytics tracking
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());

		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

}
