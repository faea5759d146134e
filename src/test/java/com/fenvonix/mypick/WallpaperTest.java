/*
 * Robolectric tests drive the wallpaper screens: from the home pager's WALLPAPER tab into a
 * category grid, on into the full-screen pager, and from a push message into the single-wallpaper
 * screen. Expected titles and counts come from stubs/data.json through names, and StubServer
 * records what the app posts. Each step waits on Host.idleUntil, which runs the main looper until
 * a condition holds or ten seconds pass, because network answers arrive asynchronously. The
 * recording WallpaperManager shadow keeps the last bitmap in a static field, so the tests that
 * check it clear that field first.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvonix.mypick.data.LinkSetter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Wallpaper_FullActivity;
import com.fenvonix.mypick.home.WallpapercategoryActivity;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.wallpaper.FullAdapter;
import com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The shadow in the Config applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.RecordingWallpaperManager.class)
public class WallpaperTest {

	/**
	 * Host part: Robolectric's ShadowWallpaperManager names a class android-all 35 lacks
	 * (WallpaperDescription), so WallpaperManager cannot load with it; this one keeps the bitmap set.
	 */
	@Implements(WallpaperManager.class)
	public static class RecordingWallpaperManager {
		/**
		 * Written by setBitmap and read by the tests. Volatile makes a write from another thread
		 * visible to the test's reads.
		 */
		static volatile Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
			// Only the full image is kept; the crop hint, backup flag and target are ignored.
			bitmap = fullImage;
			return 1;
		}
	}

	/** Names of the data file's items of that kind whose key has the value (all of them for a null key). */
	private static List<String> names(String kind, String key, int value) throws Exception {
		// The file is read again on every call. The top-level object maps each kind to an array of
		// items that carry a "name". Because optInt gives 0 for a missing key, a value of 0 also
		// matches items without that key.
		JSONArray items = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8")).getJSONArray(kind);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.length(); i++) {
			// With a null key the value is ignored and every item is kept, in file order.
			if (key == null || items.getJSONObject(i).optInt(key) == value) {
				names.add(items.getJSONObject(i).getString("name"));
			}
		}
		return names;
	}

	/** The grid's own adapter once it has at least that many rows. */
	private static ListAdapter rows(final HeaderGridView grid, final int count) {
		// The result of idleUntil is ignored. After the timeout the adapter is returned as it is,
		// so a short list fails in the caller's assertions.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The null check keeps the poll from throwing before the grid has an adapter.
				return grid.getOriginalAdapter() != null && grid.getOriginalAdapter().getCount() >= count;
			}
		}, 10000);
		return grid.getOriginalAdapter();
	}

	private static List<String> titles(ListAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every item must be a LinkSetter, or the cast throws.
			titles.add(((LinkSetter) adapter.getItem(i)).getWall_Name());
		}
		return titles;
	}

	private static void waitForToast(final String text) {
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// equals is false while no toast has been shown, since the latest text is then
				// null.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000);
		// Asserting after the wait gives a readable failure when the toast never came.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Opens the WALLPAPER tab's category of that position, as a tap on its tile does. */
	private static WallpapercategoryActivity openCategory(int position) {
		// mainScreen starts the server and the app from the splash screen each time, so every call
		// opens a fresh app.
		HomeActivity home = Host.home(Host.mainScreen());
		Host.showPage("WALLPAPER");
		Fragment tab = ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(HomeActivity.pager.getCurrentItem());
		HeaderGridView grid = (HeaderGridView) tab.getView().findViewById(R.id.wallpaperGridView);
		// Waits for position + 1 rows (two for position 1), then clicks the tile's image view, not
		// the tile itself.
		rows(grid, position + 1).getView(position, null, grid).findViewById(R.id.wall_image).performClick();
		return (WallpapercategoryActivity) Host.next(home);
	}

	/** Opens the first wallpaper of the first category in the pager, once its pages are there. */
	private static Wallpaper_PagerFullActivity openPager() {
		WallpapercategoryActivity category = openCategory(0);
		HeaderGridView grid = (HeaderGridView) category.findViewById(R.id.wallpaperGridView);
		// Here the row view itself takes the click, not its image.
		rows(grid, 1).getView(0, null, grid).performClick();
		Wallpaper_PagerFullActivity screen = (Wallpaper_PagerFullActivity) Host.next(category);
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits for both the pager data and at least one attached page view.
				return pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0;
			}
		}, 10000);
		return screen;
	}

	/** The pager's page on screen (each page shows its image URL in wallUrl). */
	private static View currentPage(ViewPager pager) {
		// ViewPager's child order is not tied to positions, so the page is matched by the current
		// item's image URL.
		String img = FullAdapter.movieItems.get(pager.getCurrentItem()).getWall_Image();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (img.equals(((TextView) pager.getChildAt(i).findViewById(R.id.wallUrl)).getText().toString())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page for " + img);
	}

	/** The external storage directory a class took when it loaded (it may be an earlier test's, gone since). */
	private static File storage(Class<?> type) throws Exception {
		// SDCARD is private and static, so it is read by reflection. It holds the value fixed when
		// the class loaded.
		Field f = type.getDeclaredField("SDCARD");
		f.setAccessible(true);
		File dir = new File((String) f.get(null));
		// mkdirs recreates a directory that an earlier test's cleanup removed. Its result is
		// ignored, so an existing directory is fine.
		dir.mkdirs();
		return dir;
	}

	@Test
	public void theTabShowsTheCategoriesAndATileOpensItsWallpapers() throws Exception {
		WallpapercategoryActivity category = openCategory(1);
		// The heading must equal the second region-0 category in the data file.
		assertEquals(names("wallcats", "region", 0).get(1), ((TextView) category.findViewById(R.id.tv_cat_act_heading)).getText().toString());
		List<String> walls = names("wallpapers", "cat", 2);
		// List equality checks order as well as content.
		assertEquals(walls, titles(rows((HeaderGridView) category.findViewById(R.id.wallpaperGridView), walls.size())));
	}

	@Test
	public void aCategoryPagesToItsEndAndPullToRefreshLoadsItAgain() throws Exception {
		WallpapercategoryActivity category = openCategory(0);
		HeaderGridView grid = (HeaderGridView) category.findViewById(R.id.wallpaperGridView);
		List<String> walls = names("wallpapers", "cat", 1);
		ListAdapter adapter = rows(grid, walls.size());
		// Idling after the count is reached lets further page loads arrive, so extra rows beyond
		// the data's would also fail the assertion.
		Host.idle(1000);
		assertEquals(walls, titles(adapter));

		((SwipeRefreshLayout.OnRefreshListener) category).onRefresh();
		// The adapter empties synchronously on refresh.
		assertEquals(0, adapter.getCount());
		// The return value is dropped. The test keeps the earlier reference, which also checks
		// that the same adapter was refilled.
		rows(grid, walls.size());
		Host.idle(1000);
		assertEquals(walls, titles(adapter));
	}

	@Test
	public void aPageThatFailedLoadsOnTheNextScroll() throws Exception {
		// With this property naming page 2 of category 1's list, only the first four rows arrive,
		// as the next assertions check.
		System.setProperty("stub.down", "mywallpaperlist.php?catid=1&page=2");
		try {
			WallpapercategoryActivity category = openCategory(0);
			HeaderGridView grid = (HeaderGridView) category.findViewById(R.id.wallpaperGridView);
			ListAdapter adapter = rows(grid, 4);
			Host.idle(1000);
			assertEquals(4, adapter.getCount());
			// Cleared before the retry so the next request can succeed.
			System.clearProperty("stub.down");
			// A new layout pass is what this test uses to prompt the grid to load again.
			grid.requestLayout();
			assertEquals(names("wallpapers", "cat", 1), titles(rows(grid, 6)));
		} finally {
			// The finally block keeps a failed assertion from leaving the property set for later
			// tests.
			System.clearProperty("stub.down");
		}
	}

	@Test
	public void aWallpaperOpensInThePagerWithItsCategoryAndRelatedWallpapers() throws Exception {
		Wallpaper_PagerFullActivity screen = openPager();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		// One page for each wallpaper of category 1.
		assertEquals(names("wallpapers", "cat", 1).size(), pager.getAdapter().getCount());
		assertEquals(10, pager.getOffscreenPageLimit());
		// Any crash report the app posted during the flow must not name this activity.
		for (Map<String, String> crash : StubServer.posts("/apiv1_1/trackcrashes.php")) {
			assertFalse(crash.toString(), "Wallpaper_PagerFullActivity".equals(crash.get("class")));
		}
		View page = currentPage(pager);
		assertEquals("Wallpaper 1", ((TextView) page.findViewById(R.id.wallTitle)).getText().toString());
		GridView categories = (GridView) page.findViewById(R.id.catGridView);
		// A null key takes every category, not only region 0.
		List<String> all = names("wallcats", null, 0);
		assertEquals(all.size(), categories.getAdapter().getCount());
		// Clicks the third category tile and inspects the started intent without launching it.
		categories.getAdapter().getView(2, null, categories).performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(WallpapercategoryActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(all.get(2), open.getStringExtra("catName"));
	}

	@Test
	public void setAsWallpaperSetsTheShownImage() {
		// Cleared so a bitmap from an earlier test cannot pass the check.
		RecordingWallpaperManager.bitmap = null;
		ViewPager pager = (ViewPager) openPager().findViewById(R.id.pager);
		currentPage(pager).findViewById(R.id.wallSetAsWallPaper).performClick();
		waitForToast("Wallpaper Set Successfully");
		assertNotNull(RecordingWallpaperManager.bitmap);
		// The same width the notification test waits for on its backdrop.
		assertEquals(8, RecordingWallpaperManager.bitmap.getWidth());
	}

	@Test
	public void downloadSavesTheImageToExternalStorage() throws Exception {
		// Taken before the pager opens, from FullAdapter's own field.
		File dir = storage(FullAdapter.class);
		ViewPager pager = (ViewPager) openPager().findViewById(R.id.pager);
		// Deleted so the length check cannot see an earlier download.
		new File(dir, "wall1.png").delete();
		currentPage(pager).findViewById(R.id.wallDownload).performClick();
		waitForToast("Download complete.See in Download manager.");
		// The saved file must have the same length as stubs/files/placeholder.png.
		assertEquals(Files.size(Paths.get("stubs/files/placeholder.png")), new File(dir, "wall1.png").length());
	}

	@Test
	public void likeTurnsTheButtonOrangeAndPostsTheLikeOnce() {
		// The server's post log spans tests, so only posts after this count are checked.
		int before = StubServer.posts("/apiv1_1/mywallpaperrepo.php").size();
		ViewPager pager = (ViewPager) openPager().findViewById(R.id.pager);
		ImageView fab = (ImageView) currentPage(pager).findViewById(R.id.fab1);
		fab.performClick();
		assertEquals(R.drawable.like_orange, shadowOf(fab.getDrawable()).getCreatedFromResId());
		List<Map<String, String>> posts = StubServer.posts("/apiv1_1/mywallpaperrepo.php");
		assertEquals(before + 1, posts.size());
		assertEquals("like", posts.get(before).get("action"));
		assertEquals("1", posts.get(before).get("wallid"));

		// the server now has it as liked: opened again, the page says so and posts nothing
		pager = (ViewPager) openPager().findViewById(R.id.pager);
		fab = (ImageView) currentPage(pager).findViewById(R.id.fab1);
		assertEquals(R.drawable.like_orange, shadowOf(fab.getDrawable()).getCreatedFromResId());
		fab.performClick();
		// Read without waiting, so the toast must appear during the click.
		assertEquals("Already Liked !", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, StubServer.posts("/apiv1_1/mywallpaperrepo.php").size());
	}

	@Test
	public void aWallpaperNotificationOpensOneWallpaperToSetDownloadAndShare() throws Exception {
		// Started here because this test never calls mainScreen.
		StubServer.start();
		// Clears ImageLoader state left by earlier tests so the backdrop can load.
		Host.resetImages();
		Intent push = new Intent().putExtra("type", "wallpaper").putExtra("data", "http://wallapi.example/apiv1_1/mywallpaperdetail.php?wallid=7");
		// handleIntent runs the service's handling of the push on the test thread.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Launches the intent saved in the first notification's content intent, as a tap would.
		final Activity screen = Host.launch(shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent());
		assertTrue(screen instanceof Wallpaper_FullActivity);
		final TextView title = (TextView) screen.findViewById(R.id.wallTitle);
		final ImageView image = (ImageView) screen.findViewById(R.id.backdrop);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits until both the title and the 8-pixel-wide image are in place.
				return title.getText().length() > 0 && image.getDrawable().getIntrinsicWidth() == 8;
			}
		}, 10000));
		assertEquals("Wallpaper 7", title.getText().toString());

		RecordingWallpaperManager.bitmap = null;
		screen.findViewById(R.id.wallSetAsWallPaper).performClick();
		// Unlike the pager test, the toast here is read right away.
		assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(8, RecordingWallpaperManager.bitmap.getWidth());

		// This activity has its own SDCARD field, read the same way.
		File dir = storage(Wallpaper_FullActivity.class);
		new File(dir, "wall7.png").delete();
		screen.findViewById(R.id.wallDownload).performClick();
		waitForToast("Download complete.See in Download manager.");
		// Only a non-empty file is required here.
		assertTrue(new File(dir, "wall7.png").length() > 0);

		screen.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The chooser carries the SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Everything Brought Together"));
	}
}
