/*
 * Drives the in-app browser under Robolectric, which it reaches through a regional category's link
 * grid, a settings button, or a direct intent carrying a "getURL" extra. The shadow WebView
 * records loads instead of rendering them, so each test reads the last loaded URL and headers from
 * the shadow. Page events are simulated by calling the installed WebViewClient's callbacks by
 * hand, after which the URL bar and the loading view are checked. File downloads are handed to the
 * WebView's download listener and then traced through the download3 task manager and the
 * notification manager's shadow.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.in.WebViewActivity;
import com.fenvonix.mypick.regional.Regional_sub_Cate_CatFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/**
	 * URL that the first regional link is expected to open; other tests reuse it as the page URL
	 * for client callbacks and as a plain starting page.
	 */
	private static final String SHOLAY = "http://api.example/page.php?kind=links&id=1";

	/** Opens the Hindi "Movies" sub-category as its language page does and taps its first link. */
	private static WebViewActivity regionalLink() {
		// The main tab screen is brought up before the link page is launched, as it is before
		// every browser entry in this file.
		Host.mainScreen();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Regional_sub_Cate_CatFragment.class);
		// These extras mirror what the language page passes: a data URL with rid and id, the
		// language as title, and the category name, which later shows in the browser's strip
		// title.
		intent.putExtra("data_URL", "http://app-api.example/api/regional_content.php?rid=1&id=15");
		intent.putExtra("_categoryTitle", "Hindi");
		intent.putExtra("_category", "Movies");
		Activity links = Host.launch(intent);
		final GridView grid = (GridView) links.findViewById(R.id.regional_list);
		// The grid's adapter wraps the real one, so items are counted on the wrapped adapter;
		// clicking before any item arrives would leave no position 0 to tap.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0;
			}
		}, 10000);
		// performItemClick needs an item view, so getView(0, null, grid) builds one for position 0
		// instead of relying on a laid-out child.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		// Host.next returns the activity that the link page started, which here must be the
		// browser.
		return (WebViewActivity) Host.next(links);
	}

	/** The browser as a link with this text opens it. */
	private static WebViewActivity open(String url) {
		Host.mainScreen();
		// The text goes into the "getURL" extra unchanged, so non-URL and empty texts can be
		// tested through this same path.
		return (WebViewActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("getURL", url));
	}

	private static WebView web(Activity browser) {
		return (WebView) browser.findViewById(R.id.webView);
	}

	private static WebViewClient client(Activity browser) {
		// The client installed by the activity; tests call its callbacks directly to stand in for
		// real page events.
		return shadowOf(web(browser)).getWebViewClient();
	}

	private static String bar(Activity browser) {
		return ((EditText) browser.findViewById(R.id.urlField)).getText().toString();
	}

	private static void waitGone(final View view) {
		// The result of idleUntil is asserted, so the test fails if the view has not gone within
		// the wait.
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view.getVisibility() == View.GONE;
			}
		}, 10000));
	}

	@Test
	public void aRegionalLinkLoadsItsPageUnderTheLoadingViewWithItsUrlInTheBar() {
		WebViewActivity browser = regionalLink();
		WebView web = web(browser);
		assertEquals(SHOLAY, shadowOf(web).getLastLoadedUrl());
		assertEquals("Movies", ((TextView) browser.findViewById(R.id.tv_strip_Title)).getText().toString());
		View loading = browser.findViewById(R.id.gifview);
		// Before any page callback has run, the loading view is still showing.
		assertEquals(View.VISIBLE, loading.getVisibility());

		// A start followed by a finish puts the page URL in the bar and hides the loading view.
		client(browser).onPageStarted(web, SHOLAY, null);
		client(browser).onPageFinished(web, SHOLAY);
		assertEquals(SHOLAY, bar(browser));
		waitGone(loading);

		// a link on the page loads in the browser and shows in the bar
		String next = "http://api.example/page.php?kind=links&id=2";
		// A true result means the activity took the link itself and loaded it into the same
		// WebView rather than leaving it to the system.
		assertTrue(client(browser).shouldOverrideUrlLoading(web, next));
		assertEquals(next, shadowOf(web).getLastLoadedUrl());
		// The bar already shows the new URL on page start, before any finish callback.
		client(browser).onPageStarted(web, next, null);
		assertEquals(next, bar(browser));
	}

	@Test
	public void fromSettingsTypedUrlsLoadWithGoOrTheKeyboardAndAnEmptyBarOpensGoogle() {
		TabHostActivity main = Host.mainScreen();
		// Tab index 3 holds the settings screen, which nests a second LocalActivityManager: the
		// outer "Settings" activity holds the inner "settings" activity.
		main.getTabHost().setCurrentTab(3);
		Activity settings = ((AnimatedActivity) main.getLocalActivityManager().getActivity("Settings"))
				.getLocalActivityManager().getActivity("settings");
		settings.findViewById(R.id.btn_youtube).performClick();
		WebViewActivity browser = (WebViewActivity) Host.next(settings);
		WebView web = web(browser);
		// The settings button opens a fixed mobile video site URL in the browser.
		assertEquals("http://m.youtube.com/", shadowOf(web).getLastLoadedUrl());
		EditText bar = (EditText) browser.findViewById(R.id.urlField);
		View go = browser.findViewById(R.id.goButton);

		bar.setText("http://api.example/page.php?kind=links&id=6");
		go.performClick();
		assertEquals("http://api.example/page.php?kind=links&id=6", shadowOf(web).getLastLoadedUrl());
		// Loads typed into the bar send a Cache-Control: no-cache header.
		assertEquals("no-cache", shadowOf(web).getLastAdditionalHttpHeaders().get("Cache-Control"));

		bar.setText("api.example/page.php?kind=links&id=7");
		go.performClick();
		assertEquals("http://www.api.example/page.php?kind=links&id=7", shadowOf(web).getLastLoadedUrl());

		// An empty bar falls back to the search home page and shows the "Empty url!" toast.
		bar.setText("");
		go.performClick();
		assertEquals("https://www.google.com", shadowOf(web).getLastLoadedUrl());
		assertEquals("Empty url!", ShadowToast.getTextOfLatestToast());

		// a tap on the bar selects its text; the keyboard's Go key loads what is typed
		bar.setText("http://m.youtube.com/");
		// Focusing the bar selects its whole text, from 0 to its length.
		bar.requestFocus();
		assertEquals(0, bar.getSelectionStart());
		assertEquals(bar.length(), bar.getSelectionEnd());
		bar.setText("http://api.example/page.php?kind=links&id=7");
		// The Go action loads the typed text, clears the bar's focus and leaves the text as it was
		// typed.
		bar.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals("http://api.example/page.php?kind=links&id=7", shadowOf(web).getLastLoadedUrl());
		assertFalse(bar.hasFocus());
		assertEquals("http://api.example/page.php?kind=links&id=7", bar.getText().toString());
	}

	@Test
	public void aFileLinkOnThePageDownloadsThroughDownload3WithItsNotification() {
		WebViewActivity browser = regionalLink();
		WebView web = web(browser);
		String file = "http://api.example/files/sholay_trailer.mp4";
		// A file link is first loaded like any ordinary link.
		client(browser).shouldOverrideUrlLoading(web, file);
		assertEquals(file, shadowOf(web).getLastLoadedUrl());
		// the WebView hands what it cannot show to the download listener
		shadowOf(web).getDownloadListener().onDownloadStart(file, "Mozilla/5.0", "", "video/mp4", 1024);
		assertEquals("Downloading Starting...", ShadowToast.getTextOfLatestToast());

		final NotificationManager notifications = (NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits until the first notification reads "Download complete"; its title must match the
		// last path segment of the file URL.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !shadowOf(notifications).getAllNotifications().isEmpty()
						&& "Download complete".equals(String.valueOf(shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
			}
		}, 10000);
		Notification done = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("sholay_trailer.mp4", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("Download complete", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TEXT)));
		File saved = null;
		// The last finished task with that file name wins; if none matches, saved stays null and
		// the length check throws.
		for (DownloadTask task : DownloadTaskManager.getInstance(browser).getFinishedDownloadTask()) {
			if (task.getFileName().equals("sholay_trailer.mp4")) {
				saved = new File(task.getFilePath(), task.getFileName());
			}
		}
		assertTrue(saved.length() > 0);
	}

	@Test
	public void aLinkTextThatIsNoUrlIsSearchedAndAnEmptyOneOpensGoogleBothEndingTheLoadingView() {
		// Text that is not a URL becomes a search query with spaces encoded as '+', so "radio
		// punjab" gives q=radio+punjab, together with an "Invalid url!" toast.
		WebViewActivity browser = open("radio punjab");
		assertEquals("https://www.google.com/search?q=radio+punjab", shadowOf(web(browser)).getLastLoadedUrl());
		assertEquals("Invalid url!", ShadowToast.getTextOfLatestToast());
		// No page callbacks are made here, yet the loading view must still hide in both cases.
		waitGone(browser.findViewById(R.id.gifview));

		browser = open("");
		assertEquals("https://www.google.com", shadowOf(web(browser)).getLastLoadedUrl());
		assertEquals("Empty url!", ShadowToast.getTextOfLatestToast());
		waitGone(browser.findViewById(R.id.gifview));
	}

	@Test
	public void aStoreLinkOpensTheStoreOnce() {
		WebViewActivity browser = open(SHOLAY);
		// A market: link returns true and starts an ACTION_VIEW activity for that URI instead of
		// loading it.
		assertTrue(client(browser).shouldOverrideUrlLoading(web(browser), "market://details?id=com.example.ludostar"));
		Intent store = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.ludostar", store.getDataString());
		// A null second result shows that exactly one activity was started.
		assertNull(shadowOf(browser).getNextStartedActivity());
	}
}
