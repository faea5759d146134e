/*
 * Shows a paged list of apps fetched as JSON through the shared Volley queue, and appends each
 * page's entries to movieList, which the adapter reads directly. The first load runs when the
 * fragment first becomes visible. Later pages load when the list is scrolled to its end or the
 * button is pressed, and a swipe refresh clears the list and starts again at page 1. current_page
 * and isLoading carry paging state between requests and the scroll listener. ctx must be set in
 * onCreate before onCreateView runs, and mTracker in onActivityCreated before the start, resume
 * and stop screen views.
 */
package com.fenvonix.mypick.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Priority;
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
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeListAdapter;
import com.fenvonix.mypick.data.HomeSetter;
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

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh on this fragment directly.
 */
public class TopAppsFragment extends Fragment implements OnRefreshListener {

	private static final String TAG = TopAppsFragment.class.getSimpleName();
	private Button btnLoadMore;
	private ListView mListView;
	private HomeListAdapter adapter;
	private ProgressBar progress_featured;
	private LayoutInflater layoutInflater;
	private LinearLayout ll;
	private Typeface font;
	private Context ctx;
	private View vw, foter;
	AnimatedImageView bottomBanner;
	/**
	 * Returned as the result of CheckData; starts empty.
	 */
	private String jsonError = "";
	/**
	 * Connect and read timeout in milliseconds (20 s) for the POST in sendPhoneData.
	 */
	private int socketTimeout = 20000;
	/**
	 * Returned by the getPriority override of both Volley requests, so banner and page requests
	 * queue at normal priority.
	 */
	private Priority priority = Priority.NORMAL;
	/**
	 * True while a page request is in flight, or after the empty-page marker was seen; the scroll
	 * listener starts no load while it is set.
	 */
	private boolean isLoading = false;
	/**
	 * The same list instance is given to HomeListAdapter. loadData appends to it and onRefresh
	 * clears it, and each is followed by notifyDataSetChanged.
	 */
	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();
	private static String urlBase = URL.TOP_APPS_FRAGMENT_BASE_URL, url = "";
	/**
	 * current_page is the next page to request and starts at 1; loadData moves it forward or back
	 * after each response.
	 */
	private int current_page = 1, lastInScreen = 0, mPrevTotalItemCount = 0;
	/**
	 * Assigned once in the static block below and used to load the footer banner image.
	 */
	public static ImageLoader imageLoader;
	AdView adView, adView2;
	private Tracker mTracker, mTracker1, mTracker2;
	private GoogleAnalytics mInstance;
	SwipeRefreshLayout swipeRefreshLayout;
	String footer_download_apk;
	private static InterstitialAd interstitial;
	String catid;
	private String GOOGLE_SCREEN = "Top Apps";
	/**
	 * isRefersh becomes true after a page's data array parses and false on a request error;
	 * onRefresh reloads only while it is true.
	 */
	boolean isBanner = false,isRefersh;
	final String unitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Holds the footer banner values, and bannerData overwrites them with each entry it reads.
	 */
	CategorySetter movie = new CategorySetter();
	public interface EndlessListener {
		public void loadData();
	}

	static {
		// Runs once when the class loads, before any instance exists, so every instance shares one
		// image loader.
		AppController.getInstance();
		imageLoader = AppController.getImageLoader();
	}
	RelativeLayout admob_layout_footer;
	public TopAppsFragment() {
		Log.v(TAG, "TopAppsFragment");
	}
	/**
	 * Guards the first-visible load in setUserVisibleHint so it happens once per instance.
	 */
	boolean _areLecturesLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rView = inflater.inflate(R.layout.fragment_top_games, container,
				false);

