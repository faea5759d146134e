package com.fenvonix.mypick;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.fenvonix.mypick.aboutus.BroadCast_Notification;
import com.fenvonix.mypick.home.ActressAboutActivity;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomefexFullStory_Noti;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.home.Wallpaper_FullActivity;
import com.fenvonix.mypick.in.WebViewActivity;
import com.fenvonix.mypick.regional.RegionalAppsAndGames;
import com.fenvonix.mypick.regional.RegionalDynamicActivity;
import com.fenvonix.mypick.videos.RegionalVideoActivity;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;
import com.fenvonix.mypick.wallpaper.RegionalWallpaperActivity;

/**
 * Turns a push message (extras id, title, message, type, data, optional downloadlink) into a
 * notification that opens the screen named by "type" with "noti_Boolean" set; "data" goes to the
 * extra that screen reads.
 */
public class GCMIntentService extends IntentService {

	/**
	 * Holds the id of the last push handled. Each message overwrites it.
	 */
	public static String noti_ID;

	// type, screen, extra it reads ("tab" and "id" are ints); the first row is the default
	private static final Object[][] TARGETS = {
			{ "home", HomeActivity.class, "tab" },
			{ "story", HomefexFullStory_Noti.class, "id" },
			{ "actress", ActressAboutActivity.class, "id" },
			{ "song", SongDetails.class, "getURL" },
			{ "video", SelectedVDMoviewDetail.class, "getURL" },
			{ "web", WebViewActivity.class, "getURL" },
			{ "wallpaper", Wallpaper_FullActivity.class, "wall_Detail" },
			{ "regional_music", RegionalDynamicActivity.class, "data_URL" },
			{ "regional_video", RegionalVideoActivity.class, "data_URL" },
			{ "regional_wallpaper", RegionalWallpaperActivity.class, "data_URL" },
			{ "regional_apps", RegionalAppsAndGames.class, "data_URL" } };

	public GCMIntentService() {
		// The name is the worker thread's. IntentService handles one intent at a time off the main
		// thread.
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		noti_ID = intent.getStringExtra(CommonUtilities.EXTRA_ID);
		String type = intent.getStringExtra("type");
		String data = intent.getStringExtra("data");
		// A missing or unknown type falls back to the first row, Home.
		Object[] target = TARGETS[0];
		// There is no break, so if two rows shared a type, the last one would win.
		for (Object[] row : TARGETS) {
			if (row[0].equals(type)) {
				target = row;
			}
		}
		Intent open = new Intent(this, (Class<?>) target[1]);
		open.putExtra("noti_Boolean", true);
		String key = (String) target[2];
		// Only "tab" and "id" are ints. For example, data "3" is put as the int 3.
		if (data != null && (key.equals("tab") || key.equals("id"))) {
			try {
				open.putExtra(key, Integer.parseInt(data));
			} catch (NumberFormatException e) {
				// not a number: the screen opens without this extra
			}
		} else if (data != null) {
			open.putExtra(key, data);
		}
		// NEW_TASK is required to start an activity from a service. CLEAR_TOP brings back an
		// existing instance of the target and closes the screens above it.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means every push reuses one PendingIntent, and
		// its extras are replaced by the latest message.
		PendingIntent pending = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon36_36)
				.setContentTitle(intent.getStringExtra(CommonUtilities.EXTRA_TITLE))
				.setContentText(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE))
				.setAutoCancel(true)
				.setContentIntent(pending);
		// a message with a "downloadlink" also gets a Download button, handled by BroadCast_Notification
		String downloadlink = intent.getStringExtra("downloadlink");
		if (downloadlink != null) {
			Intent download = new Intent(this, BroadCast_Notification.class);
			// 0 is the id the notification is posted under. Each new push replaces the previous
			// notification.
			download.putExtra("notificationId", 0);
			download.putExtra("downloadlink", downloadlink);
			download.putExtra("action", "download");
			builder.addAction(android.R.drawable.stat_sys_download, "Download",
					PendingIntent.getBroadcast(this, 0, download, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, builder.build());
	}

	/** Downloads the file with the system DownloadManager, as the app's download links do. */
	public static void download(String url, Context context) {
		HomeActivity.DownApkSEC(url, context);
	}

	/** Hands the push broadcast (com.google.android.c2dm.intent.RECEIVE) to the service. */
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reuses the received intent with all its push extras, retargeted to the service only.
			context.startService(intent.setClass(context, GCMIntentService.class));
		}
	}
}
