/*
 * Builds the home page out of seven content sections. For each one, loadSection attaches an empty
 * list and its adapter to a list or grid in the inflated layout, then queues a Volley request. The
 * request's callback fills that same list through addRows and calls showSection to hide the
 * spinner and refresh the rows. Each section loads on its own, so the sections fill in whatever
 * order their responses arrive. onClick sends the heading "more" links either to a story list
 * activity, with the section's URL and heading text, or to a tab of TabHostActivitySec. getID must
 * run after the layout is inflated and before any loadSection, because both look up views in the
 * view field.
 */
package com.fenvonix.mypick.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.HomeFexListAdapter;
import com.fenvonix.mypick.data.HomeFunnyListAdapter;
import com.fenvonix.mypick.data.HomeHotImageListAdapter;
import com.fenvonix.mypick.data.HomeLoveListAdapter;
import com.fenvonix.mypick.data.HomeMusicListAdapter;
import com.fenvonix.mypick.data.HomeTodaySpecialListAdapter;
import com.fenvonix.mypick.data.NewsGridAdapter;
import com.fenvonix.mypick.in.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The HOME page (HomeActivity page 0): one section per kind of content, each a heading with its
 * list below. The row adapters read the section titles from the static TextViews when a row is
 * tapped, so they stay set while the page exists.
 */
public class HomeFirstFragment extends Fragment implements View.OnClickListener {

	/**
	 * Reassigned by getID each time the view is created. Only five of the seven sections have a
	 * heading here; music and jokes have none.
	 */
	public static TextView latestnewstitle, loveandromancetitle, mostviraltitle, hotimagestitle,
			todaysspecialtitle;
	/**
	 * The heading "more" links. onClick tells them apart by comparing the clicked view with these
	 * fields by identity.
	 */
	TextView tv_most_viral_more, tv_todayspecial_more, tv_love_romance_more, tv_music_more,
			tv_hot_image_more, tv_funnyjoke_more;
	/**
	 * The inflated page. getID and loadSection find their views in it, so it must be set before
	 * either runs.
	 */
	View view;

