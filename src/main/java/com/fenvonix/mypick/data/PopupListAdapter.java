/*
 * Shows PlaySongSetter entries as rows of a source name plus an icon chosen by isValue: "play"
 * gives an arrow and "Download" gives a download icon. The constructor also stores a song title
 * and an image URL alongside the list.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

public class PopupListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	public static String catid;
	private List<PlaySongSetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	String song_title, img_Url;
	String isValue;

	public PopupListAdapter(Activity activity, ArrayList<PlaySongSetter> arrayListPlay, String isValue, String title, String Img_Url) {
		this.activity = activity;
		this.movieItems = arrayListPlay;
		this.isValue = isValue;
		this.song_title = title;
		this.img_Url = Img_Url;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows, so a popup built without entries
		// shows nothing instead of throwing.
		return movieItems == null || movieItems.size() <= 0 ? 0 : movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		// There is no null check here; the list only asks for positions below getCount, which is
		// zero when the list is null.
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
			convertView = inflater.inflate(R.layout.music_popup_list_row, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		TextView title = (TextView) convertView.findViewById(R.id.title_text);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.arrow_image);
		// getting movie data for the row
		final PlaySongSetter m = movieItems.get(position);
		title.setText(m.getWebname());
		// The matches are exact and case-sensitive, and calling equals on the literal means a null
		// isValue simply matches neither. Since isValue is fixed per adapter, every row gets the
		// same icon, and for any other value the layout's own icon stays.
		if ("play".equals(isValue)) {
			imageView.setImageResource(R.drawable.music_popup_arrow);
		} else if ("Download".equals(isValue)) {
			imageView.setImageResource(R.drawable.ic_free_download1);
		}
		return convertView;
	}

}
