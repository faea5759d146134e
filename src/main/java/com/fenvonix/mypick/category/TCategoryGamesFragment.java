/*
 * Shows a list of game categories fetched as JSON from the server, with a list footer holding a
 * six-tile grid and either an image banner or an AdMob banner, picked by SplashScreen.mode. The
 * first fetch starts when the page first becomes visible to the user. Later fetches come from the
 * load-more button or a swipe-to-refresh. Each fetch appends parsed rows to movieList, which backs
 * the list adapter. Tapping a row posts the category id and device imei to a tracking URL, then
 * opens CategoryListActivity for that id. onCreate must run before onCreateView, because the view
 * setup reads ctx.
 */
package com.fenvonix.mypick.category;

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

public class TCategoryGamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
	private static final String TAG = TCategoryGamesFragment.class.getSimpleName();
	/**
	 * Base address for category fetches; loadData appends "&imei=" and the device imei to it.
	 */
	private static final String url = URL.TOP_CATEGORY_GAME_FRAGMENT;

	private Context ctx;
	private ListView mListView;
	private HeaderGridView mListViewSecond;
	private CategoryListAdapter adapter;
	private String jsonError = "";
	private String GOOGLE_SCREEN = "CATEGORY -> GAMES";
	/**
	 * Milliseconds, so 20 seconds: the connect and read timeout in sendPhoneData, and the
	 * first-attempt timeout of loadData's retry policy.
	 */
	private int socketTimeout = 20000;

	private Button btnLoadMore;
	private ProgressBar progress_featured;
	private View views, vw, foter;
	public static ImageLoader imageLoader;
	/** Shared image loader from the application controller */
	static {
		AppController.getInstance();
		imageLoader = AppController.getImageLoader();
	}

	
	
	/**
	 * Holds the link that HomeActivity.DownApk receives when the bottom banner is tapped; it stays
	 * null until bannerData has parsed a response.
	 */
	String footer_download_apk;
	AdView adView;
	RelativeLayout admob_layout_footer;
	private static final String ADMOB_KEY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String ADMOB_KEY_INTERSTITAIL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private Tracker mTracker;
	private LinearLayout ll;

	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Becomes true only after loadData parses at least one response element, and false after a
	 * load error; onRefresh reloads only while it is true.
	 */
	boolean isRefersh;
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	/**
	 * Set by bannerData: true when the banner response contains an empty array followed by another
	 * field, false otherwise or on error.
	 */
	private boolean isLoading = false;
	/**
	 * Returned by the banner request's getPriority, which Volley uses to order its queue.
	 */
	private Request.Priority priority = Request.Priority.NORMAL;

	private Fragment contentFragment;
	private LayoutInflater layoutInflater;
	
	
	private boolean loadonCreate = false;
	Typeface font;
	/**
	 * One shared object that bannerData overwrites for every banner entry, unlike loadData, which
	 * makes a new CategorySetter per row.
	 */
	CategorySetter movie = new CategorySetter();
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Static, so each onCreateView replaces the ad that every instance sees; displayInterstitial
	 * shows whichever was created last.
	 */
	private static InterstitialAd interstitial;
	/**
	 * Set from the tapped row's tv_id text just before sendPhoneData reads it.
	 */
	String catid;
	AnimatedImageView bottomBanner;

	public TCategoryGamesFragment() {
		Log.v(TAG, "TCategoryGamesFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The flag is declared further down and starts false, so the first fetch happens once per
		// instance, the first time the page becomes visible.
		if (isVisibleToUser && !_areLecturesLoaded) {
			_areLecturesLoaded = true;
			
			// loadData only builds and queues a Volley request; the views are touched later, in
			// that request's listeners.
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadData();
					
				}
			}).start();
		}

	}

	@Override
	public void onRefresh() {
		// The list is cleared before reloading because loadData appends, so a refresh would
		// otherwise duplicate every row. Before any successful load, the spinner is simply
		// stopped.
		if (isRefersh) {
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			if (movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rView = inflater.inflate(R.layout.fragment_top_games,
				container, false);
		mListView = (ListView) rView.findViewById(R.id.list);
		adapter = new CategoryListAdapter(getActivity(), movieList);

		// One vertical container that holds both the hidden spinner footer vw and foter, so the
		// list gets a single footer view.
		ll = new LinearLayout(getActivity());
		ll.setOrientation(1);
		ll.setOnClickListener(null);

		swipeRefreshLayout = (SwipeRefreshLayout)rView.findViewById(R.id.swipeRefreshLayout_listView);
		// ctx comes from onCreate, which runs before this method.
		layoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		views = layoutInflater.inflate(R.layout.header, null);
		vw = layoutInflater.inflate(R.layout.footer, null);
		// vw is made visible only by CheckData.onPreExecute; hidePDialog and onRefresh hide it
		// again.
		vw.setVisibility(View.GONE);

		btnLoadMore = (Button)rView.findViewById(R.id.btnListApps);
		font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
		btnLoadMore.setTypeface(font);
		ll.addView(vw);

		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ADMOB_KEY);

		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(ADMOB_KEY_INTERSTITAIL);

		foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);

		foter.setVisibility(View.GONE);
		mListViewSecond = (HeaderGridView)foter.findViewById(R.id.list_footer);
		admob_layout_footer = (RelativeLayout)foter.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

		// progress_featured is assigned further down in this method, before any click can arrive.
		// Each click appends the next fetch's rows to the list.
		btnLoadMore.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				btnLoadMore.setVisibility(View.GONE);
				progress_featured.setVisibility(View.VISIBLE);
				loadData();

			}
		});

		mListView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(this);

		// gridArray is a field, so it is emptied before get_Id adds its six items; it is
		// filled before the grid adapter is built from it.
		gridArray.clear();
		get_Id();

		customGridAdapter = new CustomGridViewAdapter(getActivity(),R.layout.custom_adapter_row, gridArray,"morestory");
		mListViewSecond.setAdapter(customGridAdapter);
		ll.addView(foter);
		mListView.addFooterView(ll);

		// "banner" loads the image banner through bannerData, "admob" adds the AdView and loads
		// both ads, and "no" hides both; any other value leaves the layout's default visibility.
		if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) 
		{
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();
		}
		else if (!SplashScreen.mode.equals(null)&& SplashScreen.mode.equals("admob")) 
		{
			admob_layout_footer.setVisibility(View.VISIBLE);
			admob_layout_footer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			AdRequest adRequests = new AdRequest.Builder().build();
			interstitial.loadAd(adRequests);

			interstitial.setAdListener(new AdListener() 
			{
				@Override
				public void onAdLoaded() {
				}

			});
		} 
		else if (!SplashScreen.mode.equals(null)&& SplashScreen.mode.equals("no")) 
		{
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}

		bottomBanner.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// Until bannerData succeeds, footer_download_apk is still null here.
				HomeActivity.DownApk(footer_download_apk);
			}
		});

		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());

		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);

		// movieList is a field, so when the view is recreated on the same instance its rows
		// survive; in that case the footer shows at once instead of waiting for a load.
		if (adapter.isEmpty()) 
		{
			btnLoadMore.setVisibility(View.GONE);
			progress_featured.setVisibility(View.VISIBLE);

		    new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();
		    
			Log.v(TAG, "adapter.isEmpty()");
		} 
		else 
		{
			Log.v(TAG, "adapter.NotEmpty()");
			btnLoadMore.setVisibility(View.GONE);
			foter.setVisibility(View.VISIBLE);
		}
		return rView;
	}

	/**
	 * Decodes six drawables and appends them in a fixed order, which becomes the tile order in the
	 * footer grid; each call adds six more items.
	 */
	public void get_Id() {
		Bitmap bitmap_desiindian = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_desiindian);
		Bitmap bitmap_music = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_music);
		Bitmap bitmap_apps = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_apps);
		Bitmap bitmap_news = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_news);
		Bitmap bitmap_wallpaper = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_wallpaper);
		Bitmap bitmap_games = BitmapFactory.decodeResource(getResources(),
				R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", bitmap_desiindian));
		gridArray.add(new Item("Music", bitmap_music));
		gridArray.add(new Item("Apps", bitmap_apps));
		gridArray.add(new Item("News", bitmap_news));
		gridArray.add(new Item("Wallpaper", bitmap_wallpaper));
		gridArray.add(new Item("Games", bitmap_games));
	}

	/**
	 * If the ad has not finished loading, nothing is shown.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	boolean _areLecturesLoaded = false;
	// To send data
	public void sendPhoneData() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("imei",TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type","Bottom Category Game"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}
	}

	/**
	 * Each element's "data" entries overwrite the shared movie object, and the image is set after
	 * each element. With two entries, the second entry's bottom_banner is the one left showing. A
	 * malformed element is reported and the remaining elements are still read.
	 */
	protected void bannerData() 
	{
		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number, new Response.Listener<JSONArray>() 
		{

	        @Override
	        public void onResponse(JSONArray response) 
	        {
	            foter.setVisibility(View.VISIBLE);
	            for (int i = 0; i < response.length(); i++) 
	            {
	                try {
	                	JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                        for (int j = 0; j < genreArry.length(); j++) {
                                JSONObject jObj = genreArry.getJSONObject(j);

                                movie.setBottomBanner(jObj.getString("bottom_banner"));
                                movie.setBottomdownload(jObj.getString("bottom_link"));
                                System.out.println("-----banner-----"+jObj.getString("bottom_banner"));
                        }
						
						bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
						footer_download_apk = movie.getBottomdownloadlink();
	                } catch (JSONException e) {
	                    SplashScreen.sendExceptionDetailData(e.toString(), TCategoryGamesFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
	                }
	            }

	            // Example: a body like [{"data":[],"next":1}] contains ":[]," and sets isLoading
	            // to true.
	            if (response.toString().contains(":[],")) {
	             isLoading = true;

	            } else {
	             isLoading = false;
	            }
	        }
		}, new Response.ErrorListener() {

	        @Override
	        public void onErrorResponse(VolleyError error) {
	            // On any error the banner keeps its current state and only the flag is reset.
	            isLoading = false;

	            if (error.networkResponse == null) {
	                if (error.getClass().equals(TimeoutError.class)) {
	                    
	                }
	            }
	        }
		}) {
	        @Override
	        public Request.Priority getPriority() 
	        {
	         return priority;
	        }

	       };
	       AppController.getInstance().addToRequestQueue(movieReq);
	}
	
	/**
	 * On success, the button and spinners are hidden and the footer is shown. Each element's
	 * "data" rows are parsed, and each row is appended to movieList as a new CategorySetter. For
	 * example, [{"data":[a,b]}] adds two rows. A malformed element is reported and skipped, and
	 * later elements are still parsed.
	 */
	protected void loadData() {
		
		Log.d(TAG, "LoadDatas=" + url);

		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(url+"&imei="+TabHostActivity.imei_Number,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						btnLoadMore.setVisibility(View.GONE);
						foter.setVisibility(View.VISIBLE);
						hidePDialog();
						//parsing json
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");

								for (int j = 0; j < genreArry.length(); j++) 
								{
									// A fresh object per row keeps rows from sharing state; it
									// shadows the field of the same name.
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									movie.setYear(jObj.getInt("totalapp"));
									movie.setId(jObj.getInt("id"));
									movieList.add(movie);
								}

								// Inside the element loop, so an empty response array never clears
								// the refresh spinner or enables refreshing.
								swipeRefreshLayout.setRefreshing(false);
								isRefersh = true;
								progress_featured.setVisibility(View.GONE);
							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(), TCategoryGamesFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
							}
						}

						// Same end-of-data test as the banner: the button is disabled with a final
						// label; the adapter is notified either way.
						adapter.notifyDataSetChanged();
						if (response.toString().contains(":[],")) 
						{
							// The button was hidden above and only the error listener shows it
							// again, so this label appears only after a later failed load.
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);

						} 
						else {
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// After a failure, a swipe just stops its spinner until a load succeeds,
						// and the button becomes a visible retry.
						loadonCreate = true;
						swipeRefreshLayout.setRefreshing(false);
						isRefersh = false;
						hidePDialog();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
					}
				});
		// Volley's DefaultRetryPolicy with one retry and backoff 1.0: the first try waits 20000
		// ms, and the retry waits 20000 + 20000 × 1.0 = 40000 ms.
		RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, 1, (float) 1.0);
		movieReq.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored here because onCreateView needs a Context for its inflater before any view
		// exists.
		ctx = getActivity();
	}

	/**
	 * Exceptions from the view calls are reported rather than thrown, so a listener firing without
	 * these views does not crash here.
	 */
	private void hidePDialog() {
		try {
			progress_featured.setVisibility(View.GONE);
			btnLoadMore.setVisibility(View.GONE);
			vw.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}

	}
	
	/**
	 * Reads the id and title from the row's own text views. Integer.parseInt throws if tv_id is
	 * not numeric. catid is set before sendPhoneData reads it, and the POST finishes before the
	 * activity starts.
	 */
	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parentView, View v, int position,
				long id) {
			
			catid = ((TextView) v.findViewById(R.id.tv_id)).getText().toString();
			Intent i = new Intent(getActivity(), CategoryListActivity.class);
			i.putExtra("_id", Integer.parseInt(catid));
			i.putExtra("_category", ((TextView) v.findViewById(R.id.title)).getText().toString());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			sendPhoneData();
			startActivity(i);
		}
	}

	/**
	 * Shows the spinner footer, then queues a loadData request from the background thread and
	 * sleeps 500 ms. It returns jsonError as its result, and onPostExecute does nothing with it.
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
				SplashScreen.sendExceptionDetailData(e.toString(), TCategoryGamesFragment.this.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	
	@Override
	public void onPause() {
		Log.v(TAG, "TCategoryGamesFragment.OnPause()");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TCategoryGamesFragment.OnResume()");
		// mTracker is assigned in onActivityCreated, which runs before onStart and onResume. Here
		// the screen name is the class name, while onStart and onStop send GOOGLE_SCREEN.
		mTracker.set("&cd", this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TCategoryGamesFragment.OnActivityCreated()");
		// Fetches the analytics tracker that the start, resume and stop callbacks use for screen
		// views.
		mTracker = EasyTracker.getInstance(getActivity());
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		/*Sends the screen view to google analytics*/
		Log.v(TAG, "TCategoryGamesFragment.OnStart()");
		// Sends an app view under this fragment's fixed screen label each time it starts.
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStop() 
	{
		super.onStop();
		Log.v(TAG, "TCategoryGamesFragment.OnStop()");

		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}
}
