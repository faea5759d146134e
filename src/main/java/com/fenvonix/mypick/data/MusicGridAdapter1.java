/*
 * Fills a grid with MusicSetter1 items, drawing only positions 0 to 8 and hiding every view in
 * later cells. Those later cells still take up space because getCount counts every item. Tapping a
 * drawn cell checks connectivity with NetworkHelper.Check. When online it records the item id in
 * the static catid and opens SongDetails with the item's URL and title; when offline it shows a
 * toast instead.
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class MusicGridAdapter1 extends BaseAdapter {
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares it and SongOpenRunnable writes it too; it holds the id of
	 * the last song opened.
	 */
	public static String catid;
	private List<MusicSetter1> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public MusicGridAdapter1(Activity activity, List<MusicSetter1> movieItems) {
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
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_d_row_music,
					null);
		// Position 8 is the ninth cell and is drawn; position 9 and above take the hiding branch.
		if(position <= 8){
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			NetworkImageView thumbNail = (NetworkImageView) convertView
					.findViewById(R.id.thumbnail);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
			TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
			// id
			TextView id = (TextView) convertView.findViewById(R.id.tv_id);

			// getting movie data for the row
			final MusicSetter1 m = movieItems.get(position);

			// thumbnail image
			thumbNail.setDefaultImageResId(R.drawable.ic_default_music);
			// Visibility is restored here because a recycled cell may come from the hiding branch
			// below.
			thumbNail.setVisibility(View.VISIBLE);

			thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkHelper.Check(activity)) {
						catid = "" + m.getId();
						Intent i = new Intent(activity, SongDetails.class);
						i.putExtra("getURL", m.getUrl());
						i.putExtra("song_Tile", m.getTitle());
						// With CLEAR_TOP, if a SongDetails is already in the task, the activities
						// above it are finished rather than a second copy being stacked on top.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(i);
					} else {
						Toast.makeText(activity, "No Internet...",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			title.setText(m.getTitle());
			title.setVisibility(View.VISIBLE);
			_url.setText(m.getUrl());
			// Shows the year value with an Apps suffix, so 12 becomes "12 Apps".
			year.setText(String.valueOf(m.getYear()) + " Apps");
			id.setText(String.valueOf(m.getId()));

		}else{
			NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
			thumbNail.setVisibility(View.GONE);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setVisibility(View.GONE);
			TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
			_url.setVisibility(View.GONE);
			TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
			year.setVisibility(View.GONE);
			TextView id = (TextView) convertView.findViewById(R.id.tv_id);
			id.setVisibility(View.GONE);
		}


		
		return convertView;
	}
}
