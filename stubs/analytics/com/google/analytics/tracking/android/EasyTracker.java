// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
// serves. Hits are kept in memory; nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * The app-wide tracker driven from each screen's onStart/onStop.
 */
public class EasyTracker extends Tracker {
	private static EasyTracker sInstance;

	/**
	 * The context is unused here; v3 reads analytics.xml through it.
	 */
	public static EasyTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	/** Sends an app view named after the started activity, as v3's activity tracking does. */
	public void activityStart(Activity activity) {
		send(MapBuilder.createAppView()
				.set(Fields.SCREEN_NAME, activity.getClass().getCanonicalName()).build());
	}

	/**
	 * v3 dispatches its queued hits when the last activity stops; here the hits stay in memory, so
	 * there is nothing to dispatch.
	 */
	public void activityStop(Activity activity) {
	}
}
