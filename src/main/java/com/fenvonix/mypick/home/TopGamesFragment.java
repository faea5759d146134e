/*
 * Shows a paged, pull-to-refresh list of top games and fills a footer slot with an ad chosen by
 * SplashScreen.mode. loadData requests one page as JSON through the Volley queue, appends parsed
 * HomeSetter rows to movieList (the adapter's backing list) and advances current_page. The scroll
 * listener, the load-more button and the swipe refresh all funnel into loadData, with isLoading
 * guarding against overlapping requests and isRefersh gating refresh until one load has succeeded.
 * Tapping a row copies that row's hidden TextView values into an Intent for AppDownloadActivity
 * after posting a usage record. onCreate must run before onCreateView because ctx is set there,
 * and onActivityCreated must run before onStart because it sets mTracker.
 */
package com.fenvonix.mypick.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.analytics.tracking.android.Fields;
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
 * Also acts as the SwipeRefreshLayout listener, registered on itself in onCreateView.
 */
public class TopGamesFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = TopGamesFragment.class.getSimpleName();

	private static String urlBase = URL.TOP_GAME_FRAGMENT_BASE_URL;

	/**
	 * Static, so it holds the last built page URL across all instances; loadData rebuilds it in
	 * full on every call.
	 */
	private static String url = "";

	/**
	 * Shared Volley image loader, used here only for the footer banner image.
	 */
	public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private ListView mListView;
	private HomeListAdapter adapter;
	private String jsonError = "";
	private View vw;
	private Context ctx;
	private String GOOGLE_SCREEN = "Top_Games";
	/**
	 * Twenty seconds in milliseconds, used both as the Volley retry timeout and as the connect and
	 * read timeouts of sendPhoneData.
	 */
	private int socketTimeout = 20 * 1000;
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * True while a page request is pending or after the server signalled the last page; the scroll
	 * listener skips loading while it is set.
	 */
	private boolean isLoading = false;
	/**
	 * Backing list handed to HomeListAdapter, so rows appended here appear only after
	 * notifyDataSetChanged.
	 */
	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();
	/**
	 * Next page to request, starting at 1; advanced after each page with data and reset to 1 by a
	 * refresh.
	 */
	private int current_page = 1;
	private Button btnLoadMore;
	private LinearLayout ll;
	private Tracker mTracker;
	private LayoutInflater layoutInflater;
	private Typeface font;
	private ProgressBar progress_featured;

	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;

	/**
	 * Set true by bannerData when the banner response contains an empty array, false otherwise or
	 * on error.
	 */
	boolean isBanner=false;
	
	SwipeRefreshLayout swipeRefreshLayout;
	AnimatedImageView bottomBanner;
	  RelativeLayout admob_layout_footer;
	AdView adView;
	AdView adView2;
	String footer_download_apk;
	String catid;
	private View foter;
	private static InterstitialAd interstitial;
	 final String unitId="YOUR_AD_UNIT_ID";
	/**
	 * Becomes true after a page parses without error and false on a request error; onRefresh only
	 * reloads while it is true.
	 */
	boolean isRefersh;
	/**
	 * Reused holder for the banner fields; each banner entry overwrites the previous one.
	 */
	CategorySetter movie = new CategorySetter();
	// Set once the data has been requested, so it is not loaded every time the
	// fragment becomes visible
	boolean _areLecturesLoaded=false;
	/**
	 * Builds the list with a hidden loading footer, wires the load-more button, endless scroll,
	 * refresh and row clicks, and sets up the footer ad for the current mode; no page is requested
	 * here, that starts from setUserVisibleHint or the button.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rView = inflater.inflate(R.layout.fragment_top_games, container,
				false);
		// ctx comes from onCreate, so this fails if the view is built before onCreate has run.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw = layoutInflater.inflate(R.layout.footer, null);
		// The footer loading view starts hidden and is shown only while a further page is loading.
		vw.setVisibility(View.GONE);

		// Wrapping the loading view in a layout lets the list keep one footer whose child can be
		// shown or hidden.
		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);

		font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");

		btnLoadMore = (Button) rView.findViewById(R.id.btnListApps);
		btnLoadMore.setTypeface(font);

		ll.addView(vw);
	
		adView = new  AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	 
	      // The interstitial is a static field, so a second instance of this fragment replaces the
	      // first one's ad object.
	      interstitial = new InterstitialAd(getActivity());
	        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		foter=LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
		admob_layout_footer=(RelativeLayout)foter.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

		swipeRefreshLayout = (SwipeRefreshLayout) rView.findViewById(R.id.swipeRefreshLayout_listView);

		mListView = (ListView) rView.findViewById(R.id.list);
		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		adapter = new HomeListAdapter(getActivity(), movieList, "Games");
		// The footer is added before setAdapter further down, which older ListView versions
		// required for footers.
		mListView.addFooterView(ll);

		// Manual retry: with an empty list the full-screen spinner replaces the button, otherwise
		// only the footer spinner shows; the button is disabled so repeated taps send no further
		// requests until an error re-enables it.
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				btnLoadMore.setEnabled(false);
				if (adapter.isEmpty()) {
					progress_featured.setVisibility(View.VISIBLE);
					btnLoadMore.setVisibility(View.GONE);
				} else
					vw.setVisibility(View.VISIBLE);
				loadData();
			}
		});


		// Endless scroll: loads the next page once the last row, footer included, is on screen.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			public void onScroll(AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {
				if (mListView.getAdapter() != null) {
					if (mListView.getAdapter().getCount() == 0)
						return;

					// Example: first visible 8 and 5 visible gives 13, so with 13 items in total
					// the end is reached and a load starts if none is pending.
					int l = visibleItemCount + firstVisibleItem;
					if (l >= totalItemCount && !isLoading && getActivity() != null) {

						// Runs the check on the UI thread because it touches views; isLoading is
						// not set until loadData runs, so several scroll events may queue this
						// before it does.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (NetworkHelper.Check(ctx)) {
									Log.w(TAG, "Calling service");

									// An empty adapter is left to the button or the first visible
									// load, so scrolling never starts the first page.
									if (!adapter.isEmpty())
										vw.setVisibility(View.VISIBLE);
									if (!adapter.isEmpty())
										loadData();
								} else {
									btnLoadMore.setText("Internet problem, Load again ?");
								}
							}
						});
					}
				}
			}
		});

		mListView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(this);
		// Only the three modes banner, admob and no are handled; any other value or null leaves
		// the footer views as the layout declares them.
		if (SplashScreen.mode != null && SplashScreen.mode.equals("banner")) {
			bottomBanner.setVisibility(View.VISIBLE);
			
			bannerData();
			
		} else if (SplashScreen.mode != null && SplashScreen.mode.equals("admob")) {
			admob_layout_footer.setVisibility(View.VISIBLE);
			admob_layout_footer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder()
			.build();

			adView.loadAd(adRequest);
			
			AdRequest adRequest2 = new AdRequest.Builder()
			.build();; 
			interstitial.loadAd(adRequest2);
			// Shows the interstitial as soon as it has loaded, so it appears right after the
			// fragment is built.
			interstitial.setAdListener(new AdListener() {
			        public void onAdLoaded() {
			            displayInterstitial();
			        }
			});
		} else if (SplashScreen.mode != null && SplashScreen.mode.equals("no")) {
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}

		// Banner taps hand the link saved by bannerData to HomeActivity; before the banner
		// response arrives that link is still null.
		bottomBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeActivity.DownApk(footer_download_apk);
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		return rView;
	}

	/**
	 * Loads the first page the first time the fragment becomes visible; the flag is set before
	 * loading, so a failed load is not retried here.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);

	    // fragment is visible and have created, so lets get the data
	    if (isVisibleToUser && !_areLecturesLoaded) {
	    	_areLecturesLoaded = true;
	    	loadData();
	    }
	}
	// Method to add new data
	public void addNewData(List<String> new_data) {
		// Hides the footer spinner, redraws the list and clears isLoading on the UI thread; does
		// nothing once detached.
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
	 * Shows the interstitial only if it finished loading; otherwise the call has no effect.
	 */
	public void displayInterstitial() {
		if(interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	/**
	 * Replaces vw with a newly inflated, visible view, so later show and hide calls act on the new
	 * view.
	 */
	public void setLoadingView(int resId) {
		LayoutInflater li = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = li.inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}

	/**
	 * Posts the device IMEI, the last clicked category id and the type TopGame as a form body; the
	 * call blocks the calling thread until the response or the 20-second timeout.
	 */
	public void sendPhoneData() {

		String url = URL.USER_FLOW_DATA;
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(url);

		// Any failure is printed and reported through SplashScreen with the class name and the
		// line of the top stack frame; the response body is not read.
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("imei",
					TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type", "TopGame"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);

		} catch (ClientProtocolException e) {
			e.printStackTrace();

			SplashScreen.sendExceptionDetailData(e.toString(), getClass()
							.getSimpleName(),
					""+ e.getStackTrace()[0].getLineNumber());

		} catch (IOException e) {
			e.printStackTrace();

			SplashScreen.sendExceptionDetailData(e.toString(), getClass()
							.getSimpleName(),
					""+ e.getStackTrace()[0].getLineNumber());

		}
		catch (Exception e){
			e.printStackTrace();

			SplashScreen.sendExceptionDetailData(e.toString(), getClass()
							.getSimpleName(),
					""+ e.getStackTrace()[0].getLineNumber());

		}
	}

	/**
	 * Pull-to-refresh clears the list and restarts from page 1, but only after a successful load;
	 * otherwise it just stops the refresh spinner.
	 */
	@Override
	public void onRefresh() {
		
		if(isRefersh){
		vw.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(true);
		foter.setVisibility(View.GONE);
		current_page = 1;
		if (movieList != null) {
			movieList.clear();
			adapter.notifyDataSetChanged();
		}
		loadData();
		}else{
			swipeRefreshLayout.setRefreshing(false);
		}
	}
	  /**
	   * Requests the footer banner for this device and shows the last banner entry's image; its
	   * link is kept for banner taps.
	   */
	  protected void bannerData() {
		  final String url_banner = URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number;

			JsonArrayRequest movieReq = new JsonArrayRequest(url_banner,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {


							for (int i = 0; i < response.length(); i++) {
								
								try {

									// Each top-level element carries a data array; a parse error
									// in one element is reported and the loop goes on to the next.
									JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

									for (int j = 0; j < genreArry.length(); j++) {
										JSONObject jObj = genreArry.getJSONObject(j);

										movie.setBottomBanner(jObj.getString("bottom_banner"));

										movie.setBottomdownload(jObj.getString("bottom_link"));

										System.out.println("-----banner-----"
													+ jObj.getString("bottom_banner"));
									}
									bottomBanner.setImageUrl(movie.getBottomBanner(),
												imageLoader);
									footer_download_apk = movie.getBottomdownloadlink();

								}catch (JSONException e) {
									e.printStackTrace();

									SplashScreen.sendExceptionDetailData(e.toString(), TopGamesFragment.this.getClass()
													.getSimpleName(),
											""+ e.getStackTrace()[2].getLineNumber());

								}
							}
							
							// An empty array in the JSON text marks that there is no banner to
							// show.
							if (response.toString().contains(":[],")) {
								isBanner = true;
							} else {
								isBanner=false;
							}

						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							isBanner = false;
							if (error.networkResponse == null) {
								if (error.getClass().equals(TimeoutError.class)) {

								}
							}
						}
					}) {

				@Override
				public Priority getPriority() {
					return priority;
				}

			};

			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(movieReq);
		}
	  
	/**
	 * Requests page current_page with the device IMEI, parses each element's data array into
	 * HomeSetter rows and appends them to movieList; the response and error listeners run on the
	 * main thread, as Volley delivers them.
	 */
	protected void loadData() {
		url = urlBase + "&imei=" + TabHostActivity.imei_Number;
		url = url + "&page=" + current_page;

		Log.d(TAG, "LoadDatas=" + url);
		// Set before queueing so scroll events stop issuing more requests until a response clears
		// it.
		isLoading = true;
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
					
						// A key missing from any row, or a size that is not a number, aborts that
						// element's remaining rows, keeping rows already appended.
						for (int i = 0; i < response.length(); i++) {
							try {

								JSONObject obj = response.getJSONObject(i);
								// Reads the message field into jsonError, which CheckData returns
								// as its result.
								jsonError = obj.getString("message");

								VolleyLog.d(TAG,
										"Error: " + jsonError + "Error_code="
												+ obj.getString("message"));

								JSONArray genreArry = obj.getJSONArray("data");

								for (int j = 0; j < genreArry.length(); j++) {

									HomeSetter movie = new HomeSetter();

									JSONObject jObj = genreArry.getJSONObject(j);

									movie.setID(jObj.getInt("id"));

									movie.setCat_id(jObj.getString("cat_id"));

									movie.setTitle(jObj.getString("title"));

									movie.setThumbnailUrl(jObj.getString("icon"));

									// Size is trimmed and parsed as a double, so a value such as "
									// 12.5 " becomes 12.5 and a non-numeric one throws
									// NumberFormatException.
									movie.setSize(Double.parseDouble(jObj.getString(
											"size").trim()));

									movie.setRating(jObj.getString("rating")
											.trim());

									movie.setDate(jObj.getString("added_on"));

									movie.setVersion(jObj.getString("version"));

									movie.setCategory(jObj.getString("category"));

									movie.setDescription(jObj
											.getString("description"));

									movie.setScreen1(jObj.getString("screen1"));

									movie.setScreen2(jObj.getString("screen2"));

									movie.setScreen3(jObj.getString("screen3"));

									movie.setScreen4(jObj.getString("screen4"));

									movie.setScreen5(jObj.getString("screen5"));
									movie.setLink(jObj.getString("link"));
									movie.setApkType(jObj.getString("apk_type"));

									// Adding movie to movies array
									movieList.add(movie);
								}
								
								// The spinner is hidden and refresh enabled only after an element
								// parses in full.
								progress_featured.setVisibility(View.GONE);
								swipeRefreshLayout.setRefreshing(false);
								isRefersh=true;
							} catch (JSONException | NumberFormatException e) {
								e.printStackTrace();

								SplashScreen.sendExceptionDetailData(e.toString(), TopGamesFragment.this.getClass()
												.getSimpleName(),
										""+ e.getStackTrace()[2].getLineNumber());
							}
						}

						// An empty array in the JSON text is taken as the end of the list: the
						// button stays visible but disabled, and isLoading stays true so scrolling
						// stops requesting.
						if (response.toString().contains(":[],")) {

							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore.setEnabled(false);
							// Example: after page 2 loads, current_page is 3; if page 3 comes back
							// empty it drops back to 2.
							current_page = current_page - 1;

							isLoading = true;

						} else {

							// notifying list adapter about data changes
							// so that it renders the list view with updated
							// data
							if (getActivity() != null) {
								// Redraws on the UI thread so the rows appended above become
								// visible.
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										vw.setVisibility(View.GONE);
										adapter.notifyDataSetChanged();
									}
								});
								// The page only advances while attached; when detached, isLoading
								// stays true.
								current_page = current_page + 1;
								isLoading = false;
							}

						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// An error blocks refresh until a later load succeeds, and the button
						// reappears for a retry only when no rows are shown.
						isRefersh=false;
						swipeRefreshLayout.setRefreshing(false);
						if (adapter.isEmpty()) {
							btnLoadMore.setVisibility(View.VISIBLE);
							btnLoadMore
									.setText("Internet problem, Load again ?");
							btnLoadMore.setEnabled(true);
						}
						progress_featured.setVisibility(View.GONE);
						vw.setVisibility(View.GONE);
						isLoading = false;
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
								Log.v(TAG, "Timeout\n" + error);
							}
						}
					}
				}) {

			@Override
			public Priority getPriority() {
				return priority;
			}

		};

		// Each attempt waits up to socketTimeout, with Volley's default retry count and backoff
		// multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		movieReq.setRetryPolicy(policy);
		// Volley may serve a repeated page URL from its cache.
		movieReq.setShouldCache(true);
		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(movieReq);

	}

	/**
	 * Hides the load-more button, then calls loadData from a background thread and returns
	 * whatever jsonError holds at that moment, before the response has arrived.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			if (getActivity() != null) {

				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnLoadMore.setVisibility(View.GONE);

					}
				});

			}

		}

		/**
		 * loadData only queues the request, so the try block catches errors in building or
		 * queueing it, not in the response.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			try {
				loadData();
			}catch (Exception e)
			{
				e.printStackTrace();

				SplashScreen.sendExceptionDetailData(e.toString(), TopGamesFragment.this.getClass()
								.getSimpleName(),
						""+ e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Callback type with a single loadData method for paging sources.
	 */
	public interface EndlessListener {
		public void loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stores the host activity as ctx before the view is built, since onCreateView and
	 * setLoadingView need it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ctx = getActivity();
		Log.v(TAG, "TopGamesFragment.OnCreate()");
		super.onCreate(savedInstanceState);
	}

	/**
	 * Hides the full-screen spinner and the footer spinner on the UI thread; does nothing once
	 * detached.
	 */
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
		}catch (Exception e)
		{
			e.printStackTrace();

			SplashScreen.sendExceptionDetailData(e.toString(), getClass()
							.getSimpleName(),
					""+ e.getStackTrace()[0].getLineNumber());
		}
	}

	@Override
	public void onPause() {

		Log.v(TAG, "TopGamesFragment.OnPause()");

		super.onPause();
	}

	/**
	 * Records the fragment's class name as the current screen on each resume, using the tracker
	 * set in onActivityCreated.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TopGamesFragment.OnResume()");
		mTracker.set(Fields.SCREEN_NAME, this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * mTracker is fetched here, so onStart, onResume and onStop depend on this running first.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TopGamesFragment.OnActivityCreated()");

		mTracker = EasyTracker.getInstance(getActivity());
	}

	/**
	 * Sends a screen view marked F on start; onStop sends the same screen name marked B.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TopGamesFragment.OnStart()");
		mTracker.set(Fields.SCREEN_NAME, GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TopGamesFragment.OnStop()");
		mTracker.set(Fields.SCREEN_NAME, GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Reads the tapped row's TextViews, the visible ones and the hidden ones holding id, links and
	 * screenshots, and passes them as string extras to AppDownloadActivity.
	 */
	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {

			Intent i = new Intent(getActivity(), AppDownloadActivity.class);

			i.putExtra("_APP_ID", ((TextView) v.findViewById(R.id.tv_id))
					.getText());
			i.putExtra("_CAT_ID", ((TextView) v.findViewById(R.id.tv_cat_id))
					.getText());
			
			// Kept in a field so sendPhoneData below posts this row's category.
			catid=( (TextView) v.findViewById(R.id.tv_cat_id)).getText().toString();
			i.putExtra("_title", ((TextView) v.findViewById(R.id.title))
					.getText().toString()); i.putExtra("_size",
					((TextView) v.findViewById(R.id.size)) .getText());

			i.putExtra("_rating",
					((TextView) v.findViewById(R.id.rating)) .getText());
			i.putExtra("_temp_rating",
					((TextView) v.findViewById(R.id.temp_rating))
							.getText());
			i.putExtra("_description",
					((TextView) v.findViewById(R.id.description))
							.getText());
			i.putExtra("_category",
					((TextView) v.findViewById(R.id.category)) .getText());

			i.putExtra(
					"_screen1",
					((TextView) v.findViewById(R.id.tv_screen1))
							.getText());
			i.putExtra(
					"_screen2",
					((TextView) v.findViewById(R.id.tv_screen2))
							.getText());
			i.putExtra(
					"_screen3",
					((TextView) v.findViewById(R.id.tv_screen3))
							.getText());
			i.putExtra(
					"_screen4",
					((TextView) v.findViewById(R.id.tv_screen4))
							.getText());
			i.putExtra(
					"_screen5",
					((TextView) v.findViewById(R.id.tv_screen5))
							.getText());
			System.out.println("-----------TVLInk----//"
					+ ((TextView) v.findViewById(R.id.tv_link))
							.getText());

			i.putExtra("_link", ((TextView) v.findViewById(R.id.tv_link))
					.getText());
			i.putExtra("_apk_type", ((TextView) v.findViewById(R.id.tv_apk_type))
					.getText());
			i.putExtra("_thumbURL",
					((TextView) v.findViewById(R.id.tv_thumbURL))
							.getText());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			i.putExtra("_strip_Title", "Games");
			// The usage post runs and finishes before the detail screen starts.
			sendPhoneData();

			startActivity(i);
		}
	}
}
