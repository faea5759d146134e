/*
 * Shows a paged list of app categories fetched as JSON through Volley, with a footer that holds a
 * fixed six-item shortcut grid and, depending on SplashScreen.mode, a fetched bottom banner or
 * AdMob ads. The first load starts when the fragment first becomes visible. Each non-empty
 * response appends to movieList, advances current_page and re-enables the "Load more" button,
 * which calls loadData again for the next page. Pull-to-refresh resets the page to 1 and clears
 * the list, but only after a load has succeeded. Tapping a category posts the tap and opens
 * CategoryListActivity for its id.
 */
package com.fenvonix.mypick.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategoryListAdapter;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.home.CustomGridViewAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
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
 * Lifecycle order matters: onCreate sets ctx and onActivityCreated sets mTracker. onCreateView
 * reads ctx, and onStart and onResume read mTracker, so they rely on those callbacks having run
 * first.
 */
public class TCategoryAppsFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {
	
	public TCategoryAppsFragment() {
		Log.v(TAG, "TCategoryAppsFragment");
	}

	private static final String TAG = TCategoryAppsFragment.class.getSimpleName();
	/**
	 * Base request URL; loadData appends the imei, an empty id and the page number.
	 */
	private static final String url = URL.TOP_CATEGORY_APPS_FRAGMENT;
	private ListView mListView;
	private HeaderGridView mListViewSecond;
	/**
	 * Static, so it is shared by all instances and taken from AppController when the class loads;
	 * bannerData passes it to the banner image view.
	 */
	public static ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	private CategoryListAdapter adapter;
	private View vw;

