/*
 * Lays out news rows from CategorySetter items with an image, a title parsed as HTML, and the
 * item's date-time text. Tapping either the image or the title opens FullNewsActivity. Both
 * listeners build the same extras straight from the item, not from the views. The inflater and
 * image loader are fetched lazily and kept for later rows.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.FullNewsActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared loader from AppController; getView fetches it again if this first lookup gave null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	Typeface type;
	private List<CategorySetter> movieItems;

	public HomeNewsAdapter(Activity activity, List<CategorySetter> movieItems) {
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflates with the parent but without attaching, so the row keeps its layout attributes.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.news_adapter_layout, parent, false);
		// fetch the image loader again if it is missing
		if (imageLoader == null){
			imageLoader = AppController.getInstance().getImageLoader();
		}
		
		final CategorySetter m = movieItems.get(position);
		TextView tv_news_title=(TextView)convertView.findViewById(R.id.tv_title);
		
		// AnimatedImageView is used through setDefaultImageResId and setImageUrl with the Volley
		// loader, the same calls made on NetworkImageView in the other adapters.
		AnimatedImageView  iv_title_image=(AnimatedImageView)convertView.findViewById(R.id.iv_news_image);
		
		TextView tv_channel=(TextView)convertView.findViewById(R.id.tv_channel);
		
		iv_title_image.setDefaultImageResId(R.drawable.ic_default);
        iv_title_image.setImageUrl(m.getThumbnailUrl(), imageLoader);
        
		tv_news_title.setText(Html.fromHtml(m.getTitle()));
		// The channel view shows the item's date-time value.
		tv_channel.setText(m.getData_time());
		
		
		
		// Both listeners are replaced on each call, so a recycled row opens the news it currently
		// shows.
		iv_title_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(activity,FullNewsActivity.class);
				intent.putExtra("title", m.getTitle());
				intent.putExtra("full_news_image", m.getFull_news_image());
				intent.putExtra("full_news_content", m.getFull_news_content());
				intent.putExtra("channel_url", m.getChanel_url());
				intent.putExtra("datetime", m.getData_time());
				intent.putExtra("id", m.getId());
				// A category name such as "Sports" is sent as "Sports News".
				intent.putExtra("_category", m.getCatname()+" News");
				System.out.println("--------get other News id-----------//"+m.getId());
				activity.startActivity(intent);
			}
		});
		
		// Sends the same extras as the image listener, without the log line, so any change to one
		// should be made in both.
		tv_news_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(activity,FullNewsActivity.class);
				intent.putExtra("title", m.getTitle());
				intent.putExtra("full_news_image", m.getFull_news_image());
				intent.putExtra("full_news_content", m.getFull_news_content());
				intent.putExtra("channel_url", m.getChanel_url());
				intent.putExtra("datetime", m.getData_time());
				intent.putExtra("id", m.getId());
				intent.putExtra("_category", m.getCatname()+" News");
				activity.startActivity(intent);
			}
		});
	

		return convertView;
	}
}