	// kinds of rows; each is read with the keys its sibling screens use for the same data
	private static final int STORY = 0, HOT_IMAGE = 1, JOKE = 2, NEWS = 3, SONG = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_home_first, container, false);
		// Must come after the inflate, since getID reads view.
		getID();

		// The same list instance goes to the adapter and to loadSection, whose response callback
		// appends the parsed rows to it.
		List<CategorySetter> viral = new ArrayList<CategorySetter>();
		loadSection(STORY, URL.HOME_VIRALCONTENT, viral, new HomeFexListAdapter(getActivity(), viral),
				R.id.home_mostViral_listview, R.id.progressbar_Mostviral);
		List<CategorySetter> today = new ArrayList<CategorySetter>();
		loadSection(STORY, URL.TODAY_ANDROMANCE, today, new HomeTodaySpecialListAdapter(getActivity(), today),
				R.id.home_today_special_listview, R.id.progressbar_TodaySpecial);
		List<CategorySetter> love = new ArrayList<CategorySetter>();
		loadSection(STORY, URL.LOVE_ROMANCE, love, new HomeLoveListAdapter(getActivity(), love),
				R.id.home_love_and_romance_listview, R.id.progressbar_LoveRomance);
		List<CategorySetter> music = new ArrayList<CategorySetter>();
		// The SONG kind sends music through the POST branch. That branch puts the songs of every
		// category into this one list.
		loadSection(SONG, URL.TOP_MUSIC_LINK_GRID_ONE_URL_FOR_LIST, music, new HomeMusicListAdapter(getActivity(), music),
				R.id.home_music_listview, R.id.progressbar_music);
		List<CategorySetter> hotImages = new ArrayList<CategorySetter>();
		loadSection(HOT_IMAGE, URL.HOME_HOT_IMAGE_URL, hotImages, new HomeHotImageListAdapter(getActivity(), hotImages),
				R.id.home_hotImages_listview, R.id.progressbar_hotImages);
		List<CategorySetter> news = new ArrayList<CategorySetter>();
		// The news target is a grid by its id. Because showSection only adjusts ListView heights,
		// this section keeps its own measured height.
		loadSection(NEWS, URL.HOME_NEWS_SERVICE_URL, news, new NewsGridAdapter(getActivity(), news),
				R.id.home_latest_news_gridview, R.id.progressbar_news);
		List<CategorySetter> jokes = new ArrayList<CategorySetter>();
		loadSection(JOKE, URL.HOME_FUNNY_URL, jokes, new HomeFunnyListAdapter(getActivity(), jokes),
				R.id.home_funnyJokes_listview, R.id.progressbar_funnjocks);
		return view;
	}

	private void getID() {
		mostviraltitle = (TextView) view.findViewById(R.id.home_mostViral_title);
		todaysspecialtitle = (TextView) view.findViewById(R.id.home_today_special_title);
		loveandromancetitle = (TextView) view.findViewById(R.id.home_love_and_romance_title);
		hotimagestitle = (TextView) view.findViewById(R.id.home_hotImages_title);
		latestnewstitle = (TextView) view.findViewById(R.id.home_latest_news_title);

		tv_most_viral_more = (TextView) view.findViewById(R.id.home_mostViral_moretextview);
		tv_todayspecial_more = (TextView) view.findViewById(R.id.home_today_special_moretextview);
		tv_love_romance_more = (TextView) view.findViewById(R.id.home_love_and_romance_moretextview);
		tv_music_more = (TextView) view.findViewById(R.id.home_music_moretextview);
		tv_hot_image_more = (TextView) view.findViewById(R.id.home_hotImages_moretextview);
		tv_funnyjoke_more = (TextView) view.findViewById(R.id.home_funnyJokes_moretextview);
		tv_most_viral_more.setOnClickListener(this);
		tv_todayspecial_more.setOnClickListener(this);
		tv_love_romance_more.setOnClickListener(this);
		tv_music_more.setOnClickListener(this);
		tv_hot_image_more.setOnClickListener(this);
		tv_funnyjoke_more.setOnClickListener(this);
	}

	/**
	 * Requests one section and shows its rows in the list (or grid) listId. Songs come from the
	 * music category list (POST, as TopMusicDLinkfragment reads it: the songs of every category);
	 * the others are a GET array of {"<key>":[rows]}.
	 */
	private void loadSection(final int kind, String url, final List<CategorySetter> list,
			final BaseAdapter adapter, int listId, int progressId) {
		// The cast to AbsListView lets one method serve both ListView and GridView targets.
		final AbsListView listView = (AbsListView) view.findViewById(listId);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(progressId);
		// The adapter is attached while its list is still empty; the rows arrive later through the
		// response.
		listView.setAdapter(adapter);
		// Adds the imei from TabHostActivity to the URL as one more query parameter, joined with
		// '&'.
		url = url + "&imei=" + TabHostActivity.imei_Number;

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a failed request only the spinner is hidden. The section stays empty, and
				// nothing here retries the request.
				progressBar.setVisibility(View.GONE);
			}
		};
		if (kind == SONG) {
			// A null request body means the POST carries no data beyond what is in the URL.
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								// The expected shape is {"data":[{"content":[rows]},...]}. Each
								// category's content array is appended in turn, so two categories
								// of 3 and 4 songs give 7 rows.
								JSONArray data = response.getJSONArray("data");
								for (int i = 0; i < data.length(); i++)
									addRows(kind, data.getJSONObject(i).getJSONArray("content"), list);
							} catch (JSONException e) {
								// Rows parsed before the failure stay in the list. The error goes
								// to SplashScreen's reporter together with the line number of the
								// top stack frame.
								SplashScreen.sendExceptionDetailData(e.toString(), HomeFirstFragment.class.getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
							}
							// This also runs after a parse failure, so a response that arrives
							// always hides the spinner and shows whatever rows were parsed.
							showSection(listView, adapter, progressBar);
						}
					}, errorListener);
			AppController.getInstance().addToRequestQueue(req);
		} else {
			// stories come as the first page of their "more" list (HomeMoreButtonClickActivity)
			final String key = kind == STORY ? "other_story1" : "data";
			// The constructor without a method argument makes a GET request.
			JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					try {
						// The key arrays of all elements are joined in order:
						// [{"data":[a,b]},{"data":[c]}] gives rows a, b, c.
						for (int i = 0; i < response.length(); i++)
							addRows(kind, response.getJSONObject(i).getJSONArray(key), list);
					} catch (JSONException e) {
						SplashScreen.sendExceptionDetailData(e.toString(), HomeFirstFragment.class.getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
					}
					showSection(listView, adapter, progressBar);
				}
			}, errorListener);
			AppController.getInstance().addToRequestQueue(req);
		}
	}

	/**
	 * Builds one CategorySetter per object in rows and appends it to list. If a required key is
	 * missing, JSONException ends the loop, and rows already added stay in the list.
	 */
	private void addRows(int kind, JSONArray rows, List<CategorySetter> list) throws JSONException {
		for (int j = 0; j < rows.length(); j++) {
			JSONObject jObj = rows.getJSONObject(j);
			CategorySetter m = new CategorySetter();
			if (kind == STORY) {
				// as HomeMoreButtonClickActivity and HomefexFullStory
				m.setTitle(jObj.getString("title"));
				m.setFullTory(jObj.getString("story"));
				m.setId(jObj.getInt("id"));
				m.setUploaded(jObj.getString("uploaded_by"));
				m.setThumbnailUrl(jObj.getString("story_img"));
			} else if (kind == HOT_IMAGE) {
				// as ActressAboutActivity, which shows the same rows
				m.setTitle(jObj.getString("title"));
				// This kind has no story text, so its date_of_birth value is stored in the
				// full-story field.
				m.setFullTory(jObj.getString("date_of_birth"));
				m.setUrl(jObj.getString("url"));
				m.setId(jObj.getInt("id"));
				m.setThumbnailUrl(jObj.getString("img"));
			} else if (kind == JOKE) {
				// as the funny pages; the row also shows who uploaded the joke
				m.setTitle(jObj.getString("title"));
				m.setFullTory(jObj.getString("joke"));
				m.setUploaded(jObj.getString("uploaded_by"));
			} else if (kind == NEWS) {
				// as TopNewsCatFragment
				m.setTitle(jObj.getString("title"));
				m.setChannel(jObj.getString("channel"));
				m.setChannel_url(jObj.getString("link"));
				m.setFull_news_image(jObj.getString("fullicon"));
				m.setFull_news_content(jObj.getString("content"));
				m.setThumbnailUrl(jObj.getString("thumbicon"));
				m.setId(jObj.getInt("id"));
				m.setData_time(jObj.getString("datetime"));
				m.setCatname(jObj.getString("name"));
			} else {
				// as TopMusicDLinkfragment
				m.setTitle(jObj.getString("name"));
				m.setUrl(jObj.getString("url"));
				m.setThumbnailUrl(jObj.getString("img"));
				m.setId(jObj.getInt("id"));
			}
			list.add(m);
		}
	}

	/**
	 * The spinner is hidden first, then the adapter is told its list has grown.
	 */
	private void showSection(AbsListView listView, BaseAdapter adapter, ProgressBar progressBar) {
		progressBar.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		// lists sit inside the page's ScrollView, so they need the height of all their rows
		if (listView instanceof ListView)
			CalculateHeightOfListView.getListViewSize((ListView) listView);
	}

	/**
	 * Any view other than the six more-links falls through every branch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == tv_most_viral_more) {
			// The three story sections open their full list, each with its own more URL and the
			// text of its heading.
			moreStories(URL.HOME_PAGE_MORE_BUTTON_VIRAL, mostviraltitle);
		} else if (v == tv_todayspecial_more) {
			moreStories(URL.HOME_PAGE_MORE_BUTTON_TODAY_SPECIAL, todaysspecialtitle);
		} else if (v == tv_love_romance_more) {
			moreStories(URL.HOME_PAGE_MORE_BUTTON_LOVE_AND_ROMANCE, loveandromancetitle);
		} else if (v == tv_music_more) {
			// Music, hot images and jokes open a tab instead. The tab is chosen by
			// HomeActivity.getElementThatContains from SplashScreen.TITLES for the given word.
			openTab("MUSIC");
		} else if (v == tv_hot_image_more) {
			openTab("WALLPAPER");
		} else if (v == tv_funnyjoke_more) {
			openTab("FUNNY");
		}
	}

	private void moreStories(String url, TextView title) {
		Intent i = new Intent(getActivity(), HomeMoreButtonClickActivity.class);
		i.putExtra("getURL", url);
		// The heading text is read when the link is tapped, so the extra carries whatever the
		// layout shows at that moment.
		i.putExtra("getTitle", title.getText().toString());
		startActivity(i);
	}

	private void openTab(String tabTitle) {
		Intent mainIntent = new Intent(getActivity(), TabHostActivitySec.class);
		mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, tabTitle));
		startActivity(mainIntent);
	}
}
