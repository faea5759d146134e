/*
 * Shows a paged, scrolling list of catalog apps for one category and opens a download screen for
 * the tapped row. onCreate reads the category from the host activity's intent and builds the
 * footer (spinner view vw plus btnLoadMore inside ll), which onCreateView then attaches, so
 * onCreate must run first. Loads start from the scroll listener, the load-more button or a
 * restored empty list; CheckData calls loadData, which enqueues a Volley JSON request whose
 * callbacks append HomeSetter items to movieList, the list shared with the adapter, and move
 * current_page. The isLoading flag is shared by all these paths to stop a second load from
 * starting while one is pending. Lifecycle callbacks send screen views to the tracker that
 * onActivityCreated fetches.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.HomeListAdapter;
import com.fenvonix.mypick.data.HomeSetter;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.AppDownloadActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TRegionalListFragment  extends Fragment implements View.OnClickListener
{
	private static final String TAG = TRegionalListFragment.class.getSimpleName();
	/**
	 * Set from the "message" field of each parsed response object; CheckData returns whatever
	 * value it holds when its background step finishes.
	 */
	private String jsonError = "";
	private String urlBase = "";
	private String url = "";
	private String _category = "";
	/**
	 * onCreate rewrites this into the full analytics screen name used by onStart, onStop and item
	 * clicks.
	 */
	private String GOOGLE_SCREEN="Malyalam Tab";
	/**
	 * Milliseconds; the initial request timeout given to the retry policy in loadData.
	 */
	private int socketTimeout = 20000;
	private Request.Priority priority = Request.Priority.NORMAL;
	/**
	 * Replaced in onCreate by the "_posID" intent extra, falling back to 1, and sent as cat_id in
	 * the request URL.
	 */
	private int CAT_ID = 1;
	private ProgressBar progress_featured;
	private ListView mListView;
	/**
	 * The same list object is handed to the adapter, so loadData appends here and then only needs
	 * notifyDataSetChanged to show new rows.
	 */
	private List<HomeSetter> movieList = new ArrayList<HomeSetter>();
	private HomeListAdapter adapter;
	private Context ctx;
	private LayoutInflater layoutInflater;
	/**
	 * Footer spinner shown while a later page loads; it sits inside ll and is hidden again by
	 * hidePDialog and addNewData.
	 */
	private View vw;
	/**
	 * Page to request next, starting at 1: raised by one after a page with items and lowered by
	 * one when an empty page arrives.
	 */
	private int current_page = 1;
	private Button btnLoadMore;
	private int lastInScreen = 0;
	private int mPrevTotalItemCount = 0;
	/**
	 * True while a request is pending, and left true after an empty page so that scrolling stops
	 * asking for more.
	 */
	private boolean isLoading = false;
	private LinearLayout ll;
	private Intent in;
	private Typeface font;
	private ImageView _iv_back;
	private TextView _tv_heading_desc;
	private ImageView _iv_share;
	private Tracker mTracker;
	
	public TRegionalListFragment()
	{
		Log.v(TAG, "TRegionalListFragment");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View rView = inflater.inflate(R.layout.activity_cat_final_list_frag, container, false);
		mListView = (ListView) rView.findViewById(R.id.list);
		progress_featured = (ProgressBar)rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);
		_iv_back = (ImageView) rView.findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView) rView.findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		_tv_heading_desc.setText(_category+" Apps");
		adapter = new HomeListAdapter(getActivity(), movieList,_category+" Apps");
		// The footer is attached before setAdapter, the order that older ListView versions require
		// for footers.
		mListView.addFooterView(ll);
		btnLoadMore.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Disabling the button and raising isLoading keeps the scroll listener from
				// starting a second load while this one runs.
				btnLoadMore.setEnabled(false);
				isLoading = true;
				// The full-screen progress bar is used only for the first page; once rows exist,
				// the smaller footer spinner is shown instead.
				if(adapter.isEmpty())
					progress_featured.setVisibility(View.VISIBLE);
				else
				{
					vw.setVisibility(View.VISIBLE);
					progress_featured.setVisibility(View.GONE);
				}
				new CheckData().execute();
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{
				if(mListView.getAdapter() == null)
				{
					return;
				}
				if(mListView.getAdapter().getCount() == 0) 
				{
					return; // well nothing changed
				}
				// The footer row counts in totalItemCount, so this fires when the last row is on
				// screen; e.g. first 10, visible 6, total 16 gives 16 >= 16.
				int l = visibleItemCount + firstVisibleItem;
				if(l >= totalItemCount && !isLoading) 
				{
					// It is time to add new data.
					getActivity().runOnUiThread(new Runnable()
					{
						public void run() 
						{
							// Without a network only the button text changes; isLoading stays
							// false, so the next scroll event tries again.
							if(NetworkHelper.Check(ctx))
							{
								Log.w(TAG,"Calling service");
								if(adapter.isEmpty())
									progress_featured.setVisibility(View.VISIBLE);
								else
									vw.setVisibility(View.VISIBLE);
								isLoading = true;
								new CheckData().execute();
							}
							else
							{
								btnLoadMore.setText("Internet problem, Load again ?");
							}
						}
					});
				}	
			}
		});
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// A restored fragment with an empty list and a page counter above 1 reloads right away; a
		// new fragment waits for the scroll listener or the button.
		if(adapter.isEmpty() && current_page > 1)
		{
			isLoading = true;
			loadData();
		}
		return rView;
	}
	/**
	 * The data argument is never read; the rows already sit in movieList, so this only refreshes
	 * the adapter, hides the footer spinner and allows further loads.
	 */
	public void addNewData(List<String> data)
	{
		// Runs on the Main(UI) Thread.
		getActivity().runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				vw.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Set the state to allow new items to be loaded.
				isLoading = false;
			}
		});		
	}
	/**
	 * Replaces vw with a newly inflated view; the new view is not added to ll by this method.
	 */
	public void setLoadingView(int resId)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = inflater.inflate(resId, null);
		vw.setVisibility(View.VISIBLE);
	}
	//Load data from service
	protected void loadData()
	{ 
		// The page number goes last so each call can append current_page; e.g. CAT_ID 4 and page 2
		// end in cat_id=4&action=listbycat&page=2.
		urlBase = "https://apps-catalog.example/mobile/games.php?cat_id="+CAT_ID+"&action=listbycat&page=";
		url = urlBase+current_page;
		Log.d(TAG,"LoadDatas="+url);
		JsonArrayRequest movieReq = new JsonArrayRequest(url,new Response.Listener<JSONArray>()
		{
			@Override
			public void onResponse(JSONArray response) 
			{
				// Spinners are hidden first, whether or not the response holds any items.
				hidePDialog();
				// The response is an array of objects, each with "message" and a "data" array of
				// apps. A parse error stops the rest of that object's items, but items already
				// added stay in the list.
				for(int i=0;i<response.length();i++)
				{
					try{
						JSONObject obj = response.getJSONObject(i);
						jsonError= obj.getString("message");
						VolleyLog.d(TAG, "Error: " + jsonError+"Error_code="+obj.getString("message"));
						// Parsing json array response
						// loop through each json object
						JSONArray genreArry = obj.getJSONArray("data");
						for(int j=0;j<genreArry.length();j++)
						{
							HomeSetter movie = new HomeSetter();									
							JSONObject jObj = genreArry.getJSONObject(j);
							movie.setID(jObj.getInt("id"));
							movie.setCat_id(jObj.getString("cat_id"));
							movie.setTitle(jObj.getString("title"));							
							movie.setThumbnailUrl(jObj.getString("icon"));						
							// Size arrives as a string and is trimmed before parsing; a
							// non-numeric size throws NumberFormatException, which is caught below.
							movie.setSize(Double.parseDouble(jObj.getString("size").trim()));
							movie.setRating(jObj.getString("rating").trim());
							movie.setDate(jObj.getString("added_on"));
							movie.setVersion(jObj.getString("version"));
							movie.setCategory(jObj.getString("category"));
							movie.setDescription(jObj.getString("description"));
							movie.setScreen1(jObj.getString("screen1"));
							movie.setScreen2(jObj.getString("screen2"));
							movie.setScreen3(jObj.getString("screen3"));
							movie.setScreen4(jObj.getString("screen4"));
							movie.setScreen5(jObj.getString("screen5"));
							movie.setLink(jObj.getString("link"));
							movie.setApkType(jObj.getString("apk_type"));
							// adding movie to movies array
							movieList.add(movie);
						}
					}catch(JSONException | NumberFormatException e){
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(),TRegionalListFragment.this.getClass().getSimpleName(),""+e.getStackTrace()[2].getLineNumber());
					}
				}
				// An empty data array means there are no more pages
				if(response.toString().contains(":[],"))
				{
					btnLoadMore.setText("No more data !");
					btnLoadMore.setEnabled(false);
					// The counter steps back and isLoading stays true, so scrolling no longer
					// triggers requests; e.g. an empty page 3 leaves current_page at 2.
					current_page= current_page-1;
					isLoading = true;
				}
				else
				{
					// The fragment may have been detached by the time the response arrives, in
					// which case getActivity returns null.
					if(getActivity() != null)
					getActivity().runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							adapter.notifyDataSetChanged();
						}
					});
					current_page = current_page + 1;
					isLoading = false;
				}
			}
		},new Response.ErrorListener()
		{
				@Override
				public void onErrorResponse(VolleyError error) 
				{
					// The page counter is left unchanged, so a retry from the button or a scroll
					// asks for the same page again.
					hidePDialog();
					btnLoadMore.setVisibility(View.VISIBLE);
					btnLoadMore.setText("Internet problem, Load again ?");
					btnLoadMore.setEnabled(true);
					isLoading = false;
					if(error.networkResponse==null && error.getClass().equals(TimeoutError.class))
                	{
                		Log.v(TAG,"Timeout\n"+error);
                	}
				}
			})
			{
				@Override
				public Request.Priority getPriority() 
				{
					return priority;
				}
			};
			// One retry is allowed, and Volley grows the timeout by the backoff multiplier (1 by
			// default), so the second attempt waits 20000 + 20000 = 40000 ms.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			movieReq.setRetryPolicy(policy);
			movieReq.setShouldCache(true);
			AppController.getInstance().addToRequestQueue(movieReq);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		in = getActivity().getIntent();
		CAT_ID = in.getIntExtra("_posID",1);
		_category = in.getStringExtra("_subCategory");
		// The extra is prefixed and the category appended with no space; e.g. "Home" with category
		// "Games" gives "Home -> Malyalam TabGames".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN")+" -> "+GOOGLE_SCREEN+_category;
		ctx = this.getActivity();
		layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vw = layoutInflater.inflate(R.layout.footer, null);
		btnLoadMore = new Button(ctx);
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		// The spinner stays hidden until a later page starts loading.
		vw.setVisibility(View.GONE);
		//Load more Button
		ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
	    ll.setOnClickListener(null);
	    font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Light.ttf");
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    ll.addView(vw,lp);
	    ll.addView(btnLoadMore);
	    Log.v(TAG,"TopAppsFragment.OnCreate()");
	}	
	//LOADING
	private void hidePDialog() 
	{
		// The catch also covers a null getActivity when the fragment is detached; the exception is
		// reported through SplashScreen.
		try {
			getActivity().runOnUiThread(new Runnable() 
			{
			    public void run() 
			    {
				progress_featured.setVisibility(View.GONE);
				vw.setVisibility(View.GONE);
			    }
			});
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
		}
	}
	@Override
	public void onPause()
	{
		Log.v(TAG,"TRegionalListFragment.OnPause()");
		super.onPause();
	}
	@Override
	 public void onResume() 
	{
		super.onResume();
		Log.v(TAG,"TRegionalListFragment.OnResume()");
		// The screen name here is the class name, while onStart and onStop send GOOGLE_SCREEN with
		// "(F)" and "(B)" suffixes.
		mTracker.set("&cd", this.getClass().getSimpleName());
	    mTracker.send(MapBuilder.createAppView().build());
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG,"TRegionalListFragment.OnActivityCreated()");
		// Fragment callbacks run onActivityCreated before onStart and onResume, so mTracker is set
		// before either of them uses it.
		mTracker = EasyTracker.getInstance(getActivity());
	}	
	@Override
	public void onStart()
	{
		super.onStart();
		Log.v(TAG,"TRegionalListFragment.OnStart()");
		mTracker.set("&cd", GOOGLE_SCREEN+" (F)");
	    mTracker.send(MapBuilder.createAppView().build());
	}
	@Override
	public void onStop() 
	{
		super.onStop();
		Log.v(TAG,"TRegionalListFragment.OnStop()");
		mTracker.set("&cd", GOOGLE_SCREEN+" (B)");
	    mTracker.send(MapBuilder.createAppView().build());
	}
	/**
	 * Values are read from the text views of the tapped row, not from movieList, so every id used
	 * here must exist in the adapter's row layout.
	 */
	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener 
	{	
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) 
		{
			Intent i = new Intent(getActivity(),AppDownloadActivity.class);
			i.putExtra("_APP_ID", ((TextView)v.findViewById(R.id.tv_id)).getText());
			i.putExtra("_CAT_ID", ((TextView)v.findViewById(R.id.tv_cat_id)).getText());
			i.putExtra("_title", ((TextView)v.findViewById(R.id.title)).getText().toString());
			i.putExtra("_size", ((TextView)v.findViewById(R.id.size)).getText());
			i.putExtra("_rating", ((TextView)v.findViewById(R.id.rating)).getText());
			i.putExtra("_temp_rating", ((TextView)v.findViewById(R.id.temp_rating)).getText());
			i.putExtra("_description", ((TextView)v.findViewById(R.id.description)).getText());
			i.putExtra("_category", ((TextView)v.findViewById(R.id.category)).getText());
			//Screenshot
			i.putExtra("_screen1", ((TextView)v.findViewById(R.id.tv_screen1)).getText());
			i.putExtra("_screen2", ((TextView)v.findViewById(R.id.tv_screen2)).getText());
			i.putExtra("_screen3", ((TextView)v.findViewById(R.id.tv_screen3)).getText());
			i.putExtra("_screen4", ((TextView)v.findViewById(R.id.tv_screen4)).getText());
			i.putExtra("_screen5", ((TextView)v.findViewById(R.id.tv_screen5)).getText());
			i.putExtra("_link", ((TextView)v.findViewById(R.id.tv_link)).getText());
			i.putExtra("_apk_type", ((TextView)v.findViewById(R.id.tv_apk_type)).getText());
			i.putExtra("_thumbURL", ((TextView)v.findViewById(R.id.tv_thumbURL)).getText());
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			startActivity(i);	
		}
	}
	public interface EndlessListener {
	    public void loadData();
	}
	//Set Data to list by using AsyncTask
	protected class CheckData extends AsyncTask<String, String, String> 
	{
			@Override
			protected void onPreExecute() 
			{
			super.onPreExecute();
			getActivity().runOnUiThread(new Runnable()
			{
				public void run() 
				{
					btnLoadMore.setVisibility(View.GONE);
				}
			});
			}
			@Override
			protected String doInBackground(String... arg0)
			{
				try 
				{
					Thread.sleep(500);
					loadData();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					SplashScreen.sendExceptionDetailData(e.toString(),TRegionalListFragment.this.getClass().getSimpleName(),""+e.getStackTrace()[0].getLineNumber());
				}
			return jsonError; 
			}
			@Override
			protected void onPostExecute(String result) 
			{
			}
	}
	@Override
	public void onClick(View v) 
	{
		// A click on the share icon is the only one that starts anything; other views that reach
		// this listener do nothing.
		if(v != _iv_back && v == _iv_share)
		{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			  sharingIntent.setType("text/plain");
			  // Html.fromHtml returns styled text that the concatenation turns into a plain string
			  // before the shared URL is appended.
			  String shareBody = Html.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")+SplashScreen.sharingUrl;
			  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
			  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			  startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}
}
