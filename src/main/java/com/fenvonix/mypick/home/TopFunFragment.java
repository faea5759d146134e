/*
 * Shows a paged grid of fun items fetched as JSON, with a footer holding a loading row, a fixed
 * six-tile category grid and either a remote banner image or ads, as chosen by SplashScreen.mode.
 * The first page is requested the first time the fragment becomes visible to the user. Later pages
 * are requested when scrolling reaches the end of the grid or when the load-more button is tapped.
 * Both paths go through loadData, which shares current_page, isLoading and movieList with the
 * scroll listener and the grid adapter. Screen views go to an analytics tracker that is obtained
 * in onActivityCreated and used from onStart, onResume and onStop, so the lifecycle order matters.
 */
package com.fenvonix.mypick.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.FunGridAdapter;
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

public class TopFunFragment extends Fragment {

	private static final String TAG = TopFunFragment.class.getSimpleName();
	private HeaderGridView mListView,mListViewSecond;
	private ProgressBar progress_featured;
	/**
	 * Static and shared: it is the Volley timeout in loadData's retry policy and both the connect
	 * and read timeout in sendPhoneData, in milliseconds.
	 */
	private static int socketTimeout = 20000;// 20 seconds 
	private FunGridAdapter adapter;
	private Context ctx;
	private View loadingView,foter;
	private LayoutInflater layoutInflater;
	/**
	 * loadData appends the page number, so page 3 requests this URL followed by "&page=3".
	 */
	private static final String url = "http://apphost.example/apiv1_1/fun.php?action=list";
	private Button app_button, News_Button, wallpaper_Button, Regional_Button, Coupon_Button, travel_Button,btnLoadMore;

	String catid;
	/**
	 * Tiles for the footer grid, filled by get_Id only while empty, so recreating the view on the
	 * same instance does not add a second set.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter;
    
	private Typeface font;
	private String jsonError = "";
	private String GOOGLE_SCREEN="FUN";
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * Blocks the scroll listener from starting another request. loadData sets it, and a non-empty
	 * response or an error clears it. It stays true after an empty page, which stops all further
	 * scroll loads.
	 */
	private boolean isLoading = false;
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	/**
	 * Next page to request; it starts at 1 and advances only after a non-empty response.
	 */
	private int current_page = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	/**
	 * Shared loader from AppController, used by bannerData to fetch the banner image into
	 * bottomBanner.
	 */
	public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	boolean isBanner=false;
	AnimatedImageView bottomBanner;
	RelativeLayout admob_layout_footer,crossPromotion;
	final String unitId = "YOUR_AD_UNIT_ID";
	AdView adView;
	AdView adView2;
	/**
	 * Download link from the banner response, handed to HomeActivity.DownApk when the banner is
	 * tapped; null until bannerData has parsed at least one entry.
	 */
	String footer_download_apk;
	private Tracker mTracker;
	
