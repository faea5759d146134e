/*
 * Shows a pull-to-refresh grid of regional categories for the Hindi tab and a footer with six
 * fixed shortcut tiles plus an ad or banner area. The first time the tab becomes visible, loadData
 * fetches a JSON array from the URL of the category selected in the enclosing pager. It parses
 * each "regional_category" entry into movieList and refreshes the adapter. The footer mode comes
 * from SplashScreen.mode: a fetched bottom banner image, AdMob banner and interstitial ads, or
 * nothing. Tapping a category opens the sub-category screen and posts the device IMEI and category
 * id to a server, while lifecycle callbacks send analytics screen views.
 */
package com.fenvonix.mypick.regional;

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
import android.view.KeyEvent;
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

public class TRegionalHindListFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

	private static final String TAG = TRegionalHindListFragment.class.getSimpleName();

	SwipeRefreshLayout swipeRefreshLayout;
	private HeaderGridView mListView;
	CustomGridViewAdapter customGridAdapter;
	HeaderGridView mListViewSecond;
	private ImageView _iv_back, _iv_home, _iv_share;

	private TextView _tv_heading_desc;

	private RegionalMainGridAdapterCategory adapter;

	private Button btnLoadMore;

	private String jsonError = "";
	private String urlBase = "";
	private String url = "";
	private String _category = "";
	private String GOOGLE_SCREEN = "Hindi Tab";
	private Intent in;
	private LayoutInflater layoutInflater;

	/**
	 * Timeout in milliseconds shared by the Volley retry policy and by both HttpClient timeouts in
	 * sendPhoneData.
	 */
	private int socketTimeout = 20000;

	private Request.Priority priority = Request.Priority.NORMAL;

	private LinearLayout ll;
	private View v, vw;
	private boolean loadonCreate = false;
	private Context ctx;

	private Typeface font;

	private int CAT_ID = 1 ;
	/**
	 * Rows passed to the grid adapter in onCreateView; the code mutates this list and then calls
	 * notifyDataSetChanged so the grid redraws.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();

	/**
	 * Page counter: a non-empty response moves it up by one and a response containing an empty
	 * array moves it down by one.
	 */
	private int current_page = 1;
	private ProgressBar progress_featured;
	private Button _btnList;

	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	/**
	 * Set by the paging checks and by bannerData's response, and cleared by addNewData and
	 * bannerData's error listener.
	 */
	private boolean isLoading = false;
	private Tracker mTracker;

	/**
	 * isRefersh becomes true only after a response entry parses fully and false after a load
	 * error; onRefresh reloads only while it is true.
	 */
	boolean isBanner = false,isRefersh;
	final String unitId = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * One holder reused by every bannerData response, so its banner fields always reflect the last
	 * entry parsed.
	 */
	CategorySetter movie=new CategorySetter();
	private View foter;

	public static ImageLoader imageLoader;
	AdView adView,adView2;
	RelativeLayout admob_layout_footer;
	AnimatedImageView bottomBanner;
	String footer_download_apk,catid;
	/**
	 * Static, so each onCreateView replaces the single interstitial that every instance of this
	 * fragment shares.
	 */
	private static InterstitialAd interstitial;
	/**
	 * Items for the footer shortcut grid, filled by get_Id.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	
	static{
		// Runs once when the class loads, so every instance and bannerData use this same loader
		// from the AppController singleton.
		imageLoader=AppController.getInstance().getImageLoader();
	}

	public TRegionalHindListFragment() {
		// Starts false so the first visible hint triggers the initial load.
		_areLecturesLoaded = false;
		Log.v(TAG, "TRegionalListFragment");
	}

	int RID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// The listeners and views are wired before the mode-dependent footer setup below, which
		// uses the footer views found here.
		View rView = inflater.inflate(R.layout.activity_regional_cat_final_grid_frag, container, false);

		// btnLoadMore now points at the layout's btnList button, replacing the button built in
		// onCreate; _btnList below refers to the same view.
		btnLoadMore = (Button) rView.findViewById(R.id.btnList);
		swipeRefreshLayout=(SwipeRefreshLayout)rView.findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);
		rView.setFocusableInTouchMode(true);
		rView.requestFocus();

		rView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false leaves every key event, including back, to the activity.
				return false;    
			}
		});
		mListView = (HeaderGridView) rView.findViewById(R.id.regional_list);
		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		_btnList = (Button) rView.findViewById(R.id.btnList);


		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);


		// The activity intent's "pos" extra, or 0 when it is missing.
		RID=getActivity().getIntent().getIntExtra("pos", 0);
		System.out.println("-------RID---HIndi---//"+RID);


		adapter = new RegionalMainGridAdapterCategory(getActivity(),movieList,"Hindi");


		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);
		// ctx is set in onCreate, which the fragment lifecycle runs before onCreateView.
		layoutInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		v = layoutInflater.inflate(R.layout.footer, null);
		v.setVisibility(View.GONE);
		btnLoadMore.setTypeface(font);

		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");


		foter=LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
		foter.setVisibility(View.GONE);
		mListViewSecond=(HeaderGridView)foter.findViewById(R.id.list_footer);
		

		admob_layout_footer=(RelativeLayout)foter.findViewById(R.id.rl_adMob_footer);
		bottomBanner=(AnimatedImageView)foter.findViewById(R.id.iv_footer);


		// This must run before the adapter is built, and only while gridArray is empty, so the
		// footer grid holds its six items once.
		if (gridArray.isEmpty())
			get_Id();


		customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray,"Regional");
		mListViewSecond.setAdapter(customGridAdapter);


		// Load-more hides the button, shows progress and starts loadData on a new thread, so the
		// request is only queued there.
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

		// Only the exact values "banner", "admob" and "no" change the footer; any other mode
		// leaves the banner and ad layout as the layout file sets them.
		if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")){
			bottomBanner.setVisibility(View.VISIBLE);
			bannerData();
		}
		else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")){
			admob_layout_footer.setVisibility(View.VISIBLE);
			// The AdView is added to the footer layout only in admob mode.
			admob_layout_footer.addView(adView);
			AdRequest adReq =new AdRequest.Builder().build();
			adView.loadAd(adReq);
			AdRequest adInt =new AdRequest.Builder().build();
			interstitial.loadAd(adInt);

			interstitial.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
				}
			});
		}
		else if(!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")){
			bottomBanner.setVisibility(View.GONE);
			admob_layout_footer.setVisibility(View.GONE);
		}

		if(adapter.isEmpty()){
		}

		mListView.setEmptyView(rView.findViewById(android.R.id.empty));
		// On first creation current_page is 1 and the list is empty, so isLoading stays unchanged
		// and the footer stays hidden until loadData's response shows it.
		if(adapter.isEmpty()){
			if(current_page > 1) {
				isLoading = true;
			}
		}
		else
			foter.setVisibility(View.VISIBLE);



		bottomBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// footer_download_apk stays null until a bannerData response sets it.
				HomeActivity.DownApk(footer_download_apk);
			}
		});

		return rView;
	}

	@Override
	public void onRefresh() {
		// After a failed load isRefersh is false, so a pull only stops the spinner; the user must
		// first reload with the button.
		if(isRefersh){
			vw.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.GONE);
			// Resetting to page 1 and clearing the list first means the reload replaces the rows
			// instead of appending duplicates.
			current_page = 1;
			if(movieList != null) {
				movieList.clear();
				adapter.notifyDataSetChanged();
			}
			loadData();
		}
		else
			swipeRefreshLayout.setRefreshing(false);	
	}


	boolean _areLecturesLoaded;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// load the list only the first time the tab becomes visible
		if (isVisibleToUser && !this._areLecturesLoaded) {
			// The flag is set before the thread starts, so showing the tab again does not queue a
			// second load.
			this._areLecturesLoaded = true;
			new Thread(new Runnable() {
				public void run() {
					loadData();
				}
			}).start();

		}
	}
	/**
	 * Decodes six bundled drawables and appends them in fixed order, Desi Indian to Games; calling
	 * it again would append six more items.
	 */
	public void get_Id() {
		
		Bitmap desiIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_desiindian));
		Bitmap musicIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_music));
		Bitmap appsIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_apps));
		Bitmap newsIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_news));
		Bitmap wallpaperIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_wallpaper));
		Bitmap gamesIcon = (BitmapFactory.decodeResource(getResources(), R.drawable.footer_games));
		
		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("Music", musicIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));
	}

	public void displayInterstitial() {
		// Shows the interstitial only if its ad has finished loading, otherwise does nothing.
		if (interstitial.isLoaded())
			interstitial.show();
	}
	public void addNewData(final List<String> data) {
		// Posts to the UI thread because it hides vw and notifies the adapter, which must happen
		// on the main thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vw.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isLoading = false;
			}
		});
	}

	/**
	 * Sends a blocking form POST with imei, catid and type "Regional Hindi"; catid is the value
	 * last stored by onItemClick.
	 */
	public void sendPhoneData(){
		HttpParams httpParameters = new BasicHttpParams();
		// Both connect and read timeouts use socketTimeout, 20000 ms.
		HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL.USER_FLOW_DATA);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("imei",TabHostActivity.imei_Number));
			nameValuePairs.add(new BasicNameValuePair("catid", catid));
			nameValuePairs.add(new BasicNameValuePair("type", "Regional Hindi"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// The response is not read; only the act of posting matters here.
			httpClient.execute(httppost);
			System.out.println("listing="+nameValuePairs);		
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
		}catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
		}


	}


	protected void bannerData(){

		// The request URL carries the device IMEI as a query parameter, appended to
		// BANNER_IMAGE_URL.
		JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+"&imei="+TabHostActivity.imei_Number,new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {

				for (int i = 0; i < response.length(); i++) {
					try {
						JSONArray genreArry =response.getJSONObject(i).getJSONArray("data");
						// Each entry overwrites the same holder fields, so with entries A then B
						// the banner shown is B's.
						for (int j = 0; j < genreArry.length(); j++) {
							JSONObject jObj = genreArry.getJSONObject(j);
							
							movie.setBottomBanner(jObj.getString("bottom_banner"));
							movie.setBottomdownload(jObj.getString("bottom_link"));

							System.out.println("-----banner-----"+jObj.getString("bottom_banner"));
						}
						
						// The image and link are applied once per outer response element, after
						// its "data" array is read.
						bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
						footer_download_apk = movie.getBottomdownloadlink();
						System.out.println("----link----"+footer_download_apk);

					}catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalHindListFragment.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());
					}
				}
				// A textual check: any empty JSON array followed by a comma in the response, for
				// example "data":[], sets isLoading.
				if(response.toString().contains(":[],")){

					isLoading = true;
				}
				else
				{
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
		}){
			@Override
			public Request.Priority getPriority() {
				return priority;
			}
		};
		AppController.getInstance().addToRequestQueue(movieReq);
	}
	
	protected void loadData() {
		Log.d(TAG, "LoadDatas="+url);

		// The source URL comes from static state in other classes: the category list entry at the
		// pager's current index, which must exist when this runs.
		CategorySetter m = TRegionalCatFragment.movieList.get(RegionalOnClickFActivity.pager.getCurrentItem());
		String finalUrl = m.getUrl();
		JsonArrayRequest movieReq = new JsonArrayRequest(finalUrl, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {

				// The listeners touch views directly, so they rely on the request queue delivering
				// results on the UI thread.
				foter.setVisibility(View.VISIBLE);
				hidePDialog();

				for (int i = 0; i < response.length(); i++) {
					try {
						// Each outer element must contain a "regional_category" array; a missing
						// key throws and that element is skipped.
						JSONArray genreArry =response.getJSONObject(i).getJSONArray("regional_category");
						for (int j = 0; j < genreArry.length(); j++) {
							CategorySetter movie = new CategorySetter();
							JSONObject jObj = genreArry.getJSONObject(j);
							// name, img, id and url are all required; if one is missing, the rows
							// already added from that array stay and the rest of it is dropped.
							movie.setTitle(jObj.getString("name"));
							movie.setThumbnailUrl(jObj.getString("img"));
							movie.setId(jObj.getInt("id"));
							movie.setLang_Url(jObj.getString("url"));

							// A "Videos" row, in any letter case, is left out only when
							// SplashScreen.sVideoTabNotAvailable is set.
							if(jObj.getString("name").equalsIgnoreCase("Videos") && SplashScreen.sVideoTabNotAvailable)
								System.out.println("-------videos are coming--------------------------");
							else
								movieList.add(movie);
							
						}
						
						// Reached only when an outer element parses fully, so a response where
						// every element fails leaves the refresh spinner and isRefersh unchanged.
						swipeRefreshLayout.setRefreshing(false);
						progress_featured.setVisibility(View.GONE);
						isRefersh=true;

					}catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(), TRegionalHindListFragment.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());
					}
				}
				// an empty array in the response means there is no further page
				if(response.toString().contains(":[],")){
					// For example, page 1 followed by a response with an empty array gives 0, and
					// a non-empty response gives 2.
					current_page--;
				}
				else
				{
					adapter.notifyDataSetChanged();
					current_page++;
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network or parse error the button is reused as a retry prompt and
				// pull-to-refresh is disabled until a later load succeeds.
				loadonCreate = true;
				VolleyLog.d(TAG, "Error: " + error.getMessage());
				progress_featured.setVisibility(View.GONE);
				btnLoadMore.setText("Internet problem, Load again ?");

				btnLoadMore.setEnabled(true);
				btnLoadMore.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setRefreshing(false);
				isRefersh=false;
				
			}
		});
		// One retry with the default backoff multiplier of 1: the first attempt waits 20000 ms and
		// the retry waits 40000 ms.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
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

		in = getActivity().getIntent();
		// Defaults to 1 when the intent has no "_posID" extra.
		CAT_ID=in.getIntExtra("_posID", 1);
		_category = in.getStringExtra("_subCategory");

		// For example, "_GOOGLE_SCREEN" = "Regional" and "_subCategory" = "Songs" give "Regional
		// -> Hindi TabSongs"; a missing extra appears as the text "null".
		GOOGLE_SCREEN= in.getStringExtra("_GOOGLE_SCREEN")+" -> "+GOOGLE_SCREEN+_category;

		ctx = getActivity();
		layoutInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		// vw is the loading footer that onRefresh and addNewData hide, so it must exist before
		// either runs.
		vw = layoutInflater.inflate(R.layout.footer, null);
		btnLoadMore = new Button(ctx);
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		vw.setVisibility(View.GONE);

		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);

		// The font is loaded from assets after the button above is styled.
		font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.ABOVE,btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// vw is placed above the button in a white vertical container.
		ll.addView(vw,lp);

		ll.addView(btnLoadMore);

		Log.v(TAG, "TopAppsFragment.OnCreate()");		
	}

	/**
	 * Hides every loading and retry control at once; any exception is reported instead of thrown,
	 * so a missing view cannot stop response handling.
	 */
	private void hidePDialog() {
		try {
			progress_featured.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			btnLoadMore.setVisibility(View.GONE);
			_btnList.setVisibility(View.GONE);

		}catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());

		}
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

		// mTracker is assigned in onActivityCreated, which runs before onStart and onResume, so it
		// is set here.
		mTracker.set("&cd",this.getClass().getSimpleName());
		// Send a screen view.
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TRegionalListFragment.OnActivityCreated()");

		mTracker=EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TRegionalListFragment.OnStart()");

		// The " (F)" suffix marks the screen becoming visible, and onStop sends the same name with
		// " (B)".
		mTracker.set("&cd",GOOGLE_SCREEN+" (F)");
		// Send a screen view.
		mTracker.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TRegionalListFragment.OnStop()");

		mTracker.set("&cd",GOOGLE_SCREEN+" (B)");
		// Send a screen view.
		mTracker.send(MapBuilder.createAppView().build());
	}
	
	
	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) {
			
			// The id is read from the tapped row's hidden TextView and must be numeric, since it
			// is parsed to an int for the "_ID" extra.
			catid = ((TextView) v.findViewById(R.id.category_id)).getText().toString();
			CategorySetter m = movieList.get(pos);
			System.out.println("-------hindicatid-----"+catid);
			System.out.println("-------Regional Data--Sub-Devon----");
			Intent i = new Intent(getActivity(),Regional_sub_Cate_CatFragment.class);
			// The sub-category screen always receives RID 12 and "Hindi" as its title here.
			i.putExtra("RID", 12);
			i.putExtra("_categoryTitle","Hindi");
			i.putExtra("_category", m.getTitle());
			i.putExtra("_ID", Integer.parseInt(catid));
			startActivity(i);
			// Runs after startActivity, so catid is already set from this tap when the POST is
			// built.
			sendPhoneData();
			
		}
	}
	public interface EndlessListener {

	}

	@Override
	public void onClick(View v) {
		// Tapping back does nothing; only share has an action.
		if(v == _iv_back){
		}
		else if(v == _iv_share){
			HomeMoreButtonClickActivity.shareOnHeader(getActivity());
		}
	}

	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Posts the hide to the UI thread before the background load begins.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					btnLoadMore.setVisibility(View.GONE);
				}
			});
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Waits half a second, then loadData only queues the request, so doInBackground
				// returns almost at once with jsonError, empty unless set elsewhere.
				Thread.sleep(500);
				loadData();
			}catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), TRegionalHindListFragment.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}
	public void onBackPressed() {
	}
}
