/*
 * Binds a list of MusicSetter3 items, or of any of its subclasses, to grid cells that show a
 * thumbnail and a title. The thumbnail loads through the shared Volley ImageLoader and shows the
 * default drawable until it arrives. The click handler sits on the thumbnail rather than the row,
 * and it captures the item of the position being bound. Because each bind sets a fresh handler, a
 * recycled cell acts on the item it now shows.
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

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.List;

/**
 * Grid 3 of TopWallpLinkFragment, built like MusicGridAdapter2: a thumbnail tap downloads the apk
 * of an ad item ("yes") and opens any other item in WebViewActivity.
 */
public class MusicGridAdapter3 extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<? extends MusicSetter3> movieItems;
	/**
	 * Taken from the application-wide AppController, so all cells share one loader and its cache;
	 * getView fetches it again if it is null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public MusicGridAdapter3(Activity activity, List<? extends MusicSetter3> movieItems) {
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
		// The inflater is fetched on the first getView call and kept for every later cell.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView is refilled as it is; only a null one is inflated from the
		// layout.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_music, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		AnimatedImageView thumbNail = (AnimatedImageView) convertView
				.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		final MusicSetter3 m = movieItems.get(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag must be non-null when the thumbnail is tapped, since equalsIgnoreCase
				// is called on it; "YES" or "Yes" also starts the download.
				if (m.getApkURl().equalsIgnoreCase("yes")) {
					HomeActivity.DownApk(m.getUrl());
				} else {
					Intent i = new Intent(activity, WebViewActivity.class);
					i.putExtra("getURL", m.getUrl());
					activity.startActivity(i);
				}
			}
		});
		title.setText(m.getTitle());
		return convertView;
	}
}
