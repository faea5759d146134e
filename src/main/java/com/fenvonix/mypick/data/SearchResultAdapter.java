/*
 * Shows search results from a list of SearchGetterSetter items as rows with a thumbnail and three
 * labelled lines, and opens the matching screen when a row is tapped. getView fills each recycled
 * row, building each line as a red label followed by the item's value in black. It then attaches a
 * listener bound to that row's item. The listener compares CONTENT_TYPE exactly with six
 * upper-case values: SONG and VIDEO pass the url on, WALLPAPER opens a full-screen pager, APP and
 * GAME copy the app record into extras for AppDownloadActivity, and CATEGORY opens
 * RegionalAppsAndGames, while any other type does nothing.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.regional.RegionalAppsAndGames;
import com.fenvonix.mypick.search.AppDownloadActivity;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;
import com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity;

import java.util.List;

/**
 * To display the adapter of the searched values from the search option
 */
public class SearchResultAdapter extends BaseAdapter {
	/**
	 * Used for inflating rows, for reading the two text colours from resources and as the context
	 * for every launched intent.
	 */
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader;

	static public String catid;

	/**
	 * Held by reference; row count and contents come from the caller's list at each call.
	 */
	private List<SearchGetterSetter> movieItems;

	public SearchResultAdapter(Activity activity,
			List<SearchGetterSetter> movieItems) {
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
		// The position serves as the id, so it follows the list order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated only when no recycled row is offered; all three text lines, the thumbnail and
		// the listener are rebound below on every call.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.adapter_result_search, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.search_thumbnail);
		TextView type = (TextView) convertView.findViewById(R.id.search_type);
		TextView title = (TextView) convertView.findViewById(R.id.search_title);
		TextView description = (TextView) convertView
				.findViewById(R.id.search_description);

		// FIT_XY stretches the icon to the view's bounds regardless of its aspect ratio.
		thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);
		final SearchGetterSetter linkSetter = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default_wallpaper);
		thumbNail.setImageUrl(linkSetter.getCONTENT_ICON(), imageLoader);

		// One builder per line, so each line carries its own red label span and black value span.
		SpannableStringBuilder builderDescription = new SpannableStringBuilder();
		SpannableStringBuilder builderType = new SpannableStringBuilder();
		SpannableStringBuilder builderTitle = new SpannableStringBuilder();

		String descriptionText = "Description - ";
		String descriptionType = "Type - ";
		String descriptionTitle = "Title - ";

		// The red span runs from 0 to the label's length, so only the prefix is red; "Description
		// - " covers characters 0 to 14.
		SpannableString redSpannable = new SpannableString(descriptionText);
		redSpannable.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.s_red)), 0, descriptionText.length(), 0);
		builderDescription.append(redSpannable);

		// The black span ends at the value's own length, so the whole value is black; a
		// description "Fun game" yields "Description - Fun game", with 14 red characters followed
		// by 8 black.
		String descriptionComplte = linkSetter.getCONTENT_DESCRIPTION();
		SpannableString balckSpannable = new SpannableString(
				descriptionComplte);
		balckSpannable.setSpan(new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.s_black)), 0, descriptionComplte.length(), 0);
		builderDescription.append(balckSpannable);

		SpannableString redType = new SpannableString(descriptionType);
		redType.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.s_red)), 0, descriptionType.length(), 0);
		builderType.append(redType);

		String typeComplte = linkSetter.getCONTENT_TYPE();
		SpannableString balckType = new SpannableString(typeComplte);
		balckType.setSpan(new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.s_black)), 0, typeComplte.length(), 0);
		builderType.append(balckType);

		SpannableString redTitle = new SpannableString(descriptionTitle);
		redTitle.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.s_red)), 0, descriptionTitle.length(), 0);
		builderTitle.append(redTitle);

		String titleComplte = linkSetter.getCONTENT_NAME();
		SpannableString balckredTitle = new SpannableString(titleComplte);
		balckredTitle.setSpan(new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.s_black)), 0, titleComplte.length(), 0);
		builderTitle.append(balckredTitle);

		// BufferType.SPANNABLE makes the TextView keep the text as spannable, with its colour
		// spans.
		description.setText(builderDescription, TextView.BufferType.SPANNABLE);
		type.setText(builderType, TextView.BufferType.SPANNABLE);
		title.setText(builderTitle, TextView.BufferType.SPANNABLE);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// equals is case-sensitive, so "song" or "Song" match no branch and the tap does
				// nothing.
				if (linkSetter.getCONTENT_TYPE().equals("SONG")) {
					Intent intent = new Intent(activity, SongDetails.class);
					intent.putExtra("getURL", (linkSetter.getURL()));
					activity.startActivity(intent);
				} else if (linkSetter.getCONTENT_TYPE().equals("VIDEO")) {
					Intent intent = new Intent(activity,
							SelectedVDMoviewDetail.class);
					intent.putExtra("getURL", (linkSetter.getURL()));
					activity.startActivity(intent);
				} else if (linkSetter.getCONTENT_TYPE().equals("WALLPAPER")) {
					Intent intent = new Intent(activity,
							Wallpaper_PagerFullActivity.class);
					// The wallpaper pager gets the url as wall_Detail, along with the flag
					// wall_boolean set to true.
					intent.putExtra("wall_Detail", linkSetter.getURL());
					intent.putExtra("wall_boolean", true);
					activity.startActivity(intent);
				} else if (linkSetter.getCONTENT_TYPE().equals("APP")) {
					// Unlike the search grid adapter, this branch fills _thumbURL from the item's
					// icon and data_url from getD_url, and takes _title from getTitle.
					Intent i = new Intent(activity, AppDownloadActivity.class);
					i.putExtra("_APP_ID", linkSetter.getId());
					i.putExtra("_CAT_ID", linkSetter.getCat_id());
					i.putExtra("_title", linkSetter.getTitle());
					// Size and version form one label; for example, size 25 and version 1.2 give
					// "25 MB | v1.2".
					i.putExtra("_size", linkSetter.getSize() + " MB | v"+ linkSetter.getVersion());
					// A rating of 4 gives "( 4K)"; both APP and GAME keep the space after the
					// bracket.
					i.putExtra("_rating", "( " + linkSetter.getRating() + "K)");
					i.putExtra("_temp_rating", linkSetter.getRating());
					i.putExtra("_description", linkSetter.getDescription());
					i.putExtra("version", "v" + linkSetter.getVersion());
					i.putExtra("_category", linkSetter.getCategory());
					i.putExtra("_screen1", linkSetter.getScreen1());
					i.putExtra("_screen2", linkSetter.getScreen2());
					i.putExtra("_screen3", linkSetter.getScreen3());
					i.putExtra("_screen4", linkSetter.getScreen4());
					i.putExtra("_screen5", linkSetter.getScreen5());
					i.putExtra("_link", linkSetter.getLink());
					i.putExtra("_apk_type", linkSetter.getApk_type());
					i.putExtra("_thumbURL", linkSetter.getIcon());
					i.putExtra("_GOOGLE_SCREEN", "");
					i.putExtra("_strip_Title", "Apps");
					i.putExtra("data_url", linkSetter.getD_url());
					activity.startActivity(i);
				} else if (linkSetter.getCONTENT_TYPE().equals("GAME")) {
					// Identical to the APP branch apart from _strip_Title being "Games".
					Intent i = new Intent(activity, AppDownloadActivity.class);
					i.putExtra("_APP_ID", linkSetter.getId());
					i.putExtra("_CAT_ID", linkSetter.getCat_id());
					i.putExtra("_title", linkSetter.getTitle());
					i.putExtra("_size", linkSetter.getSize() + " MB | v"+ linkSetter.getVersion());
					i.putExtra("_rating", "( " + linkSetter.getRating() + "K)");
					i.putExtra("_temp_rating", linkSetter.getRating());
					i.putExtra("_description", linkSetter.getDescription());
					i.putExtra("version", "v" + linkSetter.getVersion());
					i.putExtra("_category", linkSetter.getCategory());
					i.putExtra("_screen1", linkSetter.getScreen1());
					i.putExtra("_screen2", linkSetter.getScreen2());
					i.putExtra("_screen3", linkSetter.getScreen3());
					i.putExtra("_screen4", linkSetter.getScreen4());
					i.putExtra("_screen5", linkSetter.getScreen5());
					i.putExtra("_link", linkSetter.getLink());
					i.putExtra("_apk_type", linkSetter.getApk_type());
					i.putExtra("_thumbURL", linkSetter.getIcon());
					i.putExtra("_GOOGLE_SCREEN", "");
					i.putExtra("_strip_Title", "Games");
					i.putExtra("data_url", linkSetter.getD_url());
					activity.startActivity(i);
				} else if (linkSetter.getCONTENT_TYPE().equals("CATEGORY")) {

					// CATEGORY adds the NEW_TASK flag, sends the item's url as data_URL and always
					// sends the fixed title "Apps", with no _category extra.
					Intent i = new Intent(activity, RegionalAppsAndGames.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("data_URL", linkSetter.getURL());
					i.putExtra("_categoryTitle", "Apps");

					activity.startActivity(i);
				}
			}

		});

		return convertView;
	}
}
