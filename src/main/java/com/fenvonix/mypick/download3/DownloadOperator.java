package com.fenvonix.mypick.download3;

import android.content.Context;

/**
 * Called from DownloadedFragment each time its view is created. Nothing in the app says what is
 * checked: the caller ignores the result and nothing depends on it.
 */
public class DownloadOperator {

	/** No check is defined; always 0. */
	public static int check(Context context) {
		return 0;
	}
}
