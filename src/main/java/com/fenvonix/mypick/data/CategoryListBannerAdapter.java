package com.fenvonix.mypick.data;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

/**
 * Category banners of TopCategoryDesiAppsFragment. The host's item click reads the row's tv_id,
 * tv_click_type, title, tv_url and tv_thumb_url and dispatches on the click type, so the row sets
 * no click listener of its own. The adapter is built on the host's list, so clear() empties it.
 */
public class CategoryListBannerAdapter extends ArrayAdapter<CategorySetter> {
	private Activity activity;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public CategoryListBannerAdapter(Activity activity, List<CategorySetter> movieItems) {
		// Resource 0 because getView inflates its own layout. The host's list is used directly,
		// not copied.
		super(activity, 0, movieItems);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.category_banner_grid_row, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		AnimatedImageView thumbNail = (AnimatedImageView) convertView.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
		TextView id = (TextView) convertView.findViewById(R.id.tv_id);
		TextView clickType = (TextView) convertView.findViewById(R.id.tv_click_type);
		TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
		TextView thumbUrl = (TextView) convertView.findViewById(R.id.tv_thumb_url);

		// Reads from the same host list that clear() empties.
		CategorySetter m = getItem(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		title.setText(m.getTitle());
		// For example, a year value of 12 is shown as "12 Apps".
		year.setText(String.valueOf(m.getYear()) + " Apps");
		id.setText(String.valueOf(m.getId()));
		// The click type, url and thumbnail url are kept in the row for the host's click dispatch.
		// A null value shows as empty.
		clickType.setText(m.getClick());
		_url.setText(m.getUrl());
		thumbUrl.setText(m.getThumbnailUrl());
		return convertView;
	}
}
