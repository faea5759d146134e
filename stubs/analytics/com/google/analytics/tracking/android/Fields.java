// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
// serves. Hits are kept in memory; nothing leaves the machine.
package com.google.analytics.tracking.android;

/**
 * Hit parameter names.
 */
public class Fields {
	public static final String SCREEN_NAME = "&cd";

	public static String customDimension(int index) {
		return "&cd" + index;
	}
}