		Log.v(TAG, "TopAppsFragment.OnCreateView().Start");
		// ctx was set in onCreate, which runs before this method.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// vw is the footer loading indicator, hidden until a further page is requested.
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);
		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);

		font = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Roboto-Light.ttf");

		btnLoadMore = (Button) rView.findViewById(R.id.btnListApps);
		btnLoadMore.setTypeface(font);
		// The wrapper ll holds vw and is added as the list footer, so the indicator appears below
		// the last row.
		ll.addView(vw);
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
		foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
		admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
		
		bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

		swipeRefreshLayout = (SwipeRefreshLayout) rView
				.findViewById(R.id.swipeRefreshLayout_listView);
		mListView = (ListView) rView.findViewById(R.id.list);

		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		// The full-screen spinner stays until the first page arrives or the request fails.
		progress_featured.setVisibility(View.VISIBLE);

		adapter = new HomeListAdapter(getActivity(), movieList,"Apps");
		mListView.addFooterView(ll);

		btnLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disabled at once so repeated taps cannot queue several requests; the error
				// listener enables it again.
				btnLoadMore.setEnabled(false);
				// With an empty list the spinner takes the button's place; otherwise the footer
				// indicator shows under the existing rows.
				if (adapter.isEmpty() == true) {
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

				if (mListView.getAdapter() != null
						&& mListView.getAdapter().getCount() != 0) {

					// l is one past the last visible row. With firstVisibleItem 7,
					// visibleItemCount 5 and totalItemCount 12 (footer included), l is 12, which
					// reaches the total and starts a load.
					int l = visibleItemCount + firstVisibleItem;
					if ((l) >= (totalItemCount) && (!isLoading)) {

						if (getActivity() != null) {
							// Posted to the UI thread because the body changes views.
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Offline, only the button text changes; no request is made.
									if (NetworkHelper.Check(ctx)) {

										Log.w(TAG, "Calling service");
										if (adapter.isEmpty() == true) {
										} else {
											vw.setVisibility(View.VISIBLE);
										}
										isLoading = true;
										// Scrolling loads only pages after the first; an empty
										// list loads through setUserVisibleHint or the button.
										if (!adapter.isEmpty()) {
											loadData();
										}
									} else {
										btnLoadMore
												.setText("Internet problem, Load again ?");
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

		// SplashScreen.mode picks the footer: "banner" shows the image and fetches its data,
		// "admob" adds the banner ad view and loads an interstitial, and "no" hides both.
		if (!(SplashScreen.mode.equals(null)) && SplashScreen.mode.equals("banner")) {
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();
		}  else if (!(SplashScreen.mode.equals(null)) && SplashScreen.mode.equals("admob")) {
			admob_layout_footer.setVisibility(View.VISIBLE);
			
			admob_layout_footer.addView(adView);
			// Separate requests are built for the footer banner ad and for the interstitial.
			AdRequest adRequest = new AdRequest.Builder().build();
			AdRequest adRequest2 = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			interstitial.loadAd(adRequest2);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
			});
		} else if (!(SplashScreen.mode.equals(null)) && SplashScreen.mode.equals("no")) {
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}

		// Download APK given in Footer
		bottomBanner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// footer_download_apk is filled by bannerData's response; a tap before that passes
				// null.
				HomeActivity.DownApk(footer_download_apk);
			}
		});
		// load listView item click
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		return rView;
	}

	// Observes when the user first see this fragment.
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can be called many times, as when paging between tabs; the flag
		// limits this to the first visible moment.
		if (isVisibleToUser && !_areLecturesLoaded) {
			_areLecturesLoaded = true;
			loadData();
		}
	}

	@Override
	public void onRefresh() {
		
		if (this.isRefersh) {
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			// Page 1 with an empty list makes the next response rebuild the list from the start.
			current_page = 1;
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		} else {
			// With no successful load yet, or after a failed one, the spinner is only dismissed.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	public void displayInterstitial() {

		// The interstitial shows only once its ad has loaded; otherwise the call does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public class OnItemClickListenerListViewItem implements
			OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {

			// pos indexes movieList for the data URL, while every other extra is read from the
			// tapped row's TextViews.
			HomeSetter homeSetter = movieList.get(pos);
			Intent i = new Intent(getActivity(), AppDownloadActivity.class);
			i.putExtra("_APP_ID", ((TextView) v.findViewById(R.id.tv_id))
					.getText());
			i.putExtra("_CAT_ID", ((TextView) v.findViewById(R.id.tv_cat_id))
					.getText());
			// Kept in a field so sendPhoneData can post the category of the last tapped row.
			catid = ((TextView) v.findViewById(R.id.tv_cat_id)).getText()
					.toString();
			System.out.println("-----apps-----" + catid);
			i.putExtra("_title",
					((TextView) v.findViewById(R.id.title)).getText()
							.toString());
			i.putExtra("_size", ((TextView) v.findViewById(R.id.size))
					.getText());
			i.putExtra("_rating", ((TextView) v.findViewById(R.id.rating))
					.getText());
			i.putExtra("_temp_rating",
					((TextView) v.findViewById(R.id.temp_rating)).getText());
			i.putExtra(
					"_description",
					((TextView) v.findViewById(R.id.description)).getText());
			i.putExtra("_category", ((TextView) v.findViewById(R.id.category))
					.getText());
			i.putExtra("_screen1",
					((TextView) v.findViewById(R.id.tv_screen1)).getText());
			i.putExtra("_screen2",
					((TextView) v.findViewById(R.id.tv_screen2)).getText());
			i.putExtra("_screen3",
					((TextView) v.findViewById(R.id.tv_screen3)).getText());
			i.putExtra("_screen4",
					((TextView) v.findViewById(R.id.tv_screen4)).getText());
			i.putExtra("_screen5",
					((TextView) v.findViewById(R.id.tv_screen5)).getText());
			i.putExtra("_link",
					((TextView) v.findViewById(R.id.tv_link)).getText());
			i.putExtra("_apk_type",
					((TextView) v.findViewById(R.id.tv_apk_type)).getText());
			i.putExtra("_thumbURL",
					((TextView) v.findViewById(R.id.tv_thumbURL)).getText());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("_strip_Title", "Apps");
			i.putExtra("data_url", homeSetter.getData_Url());
			startActivity(i);
		}
	}
	/**
	 * Refreshes the adapter from movieList, which it shares, then clears isLoading so scrolling
	 * can request again; the data argument is not read.
	 */
	public void addNewData(List<String> data) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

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
	 * Replaces the vw reference with a newly inflated view, so later visibility changes act on
	 * that view.
	 */
	public void setLoadingView(int aResource) {

		LayoutInflater vi = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = vi.inflate(aResource, null);
		vw.setVisibility(View.VISIBLE);

	}

	/**
	 * Sets the list's height to the sum of all measured rows plus the dividers between them: three
	 * 100 px rows with a 2 px divider give 300 + 2 × 2 = 304 px.
	 */
	public static void updateListViewHeight(ListView myListView) {

		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter != null) {
			// get listview height
			int totalHeight = 0;
			int adapterCount = myListAdapter.getCount();
			for (int size = 0; size < adapterCount; size++) {
				View listItem = myListAdapter.getView(size, null, myListView);
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			// Change Height of ListView
			ViewGroup.LayoutParams params = myListView.getLayoutParams();
			params.height = totalHeight + (myListView.getDividerHeight() * (adapterCount - 1));
			myListView.setLayoutParams(params);
		}
	}
	/**
	 * An AsyncTask wrapper that hides the button before the call and then runs loadData from a
	 * background thread.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnLoadMore.setVisibility(View.GONE);
					}
				});
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// loadData only enqueues a Volley request, so doInBackground returns before the
				// page arrives.
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						TopAppsFragment.this.getClass().getSimpleName(), ""
								+ e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	/**
	 * Posts the device IMEI, the last tapped category and a fixed type string in a blocking call,
	 * so it must run off the main thread. Failures are reported through
	 * SplashScreen.sendExceptionDetailData together with the line number of the top stack frame.
	 */
	public void sendPhoneData() {
		HttpClient httpclient;
		HttpPost httppost;
		HttpParams httpParameters = new BasicHttpParams();
		// Both the connection timeout and the socket read timeout use socketTimeout, so either
		// phase can wait up to 20 s.
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters,socketTimeout);
		httpclient = new DefaultHttpClient(httpParameters);
		httppost = new HttpPost(URL.USER_FLOW_DATA);
		try {
			List<NameValuePair> listing = new ArrayList<NameValuePair>(2);
			listing.add(new BasicNameValuePair("imei", TabHostActivity.imei_Number));
			// catid is null until a row has been tapped.
			listing.add(new BasicNameValuePair("catid", catid));
			listing.add(new BasicNameValuePair("type","TopApps"));
			httppost.setEntity(new UrlEncodedFormEntity(listing));
			httpclient.execute(httppost);
			System.out.println("listing=" + listing);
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
	 * Fetches the footer banner for this device's IMEI, shows its image and stores its download
	 * link for the banner click.
	 */
	protected void bannerData() {
		String url = URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number;

		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						// Each entry overwrites the same CategorySetter, so the last one in the
						// last data array wins.
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setBottomBanner(jObj
											.getString("bottom_banner"));
									movie.setBottomdownload(jObj
											.getString("bottom_link"));
									System.out.println("-----banner-----"
											+ jObj.getString("bottom_banner"));
								}
								// Set once per top-level element, after its data array has been
								// read.
								bottomBanner.setImageUrl(
										movie.getBottomBanner(), imageLoader);
								footer_download_apk = movie
										.getBottomdownloadlink();
							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e
										.toString(),
										TopAppsFragment.this.getClass().getSimpleName(), ""
												+ e.getStackTrace()[2]
														.getLineNumber());
							}
						}
						// The same empty-array marker used for pages marks "no banner data" here.
						if (response.toString().contains(":[],")) {
							isBanner = true;
						} else {
							isBanner = false;
						}

					}

				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any error, timeouts included, clears isBanner.
						isBanner = false;
						if (error.networkResponse == null
								&& error.getClass().equals(TimeoutError.class)) {
						}

					}
				}) {
			@Override
			public Priority getPriority() {
				return priority;
			}
		};
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Requests current_page for this IMEI and appends the entries to movieList. An empty-page
	 * response marks the end of the list, and an error offers a retry when the list is still
	 * empty.
	 */
	protected void loadData() {
		url = urlBase + "&imei="+TabHostActivity.imei_Number+ 
				"&page=" + current_page;
		Log.d(TAG, "LoadData=" + url);
		// Set before enqueueing, so scroll events during the request start no second load.
		isLoading = true;
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Any response hides the button, and the empty-page branch below shows it
						// again, disabled.
						btnLoadMore.setVisibility(View.GONE);

						for (int i = 0; i < response.length(); i++) {
							try {
								JSONArray genreArry = response.getJSONObject(i)
										.getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									// Each entry gets a new HomeSetter, and the list keeps all of
									// them.
									HomeSetter movie = new HomeSetter();
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setID(jObj.getInt("id"));
									movie.setCat_id(jObj.getString("cat_id"));
									movie.setTitle(jObj.getString("title"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									// Size must be numeric text. A non-numeric value throws
									// NumberFormatException, which is caught with JSONException.
									movie.setSize(Double
											.parseDouble(jObj.getString("size")
													.trim()));
									movie.setRating(jObj.getString("rating")
											.trim());
									movie.setDate(jObj.getString("added_on"));
									movie.setVersion(jObj.getString("version"));
									movie.setCategory(jObj
											.getString("category"));
									movie.setDescription(jObj
											.getString("description"));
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
								// Stops the refresh spinner and hides the progress bar only once a
								// data array parses; isRefersh then allows later swipe refreshes.
								swipeRefreshLayout.setRefreshing(false);
								progress_featured.setVisibility(View.GONE);
								isRefersh=true;
							} catch (JSONException | NumberFormatException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e
										.toString(),
										TopAppsFragment.this.getClass().getSimpleName(), ""
												+ e.getStackTrace()[2]
														.getLineNumber());
							}
						}

						// End of data: with current_page 3 the empty reply leaves it at 2, and
						// isLoading stays true so the scroll listener requests nothing more until
						// a refresh.
						if (response.toString().contains(":[],")) {
							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore.setEnabled(false);
							current_page = current_page - 1;
							isLoading = true;

						} else {
							// current_page advances and isLoading clears only while an activity is
							// attached; otherwise loading stays blocked.
							if (getActivity() != null) {
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										vw.setVisibility(View.GONE);
										adapter.notifyDataSetChanged();
									}
								});
								// Incremented here on the response thread, while the adapter
								// refresh above is posted to the UI thread.
								current_page = current_page + 1;
								isLoading = false;
							}
						}

					}

				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed load disables swipe refresh reloads until a later page parses.
						isRefersh=false;
						swipeRefreshLayout
						.setRefreshing(false);
						// The retry button appears only for an empty list; with rows present,
						// clearing isLoading lets scrolling retry.
						if (adapter.isEmpty()) {
							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore
									.setText("Internet problem, Load again ?");
							btnLoadMore.setEnabled(true);
						}
						progress_featured.setVisibility(View.GONE);
						vw.setVisibility(View.GONE);
						isLoading = false;
						// Only a timeout with no network response is logged, and other errors pass
						// silently.
						if (error.networkResponse == null
								&& error.getClass().equals(TimeoutError.class)) {
							Log.v(TAG, "Timeout\n" + error);
						}
					}
				}) {
			@Override
			public Priority getPriority() {
				return priority;
			}
		};
		AppController.getInstance().addToRequestQueue(movieReq);

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// ctx is taken from the host activity before super.onCreate, and onCreateView depends on
		// it.
		ctx = getActivity();
		Log.v(TAG, "TopAppsFragment.OnCreate()");
		super.onCreate(savedInstanceState);
	}
	private void hidePDialog() {
		try {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progress_featured.setVisibility(View.GONE);
						vw.setVisibility(View.GONE);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					getClass().getSimpleName(),
					"" + e.getStackTrace()[0].getLineNumber());
		}
	}

	@Override
	public void onPause() {

		Log.v(TAG, "TopAppsFragment.OnPause()");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TopAppsFragment.OnResume()");
		// Reports the class name as the screen, replacing the name set in onStart.
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TopAppsFragment.OnActivityCreated()");
		// Must run before onStart, onResume and onStop, which all use mTracker.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TopAppsFragment.OnStart()");
		// "(F)" is sent when the fragment starts, with custom dimension 1 set to "Premium".
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		// Send a screen view.
		mTracker.send(MapBuilder
				.createAppView()
				.set(Fields.customDimension(1),
						"Premium").build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TopAppsFragment.OnStop()");
		// "(B)" marks the fragment stopping and uses the same custom dimension as onStart.
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		// Send a screen view.
		mTracker.send(MapBuilder
				.createAppView()
				.set(Fields.customDimension(1),
						"Premium").build());
	}
}
