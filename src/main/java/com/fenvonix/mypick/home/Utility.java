package com.fenvonix.mypick.home;

import android.widget.ListView;

public class Utility {

	/** Gives the list the explicit height that shows all its rows. */
	public static void getListViewSize(ListView listView) {
		TopAppsFragment.updateListViewHeight(listView);
	}
}
