package com.fenvonix.mypick;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, from the system's state only (no request).
 */
public class NetworkHelper {

	public static boolean Check(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Null means there is no active network. A connected network still need not reach the
		// internet.
		return info != null && info.isConnected();
	}
}
