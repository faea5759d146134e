/*
 * Robolectric tests of the regional side of the main screen. They cover the Category tab's grid of
 * regions, the language pager a region opens, and the screens each category tile leads to. Region
 * news and wallpaper fragments are tested in a bare FragmentActivity. openRegion and openCategory
 * follow the path a user takes: tab 1, region grid, pager page, then tile, each step waiting for
 * server rows and taking the started activity with Host.next. The expected values are server data
 * and the userflow posts StubServer records. Properties and the static video flag are set only
 * around the calls that need them and reset in finally.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.WrapperListAdapter;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.home.GridViewHeight;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.regional.RegionalOnClickFActivity;
import com.fenvonix.mypick.regional.TRegionalCatFragment;
import com.fenvonix.mypick.regional.TRegionalNewsFragment;
import com.fenvonix.mypick.regional.TRegionalTamilListFragment;
import com.fenvonix.mypick.regional.TRegionalWallpaperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegionalTest {

	/**
	 * Prefix of the song and list URLs that the music screen passes in its intents.
	 */
	private static final String MUSIC = "http://music-api.example/apiv1_1/";

	@Test
	public void aTappedRegionOpensItsLanguagePageWithItsCategories() {
		RegionalOnClickFActivity regions = openRegion(Host.mainScreen(), "Tamil");
		// The pager holds 12 language pages and opens at the tapped region. For Tamil that is item
		// 5.
		assertEquals(12, RegionalOnClickFActivity.pager.getAdapter().getCount());
		assertEquals(5, RegionalOnClickFActivity.pager.getCurrentItem());
		assertEquals("Tamil", RegionalOnClickFActivity.pager.getAdapter().getPageTitle(5));
		Fragment page = page(regions);
		assertTrue(page instanceof TRegionalTamilListFragment);
		assertEquals("Tamil Apps", text(page.getView(), R.id.tv_heading_desc));
		AdapterView<?> grid = (AdapterView<?>) page.getView().findViewById(R.id.regional_list);
		assertEquals(3, rows(grid).getCount());
		assertEquals("Music", title(grid, 0));
		assertEquals("News Papers", title(grid, 2));
		// the categories come in one reply; the button only offers a retry after a failed load
		assertEquals(View.GONE, page.getView().findViewById(R.id.btnList).getVisibility());
		// The last userflow post is the region tap: catid 2, with the type string as the app sends
		// it.
		Map<String, String> flow = last(StubServer.posts("/api/userflow.php"));
		assertEquals("2", flow.get("catid"));
		assertEquals("Bottom Reginoal Category", flow.get("type"));
	}

	@Test
	public void aRegionGridThatComesEmptyStopsItsSpinnerAndLoadsOnPull() {
		// movieList is static, so rows from an earlier test are cleared here and cannot make the
		// grid look loaded.
		TRegionalCatFragment.movieList.clear();
		final TRegionalCatFragment regions;
		// The region list request gets an empty answer, so the grid stays empty and only the
		// spinner's end is awaited.
		System.setProperty("stub.empty", "regional.php?action=list");
		try {
			TabHostActivity main = Host.mainScreen();
			main.getTabHost().setCurrentTab(1);
			// Tab 1 hosts the Category activity, which LocalActivityManager looks up by the id
			// "Category".
			regions = (TRegionalCatFragment) fragment((FragmentActivity) main.getLocalActivityManager().getActivity("Category"), TRegionalCatFragment.class);
			assertTrue(Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return regions.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE;
				}
			}, 20000));
		} finally {
			System.clearProperty("stub.empty");
		}
		// The property is already cleared, so the pull fetches all 12 regions.
		regions.onRefresh();
		waitForRows((AdapterView<?>) regions.getView().findViewById(R.id.list), 12);
	}

	@Test
	public void musicShowsTheRegionsSectionsAndOpensSongsSlidesAndMore() {
		Activity music = openCategory(Host.mainScreen(), "Hindi", "Music");
		final ViewGroup sections = (ViewGroup) music.findViewById(R.id.linearMainGrid);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// views() does not descend into AdapterViews, but a GridViewHeight itself is
				// collected. The count is therefore of sections, not cells.
				return views(sections, GridViewHeight.class).size() == 2;
			}
		}, 10000));
		assertEquals("Hindi", text(music.getWindow().getDecorView(), R.id.tv_heading));

		GridViewHeight songs = views(sections, GridViewHeight.class).get(0);
		// Binding cell 1 of the first section and clicking it starts the song screen for song id
		// 11.
		songs.getAdapter().getView(1, null, songs).performClick();
		Intent song = shadowOf(music).getNextStartedActivity();
		assertEquals(MUSIC + "mymusicsong.php?songid=11", song.getStringExtra("getURL"));
		assertEquals("Ae Mere Watan", song.getStringExtra("song_Tile"));

		// the first section's slider, showing its second slide, while the last section shows its only one
		ViewFlipper slider = views(sections, ViewFlipper.class).get(0);
		// With the slider on its second child, a tap opens that slide's song, which here is the
		// same song 11.
		slider.setDisplayedChild(1);
		slider.performClick();
		assertEquals(MUSIC + "mymusicsong.php?songid=11", shadowOf(music).getNextStartedActivity().getStringExtra("getURL"));

		// The first "MORE" text in draw order belongs to the first section and opens its list for
		// catid 3.
		more(sections).get(0).performClick();
		Intent more = shadowOf(music).getNextStartedActivity();
		assertEquals(MUSIC + "mymusiclist.php?catid=3", more.getStringExtra("_topURL"));
		assertEquals("Hindi Classics", more.getStringExtra("_topcategoryName"));
	}

	@Test
	public void videosOfARegionOpenTheTappedVideosPage() {
		TabHostActivity main = Host.mainScreen();
		// a build other than the Play Store one ("gp") keeps the Videos entries
		SplashScreen.sVideoTabNotAvailable = false;
		Activity videos;
		try {
			videos = openCategory(main, "Hindi", "Videos");
		} finally {
			// Put back to true, which theVideosEntryIsLeftOutOfThePlayStoreBuild relies on to
			// leave the entry out.
			SplashScreen.sVideoTabNotAvailable = true;
		}
		final ViewGroup sections = (ViewGroup) videos.findViewById(R.id.leanerLayout);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return views(sections, GridViewHeight.class).size() == 1;
			}
		}, 10000));
		assertEquals("Hindi", text(videos.getWindow().getDecorView(), R.id.tv_heading));
		GridViewHeight grid = views(sections, GridViewHeight.class).get(0);
		// The one video section holds two videos, and tapping the second passes video id 9.
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("http://videoapp.example/apiv1_1/myvideo.php?videoid=9", shadowOf(videos).getNextStartedActivity().getStringExtra("getURL"));
	}

	@Test
	public void theVideosEntryIsLeftOutOfThePlayStoreBuild() {
		Fragment page = page(openRegion(Host.mainScreen(), "Hindi"));
		AdapterView<?> grid = (AdapterView<?>) page.getView().findViewById(R.id.regional_list);
		// The Hindi page shows four tiles, and the loop checks that none of them is titled Videos.
		assertEquals(4, rows(grid).getCount());
		for (int i = 0; i < 4; i++) {
			assertFalse(title(grid, i).equals("Videos"));
		}
	}

	@Test
	public void wallpaperCategoriesOfARegionOpenTheirWallpapersAndThePager() {
		Activity categories = openCategory(Host.mainScreen(), "Hindi", "Wallpaper");
		final AdapterView<?> grid = (AdapterView<?>) categories.findViewById(R.id.wallpaperGridView);
		waitForRows(grid, 1);
		assertEquals("Hindi", text(categories.getWindow().getDecorView(), R.id.tv_heading));
		// The click goes to the cell's wall_image view and opens that category's wallpapers.
		rows(grid).getView(0, null, grid).findViewById(R.id.wall_image).performClick();
		Activity wallpapers = Host.next(categories);
		assertEquals("Hindi Stars", text(wallpapers.getWindow().getDecorView(), R.id.tv_cat_act_heading));
		AdapterView<?> cells = (AdapterView<?>) wallpapers.findViewById(R.id.wallpaperGridView);
		waitForRows(cells, 2);
		rows(cells).getView(1, null, cells).performClick();
		// Tapping the second wallpaper starts the full pager with the detail URL for wallpaper 13.
		Intent pager = shadowOf(wallpapers).getNextStartedActivity();
		assertEquals("com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity", pager.getComponent().getClassName());
		assertEquals("http://wallapi.example/apiv1_1/mywallpaperdetail.php?wallid=13", pager.getStringExtra("wall_Detail"));
	}

	@Test
	public void appsAndGamesOfARegionLoadPageByPageAndOpenTheTappedApp() {
		Activity apps = openCategory(Host.mainScreen(), "Hindi", "Apps & Games");
		AdapterView<?> list = (AdapterView<?>) apps.findViewById(R.id.list);
		// 6 apps of the region, 4 a page: pages 1 and 2, then the empty page 3 ends the list
		waitForRows(list, 6);
		// The idle lets the empty third page arrive, so the count still being 6 shows nothing more
		// was appended.
		Host.idle(1000);
		assertEquals(6, rows(list).getCount());
		assertEquals("Hindi", text(apps.getWindow().getDecorView(), R.id.tv_heading));
		// Passing the bound view at position 4 selects the fifth app, id 15.
		list.performItemClick(rows(list).getView(4, null, list), 4, 4);
		Intent app = shadowOf(apps).getNextStartedActivity();
		assertEquals("15", app.getStringExtra("_APP_ID"));
		assertEquals("Moto Race", app.getStringExtra("_title"));
		// The app tap posts a userflow with the app list's catid 203 and type TopApps.
		Map<String, String> flow = last(StubServer.posts("/api/userflow.php"));
		assertEquals("203", flow.get("catid"));
		assertEquals("TopApps", flow.get("type"));
	}

	@Test
	public void appsAndGamesOfARegionThatComeEmptyStopTheSpinner() {
		TabHostActivity main = Host.mainScreen();
		final Activity apps;
		// Every regional_content.php answer is empty while the property is set, so only the
		// spinner's end is checked.
		System.setProperty("stub.empty", "regional_content.php");
		try {
			apps = openCategory(main, "Hindi", "Apps & Games");
			assertTrue(Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return apps.findViewById(R.id.progressbar).getVisibility() == View.GONE;
				}
			}, 20000));
		} finally {
			System.clearProperty("stub.empty");
		}
	}

	@Test
	public void anOtherSubCategoryShowsItsLinksAndOpensOneInTheBrowser() {
		Activity links = openCategory(Host.mainScreen(), "Hindi", "Movies");
		AdapterView<?> grid = (AdapterView<?>) links.findViewById(R.id.regional_list);
		waitForRows(grid, 3);
		assertEquals("Movies", text(links.getWindow().getDecorView(), R.id.tv_heading_desc));
		assertEquals("Hindi", text(links.getWindow().getDecorView(), R.id.tv_strip_Title));
		// The second link opens WebViewActivity with its page URL and the category name.
		grid.performItemClick(rows(grid).getView(1, null, grid), 1, 1);
		Intent page = shadowOf(links).getNextStartedActivity();
		assertEquals("com.fenvonix.mypick.in.WebViewActivity", page.getComponent().getClassName());
		assertEquals("http://api.example/page.php?kind=links&id=2", page.getStringExtra("getURL"));
		assertEquals("Movies", page.getStringExtra("catName"));
	}

	@Test
	public void pullingTheLinkGridReplacesItsLinksAndKeepsTheShortcuts() {
		Activity links = openCategory(Host.mainScreen(), "Hindi", "Movies");
		AdapterView<?> grid = (AdapterView<?>) links.findViewById(R.id.regional_list);
		waitForRows(grid, 3);
		((SwipeRefreshLayout.OnRefreshListener) links).onRefresh();
		// onRefresh clears the link rows at once, before the reload.
		assertEquals(0, rows(grid).getCount());
		waitForRows(grid, 3);
		Host.idle(500);
		assertEquals(3, rows(grid).getCount());
		// isShown is true only if the footer and all its ancestors are visible and attached. The
		// shortcuts must therefore survive the refresh.
		assertTrue(links.findViewById(R.id.list_footer).isShown());
	}

	/** A region's news and wallpaper pages, which no screen hosts, in a plain activity of their own. */
	@Test
	public void aRegionsNewsAndWallpaperPagesOfferARetryAndWallpapersComePageByPage() {
		StubServer.start();
		final String retry = "Internet problem, Load again ?";
		final View news;
		final View wallpapers;
		// the stand-in server serves no region news, so that page's load fails as well
		System.setProperty("stub.down", "action=wallpaper");
		try {
			// Both fragments are for region 1 and are built while the property is set, so their
			// first loads fail.
			news = hosted(new TRegionalNewsFragment(), 1);
			wallpapers = hosted(new TRegionalWallpaperFragment(), 1);
			assertTrue(Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return shownButton(news, retry) != null && shownButton(wallpapers, retry) != null;
				}
			}, 20000));
		} finally {
			System.clearProperty("stub.down");
		}
		// The property is cleared by now, so the wallpaper retry gets the first page of four.
		shownButton(wallpapers, retry).performClick();
		AdapterView<?> grid = (AdapterView<?>) wallpapers.findViewById(R.id.list);
		waitForRows(grid, 4);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shownButton(wallpapers, "Load more") != null;
			}
		}, 10000));
		// Load more appears once the first page is in, and it brings the second page: 4 + 4 = 8
		// rows.
		shownButton(wallpapers, "Load more").performClick();
		waitForRows(grid, 8);
		// Row 4 is the first row of the second page.
		assertEquals("Marathi", title(grid, 0));
		assertEquals("Oriya", title(grid, 4));

		// another region's news page, made later, leaves the first page loading its own region
		ShadowLog.clear();
		hosted(new TRegionalNewsFragment(), 2);
		assertTrue(lastLoad().endsWith("&region=2"));
		// The log is cleared before each step, so lastLoad sees only the load that step starts.
		ShadowLog.clear();
		shownButton(news, retry).performClick();
		assertTrue(lastLoad().endsWith("&region=1"));
	}

	/** The address that a region news page loads next, from its log; "" if none comes. */
	private static String lastLoad() {
		// The one-element array lets the anonymous Callable hand its result out. The last matching
		// message wins, and "" stays after 10000 ms if none comes, so endsWith checks on it fail.
		final String[] load = {""};
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TRegionalNewsFragment")) {
					if (item.msg.startsWith("LoadDatas=")) {
						load[0] = item.msg;
					}
				}
				return !load[0].isEmpty();
			}
		}, 10000);
		return load[0];
	}

	/** The view of the fragment, added to a new activity with the extras a region's entry passes. */
	private static View hosted(Fragment fragment, int region) {
		// An intent with no component is enough for buildActivity. The extras are the region id,
		// subcategory and screen name that a region's entry passes.
		Intent intent = new Intent().putExtra("_ID", region).putExtra("_subCategory", "Hindi").putExtra("_GOOGLE_SCREEN", "REGIONAL");
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
		// commitNow attaches the fragment before returning, so getView is not null when it is read
		// on the next line.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment.getView();
	}

	/** The shown button of that text under the root, list footers included; null if there is none. */
	private static Button shownButton(View root, String text) {
		if (root instanceof Button && root.isShown() && ((Button) root).getText().toString().equals(text)) {
			return (Button) root;
		}
		// Searches depth first in child order and returns the first match. ListView footers are
		// searched too, because they are laid-out children of the list.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			Button found = shownButton(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The Category tab's region grid, loaded from the server; taps the region of that title and opens its pager. */
	private static RegionalOnClickFActivity openRegion(TabHostActivity main, String region) {
		// Waits until all 12 regions are bound, then clicks the bound cell whose title matches. If
		// none matches it throws, naming the region.
		main.getTabHost().setCurrentTab(1);
		FragmentActivity category = (FragmentActivity) main.getLocalActivityManager().getActivity("Category");
		AdapterView<?> grid = (AdapterView<?>) fragment(category, TRegionalCatFragment.class).getView().findViewById(R.id.list);
		waitForRows(grid, 12);
		for (int i = 0; i < 12; i++) {
			if (title(grid, i).equals(region)) {
				grid.performItemClick(rows(grid).getView(i, null, grid), i, i);
				return (RegionalOnClickFActivity) Host.next(category);
			}
		}
		throw new AssertionError("no region " + region);
	}

	/** Opens the region's page and taps the tile of that category; returns the screen it opens. */
	private static Activity openCategory(TabHostActivity main, String region, String name) {
		RegionalOnClickFActivity regions = openRegion(main, region);
		AdapterView<?> grid = (AdapterView<?>) page(regions).getView().findViewById(R.id.regional_list);
		for (int i = 0; i < rows(grid).getCount(); i++) {
			if (title(grid, i).equals(name)) {
				// The click goes to the tile's thumbnail view, not the cell.
				rows(grid).getView(i, null, grid).findViewById(R.id.thumbnail).performClick();
				return Host.next(regions);
			}
		}
		throw new AssertionError("no category " + name);
	}

	/** The pager's current language page, once its categories have come. */
	private static Fragment page(RegionalOnClickFActivity regions) {
		// Takes the current pager item, then waits until it has a view and its grid has rows.
		// assertTrue fails after 10000 ms.
		final Fragment page = ((FragmentPagerAdapter) RegionalOnClickFActivity.pager.getAdapter()).getItem(RegionalOnClickFActivity.pager.getCurrentItem());
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.getView() != null && rows((AdapterView<?>) page.getView().findViewById(R.id.regional_list)).getCount() > 0;
			}
		}, 10000));
		return page;
	}

	/** The fragment of that type the activity shows, once its pager has made it. */
	private static Fragment fragment(final FragmentActivity activity, final Class<?> type) {
		final Fragment[] found = new Fragment[1];
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Scans on each poll and keeps the last fragment of that type that has a view. The
				// null check covers getFragments returning null before any fragment is added.
				List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
				for (int i = 0; fragments != null && i < fragments.size(); i++) {
					if (type.isInstance(fragments.get(i)) && fragments.get(i).getView() != null) {
						found[0] = fragments.get(i);
					}
				}
				return found[0] != null;
			}
		}, 10000);
		// Throws after the timeout instead of returning null, so callers can use the fragment
		// directly.
		if (found[0] == null) {
			throw new AssertionError("no " + type.getSimpleName());
		}
		return found[0];
	}

	private static void waitForRows(final AdapterView<?> grid, final int count) {
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The count must match exactly, so the wait also fails if more rows than expected
				// have loaded.
				return rows(grid).getCount() == count;
			}
		}, 10000));
	}

	/** The list's own rows, without its footer views. */
	private static ListAdapter rows(AdapterView<?> list) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// Unwraps the header and footer wrapper when there is one, and otherwise returns the
		// adapter itself.
		return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String title(AdapterView<?> grid, int position) {
		return text(rows(grid).getView(position, null, grid), R.id.title);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Map<String, String> last(List<Map<String, String>> posts) {
		// Throws when no post was recorded, since the index would be -1.
		return posts.get(posts.size() - 1);
	}

	/** The views of that type under the root, in the order they are drawn. */
	private static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// Children of AdapterViews are skipped, so recycled rows do not count, while a matching
		// AdapterView itself is kept. Order is depth first by child index.
		if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	private static List<TextView> more(View root) {
		List<TextView> more = new ArrayList<TextView>();
		for (TextView t : views(root, TextView.class)) {
			// Matches only the exact upper-case text "MORE".
			if (t.getText().toString().equals("MORE")) {
				more.add(t);
			}
		}
		return more;
	}
}
