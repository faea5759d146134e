/*
 * Binds a list of LinkSetter category entries to grid cells, each showing a network-loaded
 * thumbnail and a name. Tapping a thumbnail opens WallpapercategoryActivity with that entry's data
 * link and name as extras. The shared Volley ImageLoader comes from AppController in the
 * constructor and is fetched again in getView if it is still null. The inflater is obtained on the
 * first getView call, and cells are recycled through convertView.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.WallpapercategoryActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class WallpaperGridAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	/**
	 * Stored as given, not copied, so this list's size and order drive getCount and getView
	 * directly.
	 */
	private List<LinkSetter> movieItems;
	public static String catid;

	public WallpaperGridAdapter(Activity activity, List<LinkSetter> movieItems) {
		AppController.getInstance();
		this.imageLoader = AppController.getImageLoader();
		this.activity = activity;
		this.movieItems = movieItems;
	}

	@Override
	public int getCount() {
		return movieItems.size();
	}

	@SuppressWarnings("static-access")
	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever items are inserted or removed before
		// a given entry.
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled cell skips inflation; every widget is rebound below, so a reused cell never
		// keeps the previous entry's name or link.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.wallpaper_category_adapter_layout, null);
		}

		if (imageLoader == null) {
			AppController.getInstance();
			this.imageLoader = AppController.getImageLoader();

		}

		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.wall_image);
		TextView title = (TextView) convertView
				.findViewById(R.id.wall_catname);

		// FIT_XY stretches the image to fill the cell and ignores its aspect ratio.
		thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);

		final LinkSetter linkSetter = movieItems.get(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default_wallpaper);
		thumbNail.setImageUrl(linkSetter.getWall_Image(), imageLoader);
		title.setText(linkSetter.getWall_Name());

		// A new listener is set on each bind, so a recycled cell opens the entry for its current
		// position; linkSetter is final so the anonymous class can capture it.
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent topWallpaper = new Intent(activity,
						WallpapercategoryActivity.class);
				// The target activity must read the extras under these exact keys, "catUrl" and
				// "catName".
				topWallpaper.putExtra("catUrl", linkSetter.getWall_DataLink());
				topWallpaper.putExtra("catName", linkSetter.getWall_Name());
				activity.startActivity(topWallpaper);
			}
		});

		return convertView;
	}

}
