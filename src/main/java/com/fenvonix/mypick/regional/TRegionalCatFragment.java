/*
 * Shows a grid of regional categories fetched as JSON through the Volley queue, with a footer that
 * holds a fixed grid of shortcut items and either a promotional banner or AdMob ads, chosen by
 * SplashScreen.mode. loadData appends parsed entries to the static movieList behind the grid
 * adapter, and its listeners switch the progress bar, the retry button and the swipe spinner.
 * Tapping a cell opens RegionalOnClickFActivity with that entry's URL and posts the selection
 * through sendPhoneData. Call order matters: onCreate sets ctx before onCreateView uses it, and
 * onActivityCreated sets mTracker before onStart and onResume send screen views.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.RegionalMainGridAdapter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.Item;
import com.fenvonix.mypick.in.AppController;

import java.io.IOException;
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
 * The fragment is its own click handler for the header icons and bottom buttons, and its own
 * swipe-to-refresh callback.
 */
public class TRegionalCatFragment extends Fragment implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = TRegionalCatFragment.class
			.getSimpleName();
	/**
	 * Static, so loaded entries outlive a recreated fragment: onCreateView fetches only when the
	 * adapter over this list is empty, and onRefresh clears the list before reloading.
	 */
	public static List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private HeaderGridView mListView, mListViewSecond;
	ProgressBar progress_featured;
	private RegionalMainGridAdapter adapter;
	Button btnLoadMore, _btnList;
	private View vw;
	private LayoutInflater layoutInflater;
	private LinearLayout ll;
	private Context ctx;
	private View foter;
	private Tracker mTracker;
	String footer_download_apk;
	private ImageView _iv_back, _iv_share;
	private String jsonError = "";
	private String GOOGLE_SCREEN = "CATEGORY -> Stae_REGIONAL";
	/**
	 * In milliseconds; used as both the connection and socket timeout in sendPhoneData and as the
	 * first Volley timeout in loadData.
	 */
	private int socketTimeout = 20000;
	String _category = "";
	String _subCategory = "";
	int CAT_ID = 1;
	/**
	 * Static and reallocated for each element of a loadData response, so after parsing it holds
	 * only the titles from the last element's data array; a JSON-null title leaves its slot null.
	 */
	public static String[] TITLES;
	/**
	 * Moved by loadData's success listener and reset to 1 by onRefresh.
	 */
	int current_page = 1;
	/**
	 * Set to true by both load error listeners.
	 */
	boolean loadonCreate = false;
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * Written only by bannerData's listeners.
	 */
	private boolean isLoading = false;
	boolean isBanner = false;
	AnimatedImageView bottomBanner;

	RelativeLayout admob_layout_footer, crossPromotion;
	SwipeRefreshLayout swipeRefreshLayout;
	com.google.android.gms.ads.AdView adView, adView2;
	Intent in;
	// ad unit id
	final String unitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Static, yet replaced by a new instance on every onCreateView call, so only the latest one is
	 * loaded and shown.
	 */
	private static InterstitialAd interstitial;
	public TRegionalCatFragment() {
		Log.v(TAG, "TRegionalCatFragment");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		System.out.println("------Regional Home------");

		View rView = inflater.inflate(R.layout.activity_news_final_grid_frag,
				container, false);

		in = getActivity().getIntent();
		// Falls back to 1 when the launching intent has no _id extra; _category is null when the
		// extra is absent.
		CAT_ID = in.getIntExtra("_id", 1);
		_category = in.getStringExtra("_category");

		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		swipeRefreshLayout = (SwipeRefreshLayout) rView
				.findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);

		_btnList = (Button) rView.findViewById(R.id.btnList);
		Typeface font_roboto_light = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light.ttf");

		progress_featured = (ProgressBar) rView
				.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		mListView = (HeaderGridView) rView
				.findViewById(R.id.list);

		// ctx is assigned in onCreate, which runs before onCreateView, so it is available here.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);

		// Wraps the hidden footer view so it can be added to the grid as one footer, above foter.
		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);
		Typeface font_roboto2 = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Roboto-Light.ttf");

		ll.addView(vw);

		adView = new com.google.android.gms.ads.AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

		// This second footer holds the shortcut grid, the AdMob slot, the banner image and the
		// cross-promotion area; it stays hidden until a load succeeds or cached entries exist.
		foter = LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_layout, null);
		foter.setVisibility(View.GONE);
		mListViewSecond = (HeaderGridView) foter
				.findViewById(R.id.list_footer);
		admob_layout_footer = (RelativeLayout) foter
				.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter
				.findViewById(R.id.iv_footer);
		crossPromotion = (RelativeLayout) foter
				.findViewById(R.id.bottomLayout);
		// Keeps the six shortcut items from being added twice when the view is rebuilt on the same
		// fragment instance.
		if (gridArray.isEmpty()) {
			get_Id();
		}
		customGridAdapter = new CustomGridViewAdapter(getActivity(),
				R.layout.custom_adapter_row, gridArray, "musicmore");
		mListViewSecond.setAdapter(customGridAdapter);
		_btnList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The retry button hides itself and shows the spinner; loadData's listeners hide
				// the spinner again on success or failure.
				_btnList.setVisibility(View.GONE);
				progress_featured.setVisibility(View.VISIBLE);
				loadData();
			}
		});
		mListView.addFooterView(ll);
		mListView.addFooterView(foter);
		// banner loads the promo image through bannerData, admob adds the banner ad and preloads
		// the interstitial, and no hides both; a null or other mode leaves visibility as the
		// layout sets it.
		if (SplashScreen.mode != null
				&& SplashScreen.mode.equals("banner")) {
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();
		} else if (SplashScreen.mode != null
				&& SplashScreen.mode.equals("admob")) {
			admob_layout_footer.setVisibility(View.VISIBLE);
			admob_layout_footer.addView(adView);
			AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);
			AdRequest request2 = new AdRequest.Builder().build();
			interstitial.loadAd(request2);
			interstitial.setAdListener(new AdListener() {
				
				@Override
				public void onAdLoaded() {
				}
			});
		}
		else if (SplashScreen.mode != null
				&& SplashScreen.mode.equals("no")) {
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}

		bottomBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// footer_download_apk is filled by bannerData's response, so a tap before that
				// response passes null.
				HomeActivity.DownApk(footer_download_apk);

			}
		});

		adapter = new RegionalMainGridAdapter(getActivity(), movieList);

	
		mListView.setAdapter(adapter);
		mListView
				.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// Fetch only when the shared list is empty; otherwise show the cached entries and the
		// footer at once.
		if (adapter.isEmpty()) {
			loadData();
		} else {
			progress_featured.setVisibility(View.GONE);
			foter.setVisibility(View.VISIBLE);

		}
		return rView;
	}

	/**
	 * True after a successful load and false after a failed one; it starts false, so a swipe
	 * before the first success only stops the spinner.
	 */
	boolean isRefersh;
	@Override
	public void onRefresh() {
		// Clears the shared list and notifies the adapter so old cells disappear, then reloads
		// from page 1 with the spinner showing.
		if (isRefersh) {
			_btnList.setVisibility(View.GONE);

			progress_featured.setVisibility(View.GONE);
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}

			current_page = 1;
			loadData();

		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}


	Button app_button, Regional_Button;
	Button Coupon_Button;
	Button wallpaper_Button, travel_Button, News_Button;
	/**
	 * Taken from the tapped row's tv_id text just before sendPhoneData posts it.
	 */
	String catid;

	CustomGridViewAdapter customGridAdapter;
	/**
	 * Per-instance shortcut items for the footer grid, filled once by get_Id.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();

	/**
	 * Builds six shortcut items in a fixed order; the second is Funny instead of Videos when
	 * SplashScreen.sVideoTabNotAvailable is set.
	 */
	public void get_Id() {

		Bitmap desiIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_desiindian);
		Bitmap VideosIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.videos_fun);
		Bitmap funnyIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_fun);

		// footer_apps
		Bitmap appsIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_apps);

		// footer_news
		Bitmap newsIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_news);
		// footer_wallpaper
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_wallpaper);
		// footer_games
		Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", desiIcon));
		if (SplashScreen.sVideoTabNotAvailable) {
			gridArray.add(new Item("Funny", funnyIcon));
		} else {
			gridArray.add(new Item("Videos", VideosIcon));
		}
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));

	}

	/**
	 * Does nothing until the interstitial requested in admob mode has finished loading.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Posts imei, catid and type as a URL-encoded form and ignores the reply; the call blocks the
	 * calling thread until the server answers or socketTimeout passes. Each exception is printed
	 * and reported through SplashScreen.sendExceptionDetailData with the line number of the top
	 * stack frame.
	 */
	public void sendPhoneData() {

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("imei",
					TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type", "Bottom Reginoal Category"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		}
	}

	/**
	 * Reused for every bannerData response, so each banner entry overwrites the previous one.
	 */
	CategorySetter movie = new CategorySetter();
	/**
	 * Fetches banner data for this device's imei. Every object in each element's data array
	 * overwrites movie's image and link, so the last wins: with two entries, the second one's
	 * image and download link are used. The image and footer_download_apk are updated once per
	 * response element.
	 */
	protected void bannerData() {

		JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL
				+ "&imei=" + TabHostActivity.imei_Number,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {

						for (int i = 0; i < response.length(); i++) {

							try {

								JSONArray genreArry = response
										.getJSONObject(i).getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setBottomBanner(jObj
											.getString("bottom_banner"));
									movie.setBottomdownload(jObj
											.getString("bottom_link"));

								}
								bottomBanner
										.setImageUrl(movie.getBottomBanner(),
												imageLoader);

								footer_download_apk = movie
										.getBottomdownloadlink();

							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(
										e.toString(), TRegionalCatFragment.this.getClass()
												.getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
							}
						}
						// isLoading becomes true when the raw text contains an empty array
						// followed by another field, as in "data":[],"x":1.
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
			// Hands the priority field, NORMAL here, to the queue when it orders this request
			// among others.
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};

		AppController.getInstance().addToRequestQueue(movieReq);

	}

	/**
	 * The id and title are read from the row's views, while the URL comes from movieList at the
	 * same position, so the adapter's rows must follow movieList order.
	 */
	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {
			catid = ((TextView)(v).findViewById(R.id.tv_id)).getText().toString();
			CategorySetter categoryPOstion = movieList.get(pos);
			boolean networkResult = NetworkHelper.Check(ctx);
			// Without a network only a toast appears; no activity starts and nothing is posted.
			if (networkResult == true) {
								System.out
										.println("-------Regional Data---Sam----");
						Intent i = new Intent(getActivity(),
								RegionalOnClickFActivity.class);
						_subCategory = ((TextView)(v).findViewById(R.id.title)).getText().toString();
						i.putExtra("_subCategory", _subCategory);
						i.putExtra("pos", pos);
						i.putExtra("lang_Url",categoryPOstion.getUrl());
						i.putExtra("strip_Title","REGIONAL" );
						System.out.println("------position----//"
								+ pos);
						startActivity(i);
						// Runs after startActivity, and its exceptions are caught, so a failed
						// post never blocks navigation.
						sendPhoneData();
			} else {

				Toast.makeText(getActivity(), "Internet problem !",
						Toast.LENGTH_LONG).show();

			}

		}
	}

	boolean _areLecturesLoaded = false;

		
		/**
		 * Requests the regional list for this imei and appends each data entry of each response
		 * element to movieList as a CategorySetter with title, url, img, id and top_number. A
		 * JSONException drops the rest of that element's array but keeps the entries already added
		 * from it. The method only enqueues the request; all UI changes happen in the listeners.
		 */
		protected void loadData() {

			JsonArrayRequest movieReq = new JsonArrayRequest(URL.CHECK_REGIONAL_HOME
					+ "&imei=" + TabHostActivity.imei_Number,
					new Response.Listener<JSONArray>() {

						@Override
						public void onResponse(JSONArray response) {
							final int sizeBefore = movieList.size();

							// The footer becomes visible even when the response adds nothing.
							foter.setVisibility(View.VISIBLE);

							for (int i = 0; i < response.length(); i++) {
								CategorySetter movie;
								try {
									JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
									TITLES = new String[genreArry.length()];
									for (int j = 0; j < genreArry.length(); j++) {
										movie = new CategorySetter();
										JSONObject jObj = genreArry.getJSONObject(j);
										movie.setTitle(jObj.getString("title"));
										movie.setUrl(jObj.getString("url"));
										
										
										if (!jObj.isNull("title")) {
											String title = jObj.getString("title");
											TITLES[j] = title;
										}
										
										movie.setThumbnailUrl(jObj.getString("img"));
										movie.setId(jObj.getInt("id"));
										movie.set_TopId(jObj.getInt("top_number"));
										// The cross-promotion area appears only once at least one
										// entry has parsed this far.
										crossPromotion.setVisibility(View.VISIBLE);
										movieList.add(movie);
									}

								} catch (JSONException e) {
									e.printStackTrace();
									SplashScreen.sendExceptionDetailData(
											e.toString(), TRegionalCatFragment.this.getClass()
													.getSimpleName(), "" + e.getStackTrace()[2].getLineNumber());
								}
							}
							// Every successful response stops both the pull spinner and the
							// first-load progress bar, whether or not it added entries.
							swipeRefreshLayout.setRefreshing(false);
							progress_featured.setVisibility(View.GONE);

							isRefersh = true;
							// A response that adds no items counts as an empty page and moves
							// current_page back by one.
							if (movieList.size() == sizeBefore) {
								current_page--;
							} else {
								// Starting from page 1, a response that adds 6 entries refreshes
								// the grid and gives page 2.
								adapter.notifyDataSetChanged();
								current_page++;
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							
							// The retry button appears only when nothing is displayed; with cached
							// entries an error just stops the spinners.
							if(adapter.isEmpty()){
								_btnList.setVisibility(View.VISIBLE);
								_btnList.setText("Internet problem, Load again ?");
								_btnList.setEnabled(true);
							}
							swipeRefreshLayout.setRefreshing(false);
							// Turns swipe reloads into a no-op until a later load succeeds.
							isRefersh = false;
							loadonCreate = true;
							VolleyLog.d(TAG, "Error: " + error.getMessage());
							progress_featured.setVisibility(View.GONE);
							
						}
					});
			// First timeout 20000 ms and one retry; with multiplier 1.0 Volley doubles the timeout
			// to 40000 ms for that retry.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					1, 1.0f);
			movieReq.setRetryPolicy(policy);
			AppController.getInstance().addToRequestQueue(movieReq);
		}

	
		/**
		 * Lets LoadMoreErrorListener log under this fragment's tag.
		 */
		static String getLogTag() {
			return TAG;
		}

		/**
		 * Shows the spinner, then calls loadData from the background thread; since loadData only
		 * enqueues a request, doInBackground returns jsonError at once and results arrive through
		 * loadData's listeners.
		 */
		protected class CheckData extends AsyncTask<String, String, String> {
			@Override
			protected void onPreExecute() {

				progress_featured
						.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... arg0) {
				try {
					loadData();
				} catch (Exception e) {
					e.printStackTrace();

				}
				return jsonError;
			}

			@Override
			protected void onPostExecute(String result) {

			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must be set here because onCreateView uses ctx for the inflater and the footer
			// layout.
			ctx = getActivity();

		}

		@Override
		public void onPause() {
			Log.v(TAG, "TRegionalCatFragment.OnPause()");
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
			Log.v(TAG, "TRegionalCatFragment.OnResume()");
			// Sends the class name as the screen; mTracker was set in onActivityCreated, which
			// comes before onResume.
			mTracker.set("&cd", this.getClass().getSimpleName());
			mTracker.send(MapBuilder.createAppView().build());

		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Log.v(TAG, "TRegionalCatFragment.OnActivityCreated()");
			// Has to be set before onStart and onResume, which both send through mTracker.
			mTracker = EasyTracker.getInstance(getActivity());

		}

		@Override
		public void onStart() {
			super.onStart();
			Log.v(TAG, "TRegionalCatFragment.OnStart()");
			// The view sent on start is tagged (C), and the one sent in onStop is tagged (P), both
			// under GOOGLE_SCREEN.
			mTracker.set("&cd", GOOGLE_SCREEN + " (C)");

			mTracker.send(MapBuilder.createAppView().build());
		}

		@Override
		public void onStop() {
			super.onStop();
			Log.v(TAG, "TRegionalCatFragment.OnStop()");
			mTracker.set("&cd", GOOGLE_SCREEN + " (P)");
			mTracker.send(MapBuilder.createAppView().build());

		}

		

		@Override
		public void onClick(View v) {
			if (v == _iv_back) {

			} else if (v == _iv_share) {
				HomeMoreButtonClickActivity.shareOnHeader(getActivity());
			} else if (v == app_button) {
				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 4);
				startActivity(mainIntent);
			} else if (v == travel_Button) {
				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 1);
				startActivity(mainIntent);
			} else if (v == News_Button) {

				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 2);
				startActivity(mainIntent);

			} else if (v == Coupon_Button) {

				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 10);
				startActivity(mainIntent);
			} else if (v == Regional_Button) {

				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 11);
				startActivity(mainIntent);
			} else if (v == wallpaper_Button) {

				Intent mainIntent = new Intent(getActivity(),
						TabHostActivitySec.class);
				mainIntent.putExtra("tab", 7);
				startActivity(mainIntent);
			}

		}

	}
