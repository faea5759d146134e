/*
 * Binds MusicSetter1 items from a caller's list to reused grid tiles that show a network thumbnail
 * and a title. getView gets the inflater and image loader on first use, then binds one item and
 * attaches a click listener that captures that item, so each tile starts the detail screen itself.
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
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;

import java.util.List;

/**
 * Video tiles of a category; tapping a tile opens SelectedVDMoviewDetail with the video's URL, as
 * the video sliders do. The list is held by reference, so later pages show after
 * notifyDataSetChanged.
 */
public class DynamicVideosGridAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<MusicSetter1> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public DynamicVideosGridAdapter(Activity activity, List<MusicSetter1> movieItems) {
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
		// The inflater is resolved once, on the first getView, and reused afterwards.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_d_row_music, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		// Final so the listener below can capture it; because the listener is replaced on every
		// bind, a recycled tile always opens the item it now shows.
		final MusicSetter1 m = movieItems.get(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		// The default image is shown until the network bitmap is set.
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		title.setText(m.getTitle());
		// Since the tile itself handles the click, an item-click listener set on the host's
		// AdapterView is not reached for these tiles.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelectedVDMoviewDetail.class);
				// This is the same "getURL" key the push handler uses when it opens this screen
				// for the video type.
				intent.putExtra("getURL", m.getUrl());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
