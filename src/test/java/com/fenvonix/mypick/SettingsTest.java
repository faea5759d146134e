/*
 * Robolectric tests that drive each row of the app's Settings tab: feedback, the upgrade check,
 * the ad banners, uninstalling apps, the downloads list, clearing the cache, inviting friends and
 * the back key. Each test reaches the Settings screen through settings(), which selects the tab on
 * the static tabHost and pulls the screen out of two nested local activity managers. open() then
 * clicks a row and launches the screen that row started. Server traffic goes to StubServer: tests
 * compare its recorded posts, and files it serves under FILES, with what the app did. Host.idle
 * and Host.idleUntil run pending work until a condition holds or a timeout passes, and shadow
 * toasts, dialogs and DownloadManager requests carry the results.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.aboutus.SettingsActivity;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.download3.DownloadState;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Base of every served URL the assertions expect; names are appended to it, as in FILES +
	 * "mypick.apk" or FILES + "banner_top.png".
	 */
	private static final String FILES = "http://api.example/files/";

	/** The main screen with its Settings tab shown; returns the Settings screen inside the tab's group. */
	private static SettingsActivity settings() {
		// The main screen is fetched before the static tabHost is touched on the next line.
		TabHostActivity main = Host.mainScreen();
		TabHostActivity.tabHost.setCurrentTabByTag("Settings");
		// The Settings tab holds an AnimatedActivity group, and the settings screen sits in that
		// group's own manager under the id "settings"; either cast throws ClassCastException if
		// the nesting differs.
		AnimatedActivity group = (AnimatedActivity) main.getLocalActivityManager().getActivity("Settings");
		SettingsActivity settings = (SettingsActivity) group.getLocalActivityManager().getActivity("settings");
		// Robolectric's getParent() answers only what it was told; on a phone it is the group
		shadowOf(settings).setParent(group);
		return settings;
	}

	/** Taps a Settings row and launches the screen it opens. */
	private static Activity open(SettingsActivity settings, int row) {
		settings.findViewById(row).performClick();
		// The click alone only records the started intent; Host.next turns it into the screen the
		// test then uses.
		return Host.next(settings);
	}

	/**
	 * Replaces the field's whole text; the cast fails if the id is not an EditText.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Waits for an alert dialog other than a progress dialog. */
	private static AlertDialog alert() {
		// ProgressDialog extends AlertDialog, so it is excluded here; otherwise a progress spinner
		// shown while the app waits would end the wait early.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && !(d instanceof ProgressDialog) && d.isShowing();
			}
		}, 10000);
		// After a 10-second timeout the latest dialog is still returned, and it may then be null
		// or a progress dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static DownloadManager.Request lastDownload() {
		DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		// Requests are read from the shadow in order, so the newest is at n - 1; for example, 3
		// requests give getRequest(2).
		int n = shadowOf(dm).getRequestCount();
		return n == 0 ? null : shadowOf(dm).getRequest(n - 1);
	}

	private static String toastAfter(long millis) {
		// The deadline makes the condition itself turn true after millis even with no toast, so
		// the result can be null.
		final long end = System.currentTimeMillis() + millis;
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null || System.currentTimeMillis() > end;
			}
		}, millis);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void feedbackIsPostedToTheServerAndTheScreenCloses() {
		Activity feedback = open(settings(), R.id.rl_feedback);
		assertEquals("Feedback", ((TextView) feedback.findViewById(R.id.tv_strip_Title)).getText().toString());
		type(feedback, R.id.name_edittxt, "Asha");
		type(feedback, R.id.email_edittxt, "Asha@Example.com");
		type(feedback, R.id.msg_edittxt, "More Kannada songs please");
		feedback.findViewById(R.id.submit_button).performClick();

		// Both checks run straight after the click, with no idling in between.
		assertEquals("Thanks for your valueable feedback.", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		// Only the newest post to this path is compared; earlier entries in the list are ignored.
		List<Map<String, String>> posts = StubServer.posts("/api/feedback.php");
		Map<String, String> sent = posts.get(posts.size() - 1);
		// Fields are compared as typed, including the mixed case of the address.
		assertEquals("Asha", sent.get("name"));
		assertEquals("Asha@Example.com", sent.get("email"));
		assertEquals("More Kannada songs please", sent.get("message"));
	}

	@Test
	public void feedbackWithoutEmailOrMessageOrWithABadAddressIsNotSent() {
		Activity feedback = open(settings(), R.id.rl_feedback);
		// Counting first lets the test prove that nothing new was posted, whatever the list
		// already held.
		int before = StubServer.posts("/api/feedback.php").size();
		View submit = feedback.findViewById(R.id.submit_button);

		// Validation runs in a fixed order: a missing email first, then a missing message, then
		// the address format, so each click here reaches one step further.
		submit.performClick();
		assertEquals("Please fill email", ShadowToast.getTextOfLatestToast());
		// This address is rejected only at the last step, once a message is present.
		type(feedback, R.id.email_edittxt, "asha@example");
		submit.performClick();
		assertEquals("Please fill message", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.msg_edittxt, "Hello");
		submit.performClick();
		assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());

		assertFalse(feedback.isFinishing());
		assertEquals(before, StubServer.posts("/api/feedback.php").size());
	}

	@Test
	public void upgradeOffersTheServersNewerVersionAndDownloadsIt() {
		Activity about = open(settings(), R.id.rl_aboutUs);
		about.findViewById(R.id.btn_upgrade).performClick();

		// The wait spans the version check; the dialog appears only when the server's version
		// differs from the installed one.
		AlertDialog dialog = alert();
		assertEquals("Update your app with latest features !", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives the positive button's work time to enqueue the request and show its toast.
		Host.idle(100);
		assertEquals(Uri.parse(FILES + "mypick.apk"), shadowOf(lastDownload()).getUri());
		assertEquals("Download starting..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeSaysThereIsNoUpdateWhenTheInstalledVersionIsTheServers() {
		Activity about = open(settings(), R.id.rl_aboutUs);
		// The installed versionName is set equal to the server's version, so no dialog appears and
		// a toast is shown instead.
		shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "1.3";
		about.findViewById(R.id.btn_upgrade).performClick();

		assertEquals("There is no update !", toastAfter(10000));
	}

	@Test
	public void disclaimerShowsTheTopAndBottomBannersAndATapDownloadsTheirLink() {
		Activity disclaimer = open(settings(), R.id.rl_disclaimer);
		final NetworkImageView top = (NetworkImageView) disclaimer.findViewById(R.id.top_add_banner);
		final NetworkImageView bottom = (NetworkImageView) disclaimer.findViewById(R.id.bottom_add_banner);
		// Only the top banner's URL is awaited; the bottom one is asserted straight after, so both
		// must be set by then.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return top.getImageURL() != null;
			}
		}, 10000);

		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals(FILES + "banner_top.png", top.getImageURL());
		assertEquals(FILES + "banner_bottom.png", bottom.getImageURL());
		// Tapping a banner enqueues a download of its link: the .apk beside the banner image.
		bottom.performClick();
		assertEquals(Uri.parse(FILES + "banner_bottom.apk"), shadowOf(lastDownload()).getUri());
	}

	@Test
	public void settingsTopBannerShowsTheTopBannerAndDownloadsTheTopLink() {
		SettingsActivity settings = settings();
		final NetworkImageView top = (NetworkImageView) settings.findViewById(R.id.iv_top_banner);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return top.getImageURL() != null;
			}
		}, 10000);

		assertEquals(FILES + "banner_top.png", top.getImageURL());
		top.performClick();
		assertEquals(Uri.parse(FILES + "banner_top.apk"), shadowOf(lastDownload()).getUri());
	}

	@Test
	public void uninstallListsInstalledAppsAndDropsTheRowOnlyWhenTheAppIsGone() {
		// A package is built by hand and installed into the shadow package manager, so the list
		// holds a known row.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.junglegame";
		game.versionName = "2.0";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.sourceDir = "/data/app/com.example.junglegame/base.apk";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

		Activity apps = open(settings(), R.id.rl_apps_list);
		// The toast is checked right after the screen opens, before the list's adapter exists.
		assertEquals("Getting apps info..", ShadowToast.getTextOfLatestToast());
		final ListView list = (ListView) apps.findViewById(R.id.list);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		}, 10000);
		// The row is found by package name because its index depends on which other packages are
		// installed.
		int row = position(list, game.packageName);

		// the user cancels the system uninstall: the row stays
		shadowOf(list).performItemClick(row);
		Intent uninstall = shadowOf(apps).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:" + game.packageName, uninstall.getDataString());
		shadowOf(apps).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
		assertEquals(row, position(list, game.packageName));

		// the app is uninstalled: the row goes
		shadowOf(list).performItemClick(row);
		uninstall = shadowOf(apps).getNextStartedActivityForResult().intent;
		// The package is removed before the same RESULT_CANCELED reply, so removing the row
		// depends on whether the package is still installed, not on the result code.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(game.packageName);
		shadowOf(apps).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
		assertEquals(-1, position(list, game.packageName));
	}

	/**
	 * Scans the whole adapter, which must hold ApplicationInfo items; returns -1 if the name is
	 * absent.
	 */
	private static int position(ListView list, String packageName) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ApplicationInfo) list.getAdapter().getItem(i)).packageName.equals(packageName)) {
				return i;
			}
		}
		return -1;
	}

	/** Downloads a file the stand-in server serves through the app's download manager, to the SD card. */
	private static DownloadTask download(String name) {
		final DownloadTask task = new DownloadTask(FILES + name, Environment.getExternalStorageDirectory().getPath(), name, name, null);
		// The result of this call is discarded; it runs before the static startDownload.
		DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication());
		DownloadTaskManager.startDownload(task);
		// The task is returned even if it has not reached FINISHED within 10 seconds.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return task.getState() == DownloadState.FINISHED;
			}
		}, 10000);
		return task;
	}

	private static int row(ListView list, DownloadTask task) {
		// The last adapter row is a footer, so it is skipped; with a count of 3, only rows 0 and 1
		// are checked.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			if (task.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	/** Long-presses a row and picks an entry of the delete menu; returns whether the press was consumed. */
	private static boolean longPressAndPick(ListView list, int row, int entry) {
		// populateItems creates the child views that getChildAt needs.
		shadowOf(list).populateItems();
		// The child index is the row minus the first visible position; for example, row 5 with row
		// 3 first on screen gives child 2. The position is passed as the id too.
		boolean consumed = list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
		// Entry 0 deletes only the task; entry 1 deletes the task and its file.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		return consumed;
	}

	/** The Downloads screen: a served file downloads to disk, is listed, opens and is deleted. */
	@Test
	public void aDownloadedFileIsListedOpensAndIsDeletedWithItsFile() throws Exception {
		SettingsActivity settings = settings();
		DownloadTask task = download("song1.mp3");
		File file = new File(task.getFilePath(), "song1.mp3");
		// The downloaded size must match the file served from stubs/files/placeholder.mp3, a path
		// relative to the working directory.
		assertEquals(Files.size(Paths.get("stubs/files/placeholder.mp3")), file.length());

		Activity downloads = open(settings, R.id.rl_downloaded_list);
		// Lets the downloads screen fill its list before rows are looked up.
		Host.idle(300);
		ListView list = (ListView) downloads.findViewById(R.id.downloadedListView);
		int row = row(list, task);
		assertTrue(row >= 0);

		shadowOf(list).performItemClick(row);
		Intent view = shadowOf(downloads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The view intent carries the file's URI and an audio/mpeg type for the .mp3.
		assertEquals(Uri.fromFile(file), view.getData());
		assertEquals("audio/mpeg", view.getType());

		// consumed, so the click that follows a long press does not open the file too
		assertTrue(longPressAndPick(list, row, 1));
		assertEquals("Task and file deleted", ShadowToast.getTextOfLatestToast());
		assertFalse(file.exists());
		assertEquals(-1, row(list, task));
		// The task must also leave the manager's finished list, not only the screen's adapter.
		assertFalse(DownloadTaskManager.getInstance(downloads).getFinishedDownloadTask().contains(task));
	}

	@Test
	public void aDownloadWhoseFileIsGoneSaysSoAndDeletingTheTaskKeepsOtherFiles() throws Exception {
		SettingsActivity settings = settings();
		DownloadTask gone = download("song3.mp3");
		DownloadTask kept = download("song4.mp3");
		// Only the file on disk is removed; its task stays finished and listed.
		new File(gone.getFilePath(), "song3.mp3").delete();

		Activity downloads = open(settings, R.id.rl_downloaded_list);
		Host.idle(300);
		ListView list = (ListView) downloads.findViewById(R.id.downloadedListView);
		shadowOf(list).performItemClick(row(list, gone));
		assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast());

		// Entry 0 removes the task but leaves song4.mp3 on disk.
		longPressAndPick(list, row(list, kept), 0);
		assertEquals("Task deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, row(list, kept));
		assertTrue(new File(kept.getFilePath(), "song4.mp3").exists());
	}

	@Test
	public void clearDeletesEveryDownloadAndThenHasNothingToDelete() throws Exception {
		SettingsActivity settings = settings();
		download("song2.mp3");

		Activity downloads = open(settings, R.id.rl_downloaded_list);
		Host.idle(300);
		ListView list = (ListView) downloads.findViewById(R.id.downloadedListView);
		View clear = downloads.findViewById(R.id.clearButton);
		clear.performClick();
		Host.idle(300);
		// The confirm dialog is a support fragment found by the tag "Sample Fragment"; its OK
		// button sits in the fragment's view.
		DialogFragment dialog = (DialogFragment) ((FragmentActivity) downloads)
				.getSupportFragmentManager().findFragmentByTag("Sample Fragment");
		dialog.getView().findViewById(R.id.okButton).performClick();
		assertEquals(1, list.getAdapter().getCount()); // only the footer row is left
		assertTrue(DownloadTaskManager.getInstance(downloads).getFinishedDownloadTask().isEmpty());

		// A second clear on an empty list shows a toast instead of the dialog.
		clear.performClick();
		assertEquals("No Item for delete !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearCacheEmptiesTheCacheAfterTheUserAgrees() throws Exception {
		SettingsActivity settings = settings();
		// A file written into the cache directory makes the clearing observable.
		File cached = new File(settings.getCacheDir(), "page.html");
		Files.write(cached.toPath(), "cached".getBytes("UTF-8"));
		settings.findViewById(R.id.rl_clearCache).performClick();

		AlertDialog dialog = alert();
		assertEquals("Are you sure !", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(100);
		assertEquals("89% Cache Clear Successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
	}

	@Test
	public void inviteSharesTheTextAndTheServersShareUrl() {
		SettingsActivity settings = settings();
		settings.findViewById(R.id.rl_inviteFriends).performClick();

		// The share intent is wrapped in a chooser, so the ACTION_SEND inside is read from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Everything Brought Together At This India's Biggest Fun Destination."));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(FILES + "mypick.apk"));
		// The share URL is the one held in SplashScreen's static sharingUrl field.
		assertEquals(FILES + "mypick.apk", SplashScreen.sharingUrl);
	}

	@Test
	public void backOnSettingsGoesToTheFirstTab() {
		SettingsActivity settings = settings();
		// settings() selected the "Settings" tab, which is index 3; the back key moves to index 0.
		assertEquals(3, TabHostActivity.tabHost.getCurrentTab());
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, TabHostActivity.tabHost.getCurrentTab());
	}
}
