// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
// serves. Hits are kept in memory; nothing leaves the machine.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the fields set on it and, for each send, the hit with those fields merged in (the hit's own
 * parameters win).
 */
public class Tracker {
	private final Map<String, String> mFields = new HashMap<String, String>();
	private final List<Map<String, String>> mSentHits = new ArrayList<Map<String, String>>();

	public void set(String key, String value) {
		mFields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(mFields);
		hit.putAll(params);
		mSentHits.add(hit);
	}
}