	private LinearLayout footerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_funny_image,container, false);

		ctx = getActivity();
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and hidden; it becomes visible only while a page after the
		// first is loading.
		loadingView = layoutInflater.inflate(R.layout.download_list_item1, null);
		loadingView.setVisibility(View.GONE);
		// Holds loadingView and then foter, in that order, so the loading row sits above the ads
		// and category grid at the end of the list.
		footerLayout = new LinearLayout(ctx);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setBackgroundColor(Color.WHITE);
		footerLayout.setOnClickListener(null);

		font = Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Light.ttf");

		btnLoadMore = (Button) rootView.findViewById(R.id.btnLoadMore_funny);
		btnLoadMore.setTypeface(font);

		footerLayout.addView(loadingView);


		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Footer content holds the ad container, banner image, cross-promotion area and second
		// grid. It stays hidden until a page has arrived.
		foter = LayoutInflater.from(getActivity()).inflate(R.layout.download_notify, null);
		foter.setVisibility(View.GONE);

		admob_layout_footer =(RelativeLayout)foter.findViewById(R.id.admob_relativelayout_download_footer);


		bottomBanner=(AnimatedImageView)foter.findViewById(R.id.imageView_download_bottom_banner);

		crossPromotion=(RelativeLayout)foter.findViewById(R.id.RelativeLayout_download_crosspromotion);

		mListView = (HeaderGridView) rootView.findViewById(R.id.funny_list);

		// The category grid is found in the footer, not in the root view.
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.grid_imgdownload);

		progress_featured = (ProgressBar) rootView.findViewById(R.id.progress_featured);

		
		adapter = new FunGridAdapter(getActivity(), movieList);
		
		if (gridArray.isEmpty()) {
			get_Id();
		}
		customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.adapter_search, gridArray,"");
		mListViewSecond.setAdapter(customGridAdapter);
		
		

		 // Disables itself until the error listener enables it again, so repeated taps cannot
		 // queue duplicate requests. An empty list swaps the button for the full-screen spinner;
		 // otherwise the footer loading row shows.
		 btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnLoadMore.setEnabled(false);
				if (adapter.isEmpty()) {
					progress_featured.setVisibility(View.VISIBLE);
					btnLoadMore.setVisibility(View.GONE);
				}
				else {
					loadingView.setVisibility(View.VISIBLE);
				}
				
				loadData();
				
			}
		});

		footerLayout.addView(foter);
		mListView.addFooterView(footerLayout);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// With no adapter or an empty one, the scroll path only hides the loading row, so
				// the first page comes from setUserVisibleHint or the button.
				if (mListView.getAdapter() == null) {
					loadingView.setVisibility(View.GONE);
				} else if (mListView.getAdapter().getCount() == 0) {
					loadingView.setVisibility(View.GONE);
				}else{
				// Example: with firstVisibleItem 10, visibleItemCount 8 and totalItemCount 18, the
				// value is 18 and reaches the total, so a load is attempted.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				// load the next page once the end of the list is visible
				if (lastInScreen >= totalItemCount && !isLoading && this != null) {
				
 getActivity().runOnUiThread(new Runnable() {
					
					public void run() {
						
				if (NetworkHelper.Check(getActivity())) {
						
					
						Log.w(TAG, "Calling service");
						
						// The grid's adapter count can be non-zero while FunGridAdapter is empty,
						// so this is checked again. With an empty adapter no request is sent, yet
						// isLoading still blocks further scroll triggers until another loadData
						// call's response clears it.
						if (adapter.isEmpty()) {
							progress_featured.setVisibility(View.GONE);
						}else {
							loadingView.setVisibility(View.VISIBLE);
							btnLoadMore.setVisibility(View.GONE);
						}
						
						isLoading=true; 
						if (!adapter.isEmpty()) {
							loadData();
						}
						
						
					} else {

						// When offline, no request is made. The button offers a retry instead.
						btnLoadMore.setVisibility(View.VISIBLE);
						btnLoadMore.setText("Internet problem, Load again ?");
					}
					
				}
			});
				}
			
			}
		}
		});

		mListView.setAdapter(adapter);
		// "banner" shows and fetches the remote banner. "admob" adds the banner ad to the footer
		// and preloads the interstitial. "no" hides both. Any other value leaves the layout's
		// defaults.
		if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")){
			
			bottomBanner.setVisibility(View.VISIBLE);
			
			bannerData();
			
		
		} else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")){
			
			admob_layout_footer.setVisibility(View.VISIBLE);
			admob_layout_footer.addView(adView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			AdRequest adRequest2 = new AdRequest.Builder().build();

            interstitial.loadAd(adRequest2);

            // The interstitial is only ever shown through displayInterstitial; loading it here
            // does nothing visible.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    

                }
            });

	}else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")){
		
		bottomBanner.setVisibility(View.GONE);
		admob_layout_footer.setVisibility(View.GONE);
		
	}
		// Uses whatever link bannerData stored last; before a banner response arrives that is
		// null.
		bottomBanner.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				HomeActivity.DownApk(footer_download_apk);
				
			}
		});
		
		// A freshly created view on an instance that already holds items skips the spinner and
		// shows the footer at once.
		if (adapter.isEmpty()) {

			progress_featured.setVisibility(View.VISIBLE);
		}else {
			
			foter.setVisibility(View.VISIBLE);
		}
		return rootView;

	}
	
	/**
	 * Ensures only the first time the page becomes visible starts a load; later visibility changes
	 * do nothing.
	 */
	boolean _areLecturesLoaded = false;
	/**
	 * Shared by bannerData and overwritten by each banner entry, so the last entry parsed decides
	 * the image and link.
	 */
	CategorySetter movie = new CategorySetter();
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !_areLecturesLoaded) {
			_areLecturesLoaded = true;
			loadData();

		}
	}
	/**
	 * Decodes six drawables into bitmaps and adds one tile per label. Labels and icons are paired
	 * purely by their position in these lists.
	 */
	public void get_Id() {
		 Bitmap desiIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit_text_border);
		 Bitmap shoppingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
		 Bitmap appsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.drop_dwnsec);
		 Bitmap MusicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
		 Bitmap wallpaperIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
		 Bitmap gamesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
	  
	  gridArray.add(new Item("DesiIndian",desiIcon));
	  gridArray.add(new Item("Shopping",shoppingIcon));
	  gridArray.add(new Item("Apps",appsIcon));
	  gridArray.add(new Item("Music",MusicIcon));
	  gridArray.add(new Item("Wallpaper",wallpaperIcon));
	  gridArray.add(new Item("Games",gamesIcon));
	  
	 }
	 
