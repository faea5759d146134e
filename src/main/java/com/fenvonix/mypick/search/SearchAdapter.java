package com.fenvonix.mypick.search;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The search type choices ("Apps", "Games", "Music", "Videos", "All") of SearchActivity's drop-down
 * popup, one text row each. The host handles the clicks.
 */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Activity activity, ArrayList<String> items) {
        // Each row is the platform one-line layout showing the item's toString, which here is the
        // string itself.
        super(activity, android.R.layout.simple_list_item_1, items);
    }
}
