/*
 * Fills a grid with CategorySetter items and routes thumbnail taps by two fields of the item. When
 * the APK flag is "yes" in any case, an Add_Url of "play_store" opens the URL through the system
 * viewer and "apk_file" passes it to HomeActivity.DownApk; other Add_Url values do nothing. Any
 * other flag opens TopNewsLinkActivity for the item's id and title. Tapping the URL text always
 * opens WebViewActivity on the same URL.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.TopNewsCatFragment;
import com.fenvonix.mypick.home.TopNewsLinkActivity;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.List;

public class NewsFragmentAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	public static String catid;
	private List<CategorySetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public NewsFragmentAdapter(Activity activity, List<CategorySetter> movieItems) {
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
		TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
		TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
		TextView id = (TextView) convertView.findViewById(R.id.tv_id);
		// getting movie data for the row
		final CategorySetter m = movieItems.get(position);
		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (m.getAPKURL().equalsIgnoreCase("yes")) {
					// Unlike the flag test above, this match is case-sensitive, so "Play_Store"
					// falls through both branches.
					if (m.getAdd_Url().equals("play_store")) {
						try {
							// ACTION_VIEW lets the system pick whichever app handles the URL's
							// scheme.
							Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(m.getUrl()));
							// NEW_TASK lets the handler open in a task of its own.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							activity.startActivity(i);
						} catch (ActivityNotFoundException er) {
							er.printStackTrace();
							SplashScreen.sendExceptionDetailData(er.toString(),activity.getClass().getSimpleName(),""+er.getStackTrace()[0].getLineNumber());
						}
					}else if (m.getAdd_Url().equals("apk_file")){
						HomeActivity.DownApk(m.getUrl());

					}
				}else{
					// Reached for "no" and for every other flag value, not just "no".
					Intent i = new Intent(activity, TopNewsLinkActivity.class);
					i.putExtra("_id",m.getId());
					i.putExtra("_category",m.getTitle());
					// GOOGLE_SCREEN is a static field read at tap time, so the extra carries
					// whatever value it holds then.
					i.putExtra("_GOOGLE_SCREEN",TopNewsCatFragment.GOOGLE_SCREEN);
					activity.startActivity(i);
				}
			}
		});
		title.setText(m.getTitle());
		_url.setText(m.getUrl());
		_url.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity, WebViewActivity.class);
				i.putExtra("getURL",m.getUrl());
				activity.startActivity(i);
			}
		});
		// The year gets an Apps suffix, so 7 shows as "7 Apps".
		year.setText(String.valueOf(m.getYear()) + " Apps");

		// id
		id.setText(String.valueOf(m.getId()));

		return convertView;
	}
}
