/*
 * Shows a paged list of regional apps that it downloads as JSON from a URL given in the launching
 * Intent, adding each page to one shared list behind a HomeListAdapter. onCreate sets up the views
 * and defers the first loadData until setup ends; after that, the scroll listener and the retry
 * button both call loadData again. loadData requests "urlLink&page=current_page", turns each
 * "regional_content" entry into a HomeSetter, and then moves current_page forward or back
 * depending on whether the reply contained an empty array. The isLoading flag links the scroll
 * listener to the Volley callbacks so that a second page is not requested while one is pending.
 * Tapping a row sends that row's hidden fields to AppDownloadActivity, and a Handler checks the
 * music player every 100 ms to show or hide the floating button.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeListAdapter;
import com.fenvonix.mypick.data.HomeSetter;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.AppDownloadActivity;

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

@SuppressWarnings("ResourceType")
public class RegionalAppsAndGames extends AppCompatActivity implements OnClickListener, OnRefreshListener {

	public interface EndlessListener {
        void loadData();
    }
	ImageView IV_back, IV_Share;
	TextView tv_heading , ab_Heading;
	/**
	 * Created in onCreate, but an ad is requested only in "admob" mode; displayInterstitial shows
	 * it only after it has finished loading.
	 */
	private static InterstitialAd interstitial;
	String catid, footer_download_apk;
	/**
	 * Rebuilt on each loadData call from urlLink and current_page.
	 */
	private static String url = "";
	/**
	 * urlLink comes from the "data_URL" extra; because it is static, an Intent without extras
	 * leaves the value from the previous instance.
	 */
	private static String cat_Title, urlLink;
	private Button btnLoadMore;
	private ListView mListView;
	private ProgressBar progress_featured;
	private LayoutInflater layoutInflater;
	/**
	 * vw is the footer spinner that appears while a following page loads, and is hidden the rest
	 * of the time; foter holds the ad footer views.
	 */
	private View vw, foter;
	private String jsonError = "";
	private LinearLayout ll;
	private Typeface font;
	public static ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	AdView adView;
	AdView adView2;
	private HomeListAdapter adapter;
	/**
	 * Used in sendPhoneData as both the connect timeout and the read timeout, in milliseconds.
	 */
	private int socketTimeout = 20000;
	/**
	 * Returned by the getPriority overrides of both Volley requests.
	 */
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * True while a page request is in flight; it also stays true after an empty page, which stops
	 * further scroll-triggered requests.
	 */
	private boolean isLoading = false;
	/**
	 * Shared with the adapter: loadData appends to it, and the item click handler reads from it by
	 * row position.
	 */
	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();
	/**
	 * Page number for the next request; starts at 1 and goes up only after a reply that was not
	 * empty.
	 */
	private int current_page = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	private Tracker mTracker, mTracker2;
	private GoogleAnalytics mInstance;
	RelativeLayout admob_layout_footer;
	/**
	 * Screen name sent with every analytics hit and forwarded to the detail screen.
	 */
	private String GOOGLE_SCREEN = "Top Apps";
	Bundle bn_URL;
	boolean isBanner = false;
	AnimatedImageView bottomBanner;
	final String unitId = "ca-app-pub-0000000000000000/0000000001";
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Stores the bottom banner image and link parsed by bannerData.
	 */
	CategorySetter movie = new CategorySetter();
	boolean _areLecturesLoaded = false;
	FloatingActionButton full_News_FloatingButton;
	/**
	 * isRefersh becomes true after a successful page and false after an error; backbuttoncheck
	 * decides where the back icon leads.
	 */
	boolean isRefersh, backbuttoncheck;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.games_and_apps_regional);
		
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_listView);

		full_News_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
		// Field initialisers run before onCreate, so musicHandler and runMusic already exist here
		// even though they are declared at the end of the class.
		musicHandler.post(runMusic);

		full_News_FloatingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(RegionalAppsAndGames.this, SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Gives the player the current song URL, or noti_url when url is null or empty.
				if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
					songIntenet.putExtra("getURL", SongDetails.url);
				} else {
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				}
				startActivity(songIntenet);

			}
		});

		mInstance = GoogleAnalytics.getInstance(this);

		mTracker = mInstance.getDefaultTracker();

		// This second tracker becomes the default, and onStart and onStop send their screen views
		// through it.
		mTracker2 = mInstance.getTracker("UA-00000000-0");

		mInstance.setDefaultTracker(mTracker2);

		IV_back = (ImageView) findViewById(R.id.iv_back);
		IV_Share = (ImageView) findViewById(R.id.iv_share);
		IV_back.setOnClickListener(this);
		IV_Share.setOnClickListener(this);
		
		
		bn_URL = getIntent().getExtras();
		tv_heading = (TextView) findViewById(R.id.tv_heading);
		
		if (bn_URL != null) {
			urlLink = bn_URL.getString("data_URL");
			tv_heading.setText(bn_URL.getString("_categoryTitle"));
		}
		

		// Posting to the view's queue delays loadData until onCreate has returned, so btnLoadMore,
		// vw and adapter, which are assigned further down, are set before the request or its
		// callbacks use them.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		});

		// getBoolean returns false when "noti_Boolean" is absent, so in that case the back icon
		// just finishes the activity.
		backbuttoncheck = getIntent().getExtras().getBoolean("noti_Boolean");

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The spinner is wrapped in ll, and ll becomes the list footer, so it shows below the last
		// row.
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);

		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);

		font = Typeface.createFromAsset(this.getAssets(),
				"fonts/Roboto-Light.ttf");

		btnLoadMore = (Button) findViewById(R.id.btnListApps);
		btnLoadMore.setTypeface(font);
		ll.addView(vw);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000003");

		foter = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
		admob_layout_footer = (RelativeLayout) foter
				.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

		mListView = (ListView) findViewById(R.id.list);

		progress_featured = (ProgressBar) findViewById(R.id.progressbar);

		progress_featured.setVisibility(View.VISIBLE);
		// The adapter holds movieList itself, so rows appended by loadData appear after
		// notifyDataSetChanged.
		adapter = new HomeListAdapter(RegionalAppsAndGames.this,
				 movieList , "Apps");

		// Added before setAdapter below, an order that older ListView implementations require for
		// footers.
		mListView.addFooterView(ll);
		

		btnLoadMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Disabled so repeated taps cannot queue several requests. With no rows yet, the
				// central progress bar replaces the button; otherwise the footer spinner shows
				// below the rows.
				btnLoadMore.setEnabled(false);
				if (adapter.isEmpty()) {
					progress_featured.setVisibility(View.VISIBLE);
					if (progress_featured.getVisibility() == View.VISIBLE) {
						btnLoadMore.setVisibility(View.GONE);
					}
				} else {
					vw.setVisibility(View.VISIBLE);
				}

				loadData();
			}
		});

	
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (mListView.getAdapter() == null
						|| mListView.getAdapter().getCount() == 0) {
					return;
				} else if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {

					if (!isLoading) {
						if (this != null) {
							RegionalAppsAndGames.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (NetworkHelper.Check(RegionalAppsAndGames.this)) {
										if (!adapter.isEmpty()) {
											vw.setVisibility(View.VISIBLE);
										}
										// Raised before the call so later scroll events do not
										// queue another page; a Volley callback lowers it again.
										isLoading = true;
										if (!adapter.isEmpty()) {
											loadData();
										}
									} else {

										// When offline, the button is only relabelled and no
										// request is sent.
										btnLoadMore.setText("Internet problem, Load again ?");
									}
								}
							});
						}
					}
				}
			}

		});

		mListView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(this);
		
		
		// SplashScreen.mode picks the footer: "banner" fetches a custom image, "admob" loads a
		// banner and an interstitial, "no" hides both, and any other value leaves the layout
		// unchanged.
		if (!SplashScreen.mode.equals(null)) {

			if (SplashScreen.mode.equals("banner")) {
				bottomBanner.setVisibility(View.VISIBLE);
				bannerData();
			} else if (SplashScreen.mode.equals("admob")) {

				admob_layout_footer.setVisibility(View.VISIBLE);
				admob_layout_footer.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				AdRequest interstial = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				interstitial.loadAd(interstial);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}
				});
			} else if (SplashScreen.mode.equals("no")) {
				bottomBanner.setVisibility(View.GONE);
				admob_layout_footer.setVisibility(View.GONE);
			}
		}
		bottomBanner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// footer_download_apk holds a link only after bannerData's reply has arrived.
				HomeActivity.DownApk(footer_download_apk);
			}
		});
		
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
	}

	@Override
	protected void onStop() {
		super.onStop();
		/* stop Analytics Tracking */
		EasyTracker.getInstance(this).activityStop(this);

		// onStop sends a screen view as well, so every start and stop pair records two hits.
		mTracker2.set(Fields.SCREEN_NAME, GOOGLE_SCREEN);

		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

		mTracker2.set(Fields.SCREEN_NAME, GOOGLE_SCREEN);

		mTracker2.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onRefresh() {
		// Refreshing does not reload anything; the spinner is simply cleared after 700 ms.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			
				swipeRefreshLayout.setRefreshing(false);
			}
		}, 700);
	}

	public class OnItemClickListenerListViewItem implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View v,
				int position, long id) {
			
			// The list has no header views, so the row position is also the index into movieList.
			HomeSetter homeSetter = movieList.get(position);
			
			Intent i = new Intent(RegionalAppsAndGames.this, AppDownloadActivity.class);
			i.putExtra("_APP_ID", ((TextView) v.findViewById(R.id.tv_id)).getText());
			i.putExtra("_CAT_ID",((TextView) v.findViewById(R.id.tv_cat_id)).getText());
			// Saved in a field because sendPhoneData posts it as "catid".
			catid = ((TextView) v.findViewById(R.id.tv_cat_id)).getText().toString();
			System.out.println("-----apps-----"  + catid);
			i.putExtra("_title", ((TextView) v.findViewById(R.id.title)).getText().toString());
			i.putExtra("_size", ((TextView) v.findViewById(R.id.size)).getText());
			i.putExtra("_rating", ((TextView) v.findViewById(R.id.rating)).getText());
			i.putExtra("_temp_rating", ((TextView) v.findViewById(R.id.temp_rating)).getText());
			i.putExtra("_description", ((TextView) v.findViewById(R.id.description)).getText());
			i.putExtra("_category", ((TextView) v.findViewById(R.id.category)).getText());
			i.putExtra("_screen1", ((TextView) v.findViewById(R.id.tv_screen1)).getText());
			i.putExtra("_screen2", ((TextView) v.findViewById(R.id.tv_screen2)).getText());
			i.putExtra("_screen3", ((TextView) v.findViewById(R.id.tv_screen3)).getText());
			i.putExtra("_screen4", ((TextView) v.findViewById(  R.id.tv_screen4)) .getText());
			i.putExtra("_screen5", ((TextView) v.findViewById(  R.id.tv_screen5)) .getText());
			i.putExtra("_link",((TextView) v.findViewById(R.id.tv_link)).getText());
			i.putExtra("_apk_type", ((TextView) v.findViewById(R.id.tv_apk_type)) .getText());
			i.putExtra("_thumbURL", ((TextView) v.findViewById(R.id.tv_thumbURL)) .getText());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("_strip_Title", "Apps");
			// The data URL is the only value taken from the model; every other extra is read from
			// the tapped row's TextViews.
			i.putExtra("data_url", homeSetter.getData_Url());
			
			startActivity(i);
			
			// Runs after the detail screen has been started and sends the usage record for this
			// tap.
			sendPhoneData();
		}
	}
	
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Hides the footer spinner, redraws the rows from movieList and clears isLoading, all inside
	 * runOnUiThread so it can be called from any thread.
	 */
	public void addNewData(List<String> list) {
		if (this != null) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					vw.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
					isLoading = false;
				}
			});
		}
	}

	/**
	 * Replaces vw with a newly inflated view, so later visibility changes made through vw act on
	 * this view rather than the one placed in the footer in onCreate.
	 */
	public void setLoadingView(int resId) {
		vw = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets a ListView's height to its full content height: the sum of the row heights plus one
	 * divider between each pair of rows. For example, 3 rows of 100 px with a 2 px divider give
	 * 300 + 2 × 2 = 304.
	 */
	public static void updateListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			// Look at all rows of the listview, take their heights and add them
			// up
			int listAdapterCount = listAdapter.getCount();
			for (int i = 0; i < listAdapterCount; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// Measure specs of 0 mean UNSPECIFIED, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			// Get the listview dividers, take their height, and multiply with
			// the divider that are between the rows and add that to totalHeight
			totalHeight += (listView.getDividerHeight() * (listAdapterCount - 1));

			// Change the height of the listview
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight;
			listView.setLayoutParams(params);
		}
	}
	
	/**
	 * Makes a blocking form POST of imei, catid and type "TopApps" to USER_FLOW_DATA and ignores
	 * the response. Any exception is printed and then reported through
	 * SplashScreen.sendExceptionDetailData along with a line number from its stack trace.
	 */
	public void sendPhoneData() {
		
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		// Creating HTTP Post
		HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);

		try {
			// Adding data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		
			nameValuePairs.add(new BasicNameValuePair("imei",
					TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type", "TopApps"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), this
					.getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), this
					.getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		}

		catch (Exception ex) {
			ex.printStackTrace();
			SplashScreen.sendExceptionDetailData(ex.toString(), this
					.getClass().getSimpleName(),
					"" + ex.getStackTrace()[0].getLineNumber());
		}
	}

	protected void bannerData() {
		// Each element's "data" array is scanned, and every entry overwrites the same
		// CategorySetter, so the last entry decides the image and the link that are applied
		// afterwards.
		JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL	+ "&imei=" + TabHostActivity.imei_Number, new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						for (int i = 0; i < response.length(); i++) {

							try {
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								JSONObject jObj;

								for (int j = 0; j < genreArry.length(); j++) {

									jObj = genreArry.getJSONObject(j);

									movie.setBottomBanner(jObj.getString("bottom_banner"));
									movie.setBottomdownload(jObj.getString("bottom_link"));
									System.out.println("-----banner-----" + jObj.getString("bottom_banner"));
								}
								
								bottomBanner.setImageUrl(movie.getBottomBanner(),imageLoader);
								
								footer_download_apk = movie.getBottomdownloadlink();
								

							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(), RegionalAppsAndGames.this.getClass().getSimpleName(),
										"" + e.getStackTrace()[2].getLineNumber());
							}
						}

					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						// On failure only the refresh spinner is stopped; the banner keeps
						// whatever it showed before.
						swipeRefreshLayout.setRefreshing(false);

						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
							}
						}
					}
				}) {
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};

		// Adding JsonArrayRequest to request queue
		AppController.getInstance().addToRequestQueue(movieReq);

	}
	
	protected void loadData() {

		// With current_page at 3, for example, the request goes to urlLink followed by "&page=3".
		url = urlLink + "&page=" + current_page;
		isLoading = true;

		JsonArrayRequest movieReq = new JsonArrayRequest(url,	new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
	
						btnLoadMore.setVisibility(View.GONE);							
						
						for (int i = 0; i < response.length(); i++) {

							try {
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("regional_content");
								JSONObject jObj;

								for (int j = 0; j < genreArry.length(); j++) {
									// A new HomeSetter is made for each item, so every row in
									// movieList is a separate object.
									HomeSetter movie = new HomeSetter();

									jObj = genreArry
											.getJSONObject(j);
									movie.setID(jObj.getInt("id"));
									movie.setCat_id(jObj.getString("cat_id"));
									movie.setTitle(jObj.getString("title"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									// Size is trimmed and parsed as a double; text that is not a
									// number throws NumberFormatException, which the catch below
									// handles.
									movie.setSize(Double.parseDouble(jObj.getString("size").trim()));
									movie.setRating(jObj.getString("rating").trim());
									movie.setDate(jObj.getString("added_on"));
									movie.setVersion((jObj.getString("version")));
									movie.setCategory(jObj.getString("category"));
									movie.setDescription(jObj.getString("description"));
									movie.setScreen1(jObj.getString("screen1"));
									movie.setScreen2(jObj.getString("screen2"));
									movie.setScreen3(jObj.getString("screen3"));
									movie.setScreen4(jObj.getString("screen4"));
									movie.setScreen5(jObj.getString("screen5"));
									movie.setLink(jObj.getString("link"));
									movie.setApkType(jObj.getString("apk_type"));
									movie.setData_Url(jObj.getString("url"));
									
									movieList.add(movie);
								}

							} catch (JSONException | NumberFormatException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(), RegionalAppsAndGames.this.getClass().getSimpleName(),
										"" + e.getStackTrace()[2].getLineNumber());
							}
						}
						swipeRefreshLayout.setRefreshing(false);
						isRefersh = true;
						progress_featured.setVisibility(View.GONE);

						// Treats the reply as the end of the data when the text ":[]" appears
						// anywhere in it, e.g. [{"regional_content":[]}]. If page 4 comes back
						// empty, current_page drops from 4 to 3, the button is disabled, and
						// isLoading stays true so scrolling asks for nothing more.
						if (response.toString().contains(":[]")) {
							btnLoadMore.setEnabled(false);
							vw.setVisibility(View.GONE);
							current_page = current_page - 1;

							isLoading = true;

						} else {

							if (RegionalAppsAndGames.this != null) {
								RegionalAppsAndGames.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										adapter.notifyDataSetChanged();
									}
								});
							}

							// Advance the page only after new rows have arrived, so the next
							// request asks for the following page.
							current_page = current_page + 1;
							
							isLoading = false;
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The retry button appears only while the list has no rows; otherwise the
						// spinner is hidden and isLoading is cleared, so the next scroll to the
						// bottom tries again.
						if (adapter.isEmpty()) {
							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore.setText("Internet problem, Load again ?");
							btnLoadMore.setEnabled(true);
						}

						swipeRefreshLayout.setRefreshing(false);
						isRefersh = false;
						progress_featured.setVisibility(View.GONE);
						vw.setVisibility(View.GONE);
						isLoading = false;

						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
							}
						}
					}
				}){
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};

		// Adding JsonArrayRequest to request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onClick(View v) {

		if (v == IV_back) {
			// When opened from a notification, the back icon first opens TabHostActivitySec on
			// fragment 0 and then finishes.
			if(backbuttoncheck) {
				Intent intent = new Intent(getApplicationContext(),	TabHostActivitySec.class);
				intent.putExtra("fragment", 0);
				startActivity(intent);
				RegionalAppsAndGames.this.finish();
			} else {
				RegionalAppsAndGames.this.finish();
			}
			
		} else if (v == IV_Share) {
			HomeMoreButtonClickActivity.shareOnHeader(this);
		}
	}

	/**
	 * Hides the load-more button on the UI thread, then calls loadData in the background. loadData
	 * only builds the request and queues it, so this step returns once the request is queued. The
	 * result is jsonError, which this class only sets to an empty string.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (RegionalAppsAndGames.this != null) {
				RegionalAppsAndGames.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						btnLoadMore.setVisibility(View.GONE);
					}
				});
			}

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), RegionalAppsAndGames.this.getClass().getSimpleName(),
						"" + e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;

		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing the callback stops runMusic from rescheduling itself after the activity has
		// been destroyed.
		musicHandler.removeCallbacks(runMusic);
	}

	/**
	 * Created when the activity is constructed, so its posts run on the main thread.
	 */
	public Handler musicHandler = new Handler();
	// Polls the player every 100 ms to show or hide the music button
	public Runnable runMusic = new Runnable() {

		@Override
		public void run() {

			// Reads the static SongDetails.mPlayer: the button shows a pause icon while a song is
			// playing and is hidden otherwise.
			if (SongDetails.mPlayer.isPlaying()) {
				full_News_FloatingButton.setVisibility(View.VISIBLE);
				full_News_FloatingButton
						.setImageResource(R.drawable.pause);
			} else {
				full_News_FloatingButton.setVisibility(View.GONE);
				full_News_FloatingButton
						.setImageResource(R.drawable.play);
			}
			// Each run schedules the next one, so the check repeats until onDestroy removes it.
			musicHandler.postDelayed(runMusic, 100);
		}
	};
}
