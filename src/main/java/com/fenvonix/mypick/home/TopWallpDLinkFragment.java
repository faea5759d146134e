/*
 * Shows a grid of wallpaper links inside a tab, with a footer that carries a second grid of fixed
 * section shortcuts. The first time the tab becomes visible, loadWallpaper runs on a new thread
 * and queues a Volley POST; a successful response replaces the wallpaper list and grid adapter.
 * Swipe-to-refresh and the retry button both call loadWallpaper again. _areLecturesLoaded allows
 * one automatic load per view and is reset in onDestroyView. onStart and onStop send screen views
 * on the tracker set in onCreateView.
 */
package com.fenvonix.mypick.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.data.WallpaperGridAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopWallpDLinkFragment extends Fragment
implements	SwipeRefreshLayout.OnRefreshListener{
	private HeaderGridView mWallpaperListViewSecond;
	String urlWallpaperLink;
	RelativeLayout admob_layout_header;

	private LinearLayout ll;
	private WallpaperGridAdapter wallpaperGridAdapter;
	private ArrayList<LinkSetter> wallpaperArrayList;
	private Tracker mTracker;
	private Tracker mTracker2;
	private Tracker mTracker1;
	private com.google.analytics.tracking.android.GoogleAnalytics mInstance;
	
	private LayoutInflater layoutInflater;
	private HeaderGridView headerGridViewWallpaper;
	private View vw;
	View view;
	private View foter;
	private Typeface font;
	AnimatedImageView bottomBanner;
	Button buttonLoad;
	 ProgressBar progressBar;
	 SwipeRefreshLayout swipeRefreshLayout;

	 /**
	  * Set when the first automatic load starts and cleared in onDestroyView, so a recreated view
	  * loads again when next shown.
	  */
	 boolean _areLecturesLoaded = false;
	CustomGridViewAdapter customGridAdapter;
	 ArrayList<Item> gridArray = new ArrayList<Item>(); 
	/**
	 * Cleared to false whenever a request finishes, on both the success and the error path.
	 */
	private boolean isLoading = false;
	private String jsonLoginString = "";
	private String GOOGLE_SCREEN = "Wallpaper Tab";


    private Request.Priority priority = Request.Priority.HIGH;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wallpaper_d_link_cat,
				container, false);

		layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// vw is wrapped in ll and hidden; refresh and the error path keep it hidden.
		vw = layoutInflater.inflate(R.layout.footer, null);
		vw.setVisibility(View.GONE);
		// foter holds the ad banner and the shortcut grid; it stays hidden until a response
		// arrives.
		foter = LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_layout, null);
		foter.setVisibility(View.GONE);
		admob_layout_header = (RelativeLayout) foter
				.findViewById(R.id.rl_adMob_footer);
		bottomBanner = (AnimatedImageView) foter
				.findViewById(R.id.iv_footer);
		buttonLoad = (Button) view.findViewById(R.id.btnLoadMore);
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout_listView);

		mInstance = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(getActivity());
		// Keeps the tracker that was the default before mTracker2 replaces it.
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-00000000-2");
		mInstance.setDefaultTracker(mTracker2);
		buttonLoad.setTypeface(font);
		buttonLoad.setTextColor(Color.WHITE);
		buttonLoad.setVisibility(View.GONE);
		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		ll.setOnClickListener(null);
		ll.addView(vw);
		font = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light.ttf");
		headerGridViewWallpaper = (HeaderGridView) view
				.findViewById(R.id.wallpaperGridView);
		progressBar = (ProgressBar) view
				.findViewById(R.id.progressbar_WALL);
		progressBar.setVisibility(View.VISIBLE);
		mWallpaperListViewSecond = (HeaderGridView) foter
				.findViewById(R.id.list_footer);
		// Fills gridArray before the shortcut adapter is created over it.
		get_Id();
		customGridAdapter = new CustomGridViewAdapter(getActivity(), R.layout.custom_adapter_row, gridArray, "Wallpaper");
		mWallpaperListViewSecond.setAdapter(customGridAdapter);
		// Footers show in the order added, so ll sits above foter.
		headerGridViewWallpaper.addFooterView(ll);
		headerGridViewWallpaper.addFooterView(foter);

		buttonLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonLoad.setVisibility(View.GONE);
				// The button is hidden and the spinner shown before the new request, so a second
				// tap cannot happen until the error path shows the button again.
				progressBar.setVisibility(View.VISIBLE);
				
				new Thread(new Runnable() {
				    public void run() {
				    	loadWallpaper();
				    }
				  }).start();
			

				
			}
		});

		swipeRefreshLayout.setOnRefreshListener(this);

		return view;

	}
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);    
        
        // Loads only on the first time the tab is shown for this view, not on every later show.
        if (isVisibleToUser && !_areLecturesLoaded) {
            _areLecturesLoaded = true;
        	new Thread(new Runnable() {
      		    public void run() {
      		    	loadWallpaper();
      		    }
      		  }).start();
    	

        }
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_areLecturesLoaded = false;
	}
	@Override
	public void onRefresh() {
		vw.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(true);
		foter.setVisibility(View.GONE);
		buttonLoad.setVisibility(View.GONE);
		// Unlike the button and the first-show path, this calls loadWallpaper on the calling
		// thread without a new Thread.
		loadWallpaper();
	}

	public void get_Id() {

		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);
		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_news);
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);
		Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_music);
		Bitmap videoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.videos_fun);
		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_games);

		// Clearing first keeps repeated calls from adding duplicates, and the list always ends
		// with six entries.
		gridArray.clear();
		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("News", newsIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("Music", MusicIcon));
		// The fifth shortcut is "Funny" when SplashScreen.sVideoTabNotAvailable is set, otherwise
		// "Videos"; both icons are decoded either way.
		if(SplashScreen.sVideoTabNotAvailable)
		{
			gridArray.add(new Item("Funny", funnyIcon));
		}
		else
		{
			gridArray.add(new Item("Videos", videoIcon));
		}
		gridArray.add(new Item("Games", gamesIcon));

	}

	public void loadWallpaper() {
		// The URL is built on each call from a constant plus the device imei as a query parameter,
		// and the POST is sent with a null body.
		urlWallpaperLink = URL.TOP_MUSIC_LINK_GRID_ONE_URL_FOR_Wall+"&imei="+TabHostActivity.imei_Number;
		JsonObjectRequest mReq = new JsonObjectRequest(
				Request.Method.POST, urlWallpaperLink, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						foter.setVisibility(View.VISIBLE);

						try {
							
							// A new list and a new adapter on every response mean a refresh
							// replaces the grid contents instead of appending to them.
							wallpaperArrayList = new ArrayList<LinkSetter>();
		
							
							JSONArray jArray = response.getJSONArray("data");
							for (int i = 0; i < jArray.length(); i++) {
								
								
								JSONObject jsonObject = jArray.getJSONObject(i);
							
								LinkSetter wlinkSetter = new LinkSetter();
								
								wlinkSetter.setWall_Name(jsonObject.getString("name"));
								wlinkSetter.setWall_DataLink(jsonObject.getString("datalink"));
								wlinkSetter.setWall_Image(jsonObject.getString("img"));
					
								
								wallpaperArrayList.add(wlinkSetter);
								
								
							}
							// These run only if the parse succeeds; if "data" is missing,
							// getJSONArray throws, the catch reports it, and the spinner and
							// refresh indicator keep their state while the footer has already been
							// shown.
							swipeRefreshLayout.setRefreshing(false);
							progressBar.setVisibility(View.GONE);
							wallpaperGridAdapter = new WallpaperGridAdapter(
									getActivity(), wallpaperArrayList);

							headerGridViewWallpaper.setAdapter(wallpaperGridAdapter);
							wallpaperGridAdapter.notifyDataSetChanged();

						} catch (Exception e) {
							e.printStackTrace();
							// Reports the exception text, the class name and the line number from
							// the top stack frame.
							SplashScreen.sendExceptionDetailData(e.toString(),TopWallpDLinkFragment.this.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
						}
						// The second notify is posted to the UI thread only while the fragment is
						// attached, and isLoading is cleared only in that case.
						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									if (wallpaperGridAdapter != null) {
										wallpaperGridAdapter.notifyDataSetChanged();
									}
				
							
								}
							});
							isLoading = false;
						}

			
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						swipeRefreshLayout.setRefreshing(false);
						progressBar.setVisibility(View.GONE);
						vw.setVisibility(View.GONE);
						// The error path shows the retry button with this text; tapping it runs
						// loadWallpaper again on a new thread.
						buttonLoad.setText("Internet problem, Load again ?");
						buttonLoad.setVisibility(View.VISIBLE);
						isLoading = false;

				}
				});

		AppController.getInstance().addToRequestQueue(mReq);
	}


	@Override
	public void onStop() {
		super.onStop();
		 EasyTracker.getInstance(getActivity()).activityStop(getActivity());

		// onStop and onStart send the same screen name with no suffix; mTracker2 is set in
		// onCreateView, which the fragment lifecycle runs before onStart.
		mTracker2.set("&cd", GOOGLE_SCREEN );
		 mTracker2.send(MapBuilder.createAppView().build());
	}
	
	
	// EasyTracker's activityStart is called when the fragment starts.
	
	 @Override
	    public void onStart() {
	        super.onStart();
	        EasyTracker.getInstance(getActivity()).activityStart(getActivity());

			mTracker2.set("&cd", GOOGLE_SCREEN );
			 mTracker2.send(MapBuilder.createAppView().build());
	        
	    }
	 
	 
	
}
