/*
 * Shows news grouped by category, loaded from a server endpoint. NewsLinkAsyncTask queues a POST
 * request, and its response listener builds one block per category in the "data" array: a heading
 * strip with a MORE link, then a ListView of that category's items. Each block is appended to
 * news_Layout, followed by a footer grid of six fixed items. Loading starts the first time the
 * fragment becomes visible, or again when its view is rebuilt while visible. isRefersh, set by the
 * listeners, decides whether a swipe refresh clears and reloads. A failed request replaces the
 * spinner with a retry button that runs the same task.
 */
package com.fenvonix.mypick.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeNewsAdapter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopNewsCatFragment extends Fragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener

{
	/**
	 * Replaced for every category, so after a load it holds the last category's MORE link; each
	 * link's own click listener is attached when it is created.
	 */
	TextView more;
	CustomGridViewAdapter customGridAdapter;
	 View view;
	 private static final String TAG =TopNewsCatFragment.class.getSimpleName();
	SwipeRefreshLayout swipeRefreshLayout;
	ArrayList<CategorySetter> title_list;
	/**
	 * Reassigned per category, so after a load this and news_Adapter refer only to the last
	 * category's list.
	 */
	ArrayList<CategorySetter> news_content_list;
	 LinearLayout news_Layout;
	TextView musictitle, Funnyjokestitle, hotimagestitle,
			latestnewstitle, todaysspecialtitle, loveandromancetitle, mostviraltitle,
			videos_section_title;
	RelativeLayout home_mostViral_header, home_today_special_header,
			home_love_and_romance_header,
			home_music_header, home_hotImages_header, home_latest_news_header,
			home_funnyJokes_header;
	 HomeNewsAdapter news_Adapter;

	Activity activity;
	AnimatedImageView iv_mostviralicon, iv_todayspecialicon,
			iv_loveromaceicon, iv_musicicon,
			iv_hotimageicon, iv_latestnesicon, iv_funnyjokeicon, videos_header_icon;

	public static String GOOGLE_SCREEN = "News";

	static ArrayList<String> titlearray = new ArrayList<String>();
	static ArrayList<String> iconarray = new ArrayList<String>();
	static ArrayList<String> moreurlarray = new ArrayList<String>();

	TextView tv_most_viral_more, tv_todayspecial_more,
			tv_love_romance_more,

			tv_music_more, tv_hot_image_more, tv_funnyjoke_more;


	ListView vdf_MVirallistView, vdf_TodaylistView, vdf_LRlistView, vdf_MusiclistView,
			vdf_hotImagelistView, vdf_fJockListView;
	GridViewHeight vdf_NewsGridtView;
	
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();


	String more_url;
	
	ProgressBar new_progressBar;
	Button btnLoadMore;
	/**
	 * True only after a response has been parsed through to the end; an error listener sets it
	 * false. onRefresh reloads only while it is true.
	 */
	boolean isRefersh;
	
	// Volley task priority
	private Request.Priority priority = Request.Priority.NORMAL;
	private int socketTimeout = 20000;
	private boolean isLoading = false;
	/**
	 * Created once in the constructor, filled by getID and shown by customGridAdapter in the
	 * footer grid.
	 */
	ArrayList<Item> gridArray;
	HeaderGridView mListViewSecond;

	public static String[] stringTitle;
	public static String[] stringIcon;
	public static String[] stringMoreUrl;
	int cat_id;
	ScrollView scrollView;
	/**
	 * The footer holding the grid; it is appended after all category blocks and detached again by
	 * removeAllViews on refresh.
	 */
	View foter;
	public TopNewsCatFragment() {
		gridArray = new ArrayList<Item>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view field outlives the view when the fragment instance is kept, so a non-null value
		// here means this is a rebuild of the view, not the first creation.
		boolean recreated = view != null;
		view = inflater
				.inflate(R.layout.fragment_cat_news_fragment, container, false);

		activity = this.getActivity();

		news_Layout = (LinearLayout) view.findViewById(R.id.newsLinearLayout);

		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		// Posted so the scroll to the top runs after the first layout pass, when the ScrollView
		// has content to measure.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});

		btnLoadMore = (Button) view.findViewById(R.id.btnListNews);

		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout_listView);
		swipeRefreshLayout.setOnRefreshListener(this);

		new_progressBar = (ProgressBar) view
				.findViewById(R.id.news_progressbar);
		new_progressBar.setVisibility(View.VISIBLE);

		getID();

		// Inflated without a parent because the response listener attaches it to news_Layout only
		// after the last category block.
		foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout_white, null);
		mListViewSecond = (HeaderGridView) foter.findViewById(R.id.list_footer);

		customGridAdapter = new CustomGridViewAdapter(getActivity(),
				R.layout.custom_adapter_row,  gridArray,"news");
		mListViewSecond.setAdapter(customGridAdapter);
		
		// Retry path. The button is shown only by the error listener, and it hides itself and
		// shows the spinner before reloading.
		btnLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnLoadMore.setVisibility(View.GONE);
				new_progressBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						new NewsLinkAsyncTask().execute();
					}
				}).start();
			}
		});
		// A rebuilt view has an empty news_Layout, but setUserVisibleHint will not load again
		// because _areLecturesLoaded stays true. The content is therefore requested here if the
		// fragment is currently visible.
		if (recreated) {
			_areLecturesLoaded = getUserVisibleHint();
			if (_areLecturesLoaded) {
				new NewsLinkAsyncTask().execute();
			}
		}
		return view;
	}
	
	@Override
	public void onPause() {
		Log.v(TAG, "TopNewsFragment.OnPause()");
		
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TopNewsFragment.OnResume()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TopNewsFragment.OnStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TopNewsFragment.OnStop()");
	}
	
	/**
	 * Whether the news of this fragment has already been requested.
	 */
	boolean _areLecturesLoaded=false;

	/**
	 * Loads the news the first time the fragment becomes visible to the user.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//Load data only when data is not loaded previously && fragment is visible to user
		if (isVisibleToUser  &&   !_areLecturesLoaded) {
			// Set before the request finishes, so a failed request does not allow another
			// automatic load; only the retry button or a refresh loads again.
			_areLecturesLoaded=true;
			new NewsLinkAsyncTask().execute();
			
		}


	}



	/**
	 * doInBackground only builds the Volley request and adds it to the app's queue. The network
	 * call runs in Volley, which delivers both listeners on the main thread, which is why they can
	 * build and change views.
	 */
	class NewsLinkAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// A new list on every run, so index i in title_list always matches index i in the
			// response's "data" array.
			title_list = new ArrayList<CategorySetter>();


			JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST,
					URL.CAT_NEWS_URL+"&imei="+TabHostActivity.imei_Number, null,
					new Response.Listener<JSONObject>() {

						@SuppressLint("ResourceAsColor")
						@Override
						public void onResponse(final JSONObject response) {
 
							try {

								// A missing "data" key or any missing field below throws a
								// JSONException. The catch then stops the loop: blocks already
								// added stay on screen, no footer is appended and isRefersh keeps
								// its previous value.
								JSONArray jArray = response.getJSONArray("data");

								for (int i = 0; i < jArray.length(); i++) {
									
									
								// A final copy of the loop index, needed by the MORE click
								// listener created for this category.
								final int value = i;
									CategorySetter cat_news = new CategorySetter();
									// Each category gets its own list, so every HomeNewsAdapter
									// shows only that category's items.
									news_content_list = new ArrayList<CategorySetter>();
									JSONObject jsonObject = jArray
											.getJSONObject(i);
									cat_news.setTitle(jsonObject
											.getString("name"));
									cat_news.setId(jsonObject
											.getInt("id"));
									cat_news.setAPKURL(jsonObject
											.getString("morelink"));
									System.out.println("------catid----"+jsonObject
											.getInt("id"));
									title_list.add(cat_news);

									JSONArray jsonArray1 = jsonObject
											.getJSONArray("newsdata");

									// Items are read in response order; every listed key must be
									// present.
									for (int j = 0; j < jsonArray1.length(); j++) {
										CategorySetter news_content = new CategorySetter();

										JSONObject jObj = jsonArray1
												.getJSONObject(j);

										news_content.setTitle(jObj
												.getString("title"));
										news_content.setChannel(jObj
												.getString("channel"));
										news_content.setChannel_url(jObj
												.getString("link"));
										news_content.setFull_news_image(jObj
												.getString("fullicon"));
										news_content.setFull_news_content(jObj
												.getString("content"));
										news_content.setThumbnailUrl(jObj
												.getString("thumbicon"));
										news_content.setId(jObj
												.getInt("id"));
										news_content.setData_time(jObj
												.getString("datetime"));
										news_content.setCatname(jObj
												.getString("name"));
										news_content_list.add(news_content);

									}

									// hiding refresh icon
									swipeRefreshLayout.setRefreshing(false);

									LinearLayout news_heading_layout = new LinearLayout(
											getActivity());
									news_heading_layout
											.setOrientation(LinearLayout.VERTICAL);
									news_heading_layout
											.setBackgroundResource(R.drawable.strip_details_content);
									
									LinearLayout tv_heading_more = new LinearLayout(
											getActivity());
									tv_heading_more
											.setOrientation(LinearLayout.HORIZONTAL);

									TextView tv_news_heading = new TextView(
											getActivity());
									tv_news_heading.setLayoutParams(new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT));
									tv_news_heading.setGravity(Gravity.LEFT);
									// Html.fromHtml decodes markup in the category name, so "Top
									// &amp; Trending" is shown as "Top & Trending".
									tv_news_heading.setText(Html.fromHtml(
											title_list.get(i).getTitle())
											.toString());
									tv_news_heading.setTextSize(15);
									tv_news_heading.setTypeface(null,
											Typeface.BOLD);
									tv_news_heading
											.setBackgroundResource(R.drawable.strip_fun_orange);
									tv_news_heading.setTextColor(Color.WHITE);
									tv_news_heading.setPadding(42, 2, 10, 7);

									tv_heading_more.addView(tv_news_heading);

									

									more = new TextView(getActivity());
									more.setLayoutParams(new AbsListView.LayoutParams(
											AbsListView.LayoutParams.MATCH_PARENT,
											AbsListView.LayoutParams.WRAP_CONTENT));
									more.setText("MORE");
									more.setTextColor(getResources()
											.getColorStateList(
													R.color.change_color_click));
									more.setGravity(Gravity.RIGHT);
									more.setTextSize(14);
									more.setTypeface(null, Typeface.BOLD);
									more.setPadding(0, 7, 42, 0);

									tv_heading_more.addView(more);
									
									LinearLayout viewline = new LinearLayout(
											getActivity());

									viewline.setPadding(0, 1, 0, 1);
									viewline.setBackgroundColor(getResources()
											.getColor(R.color.Red));

									news_heading_layout.addView(tv_heading_more);
									news_heading_layout.addView(viewline);
									

									// Shadows the view field. This is an empty padded layout used
									// as a spacer under the red line.
									LinearLayout view = new LinearLayout(
                                            getActivity());
									
                                    view.setPadding(10, 1, 0, 1);

                                    news_heading_layout.addView(view);

									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
									
									params.setMargins(5, 5, 5, 5);
									
									ListView listView = new ListView(getActivity());
									news_Adapter = new HomeNewsAdapter(
											getActivity(),
											news_content_list);

									//to set the divider of list view
									ColorDrawable sage = new ColorDrawable(getResources().getColor(R.color.White));
									listView.setDivider(sage);
									listView.setDividerHeight(4);
									
									// Overridden at the later setLayoutParams call, so the list
									// ends up with WRAP_CONTENT size and 5-pixel margins from
									// params.
									listView.setLayoutParams(params1);
									listView.setAdapter(news_Adapter);
									
									// Hidden once the first category is built; later categories
									// hide it again.
									new_progressBar.setVisibility(View.GONE);

									listView.setLayoutParams(params);
									// Called after the adapter and layout params are set, because
									// the helper receives the fully configured list.
									CalculateHeightOfListView.getListViewSize(listView);
									
									news_heading_layout.addView(listView);
									// Category blocks are appended in the order they appear in the
									// response.
									news_Layout.addView(news_heading_layout);

									more.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Reads the category's morelink and name from
											// title_list at click time, using the index captured
											// in value.
											moreNewsActivity(title_list.get(value).getAPKURL(),title_list.get(value).getTitle());
										}

									});

								}

								// Added once, after every category has been built, so the footer
								// grid always sits below the news.
								news_Layout.addView(foter);
								isRefersh = true;

							} catch (Exception e) {
								// The exception's text, class name and the line of its top stack
								// frame are sent through SplashScreen before logging.
								e.printStackTrace();
								//send a exception detail data to server
		                    	SplashScreen.sendExceptionDetailData(  e.toString(),TopNewsCatFragment.this.getClass().getSimpleName(), e.getStackTrace()[0].getLineNumber()+"");
								
								System.out.println("Exception :"
										+ e.getMessage());
							}

						}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Turning isRefersh off makes a swipe refresh a no-op until a retry
						// succeeds.
						isRefersh = false;
						swipeRefreshLayout.setRefreshing(false);
						new_progressBar.setVisibility(View.GONE);
						// Reuses the load button as the retry prompt.
						btnLoadMore.setVisibility(View.VISIBLE);
						btnLoadMore
								.setText("Internet problem, Load again ?");
					}
				});

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(mReq);

			return null;
		}

		/**
		 * Opens NewsMoreButtonClick with the category's more-link URL and title as the "url" and
		 * "title" extras.
		 */
		private void moreNewsActivity(String url,String title) {
			Intent intent = new Intent(getActivity(), NewsMoreButtonClick.class);
			
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// Without a completed load there is nothing to rebuild, so the spinner is simply
		// dismissed.
		if (isRefersh) {
			swipeRefreshLayout.setRefreshing(true);
			foter.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			// Null until at least one category has been parsed. Clearing it updates only the
			// adapter of the last category.
			if (news_content_list != null) {
				news_content_list.clear();
				news_Adapter.notifyDataSetChanged();
			}
			// Removes all category blocks and the footer so the next response rebuilds from empty;
			// without this every refresh would duplicate the sections.
			news_Layout.removeAllViews();
			new NewsLinkAsyncTask().execute();
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}

	}

	/**
	 * Looks up the header views and fills gridArray with the six footer items in a fixed order.
	 * Each call replaces the items of the same gridArray.
	 */
	public void getID() {

		// Looked up from the current view, so this must run after the layout is inflated in
		// onCreateView.
		home_mostViral_header = (RelativeLayout) view
				.findViewById(R.id.home_mostViral_header);

		home_today_special_header = (RelativeLayout) view
				.findViewById(R.id.home_today_special_header);
		
		home_love_and_romance_header = (RelativeLayout) view
				.findViewById(R.id.home_love_and_romance_header);

		home_music_header = (RelativeLayout) view
				.findViewById(R.id.home_music_header);

		home_hotImages_header = (RelativeLayout) view
				.findViewById(R.id.home_hotImages_header);

		home_funnyJokes_header = (RelativeLayout) view
				.findViewById(R.id.home_funnyJokes_header);

		// The six icons are decoded again on every call, which happens once per onCreateView.
		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);

		Bitmap fuunnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);
		
		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);
		
		Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_music);
    
		Bitmap wallpaperIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_wallpaper);
		
		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.footer_games);
		

		// Cleared first so that the repeated calls from each rebuilt view keep exactly six items
		// instead of adding another six.
		gridArray.clear();
		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("Funny", fuunnyIcon));
		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("Music", MusicIcon));
		gridArray.add(new Item("Wallpaper", wallpaperIcon));
		gridArray.add(new Item("Games", gamesIcon));
       

	}

	

	

	/**
	 * Matches the clicked view by identity against the stored more-label fields. The first three
	 * open HomeMoreButtonClickActivity with a URL in "getURL"; the others open TabHostActivitySec
	 * with a "tab" index of 6, 7 or 2.
	 */
	@Override
	public void onClick(View v) {

				
		if (v == tv_most_viral_more) {
			Intent i = new Intent(getActivity(), HomeMoreButtonClickActivity.class);
			i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_VIRAL);
			
			startActivity(i);
		}

		else if (v == tv_todayspecial_more) {
			Intent i = new Intent(getActivity(), HomeMoreButtonClickActivity.class);
			i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_TODAY_SPECIAL);
			startActivity(i);
		}

		else if (v == tv_love_romance_more) {
			Intent i = new Intent(getActivity(), HomeMoreButtonClickActivity.class);
			i.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_LOVE_AND_ROMANCE);
			startActivity(i);
		}
		

		else if (v == tv_music_more) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);

			mainIntent.putExtra("tab", 6);
			startActivity(mainIntent);
		}

		else if (v == tv_hot_image_more) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);

			mainIntent.putExtra("tab", 7);
			startActivity(mainIntent);
		}

		else if (v == tv_funnyjoke_more) {
			Intent mainIntent = new Intent(getActivity(),
					TabHostActivitySec.class);

			mainIntent.putExtra("tab", 2);
			startActivity(mainIntent);
		}


	}

	/**
	 * No action is taken while a page scrolls.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Colours HomeActivity.pager's children by child index. For position 1, child 1 turns red and
	 * every other child grey. Each child is cast to TextView, so the pager must hold only
	 * TextViews.
	 */
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < HomeActivity.pager.getChildCount(); i++) {
		    TextView tv = (TextView) HomeActivity.pager.getChildAt(i);
		    if (i == position)
		    	tv.setTextColor(Color.RED);
		    else
		    	tv.setTextColor(Color.GRAY);
		}
		
	}

	/**
	 * Scroll state changes are ignored.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