	private String jsonError = "";
	private ProgressBar progress_featured;
	private Button btnLoadMore;
	private LayoutInflater layoutInflater;
	private View foter;
	private Context ctx;
	private Tracker mTracker;
	private String GOOGLE_SCREEN = "CATEGORY -> APPS";
	SwipeRefreshLayout swipeRefreshLayout;
	private LinearLayout ll;
	AnimatedImageView bottomBanner;
	String catid;
	RelativeLayout admob_layout_footer;
	/**
	 * Used as the connect and read timeout of sendPhoneData and as the initial timeout of the
	 * Volley retry policy in loadData.
	 */
	private int socketTimeout = 20000;// 20 seconds
	Typeface font;
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	/**
	 * Next page to request; starts at 1, is raised after a non-empty response and is reset to 1 by
	 * onRefresh.
	 */
	private int current_page = 1;
	/**
	 * isRefersh becomes true only once a load response with at least one element arrives, and
	 * false after a load error; onRefresh checks it. isLoading and loadonCreate are written by the
	 * response handlers but not read here.
	 */
	private boolean isRefersh, isLoading = false, loadonCreate = false;
	/**
	 * Shared holder reused by bannerData; each banner entry overwrites its fields, so the last
	 * entry of a data array is the one applied.
	 */
	CategorySetter movie = new CategorySetter();
	private com.android.volley.Request.Priority priority = com.android.volley.Request.Priority.NORMAL;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	String footer_download_apk;
	/**
	 * Static, so a later instance replaces the ad that earlier instances and displayInterstitial
	 * see.
	 */
	private static InterstitialAd interstitial;
	AdView adView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rView = inflater.inflate(R.layout.fragment_top_games, container,
				false);
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// vw is the loading footer shown while a further page loads; it sits above foter inside
		// ll.
		vw = layoutInflater.inflate(R.layout.footer, null);
		btnLoadMore = (Button) rView.findViewById(R.id.btnListApps);
		btnLoadMore.setTypeface(font);
		vw.setVisibility(View.GONE);
		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		swipeRefreshLayout = (SwipeRefreshLayout) rView.findViewById(R.id.swipeRefreshLayout_listView);
		font = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Roboto-Light.ttf");
		ll.addView(vw);
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");

		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		foter = LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_layout_white, null);
		foter.setVisibility(View.GONE);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
		admob_layout_footer = (RelativeLayout) foter
				.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter
				.findViewById(R.id.iv_footer);
		mListView = (ListView) rView.findViewById(R.id.list);
		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);
		adapter = new CategoryListAdapter(getActivity(), movieList);
		get_Id();
		customGridAdapter = new CustomGridViewAdapter(getActivity(),
				R.layout.custom_adapter_row, gridArray, "morestory");
		mListViewSecond.setAdapter(customGridAdapter);
		ll.addView(foter);
		// The wrapper is added as a footer before setAdapter, since older ListView versions accept
		// footers only before an adapter is set.
		mListView.addFooterView(ll);
		mListView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(this);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stays disabled until loadData's response or error handler re-enables it, so
				// repeated taps don't queue duplicate page requests.
				btnLoadMore.setEnabled(false);
				// With nothing loaded yet, the full-screen progress bar replaces the button;
				// otherwise the small footer spinner shows below the existing rows.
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

		// Footer content follows SplashScreen.mode: "banner" fetches a custom image, "admob" shows
		// a smart banner and preloads an interstitial, and "no" hides both. Any other value leaves
		// the views as the layout defines them.
		if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("banner")) {
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();

		} else if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("admob")) {
			admob_layout_footer.setVisibility(View.VISIBLE);
			admob_layout_footer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			AdRequest adRequesti = new AdRequest.Builder().build();
			interstitial.loadAd(adRequesti);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
			});
		} else if (!SplashScreen.mode.equals(null)
				&& SplashScreen.mode.equals("no")) {
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}
		bottomBanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// footer_download_apk stays null until bannerData's response sets it.
				HomeActivity.DownApk(footer_download_apk);
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		// When the adapter already has rows, as when the view is recreated on the same instance,
		// the footer is shown at once instead of waiting for a response.
		if (adapter.isEmpty()) {
			new Thread(new Runnable() {
				public void run() {
				}
			}).start();

		} else {
			foter.setVisibility(View.VISIBLE);
		}
		return rView;
	}

	boolean _areLecturesLoaded = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Loads only the first time the page becomes visible; later visibility changes do nothing,
		// since the flag is never reset.
		if (isVisibleToUser && !_areLecturesLoaded) {
			_areLecturesLoaded = true;
			new Thread(new Runnable() {
				public void run() {
					// The thread only queues the request with AppController; parsing and view
					// updates happen in loadData's callbacks.
					loadData();
				}
			}).start();
		}
	}
	
	public void onRefresh() {
		// Refresh reloads only after a successful load. After an error, or before any response, it
		// just stops the spinner, and the "Load again" button remains the retry path.
		if (isRefersh) {
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			// Page 1 is requested again and the old rows are dropped first, so the reload doesn't
			// append duplicates.
			current_page = 1;
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * The list is cleared before the icons are added, so each onCreateView on the same instance
	 * keeps six grid items.
	 */
	public void get_Id() {
		Bitmap desiIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_desiindian);
		Bitmap musicIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_music);
		Bitmap appIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_apps);
		Bitmap newsIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_news);
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_wallpaper);
		Bitmap gameIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_games);
		gridArray.clear();
		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("Music", musicIcon));
		gridArray.add(new Item("Apps", appIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gameIcon));
	}

	public void displayInterstitial() {
		// Shows the ad only after it has finished loading; otherwise the call does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public class OnItemClickListenerListViewItem implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long arg3) {

			// The category id comes from the row's tv_id text, not from the adapter item.
			// Integer.parseInt below throws NumberFormatException if that text isn't numeric.
			catid = ((TextView) v.findViewById(R.id.tv_id)).getText()
					.toString();

			Intent i = new Intent(getActivity(), CategoryListActivity.class);
			i.putExtra("_id", Integer.parseInt(catid));
			i.putExtra("_category",
					((TextView) v.findViewById(R.id.title)).getText()
							.toString());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			// Runs on the click's thread before startActivity, so the activity starts only after
			// the post completes or fails. catid must be set first because the post sends it.
			sendPhoneData();
			startActivity(i);
		}
	}
	/**
	 * Posts three form fields (imei, catid and a fixed type label) to URL.USER_FLOW_DATA and
	 * ignores the response. Each failure is printed and reported through
	 * SplashScreen.sendExceptionDetailData with the class name and the line number of the top
	 * stack frame.
	 */
	public void sendPhoneData() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);
		try {
			// 2 is only the initial capacity; the list grows to hold the third pair.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("imei",
					TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type",
					"Bottom Category Apps"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}
	}
	protected void bannerData() {
		JsonArrayRequest movieReq = new JsonArrayRequest(
				URL.BANNER_IMAGE_URL + "&imei="
						+ TabHostActivity.imei_Number,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Each top-level object carries a data array. The image and download link
						// are applied once per top-level object, after its entries have
						// overwritten the shared movie holder.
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
								bottomBanner.setImageUrl(
										movie.getBottomBanner(), imageLoader);
								footer_download_apk = movie
										.getBottomdownloadlink();
							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(), TCategoryAppsFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
							}
						}
						// A serialized response with an empty array followed by another key, as in
						// {"data":[],"x":1}, counts as empty.
						if (response.toString().contains(":[],"))
							isLoading = true;
						else
							isLoading = false;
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
			// Reports the priority field to the queue, which is NORMAL unless that field is
			// changed.
			@Override
			public com.android.volley.Request.Priority getPriority() {
				return priority;
			}
		};
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Shows the footer spinner, hides the button, queues loadData and waits half a second off the
	 * main thread. It returns jsonError, which nothing here assigns, and onPostExecute does
	 * nothing with it.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			vw.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				loadData();
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),  TCategoryAppsFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Queues one page request. The response handler appends rows and moves the page counter; the
	 * error handler turns the button into a retry prompt.
	 */
	protected void loadData() {
		Log.d(TAG,"LoadDatas="+"&imei="+ TabHostActivity.imei_Number);
		// The URL ends with "&id=" and no value; current_page picks the page, so "Load more" asks
		// for the next one.
		JsonArrayRequest movieReq = new JsonArrayRequest(url + "&imei="
				+ TabHostActivity.imei_Number + "&id=&page=" + current_page,

		new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Runs for every successful response, even an empty array, so the grid footer and
				// the button appear once any page arrives.
				foter.setVisibility(View.VISIBLE);
				btnLoadMore.setVisibility(View.VISIBLE);
				vw.setVisibility(View.GONE);
				for (int i = 0; i < response.length(); i++) {
					// A JSONException from a missing key stops that object's data array at the bad
					// entry. Rows already added from it stay, and the loop continues with the next
					// object.
					try {
						JSONArray genreArry = response.getJSONObject(i)
								.getJSONArray("data");
						for (int j = 0; j < genreArry.length(); j++) {
							// A fresh holder per entry, unlike the shared movie field, so each row
							// keeps its own values.
							CategorySetter movie = new CategorySetter();

							JSONObject jObj = genreArry.getJSONObject(j);
							movie.setTitle(jObj.getString("name"));
							movie.setThumbnailUrl(jObj
									.getString("icon"));
							movie.setYear(jObj.getInt("totalapp"));
							movie.setId(jObj.getInt("id"));

							// adding movie to movies array
							movieList.add(movie);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TCategoryAppsFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
					}
					
					// These run inside the outer loop. An empty top-level array therefore never
					// stops the refresh spinner or hides the progress bar, and isRefersh keeps its
					// previous value.
					swipeRefreshLayout.setRefreshing(false);
					progress_featured.setVisibility(View.GONE);
					isRefersh = true;
				}
				// Example: after page 2 returns rows, current_page becomes 3. If page 3 comes back
				// empty it drops to 2 and the button is disabled, leaving refresh to restart from
				// 1. The adapter is notified only in the non-empty branch.
				if (response.toString().contains(":[],")) {
					
					btnLoadMore.setText("No more data !");
					btnLoadMore.setEnabled(false);
					current_page = current_page - 1;
				} else {
					adapter.notifyDataSetChanged();
					btnLoadMore.setText("Load more");
					btnLoadMore.setEnabled(true);
					current_page = current_page + 1;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Leaves current_page unchanged, so tapping the retry button asks for the same
				// page again.
				loadonCreate = true;
				progress_featured.setVisibility(View.GONE);
				btnLoadMore.setVisibility(View.VISIBLE);
				btnLoadMore.setText("Internet problem, Load again ?");
				btnLoadMore.setEnabled(true);
				isRefersh = false;
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		// One retry with multiplier 1.0. Volley grows the timeout by timeout × multiplier, so the
		// first try waits 20 seconds and the retry up to 40.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		movieReq.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here because onCreateView uses ctx for the inflater, the wrapper layout and the
		// font asset.
		ctx = getActivity();
	}

	public @Override
	void onPause() {
		Log.v(TAG, "TCategoryAppsFragment.OnPause()");

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TCategoryAppsFragment.OnResume()");
		// onStart and onResume both send a screen view under different names: GOOGLE_SCREEN in
		// onStart, the class's simple name here.
		mTracker.set("&cd", TCategoryAppsFragment.this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	public @Override
	void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TCategoryAppsFragment.OnActivityCreated()");
		// Must run before onStart, the first callback that uses mTracker.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	public @Override
	void onStart() {
		super.onStart();
		Log.v(TAG, "TCategoryAppsFragment.OnStart()");
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}

	public @Override
	void onStop() {
		super.onStop();
		Log.v(TAG, "TCategoryAppsFragment.OnStop()");
		// Stopping sends another view hit under the same screen name as onStart.
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}
}
