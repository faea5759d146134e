/*
 * Shows a swipe-refreshable grid of Punjabi regional categories fetched with Volley, under which
 * sits a footer with six fixed shortcut icons and, depending on SplashScreen.mode, a remote bottom
 * banner or AdMob ads. onCreate reads the intent, builds a loading view and the analytics screen
 * name, and onCreateView then wires the views and ads. The first load starts when the tab first
 * becomes visible; later loads come from swipe-to-refresh or the load-more button. loadData
 * appends parsed categories to movieList, which backs the grid adapter, and moves current_page,
 * while the response callbacks set the isRefersh and isLoading flags. Tapping a category reports
 * the choice over HTTP and opens the sub-category screen.
 */
package com.fenvonix.mypick.regional;

import android.app.Activity;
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
import android.text.Html;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.RegionalMainGridAdapterCategory;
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
 * The same instance serves as click listener for the header icons and as swipe-refresh listener,
 * and onCreateView registers it for both.
 */
public class TRegionalPunjabiListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = TRegionalPunjabiListFragment.class.getSimpleName();
	AdView adView;
	Activity activity;
	int RID;
	public static interface EndlessListener {
		public void loadData();
	}
	private ImageView _iv_back,_iv_share;
	private TextView _tv_heading_desc;
	private HeaderGridView mListView;
	private RegionalMainGridAdapterCategory adapter;
	private View vw,foter;
	private ProgressBar progress_featured;
	private LinearLayout ll;
	private Context ctx;
	private LayoutInflater layoutInflater;
	private Button btnLoadMore;
	/**
	 * jsonError is what CheckData.doInBackground returns; _category comes from the intent in
	 * onCreate and feeds the heading text.
	 */
	private String jsonError = "",urlBase = "",url = "", _category = "";
	/**
	 * Set true after a response parses and false after a network error; onRefresh reloads only
	 * while it is true.
	 */
	boolean isRefersh;
	SwipeRefreshLayout swipeRefreshLayout;
	private String GOOGLE_SCREEN = "Punjabi Tab";
	/**
	 * Shared by the Volley retry policy and the HttpClient connect and read timeouts in
	 * sendPhoneData.
	 */
	private int socketTimeout = 20000;// 20 seconds
	private Request.Priority priority = Request.Priority.NORMAL;
	private boolean loadonCreate = false;
	RelativeLayout admob_layout_footer;
	private int CAT_ID = 1;
	private Typeface font;
	private Intent in;
	private Tracker mTracker;
	String catid;
	/**
	 * Backs the grid adapter by reference, so additions and clears show after
	 * notifyDataSetChanged; the click listener indexes it by grid position.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	/**
	 * Starts at 1, rises by one after each non-empty load, falls by one when the response holds an
	 * empty array, and resets to 1 on refresh.
	 */
	private int current_page = 1;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	private boolean isLoading = false;
	HeaderGridView mListViewSecond;
	ArrayList<Item> gridArray;
	CustomGridViewAdapter customGridAdapter;
	boolean isBanner = false;
	final static String insunitId ="YOUR_INTERSTITIAL_AD_UNIT_ID";
	final String unitId = "YOUR_BANNER_AD_UNIT_ID";
	/**
	 * Static, so every instance shares one interstitial; each onCreateView replaces it with a new
	 * one bound to the current activity.
	 */
	private static InterstitialAd interstitial;
	/**
	 * Taken from the AppController singleton when the class loads; used to fetch the bottom banner
	 * image.
	 */
	public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	AnimatedImageView bottomBanner;
	/**
	 * Reused by every banner response to hold the latest image and link; a later item in the data
	 * array overwrites an earlier one.
	 */
	CategorySetter movie = new CategorySetter();
	String footer_download_apk;
    
	/**
	 * gridArray is created here rather than in onCreateView, so the footer icons survive view
	 * recreation and get_Id adds them once per instance.
	 */
	public TRegionalPunjabiListFragment() {
		Log.v(TAG, "TRegionalListFragment");
		gridArray = new ArrayList<Item>();
	}
	/**
	 * Flips to true on the first visible call to setUserVisibleHint and is not cleared here, so
	 * the automatic first load happens once per instance.
	 */
	boolean _areLecturesLoaded = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_regional_cat_final_grid_frag, container, false);
		mListView = (HeaderGridView) rootView.findViewById(R.id.regional_list);
		progress_featured = (ProgressBar) rootView.findViewById(R.id.progressbar);
		swipeRefreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);
		
		
		btnLoadMore = (Button)rootView.findViewById(R.id.btnList);
		_iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_tv_heading_desc = (TextView)rootView.findViewById(R.id.tv_heading_desc);
		_tv_heading_desc.setText(_category+" Apps");
		
		// Read from the hosting activity's intent, defaulting to 0 when the extra is absent.
		RID = getActivity().getIntent().getIntExtra("_posID", 0);
		System.out.println("------RID--Malayam---//"+RID);
		adapter = new RegionalMainGridAdapterCategory(getActivity(),movieList,"Punjabi");
		
		// set admob data here
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_FOOTER_BANNER_AD_UNIT_ID");
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID");
	    
	   // show admob layout footer
	    foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
		// The footer stays hidden until data exists or a response arrives, so icons and ads don't
		// show under an empty grid.
		foter.setVisibility(View.GONE);
	    admob_layout_footer = (RelativeLayout)foter.findViewById(R.id.rl_adMob_footer);
	    bottomBanner = (AnimatedImageView)foter.findViewById(R.id.iv_footer);
	   
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);
				
		// prepare footer image icon
		if (gridArray.isEmpty())
			get_Id();

		// set custome adapter
		customGridAdapter = new CustomGridViewAdapter(getActivity(),R.layout.custom_adapter_row, gridArray,"Regional");
		mListViewSecond.setAdapter(customGridAdapter);	
		
		 // btnLoadMore now refers to the layout's button, not the one built in onCreate; loadData
		 // only builds and queues a request, so the worker thread ends quickly and results arrive
		 // in its callbacks.
		 btnLoadMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					btnLoadMore.setVisibility(View.GONE);
					progress_featured.setVisibility(View.VISIBLE);
					
					new Thread(new Runnable() {
                    public void run() {
                    	loadData();
                    }
					}).start();
				}
			});
		mListView.addFooterView(foter);
		mListView.setAdapter(adapter);

		/* Google Admob and Banner and Hide */
		
		if (!SplashScreen.mode.equals(null) && SplashScreen.mode .equals("banner") ) 
			   {
				  
					// banner mode shows the remote banner and fetches its image and link; admob
					// mode shows the ad footer; no hides both; any other value leaves both at
					// their layout defaults.
					bottomBanner.setVisibility(View.VISIBLE);
					bannerData();
		
			   } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode .equals("admob")) 
			   {
				
				   	admob_layout_footer.setVisibility(View.VISIBLE);			
					admob_layout_footer.addView(adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					AdRequest adRequest2 = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
					// The interstitial is only loaded here; it appears when displayInterstitial is
					// called after isLoaded turns true.
					interstitial.loadAd(adRequest2);
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
						}
					});
					

			   } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode .equals("no")) 
			   {
				   bottomBanner.setVisibility(View.GONE);
				   admob_layout_footer.setVisibility(View.GONE);
			   }
				   
		if (adapter.isEmpty()) {
		}
		// On a fresh instance movieList is empty, so the footer stays hidden; when the view is
		// rebuilt over data already loaded, the footer shows at once. isLoading is set only for an
		// empty list past page 1.
		if (adapter.isEmpty()) {
			if (current_page > 1)
				isLoading = true;
		}else{
			foter.setVisibility(View.VISIBLE);
		}
		//onclick Footer listener
		bottomBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// footer_download_apk stays null until a banner response arrives, so a tap before
				// that passes null to HomeActivity.DownApk.
				HomeActivity.DownApk(footer_download_apk);
			}
		});
	
		return rootView;
	}
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
       super.setUserVisibleHint(isVisibleToUser);
       // ViewPager reports visibility through this hint; only the first visible call starts a
       // load, on a new thread.
       if (isVisibleToUser && !_areLecturesLoaded) {
    	   _areLecturesLoaded = true;
           // load the list the first time the tab becomes visible
    	   new Thread(new Runnable() {
               public void run() {
               	loadData();
               }
           }).start();
    
	
       }
}
	@Override
	public void onRefresh() {
		// Reloads only after a successful load; after an error or before any load finishes it just
		// stops the spinner, leaving retry to the load-more button.
		if (isRefersh) {
			
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);	
			foter.setVisibility(View.GONE);
			// Page and list are reset before the request so the reload replaces rather than
			// appends; clearing and notifying also empties the grid while waiting.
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
	 * Decodes six bundled drawables and appends them to gridArray in a fixed order; a second call
	 * would duplicate them, which the isEmpty check in onCreateView prevents.
	 */
	public void get_Id(){
		  
		Bitmap desi_indian = BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian);
		Bitmap  music = BitmapFactory.decodeResource(getResources(), R.drawable.footer_music);
		Bitmap  apps = BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps);
		Bitmap  news = BitmapFactory.decodeResource(getResources(), R.drawable.footer_news);
		Bitmap  wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper);
		Bitmap  games = BitmapFactory.decodeResource(getResources(), R.drawable.footer_games);
		 
		 gridArray.add(new Item("Desi Indian",desi_indian));
		 gridArray.add(new Item("Music",music));
		 gridArray.add(new Item("Apps",apps));
		 gridArray.add(new Item("News",news));
		 gridArray.add(new Item("Wallpaper",wallpaper));
		 gridArray.add(new Item("Games",games));
		 
	 }
	 
		// Call Interstitial method
		public void displayInterstitial() {
			// Does nothing until the ad has loaded, which in non-admob modes never happens since
			// loadAd is not called.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		
		/**
		 * Posts the device identifier, the last clicked catid and a fixed type label as a
		 * form-encoded body, blocking the calling thread for up to 20 seconds per connect and per
		 * read. The response is ignored; any failure is printed and reported through
		 * SplashScreen.sendExceptionDetailData with the line number of the throwing frame.
		 */
		public void sendPhoneData() {

			
			// Request Timeout
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							socketTimeout);
					HttpConnectionParams.setSoTimeout(httpParameters,
							socketTimeout);
					HttpClient httpClient = new DefaultHttpClient(httpParameters);
					
			HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);	
			try {			
				// The capacity of 2 is only a hint; the list grows to hold the three fields.
				List<NameValuePair> listing = new ArrayList<NameValuePair>(
						2);
				listing.add(new BasicNameValuePair("imei",TabHostActivity.imei_Number));
				listing.add(new BasicNameValuePair("catid",catid));
				listing.add(new BasicNameValuePair("type","Reginoal Punjabi"));
				httppost.setEntity(new UrlEncodedFormEntity(listing));
				httpClient.execute(httppost);
				System.out.println("listing=" + listing);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),getClass().getSimpleName(), ""+ e.getStackTrace()[0].getLineNumber());
			} catch (IOException e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						getClass().getSimpleName(), ""
								+ e.getStackTrace()[0].getLineNumber());
			} catch (Exception ex) {
				ex.printStackTrace();
				SplashScreen.sendExceptionDetailData(ex.toString(),
						getClass().getSimpleName(), ""
								+ ex.getStackTrace()[0].getLineNumber());
			}

		}	
  
	/****Banner Method ****/
	protected void bannerData() {
		 // The device identifier is appended as a query parameter to the banner URL.
		 JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number,new Response.Listener<JSONArray>() 
				 {
					 public void onResponse(JSONArray response){ 
						 // Parsing json array response
						 
						 for (int i = 0; i < response.length(); i++){
								try{	
									// Each element's data array supplies bottom_banner and
									// bottom_link; a missing key throws JSONException, which skips
									// the rest of that element including the image update.
									JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
									for (int j = 0; j < genreArry.length(); j++) {
										JSONObject jObj =  genreArry.getJSONObject(j); 
										movie.setBottomBanner(jObj.getString("bottom_banner"));
										movie.setBottomdownload(jObj.getString("bottom_link"));
										System.out.println("-----banner-----"+jObj.getString("bottom_banner"));
												
								}
									// Only the last item's banner is shown, since the loop
									// overwrites movie each time.
									bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
									footer_download_apk = movie.getBottomdownloadlink();
									System.out.println("----link----"+footer_download_apk);
							}catch (JSONException e) {
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(),TRegionalPunjabiListFragment.this.getClass().getSimpleName(), ""+ e.getStackTrace()[2].getLineNumber());
							}	
						}
						// A raw ":[]," anywhere in the serialised response, such as an empty array
						// followed by another key, sets isLoading; any other response clears it.
						if(response.toString().contains(":[],")){
							isLoading = true;
						} else {
							isLoading = false; 	
						}
						}
				 }, new Response.ErrorListener() {
	      @Override
	      public void onErrorResponse(VolleyError error) {
	    	  // Errors only clear isLoading; the banner keeps whatever it showed before.
	    	  isLoading = false;
	            if(error.networkResponse == null){
	                if(error.getClass().equals(TimeoutError.class)){
	                }
	            }
	      }
	         
	  }
	  ) 
		      {
			   @Override
			   public Request.Priority getPriority() {
				return priority;
			}
			  };
		  AppController.getInstance().addToRequestQueue(movieReq);
	}
	/**
	 * Moves to the UI thread because callers may be on a worker; it hides the loading view,
	 * redraws the grid from movieList and clears isLoading.
	 */
	public void addNewData(List<String> data){
		getActivity().runOnUiThread(new Runnable() {
	            public void run() {
	            	vw.setVisibility(View.GONE);
	            	adapter.notifyDataSetChanged();
	        		isLoading =  false;
	            }
	    });
	}
	/**
	 * Takes the category id from the tapped row's artinhas_TxtCatId TextView and the title from
	 * movieList at the same position, so adapter order must match movieList. Integer.parseInt
	 * throws NumberFormatException if the text isn't a whole number.
	 */
	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
			catid = ((TextView) v.findViewById(R.id.artinhas_TxtCatId)).getText().toString();
			CategorySetter m = (CategorySetter) movieList.get(position);
			System.out.println("-------Regional Data--Sub-Karan----");
			Intent i = new Intent(getActivity(), Regional_sub_Cate_CatFragment.class);
			i.putExtra("RID", 11);
			i.putExtra("_categoryTitle", "Punjabi");
			i.putExtra("_category", m.getTitle());
			i.putExtra("_ID", Integer.parseInt(catid));
			// catid is assigned above before sendPhoneData reads it, and the post completes before
			// the next screen starts.
			sendPhoneData();
			startActivity(i);
		}
	}
	/**
	 * Needs ctx from onCreate; replaces vw with the newly inflated layout without attaching it
	 * anywhere.
	 */
	public void setLoadingView(int resId) {
		vw =((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}
	/**
	 * Called from worker threads and from onRefresh; it builds and queues one request, and all
	 * view updates happen in its callbacks.
	 */
	protected void loadData(){
		url = "http://regional.example/api/regional_category.php?rid=11";
		Log.d(TAG, "LoadDatas="+url);
		 // The request goes to the url of the category at the pager's current page in
		 // TRegionalCatFragment.movieList; that list must already hold an entry at that index or
		 // get throws.
		 CategorySetter m = TRegionalCatFragment.movieList.get(RegionalOnClickFActivity.pager.getCurrentItem());
		 String finalUrl = m.getUrl();
		JsonArrayRequest movieReq = new JsonArrayRequest(finalUrl,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						
						// The footer shows and the progress views hide as soon as any response
						// arrives, even an empty one.
						foter.setVisibility(View.VISIBLE);
                        hidePDialog();
						// Parsing json array response						
						for (int i = 0; i < response.length(); i++) {
							try {
								// Each array element must hold a regional_category array of
								// objects with name, img, id and url; a missing key throws
								// JSONException, abandoning that element and the spinner reset
								// after its inner loop.
								JSONArray genreArry = response.getJSONObject(i).getJSONArray("regional_category");
								for (int j = 0; j < genreArry.length(); j++) {
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setThumbnailUrl(jObj.getString("img"));
									movie.setId(jObj.getInt("id"));
									movie.setLang_Url(jObj.getString("url"));
									// skip the Videos entry when the video tab is not available
									if( !(jObj.getString("name").equalsIgnoreCase("Videos") && SplashScreen.sVideoTabNotAvailable)){
									    movieList.add(movie);
									}
								} 
								// Runs once per element that parsed fully, so an empty response
								// array leaves the swipe spinner running and isRefersh unchanged.
								swipeRefreshLayout.setRefreshing(false);
								isRefersh = true;								
								progress_featured.setVisibility(View.GONE);
								} catch (JSONException e) {
									e.printStackTrace();
									SplashScreen.sendExceptionDetailData(e.toString(),TRegionalPunjabiListFragment.this.getClass().getSimpleName(), ""+ e.getStackTrace()[2].getLineNumber());
								}
							}				
						// Example: a response containing ":[]," takes current_page from 2 back to
						// 1; any other response redraws the grid and moves page 1 to 2.
						if(response.toString().contains(":[],")){
							 current_page = current_page-1;
						}
						else{
							adapter.notifyDataSetChanged();
							current_page = current_page+1;
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The button turns into a retry prompt, and isRefersh goes false so a swipe won't
				// reload until a load succeeds.
				loadonCreate = true;
				VolleyLog.d(TAG, "Error: " + error.getMessage());
				progress_featured.setVisibility(View.GONE);
				btnLoadMore.setText("Internet problem, Load again ?");
				btnLoadMore.setEnabled(true);
				btnLoadMore.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setRefreshing(false);	
				isRefersh = false;
			}
			
		});
		// Volley's DefaultRetryPolicy with a 20-second timeout, one retry and multiplier 1.0 grows
		// the retry's timeout to 40 seconds before onErrorResponse fires.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
		movieReq.setRetryPolicy(policy);
		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	/**
	 * Hides the load-more button, waits half a second on the worker thread, then queues loadData;
	 * the returned jsonError stays empty unless set elsewhere, and onPostExecute ignores it.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});
		}
		@Override
		protected String doInBackground(String... arg0) {
			try {
				Thread.sleep(500);
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),TRegionalPunjabiListFragment.this.getClass().getSimpleName(), ""+ e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}
		protected void onPostExecute(String result) {
			
		}
	}
	/**
	 * If the fragment has no activity, getActivity() returns null and the exception is caught and
	 * reported instead of thrown.
	 */
	private void hidePDialog() {
		try {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					progress_featured.setVisibility(View.GONE);
					vw.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),getClass().getSimpleName(), ""+ e.getStackTrace()[0].getLineNumber());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs before onCreateView, so ctx, vw and the intent-derived fields are ready when the view
	 * is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				in = getActivity().getIntent();
				CAT_ID = in.getIntExtra("_posID", 1);
				_category = in.getStringExtra("_subCategory");
				// Example: with _GOOGLE_SCREEN "Regional" and _subCategory "Music", the name
				// becomes "Regional -> Punjabi TabMusic"; a missing extra appears as the text
				// null.
				GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN")+ " -> "+ GOOGLE_SCREEN + _category;
				ctx = getActivity();
				layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vw = layoutInflater.inflate(R.layout.footer, null);
				// This programmatic button goes into ll; onCreateView later points btnLoadMore at
				// the layout's button instead.
				btnLoadMore = new Button(ctx);
				btnLoadMore.setTypeface(font);
				btnLoadMore.setTextColor(Color.WHITE);
				btnLoadMore.setBackgroundResource((R.drawable.btn_strip));
				vw.setVisibility(View.GONE);
				ll = new LinearLayout(ctx);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setBackgroundColor(Color.WHITE);
				ll.setOnClickListener(null);
				font = Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Light.ttf");
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ll.addView(vw, lp);
				ll.addView(btnLoadMore);
				Log.v(TAG, "TopAppsFragment.OnCreate()");
	}

	@Override
	public void onPause() {
		Log.v(TAG, "TRegionalListFragment.OnPause()");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TRegionalListFragment.OnResume()");
		// mTracker comes from onActivityCreated, which runs before onStart and onResume; here the
		// screen name is the class's simple name, replacing the one onStart set.
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");
		// Get tracker.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TRegionalListFragment.OnStart()");
		// Set screen name.
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		// Send a screen view.
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TRegionalListFragment.OnStop()");
		// onStart and onStop send GOOGLE_SCREEN with the suffixes (F) and (B), marking the
		// fragment coming to the front and going to the back.
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}
	@Override
	public void onClick(View v) {
		// A back tap does nothing in this method.
		if (v == _iv_back) {

		} else if (v == _iv_share) {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Html.fromHtml returns a Spanned; concatenating it with the sharing URL turns the
			// whole message into a plain String.
			String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ") + SplashScreen.sharingUrl;
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, ""));

		}

	}

}
