package com.fenvonix.mypick.download3;

import android.content.Context;

/**
 * Looks up the app's string resources by name.
 */
public class Res {
	private static Res sInstance;
	private final Context mContext;

	private Res(Context context) {
		mContext = context;
	}

	public static Res getInstance(Context context) {
		if (sInstance == null) {
			// Keeps the application context rather than the caller's, so the single instance never
			// holds an activity alive.
			sInstance = new Res(context.getApplicationContext());
		}
		return sInstance;
	}

	/** The id of the string resource with this name, 0 if there is none. */
	public int getString(String name) {
		return mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
	}
}
