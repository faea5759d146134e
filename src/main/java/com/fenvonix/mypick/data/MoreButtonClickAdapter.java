/*
 * Binds CategorySetter items to list rows showing a thumbnail and the title, uploader and story
 * text rendered through Html.fromHtml. Tapping a row's read-more text opens HomefexFullStory for
 * that item. The list calls getView for each visible row and may pass back a scrolled-off row as
 * convertView, which is refilled rather than rebuilt. The tap handler reads the static view
 * HomeMoreButtonClickActivity.tv_stripTitle, so that view must be set whenever a row is tapped.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.HomefexFullStory;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class MoreButtonClickAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<CategorySetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	Typeface type;

	/**
	 * Keeps the caller's list itself, so changes to it show once the adapter is told the data
	 * changed.
	 */
	public MoreButtonClickAdapter(Activity activity, List<CategorySetter> movieItems) {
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
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates against parent to get its layout params, but with attachToRoot false because
		// the list attaches the row itself.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_list_row_sexstory_home, parent, false);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.aultSex_image1);
		TextView title = (TextView) convertView.findViewById(R.id.adultSexstoryTitleView11);
		TextView uplodedBy = (TextView) convertView
				.findViewById(R.id.Uploadedby1_name1);
		TextView fullStory = (TextView) convertView
				.findViewById(R.id.adultSexstoryFulltextView1);
		TextView _readMore = (TextView) convertView.findViewById(R.id.readmoreSex_textview);
		// getting movie data for the row
		final CategorySetter m = movieItems.get(position);
		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_banner_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		type = Typeface.createFromAsset(activity.getAssets(), "fonts/COMICI.TTF");
		//title
		title.setText(Html.fromHtml(m.getTitle()));
		//uploaded by
		uplodedBy.setText(Html.fromHtml(m.getUploaded()));
		//full Story
		fullStory.setText(Html.fromHtml(m.getFullStory()));
		// Each bind sets a new listener that captures this row's item, so a recycled row never
		// opens the item it showed before.
		_readMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(activity, HomefexFullStory.class);
				i.putExtra("id", m.getId());
				i.putExtra("catName", HomeMoreButtonClickActivity.tv_stripTitle.getText());
				activity.startActivity(i);
			}
		});
		return convertView;
	}
}
