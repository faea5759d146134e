/*
 * Drives push messages, app downloads and the player's broadcast controls end to end under
 * Robolectric. push() sends a message the way the platform delivers one and checks that the
 * receiver started GCMIntentService. It then runs that service on the test thread and returns the
 * newest notification, whose title, text, content intent and actions the tests inspect. The tests
 * follow on from the intents saved in that notification, either broadcasting them or launching
 * them through Host. They check effects in the notification and download shadows, in started
 * activities and in the posts StubServer records.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.host.Host;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * FILES is the base of the download links. SONG is the page URL that a song push carries in
	 * "data" and that SongDetails receives as "getURL".
	 */
	private static final String FILES = "http://api.example/files/";
	private static final String SONG = "http://music-api.example/apiv1_1/mymusicsong.php?songid=2";

	/** Delivers a push message as the platform does and runs the service the receiver starts. */
	private static Notification push(Intent message) {
		Application app = RuntimeEnvironment.getApplication();
		// The push action plus a category equal to the app's package is what the manifest receiver
		// matches; without the category, the broadcast would reach no receiver.
		app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
		// Idles before the started-service queue is read, so the receiver's start of the service
		// has already happened.
		Host.idle(100);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// handleIntent runs the service's work on this thread, so the notification is posted
		// before the next line reads the list.
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
		List<Notification> shown = shadowOf(notifications()).getAllNotifications();
		// Takes the last entry, the notification posted most recently, which is the one this push
		// produced.
		return shown.get(shown.size() - 1);
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static DownloadManager downloads() {
		return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
	}

	@Test
	public void aPushMessageBecomesANotificationThatOpensItsScreenWhichReportsTheOpen() {
		// the app has started before, so back from the song finds the saved tab titles
		Host.mainScreen();
		// Type "song" with SONG as its data should yield a notification that opens SongDetails on
		// that URL.
		Notification notification = push(new Intent().putExtra("id", "4711").putExtra("title", "New song")
				.putExtra("message", "Chaiyya Chaiyya is here").putExtra("type", "song").putExtra("data", SONG));
		assertEquals("New song", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Chaiyya Chaiyya is here", notification.extras.getString(Notification.EXTRA_TEXT));

		// getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SongDetails.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("noti_Boolean", false));
		assertEquals(SONG, open.getStringExtra("getURL"));
		Activity song = Host.launch(open);
		// Launching the screen reports the open to notiopen.php; its "notiid" must equal the
		// push's "id", here 4711.
		List<Map<String, String>> opens = StubServer.posts("/api/notiopen.php");
		assertEquals("4711", opens.get(opens.size() - 1).get("notiid"));

		song.onBackPressed();
		// Back from a screen opened from a notification starts TabHostActivitySec with "fragment"
		// 0, not just finishing; -1 would mean the extra is missing.
		Intent back = shadowOf(song).getNextStartedActivity();
		assertEquals(TabHostActivitySec.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("fragment", -1));
	}

	@Test
	public void aPushWithAnUnknownTypeAndWordsForDataStillOpensTheHomeScreen() {
		// An unknown type ("promo") with non-numeric data ("latest") falls back to HomeActivity
		// without a "tab" extra.
		Notification notification = push(new Intent().putExtra("id", "4713").putExtra("title", "Hello")
				.putExtra("message", "Something new").putExtra("type", "promo").putExtra("data", "latest"));
		assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
		assertFalse(open.hasExtra("tab"));
	}

	@Test
	public void theNotificationsDownloadButtonDownloadsItsLinkAndClearsTheNotifications() {
		StubServer.start();
		// A "downloadlink" extra is what adds the notification's Download action.
		Notification notification = push(new Intent().putExtra("id", "4712").putExtra("title", "New app")
				.putExtra("message", "Get it now").putExtra("type", "home").putExtra("data", "7")
				.putExtra("downloadlink", FILES + "mypick.apk"));
		assertEquals("Download", notification.actions[0].title.toString());

		// Broadcasting the action's saved intent plays the user's tap on the button.
		RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
		Host.idle(100);
		assertEquals(1, shadowOf(downloads()).getRequestCount());
		assertEquals(Uri.parse(FILES + "mypick.apk"), shadowOf(shadowOf(downloads()).getRequest(0)).getUri());
		// After the tap, the notification manager holds no notifications at all.
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void aFinishedDownloadIsRememberedAndOpenedInTheInstaller() {
		Application app = RuntimeEnvironment.getApplication();
		// DownApkSEC queues exactly one request. Its id is what the completion broadcast must name
		// for the app to recognise the download as its own.
		HomeActivity.DownApkSEC(FILES + "mypick.apk", app);
		long id = shadowOf(shadowOf(downloads()).getRequest(0)).getId();

		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		Host.idle(100);
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mypick.apk");
		// The completed file's path, Downloads/mypick.apk in public storage, is stored under
		// "downloadPath" in the default preferences.
		assertEquals(apk.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("downloadPath", null));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void thePlayerNotificationsBroadcastsPauseResumeOpenAndStopThePlayer() {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Activity song = Host.launch(new Intent(app, SongDetails.class).putExtra("getURL", SONG));
		// The test installs its own MediaPlayer in the static field and forces it to STARTED, so
		// isPlaying() is true without any real source.
		SongDetails.mPlayer = new MediaPlayer();
		shadowOf(SongDetails.mPlayer).setState(ShadowMediaPlayer.State.STARTED);

		// ACTION_PLAY toggles the player: this first broadcast pauses it, and the second one
		// resumes it.
		app.sendBroadcast(new Intent("com.fenvonix.mypick.ACTION_PLAY"));
		Host.idle(100);
		assertFalse(SongDetails.mPlayer.isPlaying());
		app.sendBroadcast(new Intent("com.fenvonix.mypick.ACTION_PLAY"));
		Host.idle(100);
		assertTrue(SongDetails.mPlayer.isPlaying());

		// An ACTION_MAIN broadcast reopens SongDetails on the same "getURL" the playing screen
		// had.
		app.sendBroadcast(new Intent(Intent.ACTION_MAIN));
		Host.idle(100);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(SongDetails.class.getName(), opened.getComponent().getClassName());
		assertEquals(SONG, opened.getStringExtra("getURL"));

		// ACTION_CLOSE stops playback and hides bottom_panel, but it neither releases the player
		// nor finishes the screen.
		app.sendBroadcast(new Intent("com.fenvonix.mypick.ACTION_CLOSE"));
		Host.idle(100);
		assertFalse(SongDetails.mPlayer.isPlaying());
		// every screen keeps polling mPlayer.isPlaying(), which a released player answers with IllegalStateException on a phone
		assertTrue(shadowOf(SongDetails.mPlayer).getState() != ShadowMediaPlayer.State.END);
		assertEquals(View.GONE, SongDetails.bottom_panel.getVisibility());
		assertFalse(song.isFinishing());
	}
}
