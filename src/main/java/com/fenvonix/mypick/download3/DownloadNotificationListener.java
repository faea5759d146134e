package com.fenvonix.mypick.download3;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Shows a task's download in a notification with its progress. On start it publishes, in the
 * statics, that a download notification is up and which one, so the app's own listener can cancel
 * it when the download finishes; they describe whichever task started last.
 */
public class DownloadNotificationListener implements DownloadListener {
	public static boolean isDownload;
	public static NotificationManager mNotificationManager;
	public static int mId;

	private final Context mContext;
	private final int mNotificationId;
	private final NotificationCompat.Builder mBuilder;

	public DownloadNotificationListener(Context context, DownloadTask task) {
		mContext = context;
		// Equal tasks (same url, directory and file name) give the same id. A repeated download
		// therefore reuses and replaces the same notification.
		mNotificationId = task.hashCode();
		mBuilder = new NotificationCompat.Builder(context)
				.setContentTitle(task.getTitle() != null ? task.getTitle() : task.getFileName());
	}

	private void show() {
		mNotificationManager.notify(mNotificationId, mBuilder.build());
	}

	@Override
	public void onDownloadStart() {
		// show and cancel use this static manager, so onDownloadStart must run first.
		// DownloadTaskManager calls it before any other callback.
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mId = mNotificationId;
		isDownload = true;
		// The bar stays indeterminate until the first progress report arrives.
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download).setContentText("Downloading")
				.setProgress(100, 0, true).setOngoing(true);
		show();
	}

	@Override
	public void onDownloadProgress(int current, int totalSize, int progress) {
		// Without a content length (totalSize <= 0), progress is always 0, so the bar is shown as
		// indeterminate instead.
		mBuilder.setProgress(100, progress, totalSize <= 0).setContentText(progress + "%");
		show();
	}

	@Override
	public void onDownloadPause() {
		// Not ongoing, so a paused notification can be dismissed.
		mBuilder.setContentText("Paused").setOngoing(false);
		show();
	}

	@Override
	public void onDownloadStop() {
		// Stopping removes the notification entirely; pause, fail and finish all keep it.
		mNotificationManager.cancel(mNotificationId);
	}

	@Override
	public void onDownloadFail() {
		// setProgress(0, 0, false) removes the bar.
		mBuilder.setSmallIcon(android.R.drawable.stat_notify_error).setContentText("Download failed")
				.setProgress(0, 0, false).setOngoing(false);
		show();
	}

	@Override
	public void onDownloadFinish(String filepath) {
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText("Download complete")
				.setProgress(0, 0, false).setOngoing(false);
		show();
	}
}
