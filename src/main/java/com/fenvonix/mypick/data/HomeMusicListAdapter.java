/*
 * Shows song entries from CategorySetter items as a thumbnail and a title, with the item's
 * description placed in the tv_url view. Tapping the image layout opens SongDetails with the
 * item's url as the "getURL" extra. The inflater and image loader are fetched lazily and kept for
 * later rows.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class HomeMusicListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared loader from AppController; fetched again in getView if this first lookup gave null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private List<CategorySetter> movieItems;
	
	public HomeMusicListAdapter(Activity activity, List<CategorySetter> movieItems) {
		this.activity = activity;
		this.movieItems = movieItems;
	}

	public int getCount() {
		return movieItems.size();
	}

	public Object getItem(int location) {
		return movieItems.get(location);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflates with the parent but does not attach, so the list can add the row itself.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_list_row_music_home, parent, false);
		// fetch the image loader again if it is missing
		if (imageLoader == null){
			imageLoader = AppController.getInstance().getImageLoader();
		}
		
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.vedioimage1);
		TextView title = (TextView) convertView
				.findViewById(R.id.blocparty_text);
		
		RelativeLayout relativeLayout = (RelativeLayout) convertView
				.findViewById(R.id.videoimage_layout1);
		
		TextView _url=(TextView)convertView.findViewById(R.id.tv_url);
		
		
		final CategorySetter m = movieItems.get(position);
		
		// ic_default shows while the thumbnail loads, and when the URL is null or empty.
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
        thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
        
        // The listener captures the final item and is replaced on every call, so a recycled row
        // opens the song it now shows.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(activity, SongDetails.class);
				i.putExtra("getURL", m.getUrl());
				activity.startActivity(i);
				
			}
		});

		title.setText(m.getTitle());
		// The item's description, not its url, is written to the tv_url view; the tap handler
		// takes the url from the item.
		_url.setText(m.getDesc());

		return convertView;
	}
}
