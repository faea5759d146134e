/*
 * Turns LinkSetter entries into name-only tiles, one per entry, with no image. Each bind sets a
 * listener on the tile that opens WallpapercategoryActivity. The listener passes the entry's data
 * link under catUrl and its name under catName. Because the listener captures the entry for that
 * position, a recycled tile opens the entry it currently shows.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.WallpapercategoryActivity;

import java.util.ArrayList;

/**
 * Wallpaper category names shown as tiles under a wallpaper; tapping one opens
 * WallpapercategoryActivity for that category, as WallpaperGridAdapter does.
 */
public class RecyclerViewAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<LinkSetter> movieItems;

	public RecyclerViewAdapter(Activity activity, ArrayList<LinkSetter> movieItems) {
		this.activity = activity;
		this.movieItems = movieItems;
	}

	@Override
	public int getCount() {
		return movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a null convertView is inflated; a recycled tile keeps its views and only gets new
		// text and a new listener.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.wallpaper_category_name_tile, null);
		TextView title = (TextView) convertView.findViewById(R.id.wall_catname);

		final LinkSetter linkSetter = movieItems.get(position);
		title.setText(linkSetter.getWall_Name());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent topWallpaper = new Intent(activity,
						WallpapercategoryActivity.class);
				// The receiving activity must read these exact keys; if either is renamed here
				// alone, the category link or name does not arrive.
				topWallpaper.putExtra("catUrl", linkSetter.getWall_DataLink());
				topWallpaper.putExtra("catName", linkSetter.getWall_Name());
				activity.startActivity(topWallpaper);
			}
		});
		return convertView;
	}
}
