package com.fenvonix.mypick;

import android.content.Context;
import android.widget.Toast;

/**
 * Thin wrapper over Toast; duration is Toast.LENGTH_SHORT or LENGTH_LONG.
 */
public class ToastHelper {

	/** Shows the message as a toast for the given duration. */
	public static void Custom(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}
}
