/*
 * Feeds a grid with one cell per CategorySetter, showing its thumbnail, title, url, a count label
 * and an id, and turns taps into screen launches. getView fills each cell from movieItems and
 * attaches two listeners bound to that row's item. Tapping the url text opens WebViewActivity with
 * the item's url. Tapping the thumbnail picks a target activity by the exact title text and passes
 * it the item's language url as data_URL, the constructor's title as _categoryTitle and the item's
 * title as _category.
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
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;
import com.fenvonix.mypick.regional.RegionalAppsAndGames;
import com.fenvonix.mypick.regional.RegionalDynamicActivity;
import com.fenvonix.mypick.regional.Regional_sub_Cate_CatFragment;
import com.fenvonix.mypick.videos.RegionalVideoActivity;
import com.fenvonix.mypick.wallpaper.RegionalWallpaperActivity;

import java.util.List;

/**
 * To display the adapter of the selected category from the main category page
 */
public class RegionalMainGridAdapterCategory extends BaseAdapter {
	/**
	 * Hosting activity, used both to get the inflater and as the context for every launched
	 * intent.
	 */
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	/**
	 * Passed unchanged as the _categoryTitle extra on every thumbnail tap.
	 */
	String ab_Title;
	/**
	 * Written on each thumbnail tap just before it goes into the intent, so it holds the language
	 * url of the most recently tapped row.
	 */
	private String regional_Url;

	static public String catid ;
	
	/**
	 * Held by reference, so getCount and getView read the caller's list as it is at that moment.
	 */
	private List<CategorySetter> movieItems;

	public RegionalMainGridAdapterCategory(Activity activity,
			List<CategorySetter> movieItems, String ab_Title) {
		imageLoader = AppController.getInstance().getImageLoader();
		this.activity = activity;
		this.movieItems = movieItems;
		this.ab_Title = ab_Title;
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
		// The id is just the position, so it stays tied to an item only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new cell is inflated only when there is none to recycle; every field and listener
		// below is then overwritten so a reused cell keeps nothing from its previous row.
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
		final  CategorySetter m = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		// The default drawable shows until the image at the thumbnail url has loaded.
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);

		// title
		title.setText(m.getTitle());

		// url

		_url.setText(m.getUrl());
		// Each listener captures the final m of this bind, so a recycled cell's new listener acts
		// on its current item.
		_url.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity, WebViewActivity.class);
				i.putExtra("getURL", (m.getUrl()));
				activity.startActivity(i);
			}
		});
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				regional_Url = m.getLang_Url();
				// Title matching is exact and case-sensitive, so for example "music" skips these
				// four branches and reaches the fallback.
				if (m.getTitle().equals("Music")) {
					Intent i = new Intent(activity, RegionalDynamicActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("data_URL", regional_Url);
					i.putExtra("_categoryTitle", ab_Title);
					i.putExtra("_category", m.getTitle());
					activity.startActivity(i);
				} else if (m.getTitle().equals("Videos")) {
					Intent i = new Intent(activity,RegionalVideoActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("data_URL", regional_Url);
					i.putExtra("_categoryTitle", ab_Title);
					i.putExtra("_category", m.getTitle());
					activity.startActivity(i);
				} else if (m.getTitle().equals("Wallpaper")) {
					Intent i = new Intent(activity,RegionalWallpaperActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("data_URL", regional_Url);
					i.putExtra("_categoryTitle", ab_Title);
					i.putExtra("_category", m.getTitle());
					activity.startActivity(i);
				} else if (m.getTitle().equals("Apps & Games")) {
					Intent i = new Intent(activity,RegionalAppsAndGames.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("data_URL", regional_Url);
					i.putExtra("_categoryTitle", ab_Title);
					i.putExtra("_category", m.getTitle());
					activity.startActivity(i);
				} else {
					// Any other title opens the sub-category screen; unlike the four branches
					// above, no NEW_TASK flag is added.
					Intent I = new Intent(activity,Regional_sub_Cate_CatFragment.class);
					I.putExtra("_categoryTitle", ab_Title);
					I.putExtra("data_URL", regional_Url);
					I.putExtra("_category", m.getTitle());
					activity.startActivity(I);
				}
			}
		});
		// The year value gets a suffix; for example, a getYear() of 12 is shown as "12 Apps".
		year.setText(String.valueOf(m.getYear()) + " Apps");

		// Converted to text first; if getId returns an int, passing it to setText directly would
		// pick the resource-id overload.
		id.setText(String.valueOf(m.getId()));

		return convertView;
	}

}
