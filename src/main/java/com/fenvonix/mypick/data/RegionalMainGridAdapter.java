/*
 * Fills grid cells from CategorySetter items using json_grid_row_news, showing the thumbnail and
 * title and storing the URL and the id as text. NewsSub_Cat_GridAdapter extends this class and
 * adds nothing, so any change here changes both grids. A passed-in convertView is refilled instead
 * of a new view being inflated.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

/**
 * Regional language tiles. The host's item click reads the row's tv_id and title, so the row
 * sets no click listener of its own.
 */
public class RegionalMainGridAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<CategorySetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public RegionalMainGridAdapter(Activity activity, List<CategorySetter> movieItems) {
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
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_news, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		AnimatedImageView thumbNail = (AnimatedImageView) convertView.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		// tv_url and tv_id must exist in json_grid_row_news; the host reads them back from the
		// clicked row.
		TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
		TextView id = (TextView) convertView.findViewById(R.id.tv_id);

		CategorySetter m = movieItems.get(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		title.setText(m.getTitle());
		_url.setText(m.getUrl());
		// The int id is passed as a String, so setText shows it as text rather than treating it as
		// a string resource id.
		id.setText(String.valueOf(m.getId()));
		return convertView;
	}
}
