/*
 * Handles a download broadcast by looking up the download's local file through DownloadManager.
 * For a completed download it saves that path in the default shared preferences under downloadPath
 * and launches a view intent on the file, so the system can open or install it. onReceive does the
 * lookup and hands the path to installFile; any exception along the way is logged and reported
 * through SplashScreen.
 */
package com.fenvonix.mypick;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.fenvonix.mypick.aboutus.SplashScreen;

import java.io.File;

public class CompleteReceiver extends BroadcastReceiver {
	
	private static final String TAG = CompleteReceiver.class.getSimpleName();
	private String fileName = "";
	private String downloadPath = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try {
			Log.d(TAG, "onReceiveIntent=" + intent);
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = settings.edit();
	
			String action = intent.getAction();
			// If the broadcast carries no download id, getLong returns 0, the query finds no row,
			// and downloadPath keeps its earlier value.
			long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
			// the file the finished download was saved to
			Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
					.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor.moveToFirst()) {
				downloadPath = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
			}
			cursor.close();
	
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				editor.putString("downloadPath", downloadPath);
				editor.commit();
				fileName =  intent.getExtras().getString("fileName");
				Log.v(TAG, "fileName=" + fileName);
				Log.v(TAG, "downloadPath= " + downloadPath);
				Log.v(TAG, "Intent= " + intent);
				installFile(context, downloadPath);
			}
		} catch (Exception ex) {
			Log.d(TAG, "Error: " + ex.getMessage());
			SplashScreen.sendExceptionDetailData(ex.toString(),getClass().getSimpleName(),""+ex.getStackTrace()[0].getLineNumber());
		}

	}

	protected void installFile(Context context, String downloadPath) {
		Intent installIntent = new Intent();
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Example: /sdcard/Download/App.APK gives apk; a path with no dot gives lastIndexOf -1, so
		// the whole path is lowercased and used as the extension.
		String extension = downloadPath.substring(downloadPath.lastIndexOf(".") + 1).toLowerCase();
		installIntent.setDataAndType(Uri.fromFile(new File(downloadPath)), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
		context.startActivity(installIntent);
		Log.v(TAG, "Install Starting..");
	}
}
