/*
 * Fills a grid with MusicSetter2 items, drawing only positions 0 to 8 with an animated thumbnail
 * and hiding the thumbnail and title in later cells. A thumbnail tap branches on the item's APK
 * flag. "yes" hands the URL to HomeActivity.DownApk, "no" opens WebViewActivity on that URL, and
 * any other value does nothing. The default image resource shows until the loader delivers the
 * item's thumbnail.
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

public class MusicGridAdapter2 extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<MusicSetter2> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public MusicGridAdapter2(Activity activity, List<MusicSetter2> movieItems) {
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
			convertView = inflater.inflate(R.layout.json_grid_row_music, null);
		// Uses the same nine-cell cut as MusicGridAdapter1: positions 0 through 8 are drawn and
		// position 9 onward is blanked.
		if(position <= 8){
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			AnimatedImageView thumbNail = (AnimatedImageView) convertView
					.findViewById(R.id.thumbnail);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
			TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
			// id
			TextView id = (TextView) convertView.findViewById(R.id.tv_id);
			// Re-shows views that a recycled cell may have had hidden by the other branch.
			thumbNail.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);

			// getting movie data for the row
			final MusicSetter2 m = movieItems.get(position);

			// thumbnail image
			thumbNail.setDefaultImageResId(R.drawable.ic_default);

			thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
			thumbNail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("---------Music grid 2-----");
					// The flag is compared ignoring case, so "YES" and "Yes" also take the
					// download path.
					if (m.getApkURl().equalsIgnoreCase("yes")) {
						HomeActivity.DownApk(m.getUrl());
					}else if (m.getApkURl().equalsIgnoreCase("no")) {

						System.out.println("---------Music grid 3-----");

						// The URL travels in the getURL extra, the same key MusicGridAdapter1 uses
						// for SongDetails.
						Intent i = new Intent(activity, WebViewActivity.class);
						i.putExtra("getURL", m.getUrl());
						System.out.println("---------Music grid 4-----");

						activity.startActivity(i);
					}
				}
			});
			title.setText(m.getTitle());
			_url.setText(m.getUrl());
			year.setText(String.valueOf(m.getYear()) + " Apps");
			id.setText(String.valueOf(m.getId()));
		}else{
			AnimatedImageView thumbNail = (AnimatedImageView) convertView
					.findViewById(R.id.thumbnail);
			thumbNail.setVisibility(View.GONE);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.releaseYear)).setText("");
		}

		

		return convertView;
	}
}
