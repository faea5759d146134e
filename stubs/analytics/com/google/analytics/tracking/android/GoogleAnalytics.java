// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
// serves. Hits are kept in memory; nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one tracker per tracking id; the first one created is the default until another is set.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private final Map<String, Tracker> mTrackers = new HashMap<String, Tracker>();
	private Tracker mDefaultTracker;

	/**
	 * The context is unused here; v3 keeps the application context.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getTracker(String trackingId) {
		Tracker tracker = mTrackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker();
			mTrackers.put(trackingId, tracker);
			if (mDefaultTracker == null) {
				mDefaultTracker = tracker;
			}
		}
		return tracker;
	}

	public Tracker getDefaultTracker() {
		return mDefaultTracker;
	}

	public void setDefaultTracker(Tracker tracker) {
		mDefaultTracker = tracker;
	}
}
