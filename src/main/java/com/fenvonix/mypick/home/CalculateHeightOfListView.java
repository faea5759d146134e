package com.fenvonix.mypick.home;

import android.widget.ListView;

public class CalculateHeightOfListView {

	/** Sizes the list to all its rows, so they show inside the outer scroll content. */
	public static void getListViewSize(ListView listView) {
		// Same as Utility.getListViewSize: both pass the list to
		// TopAppsFragment.updateListViewHeight.
		TopAppsFragment.updateListViewHeight(listView);
	}
}
