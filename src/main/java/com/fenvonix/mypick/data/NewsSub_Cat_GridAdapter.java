package com.fenvonix.mypick.data;

import android.app.Activity;

import java.util.List;

/**
 * Sub-category tiles of a regional category: the same tiles as RegionalMainGridAdapter. The
 * host's item click reads the row's tv_url, so the row sets no click listener of its own.
 */
public class NewsSub_Cat_GridAdapter extends RegionalMainGridAdapter {

	/**
	 * Uses RegionalMainGridAdapter's layout and row fields unchanged, including tv_url.
	 */
	public NewsSub_Cat_GridAdapter(Activity activity, List<CategorySetter> movieItems) {
		super(activity, movieItems);
	}
}
