/*
 * Robolectric tests that drive the app's screens against a stub server through the Host helper.
 * They open home pages and tabs, wait for lists to fill, tap rows, and check which activity starts
 * and with which extras. They also cover comments, APK downloads, refresh, and the retry path
 * after a failed load. Loading is asynchronous, so every check that needs data first polls through
 * Host.idleUntil, by way of waitFor or scrollUntil, and an assertion fails if the rows never
 * arrive. The row helpers build views straight from the adapter, and count leaves out footer rows,
 * so the totals match the data alone.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.category.CategoryActivity;
import com.fenvonix.mypick.category.CategoryListActivity;
import com.fenvonix.mypick.category.TCategoryAppsFragment;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.search.AppDownloadActivity;
import com.fenvonix.mypick.search.CommentListFinalActivity;
import com.fenvonix.mypick.search.SearchListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

	@Test
	public void appsListShowsRowsAndLoadsPagesOnScrollUntilTheLastOne() {
		Host.mainScreen();
		Host.showPage("APPS");
		ListView list = (ListView) page().getView().findViewById(R.id.list);
		// Scrolls to the end so further pages load. The exact title list below then checks both
		// the order and that no page was added twice.
		scrollUntil(list, 12);
		// Extra idle time lets a late page load show up, so the exact list also proves that
		// nothing is appended after the last page.
		Host.idle(1000);
		assertEquals(Arrays.asList("Easy Torch", "File Cleaner", "QR Scanner", "Battery Saver", "Chat Adda", "Photo Share",
				"Status Saver", "Bass Player", "Radio India", "Desi Recipes", "Rail Enquiry", "Panchang"), titles(list));
		// The load-more button is expected to be disabled once the last page is in.
		assertFalse(page().getView().findViewById(R.id.btnListApps).isEnabled());
		View row = row(list, 0);
		// Size and version are joined by two spaces and a bar; the rating count sits inside padded
		// parentheses.
		assertEquals("4.7MB  |  v1.1", text(row, R.id.size));
		assertEquals("  ( 3.1K )  ", text(row, R.id.rating));

		// performItemClick with a built row view runs the list's item click listener just as a tap
		// would.
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(page().getActivity()).getNextStartedActivity();
		assertEquals(AppDownloadActivity.class.getName(), open.getComponent().getClassName());
		// The app id travels as a String extra: "1" for the first app in the list.
		assertEquals("1", open.getStringExtra("_APP_ID"));
		assertEquals("Apps", open.getStringExtra("_strip_Title"));
	}

	@Test
	public void gamesListShowsTheGamesAndARowReportsTheTapAndOpensTheGame() {
		Host.mainScreen();
		Host.showPage("GAMES");
		ListView list = (ListView) page().getView().findViewById(R.id.list);
		scrollUntil(list, 7);
		assertEquals("Jungle Archery", titles(list).get(0));
		// Counted before the tap, so the check below measures only the report this tap sends.
		int before = flows("TopGame");

		list.performItemClick(row(list, 1), 1, 1);
		AppDownloadActivity game = (AppDownloadActivity) Host.next(page().getActivity());
		assertEquals("Ninja Run", ((TextView) game.findViewById(R.id.title)).getText().toString());
		assertEquals("Games", ((TextView) game.findViewById(R.id.tv_strip_Title)).getText().toString());
		// Exactly one TopGame user-flow post is expected for the single tap.
		assertEquals(before + 1, flows("TopGame"));
	}

	@Test
	public void desiTilesOpenACategoryDownloadALinkAndSwitchToTheCategoryTab() {
		final TabHostActivity main = Host.mainScreen();
		Host.showPage("DESI INDIAN");
		final GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) page().getView().findViewById(R.id.list);
		waitFor(grid, 5);
		assertEquals("Desi Apps", text(row(grid, 0), R.id.title));
		assertEquals("3 Apps", text(row(grid, 0), R.id.releaseYear));

		// Tile 0 opens a category list, tile 1 starts a direct download, and tile 3 switches the
		// main tab host.
		grid.performItemClick(row(grid, 0), 0, 0);
		CategoryListActivity desi = (CategoryListActivity) Host.next(page().getActivity());
		ListView apps = (ListView) desi.findViewById(R.id.list);
		waitFor(apps, 3);
		assertEquals(Arrays.asList("Desi Recipes", "Rail Enquiry", "Panchang"), titles(apps));

		grid.performItemClick(row(grid, 1), 1, 1);
		// The toast appears at once. The install intent comes only after the file is written,
		// which is why installOffered polls for it.
		assertEquals("Download will start..", ShadowToast.getTextOfLatestToast());
		installOffered(page().getActivity(), "Cricket Live.apk");

		grid.performItemClick(row(grid, 3), 3, 3);
		// Tab index 1 is the category tab of the main screen.
		assertEquals(1, main.getTabHost().getCurrentTab());
	}

	@Test
	public void categoryTabListsCategoriesLoadsMoreAndOpensACategorysApps() {
		TabHostActivity main = Host.mainScreen();
		// Switches to the category tab, then idles so its pager and fragments exist before the
		// test uses them.
		main.getTabHost().setCurrentTab(1);
		Host.idle(300);
		CategoryActivity.pagerCat.setCurrentItem(1, false);
		Host.idle(300);
		// Gets the second page's fragment through the pager adapter and checks its type before
		// reading its view.
		Fragment apps = ((CategoryActivity.MyPagerAdapter) CategoryActivity.pagerCat.getAdapter()).getItem(1);
		assertTrue(apps instanceof TCategoryAppsFragment);
		ListView list = (ListView) apps.getView().findViewById(R.id.list);
		waitFor(list, 3);
		assertEquals(Arrays.asList("Tools", "Social", "Music Players"), titles(list));
		assertEquals("4 Apps", text(row(list, 0), R.id.releaseYear));

		final Button more = (Button) apps.getView().findViewById(R.id.btnListApps);
		// With three categories on the server, pressing load-more should report that there is no
		// more data; the count check below confirms that no rows were added.
		more.performClick();
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return more.getText().toString().equals("No more data !");
			}
		}, 10000);
		assertEquals("No more data !", more.getText().toString());
		assertEquals(3, count(list));

		list.performItemClick(row(list, 0), 0, 0);
		CategoryListActivity tools = (CategoryListActivity) Host.next(apps.getActivity());
		assertEquals("Tools", ((TextView) tools.findViewById(R.id.tv_strip_Title)).getText().toString());
		ListView toolApps = (ListView) tools.findViewById(R.id.list);
		waitFor(toolApps, 4);
		Host.idle(1000);
		assertEquals(Arrays.asList("Easy Torch", "File Cleaner", "QR Scanner", "Battery Saver"), titles(toolApps));
	}

	@Test
	public void pullToRefreshReloadsACategoryListFromItsFirstPage() {
		StubServer.start();
		// The list activity is launched directly, with the category id, name and screen label as
		// extras.
		CategoryListActivity tools = (CategoryListActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
				.putExtra("_id", 101).putExtra("_category", "Tools").putExtra("_GOOGLE_SCREEN", "CATEGORY -> APPS"));
		ListView list = (ListView) tools.findViewById(R.id.list);
		waitFor(list, 4);
		Host.idle(1000);
		// A refresh after the first load must replace the rows rather than append to them: the
		// result is still four titles in the same order.
		tools.onRefresh();
		Host.idle(1000);
		waitFor(list, 4);
		assertEquals(Arrays.asList("Easy Torch", "File Cleaner", "QR Scanner", "Battery Saver"), titles(list));
	}

	@Test
	public void aCategoryThatFailedAgainOnRetryCanBeRetriedOnceMore() {
		Host.mainScreen();
		// Saved so the finally block can restore it. imei_Number is a static field, so later tests
		// would otherwise see the changed value.
		String imei = TabHostActivity.imei_Number;
		final Button retry;
		try {
			// an imei the server cannot decode: it answers 500, as a failing server would
			TabHostActivity.imei_Number = "%zz";
			CategoryListActivity tools = (CategoryListActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
					.putExtra("_id", 101).putExtra("_category", "Tools").putExtra("_GOOGLE_SCREEN", "CATEGORY -> APPS"));
			retry = (Button) tools.findViewById(R.id.btnListNewsMore);
		} finally {
			// Restored even if the launch throws.
			TabHostActivity.imei_Number = imei;
		}
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return retry.getVisibility() == View.VISIBLE;
			}
		}, 10000));
		// While the retry is in flight the button must be disabled. When that retry fails too, it
		// is enabled again with the error text, so it can be pressed once more.
		retry.performClick();
		assertFalse(retry.isEnabled());
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return retry.isEnabled();
			}
		}, 10000));
		assertEquals("Internet problem, Load again ?", retry.getText().toString());
	}

	@Test
	public void aTwoPageCategoryShowsEachAppOnceHoweverOftenTheListScrolls() {
		StubServer.start();
		// Load-more tasks are collected rather than run, so that several pending loads can be
		// replayed after all the scroll passes.
		final List<Runnable> loads = new ArrayList<Runnable>();
		// the load-more tasks wait, as they do on a phone while onScroll fires on each layout pass
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable load) {
				loads.add(load);
			}
		});
		ListView list;
		try {
			CategoryListActivity torches = (CategoryListActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
					.putExtra("_id", 104).putExtra("_category", "Torches").putExtra("_GOOGLE_SCREEN", "CATEGORY -> APPS"));
			list = (ListView) torches.findViewById(R.id.list);
			waitFor(list, 4);
			// The list's scroll listener is fetched by reflection so onScroll can be called
			// directly, with the last row visible.
			AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
			// Three end-of-list passes happen before any load runs, and each pass may queue a load
			// for the same next page.
			for (int pass = 0; pass < 3; pass++) {
				scroll.onScroll(list, 0, list.getCount(), list.getCount());
			}
			// Iterates over a copy, since running a load may queue further tasks into loads.
			for (Runnable load : new ArrayList<Runnable>(loads)) {
				load.run();
			}
		} finally {
			// Restores the normal AsyncTask executor even when the test fails.
			ShadowPausedAsyncTask.reset();
		}
		waitFor(list, 5);
		Host.idle(1000);
		// Four first-page apps plus the one second-page app make five distinct titles, although
		// loads were triggered three times.
		assertEquals(Arrays.asList("Lantern Pro", "Torch Lite", "Glow Lamp", "Beam Light", "Night Lamp"), titles(list));
	}

	@Test
	public void appPageShowsTheAppItsRelatedAndRecommendedAppsAndItsComments() {
		AppDownloadActivity app = appPage(0);
		assertEquals("Easy Torch", ((TextView) app.findViewById(R.id.title)).getText().toString());
		assertEquals("Easy Torch for your phone, small and fast.", ((TextView) app.findViewById(R.id.tv_description)).getText().toString());
		assertEquals("http://catalog.example/screen/easytorch_2.png", ((NetworkImageView) app.findViewById(R.id.iv_screenshot2)).getImageURL());
		GridViewWithHeaderAndFooter related = (GridViewWithHeaderAndFooter) app.findViewById(R.id.grid1);
		GridViewWithHeaderAndFooter recommended = (GridViewWithHeaderAndFooter) app.findViewById(R.id.grid2);
		ListView comments = (ListView) app.findViewById(R.id.list_comment);
		waitFor(related, 3);
		// The related grid should fill with 3 apps, the recommended grid with 11, and the comment
		// list with 2 before anything is read.
		waitFor(recommended, 11);
		waitFor(comments, 2);
		assertEquals(Arrays.asList("File Cleaner", "QR Scanner", "Battery Saver"), titles(related));
		assertEquals("Ravi", text(row(comments, 0), R.id.title));

		// The app at row 1 has no comments, so the placeholder text must show instead of a list.
		AppDownloadActivity none = appPage(1);
		final TextView noComments = (TextView) none.findViewById(R.id.tv_no_comment);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return noComments.isShown();
			}
		}, 10000);
		assertTrue(noComments.isShown());
		assertEquals("-- No Comments --", noComments.getText().toString());
	}

	@Test
	public void moreCommentsListsAllCommentsOfTheApp() {
		AppDownloadActivity app = appPage(0);
		waitFor((ListView) app.findViewById(R.id.list_comment), 2);
		app.findViewById(R.id.tv_more_comment).performClick();
		CommentListFinalActivity all = (CommentListFinalActivity) Host.next(app);
		ListView list = (ListView) all.findViewById(R.id.list);
		waitFor(list, 2);
		assertEquals("Easy Torch", ((TextView) all.findViewById(R.id.tv_heading_desc)).getText().toString());
		assertEquals("Ravi", text(row(list, 0), R.id.title));
		assertEquals("Works fine.", text(row(list, 1), R.id.tv_comment));
	}

	@Test
	public void aPostedCommentIsSentAndShowsInTheCommentList() {
		AppDownloadActivity app = appPage(0);
		app.findViewById(R.id.btn_add_comment).performClick();
		app.findViewById(R.id.btn_submit).performClick();
		// Empty fields are refused first. The next submit checks that a malformed email is refused
		// as well.
		assertEquals("Please fill all fields!", ShadowToast.getTextOfLatestToast());
		((EditText) app.findViewById(R.id.et_name)).setText("Kiran");
		((EditText) app.findViewById(R.id.et_email)).setText("kiran-at-example");
		((EditText) app.findViewById(R.id.et_comment)).setText("Bright and simple.");
		app.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please enter valid email id!", ShadowToast.getTextOfLatestToast());

		((EditText) app.findViewById(R.id.et_email)).setText(" kiran@example.com ");
		app.findViewById(R.id.btn_submit).performClick();
		assertEquals("Comment submitted successfully !", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> posts = StubServer.posts("/api/comment.php");
		Map<String, String> post = posts.get(posts.size() - 1);
		assertEquals("Kiran", post.get("name"));
		assertEquals("kiran@example.com", post.get("email"));
		// appid is the id of the app whose page the comment was sent from.
		assertEquals("1", post.get("appid"));

		app.findViewById(R.id.tv_more_comment).performClick();
		CommentListFinalActivity all = (CommentListFinalActivity) Host.next(app);
		ListView list = (ListView) all.findViewById(R.id.list);
		// At least three comments are expected: the two shown before plus the new one.
		waitFor(list, 3);
		assertTrue(texts(list, R.id.tv_comment).contains("Bright and simple."));
	}

	@Test
	public void moreRelatedAndMoreRecommendedListTheirApps() {
		AppDownloadActivity app = appPage(0);
		app.findViewById(R.id.tv_more_related).performClick();
		CategoryListActivity related = (CategoryListActivity) Host.next(app);
		assertEquals("Related Apps", ((TextView) related.findViewById(R.id.tv_strip_Title)).getText().toString());
		ListView relatedList = (ListView) related.findViewById(R.id.list);
		waitFor(relatedList, 4);
		assertEquals("Easy Torch", titles(relatedList).get(0));

		app.findViewById(R.id.tv_more_recommended).performClick();
		SearchListActivity recommended = (SearchListActivity) Host.next(app);
		ListView list = (ListView) recommended.findViewById(R.id.list);
		waitFor(list, 11);
		// The recommended list must not contain the app being viewed.
		assertFalse(titles(list).contains("Easy Torch"));
		assertTrue(titles(list).contains("Panchang"));
	}

	@Test
	public void downloadIconDownloadsAnApkFileAndOffersTheInstall() {
		AppDownloadActivity app = appPage(0);
		app.findViewById(R.id.iv_download).performClick();
		assertEquals("Download will start..", ShadowToast.getTextOfLatestToast());
		installOffered(app, "Easy Torch.apk");
	}

	@Test
	public void downloadIconOpensTheStoreForAPlayStoreApp() {
		// For the app at row 3, the download icon opens the store page instead of downloading a
		// file.
		AppDownloadActivity app = appPage(3);
		app.findViewById(R.id.iv_download).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.batterysaver", store.getDataString());
	}

	// ---- helpers

	/** The APPS tab's row at that position, tapped: the app page it opens. */
	private static AppDownloadActivity appPage(int position) {
		Host.mainScreen();
		Host.showPage("APPS");
		ListView list = (ListView) page().getView().findViewById(R.id.list);
		// Waits for position+1 rows so the row at that position exists before it is tapped.
		waitFor(list, position + 1);
		list.performItemClick(row(list, position), position, position);
		return (AppDownloadActivity) Host.next(page().getActivity());
	}

	/** The home pager's page now shown. */
	private static Fragment page() {
		// Looks up the fragment of the current page through the home pager's adapter.
		return ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(HomeActivity.pager.getCurrentItem());
	}

	/** Waits until the installer for the downloaded file is started, the file being in place. */
	private static void installOffered(final Activity from, String file) {
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek leaves the intent in place for the getNextStartedActivity call below.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		}, 10000);
		// getNextStartedActivity consumes the recorded intent, so a later call would see the next
		// one.
		Intent install = shadowOf(from).getNextStartedActivity();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The data path must end with the expected file name and point to a file that is not
		// empty.
		assertTrue(install.getData().getPath().endsWith("/" + file));
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	/** Scrolls to the end of the list while it grows, until it holds that many rows. */
	private static void scrollUntil(final ListView list, final int rows) {
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Selecting the last row on each poll keeps the list at its end, so every page
				// that arrives can trigger the next one.
				list.setSelection(list.getCount() - 1);
				return count(list) >= rows;
			}
		}, 20000);
		// Exactly that many rows, not at least: a page added twice fails here.
		assertEquals(rows, count(list));
	}

	private static void waitFor(final AdapterView<?> list, final int rows) {
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return count(list) >= rows;
			}
		}, 10000);
		assertTrue(count(list) >= rows);
	}

	/** Data rows of a list or grid, footers left out. */
	private static int count(AdapterView<?> list) {
		if (list instanceof GridViewWithHeaderAndFooter) {
			// This grid wraps its adapter with header and footer rows, so the data count comes
			// from the original adapter.
			return ((GridViewWithHeaderAndFooter) list).getOriginalAdapter().getCount();
		}
		// For the other lists, footers are subtracted from the adapter count; a non-ListView
		// without the wrapper counts every row.
		return list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
	}

	/** The row view the list shows at that position. */
	private static View row(AdapterView<?> list, int position) {
		// Builds a fresh view with no recycled view, so rows that are off screen can be read as
		// well.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<String> texts(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < count(list); i++) {
			out.add(text(row(list, i), id));
		}
		return out;
	}

	private static List<String> titles(AdapterView<?> list) {
		return texts(list, R.id.title);
	}

	/** How many user-flow reports of that type the app has sent. */
	private static int flows(String type) {
		int n = 0;
		for (Map<String, String> p : StubServer.posts("/api/userflow.php")) {
			// Calling equals on type also handles posts that have no "type" field.
			if (type.equals(p.get("type"))) {
				n++;
			}
		}
		return n;
	}
}
