/*
 * Handles a notification action: when the intent carries a download link and its "action" extra is
 * "download", the link is passed to GCMIntentService.download; in both branches the given
 * notification id and then every notification the app has posted are cancelled.
 */
package com.fenvonix.mypick.aboutus;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvonix.mypick.GCMIntentService;

public class BroadCast_Notification extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Defaults to 0 when the intent has no "notificationId" extra.
		int notificationId = intent.getIntExtra("notificationId", 0);
		String downloadlink = intent.getStringExtra("downloadlink");
		String action_Download = intent.getStringExtra("action");
		try {
			if (downloadlink != null && action_Download.equals("download")) {
				Log.v("BroadCast", "Downoad");

				GCMIntentService.download(downloadlink, context);
				mNotificationManager.cancel(notificationId);
				mNotificationManager.cancelAll();

			} else {
				Log.v("BroadCast", "Cancle");

				mNotificationManager.cancel(notificationId);
				mNotificationManager.cancelAll();

			}
		} catch (Exception e) {

		}

	}
}