/**
 * Static, so all instances share one ad; each onCreateView replaces it with a new, unloaded one.
 */
private static InterstitialAd interstitial;
	
	/**
	 * Does nothing until the ad has finished loading.
	 */
	public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
/**
 * Posts the form fields imei, catid and type=FUN and ignores the reply. It reads static values
 * from TabHostActivity and FunGridAdapter. The call blocks on the network, and Android rejects
 * network calls on the main thread, so callers must run it off that thread. Every exception is
 * printed and swallowed.
 */
public static void sendPhoneData() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost("http://apphost.example/api/userflow.php");
		try {
			// The capacity is only a starting size; the list grows to the three fields added.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs
					.add(new BasicNameValuePair("imei", TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", FunGridAdapter.catid));
			nameValuePairs.add(new BasicNameValuePair("type", "FUN"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			httpClient.execute(httppost);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	protected void bannerData() {
		
		JsonArrayRequest movieReq = new JsonArrayRequest("http://apphost.example/api/banners.php",
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						
						for (int i = 0; i < response.length(); i++) {
							try {

								JSONObject obj =response.getJSONObject(i);

								JSONArray genreArry = obj.getJSONArray("data");
								// Each entry overwrites the shared movie. If "data" is empty, the
								// image and link fall back to values from an earlier response, or
								// null.
								for (int j = 0; j < genreArry.length(); j++) {
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setBottomBanner(jObj.getString("bottom_banner"));

									movie.setBottomdownload(jObj.getString("bottom_link"));
									
								}
								bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);



									footer_download_apk=(movie.getBottomdownloadlink());

								
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
	
						// Banner failures are ignored, leaving the image and link as they were.
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
								
							}
						}

					}
				}){
	            // Both requests use the same priority field, NORMAL unless changed.
	            @Override
	            public Priority getPriority() {
	                return priority;
	            }
		};
			
		         AppController.getInstance().addToRequestQueue(movieReq);
		
		}
	protected void loadData() {
    	Log.d(TAG, "LoadDatas"+"="+url);
    	// Set before the request is queued so the scroll listener cannot start a second one while
    	// this is in flight.
    	isLoading =true;
		JsonArrayRequest movieReq = new JsonArrayRequest(url+"&page="+current_page,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// Any response hides the retry button and reveals the footer, even one
						// with no items.
						btnLoadMore.setVisibility(View.GONE);
						foter.setVisibility(View.VISIBLE);
						
						for (int i = 0; i < response.length(); i++) {
							try {

								JSONObject obj =response.getJSONObject(i);
								JSONArray genreArry = obj.getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {

									// A new object per item, unlike the shared one in bannerData,
									// because each goes into movieList.
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setUrl(jObj.getString("url"));
									movie.setThumbnailUrl(jObj.getString("icon"));
									movie.setId(jObj.getInt("id"));
									movie.setAdd_Url(jObj.getString("ad_type"));
									movie.setAPKURL(jObj.getString("is_ad"));
									
									
									// Cross-promotion appears as soon as any item parses.
									crossPromotion.setVisibility(View.VISIBLE);
									
									movieList.add(movie);

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						// End of data is detected textually: an empty "data" array followed by
						// another key. For example, on page 4 an empty reply leaves current_page
						// at 3 and keeps isLoading true, so scrolling stops loading.
						if (response.toString().contains(":[],")) 
						{ 
							Toast.makeText(ctx, "No more data !", Toast.LENGTH_LONG).show();
                            btnLoadMore.setEnabled(false);
                            btnLoadMore.setVisibility(View.GONE);
                            current_page = current_page - 1;
							isLoading=true;
							loadingView.setVisibility(View.GONE);

						} else 
						{
							// If the fragment is detached, neither the page nor the loading flag
							// changes, and the refresh is skipped.
							if (getActivity() != null) {
								getActivity().runOnUiThread(new Runnable() {

									public void run() {
										adapter.notifyDataSetChanged();

									}
								});

								// For example, a non-empty page 1 moves current_page to 2 for the
								// next request.
								current_page=current_page+1;
								isLoading=false;
							}
						}

						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
		                // Shows an enabled retry button and clears isLoading. Since current_page
		                // did not change, a retry asks for the same page.
		                progress_featured.setVisibility(View.GONE);

						btnLoadMore.setVisibility(View.VISIBLE);
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						isLoading=false;

						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
								Log.v(TAG,"Timeout" + "\n" + error);
								
							}
						}

					}
				}){
	            @Override
	            public Priority getPriority() {
	                return priority;
	            }
		};

		// A 20000 ms timeout, one retry and a backoff of 1.0 give up to two attempts, each with
		// the same timeout.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,1.0f);
		movieReq.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(movieReq);
        
	}
	/**
	 * After a half-second sleep in the background, it calls loadData and returns jsonError;
	 * onPostExecute ignores the result.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			
			btnLoadMore.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				
				Thread.sleep(500);//wait half a second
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
		// Set before super.onCreate; onCreateView assigns it again from the same activity.
		ctx = getActivity();
		super.onCreate(savedInstanceState);
	}
	@Override
    public void onPause() {
		Log.v(TAG, "TopFunFragment.OnPause()");
        super.onPause();
    }
	@Override
    public void onResume() {
		super.onResume();
		Log.v(TAG, "TopFunFragment.OnResume()");
		// "&cd" is the tracker's screen-name field. Resume reports the class name, while start and
		// stop report GOOGLE_SCREEN.
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TopFunFragment.OnActivityCreated()");
		// onStart and onResume dereference mTracker, relying on onActivityCreated running before
		// them.
		mTracker = EasyTracker.getInstance(getActivity());
		
	}
	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TopFunFragment.OnStart()");
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TopFunFragment.OnStop()");
		// Stopping also sends an app view under GOOGLE_SCREEN, so one visible cycle sends start,
		// resume and stop hits.
		mTracker.set("&cd", GOOGLE_SCREEN);
		mTracker.send(MapBuilder.createAppView().build());
	}

	
}
