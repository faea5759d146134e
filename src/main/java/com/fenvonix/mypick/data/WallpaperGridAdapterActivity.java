/*
 * ArrayAdapter over wallpaper entries, where each cell shows an AnimatedImageView thumbnail and a
 * name. Tapping anywhere in a cell first checks connectivity with NetworkHelper.Check. When the
 * check passes, it opens Wallpaper_PagerFullActivity with the entry's data link and a true flag.
 * When it fails, only a toast is shown. The list is handed to the ArrayAdapter super class, and
 * getCount, getItem and getView all read that same list.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity;

import java.util.List;

public class WallpaperGridAdapterActivity extends ArrayAdapter<LinkSetter> {
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	private List<LinkSetter> movieItems;
	public static String catid;

	public WallpaperGridAdapterActivity(Activity activity,
			List<LinkSetter> movieItems) {
		// Resource id 0 is passed because getView inflates its own layout and never relies on
		// ArrayAdapter's default view creation.
		super(activity, 0, movieItems);
		this.imageLoader = AppController.getInstance().getImageLoader();
		this.activity = activity;
		this.movieItems = movieItems;
	}

	@Override
	public int getCount() {
		return movieItems.size();
	}

	@SuppressWarnings("static-access")
	@Override
	public LinkSetter getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			// This layout must hold wall_image as an AnimatedImageView and a TextView
			// wall_catname, or the casts below throw ClassCastException.
			convertView = inflater.inflate(
					R.layout.wallpaper_category_adapter_layout_1, null);
		}

		if (imageLoader == null) {
			AppController.getInstance();
			this.imageLoader = AppController.getImageLoader();

		}

		AnimatedImageView thumbNail = (AnimatedImageView) convertView
				.findViewById(R.id.wall_image);
		TextView title = (TextView) convertView
				.findViewById(R.id.wall_catname);

		final LinkSetter linkSetter = movieItems.get(position);
		thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);
		// No default image is set here, so the cell shows whatever the view holds until the loader
		// delivers this URL's bitmap.
		thumbNail.setImageUrl(linkSetter.getWall_Image(), imageLoader);
		title.setText(linkSetter.getWall_Name());

		// The listener sits on the whole cell rather than on the thumbnail, so a tap on the name
		// also opens the entry.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The connectivity check runs at tap time, not at bind time, so a cell bound while
				// offline still works once the network returns.
				if (NetworkHelper.Check(activity)) {
					System.out.println("-------wallpaper data-----//"
							+ linkSetter.getWall_DataLink());
					Intent intent = new Intent(activity,
							Wallpaper_PagerFullActivity.class);
					// The receiving activity must read the "wall_Detail" link and the
					// "wall_boolean" flag under these exact keys.
					intent.putExtra("wall_Detail", linkSetter.getWall_DataLink());
					intent.putExtra("wall_boolean", true);
					activity.startActivity(intent);
				} else
					Toast.makeText(activity, "Internet Problem !",
							Toast.LENGTH_SHORT).show();
			}
		});

		return convertView;
	}

}
