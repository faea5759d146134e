/*
 * Binds search results from a list of SearchActivitySetter items into grid cells showing a network
 * thumbnail and a name, and opens a detail screen when a cell is tapped. getView fills each
 * recycled cell and attaches a listener bound to that row's item. The item's type, compared
 * ignoring case, picks the target: Music, Video and Wallpaper pass the item's url on, while Apps
 * and Games copy the whole app record into extras for AppDownloadActivity. Taps on Apps or Games
 * also write the item's category id into the static catid, which every instance of this adapter
 * shares.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.home.WallpapercategoryActivity;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.AppDownloadActivity;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;

import java.util.List;

/**
 * To display the adapter of the searched values from the Searchbar
 */
public class SearchAdapterFinal extends BaseAdapter {
	/**
	 * Context for inflating cells and for starting each detail activity.
	 */
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader;

	static public String catid;

	/**
	 * Held by reference; getCount and getView reflect the caller's list at the time of each call.
	 */
	private List<SearchActivitySetter> movieItems;

	public SearchAdapterFinal(Activity activity,
			List<SearchActivitySetter> movieItems) {
		imageLoader = AppController.getInstance().getImageLoader();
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
		// Position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cell is inflated only when none is offered for reuse; the thumbnail, title and click
		// listener below are rebound on every call.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_search, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.thumbnail);
		TextView view = (TextView) convertView.findViewById(R.id.search_type);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		// FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
		thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);
		final SearchActivitySetter linkSetter = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default_wallpaper);
		// The default wallpaper drawable stays visible until the image at getImg() has loaded.
		thumbNail.setImageUrl(linkSetter.getImg(), imageLoader);

		title.setText(linkSetter.getName());

		// The whole cell is the tap target; because the listener is replaced on each bind, a
		// recycled cell always opens its current item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// equalsIgnoreCase lets "music" or "MUSIC" match too; a type outside these five
				// makes the tap do nothing.
				if (linkSetter.getType().equalsIgnoreCase("Music")) {
					Intent intent = new Intent(activity, SongDetails.class);
					intent.putExtra("getURL", (linkSetter.getUrl()));
					activity.startActivity(intent);
				} else if (linkSetter.getType().equalsIgnoreCase("Video")) {
					Intent intent = new Intent(activity,
							SelectedVDMoviewDetail.class);
					intent.putExtra("getURL", (linkSetter.getUrl()));
					activity.startActivity(intent);
				} else if (linkSetter.getType().equalsIgnoreCase("Wallpaper")) {
					// Wallpaper uses the keys catUrl and catName, and the name sent is always the
					// fixed text "Wallpaper" rather than the item's own name.
					Intent intent = new Intent(activity,
							WallpapercategoryActivity.class);
					intent.putExtra("catUrl", (linkSetter.getUrl()));
					intent.putExtra("catName", "Wallpaper");
					activity.startActivity(intent);
				} else if (linkSetter.getType().equalsIgnoreCase("Apps")) {
					Intent i = new Intent(activity, AppDownloadActivity.class);
					i.putExtra("_APP_ID", linkSetter.getId());
					i.putExtra("_CAT_ID", linkSetter.getCat_id());
					// This takes the category id from the clicked item. catid is static, so all
					// instances share the last value written.
					catid = String.valueOf(linkSetter.getCat_id());
					System.out.println("-----apps-----" +catid );
					i.putExtra("_title", linkSetter.getIntitle());
					// Size and version are joined into one label; for example, size 25 and version
					// 1.2 give "25 MB | v1.2".
					i.putExtra("_size", linkSetter.getSize() + " MB | v" + linkSetter.getVersion());
					// Rating is formatted for display; a rating of 4 gives "( 4K)", while the raw
					// value also goes out as _temp_rating.
					i.putExtra("_rating", "( " + linkSetter.getRating() + "K)");
					i.putExtra("_temp_rating", linkSetter.getRating());
					i.putExtra("version", "v" + linkSetter.getVersion());
					i.putExtra("_description", linkSetter.getDescription());
					i.putExtra("_category", linkSetter.getCategory());
					i.putExtra("_screen1", linkSetter.getScreen1());
					i.putExtra("_screen2", linkSetter.getScreen2());
					i.putExtra("_screen3", linkSetter.getScreen3());
					i.putExtra("_screen4", linkSetter.getScreen4());
					i.putExtra("_screen5", linkSetter.getScreen5());
					i.putExtra("_link", linkSetter.getLink());
					i.putExtra("_apk_type", linkSetter.getApk_type());
					// These three extras are sent as empty strings, so the receiving screen finds
					// the keys present but blank.
					i.putExtra("_thumbURL", "");
					i.putExtra("_GOOGLE_SCREEN", "");
					i.putExtra("_strip_Title", "Apps");
					i.putExtra("data_url", "");
					activity.startActivity(i);
				} else if (linkSetter.getType().equalsIgnoreCase("Games")) {
					Intent i = new Intent(activity, AppDownloadActivity.class);
					i.putExtra("_APP_ID", linkSetter.getId());
					i.putExtra("_CAT_ID", linkSetter.getCat_id());
					catid = String.valueOf(linkSetter.getCat_id());
					System.out.println("-----apps-----" +catid );
					i.putExtra("_title", linkSetter.getIntitle());
					i.putExtra("_size", linkSetter.getSize() + " MB | v" + linkSetter.getVersion());
					i.putExtra("_rating", "(" + linkSetter.getRating() + "K)");
					i.putExtra("_temp_rating", linkSetter.getRating());
					i.putExtra("version", "v" + linkSetter.getVersion());
					i.putExtra("_description", linkSetter.getDescription());
					i.putExtra("_category", linkSetter.getCategory());
					i.putExtra("_screen1", linkSetter.getScreen1());
					i.putExtra("_screen2", linkSetter.getScreen2());
					i.putExtra("_screen3", linkSetter.getScreen3());
					i.putExtra("_screen4", linkSetter.getScreen4());
					i.putExtra("_screen5", linkSetter.getScreen5());
					i.putExtra("_link", linkSetter.getLink());
					i.putExtra("_apk_type", linkSetter.getApk_type());
					i.putExtra("_thumbURL", "");
					i.putExtra("_GOOGLE_SCREEN", "");
					i.putExtra("_strip_Title", "Games");
					i.putExtra("data_url", "");
					activity.startActivity(i);
				}
			}

		});

		return convertView;
	}
}
