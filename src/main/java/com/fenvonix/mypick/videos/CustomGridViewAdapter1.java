/*
 * Fills each grid cell with an Item's title and bitmap and makes the image open a section of the
 * app when tapped. A tap first checks connectivity with NetworkHelper.Check and shows a toast if
 * it fails. If SplashScreen.TITLES is empty, it reloads the home, funny and cat titles from shared
 * preferences. It then starts TabHostActivitySec with a "tab" extra. That extra depends on the
 * grid position and, for positions 1 and 3, on the tab string given to the constructor.
 */
package com.fenvonix.mypick.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Item;

import java.util.ArrayList;

public class CustomGridViewAdapter1 extends ArrayAdapter<Item> {
	Activity context;
	int layoutResourceId;
	/**
	 * The constructor replaces this initial list with the same list handed to ArrayAdapter, so
	 * positions used here match the adapter's own count.
	 */
	ArrayList<Item> data = new ArrayList<Item>();
	/**
	 * Compared with equals when position 1 or 3 is tapped, so it must be non-null for those cells.
	 */
	String tab;

	public CustomGridViewAdapter1(Activity context, int layoutResourceId, ArrayList<Item> gridArray, String tab) {
		super(context, layoutResourceId, gridArray);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = gridArray;
		this.tab = tab;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		// A new row inflates the layout and caches its two views in a holder stored as the row's
		// tag; a recycled row reuses that holder without new lookups.
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		Item item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());
		// The listener is set again on every bind, so a recycled image view captures the current
		// final position rather than the one it was first created for.
		holder.imageItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkHelper.Check(context)) {
					Intent mainIntent = null;
					// Titles are reloaded before any lookup so getElementThatContains searches a
					// filled array.
					if (SplashScreen.TITLES.length <= 0) {
						SplashScreen.getSharedPreferencesStoredInformationHome(context);
						SplashScreen.getSharedPreferencesStoredInformationFunny(context);
						SplashScreen.getSharedPreferencesStoredInformationCat(context);
					}
					// Positions 0, 2, 4 and 5 map to the DESI INDIAN, APPS, WALLPAPER and GAMES
					// titles whatever tab is; positions above 5 start nothing.
					if (position == 0) {
						mainIntent = new Intent(context, TabHostActivitySec.class);
						mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "DESI INDIAN"));
						context.startActivity(mainIntent);
					} else if (position == 1) {
						// For example, at position 1 a "videos" tab passes the literal 1, "home"
						// looks up NEWS, "DesiIndian" looks up MUSIC, and any other value falls
						// back to NEWS.
						if (tab.equals("videos")) {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", 1);
							context.startActivity(mainIntent);
						} else if (tab.equals("home")) {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "NEWS"));
							context.startActivity(mainIntent);
						} else if (tab.equals("DesiIndian")) {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "MUSIC"));
							context.startActivity(mainIntent);
						} else {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "NEWS"));
							context.startActivity(mainIntent);
						}
					} else if (position == 2) {
						mainIntent = new Intent(context, TabHostActivitySec.class);
						mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "APPS"));
						context.startActivity(mainIntent);
					} else if (position == 3) {
						// At position 3, "home" and "DesiIndian" both look up MUSIC; every other
						// tab value looks up NEWS.
						if (tab.equals("home")) {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "MUSIC"));
							context.startActivity(mainIntent);
						} else if (tab.equals("DesiIndian")) {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "MUSIC"));
							context.startActivity(mainIntent);
						} else {
							mainIntent = new Intent(context, TabHostActivitySec.class);
							mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "NEWS"));
							context.startActivity(mainIntent);
						}
					} else if (position == 4) {
						mainIntent = new Intent(context, TabHostActivitySec.class);
						mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "WALLPAPER"));
						context.startActivity(mainIntent);
					} else if (position == 5) {
						mainIntent = new Intent(context, TabHostActivitySec.class);
						mainIntent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "GAMES"));
						context.startActivity(mainIntent);
					}

				} else {
					// With no connection nothing is started and only this toast appears.
					Toast.makeText(context, "Internet Problem...", Toast.LENGTH_LONG).show();
				}
			}
		});
		return row;
	}

	/**
	 * Caches the cell's text and image views so getView skips findViewById on recycled rows.
	 */
	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}

}
