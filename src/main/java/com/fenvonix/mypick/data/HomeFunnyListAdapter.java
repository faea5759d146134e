/*
 * Shows a short preview of CategorySetter jokes. Only positions 0 to 4 have their title, uploader
 * and text filled in from HTML. Later rows are still created but hide those three views. Tapping
 * the text of a shown row sets the static isTrue flag and opens TabHostActivitySec with the tab
 * value that HomeActivity.getElementThatContains returns for SplashScreen.TITLES and "FUNNY".
 * Because rows are recycled, each branch sets visibility explicitly.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class HomeFunnyListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<CategorySetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Static, so all instances share one value; this class only ever sets it to true.
	 */
	public static boolean isTrue = false;
	Typeface type;

	public HomeFunnyListAdapter(Activity activity, List<CategorySetter> movieItems) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_fun, parent, false);

		// With 8 items, rows 0 to 4 show content and rows 5 to 7 are blank. The views are set back
		// to VISIBLE because a recycled row may have been hidden by the other branch.
		if (position <= 4) {
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();

			TextView title = (TextView) convertView.findViewById(R.id.funnyjoketextheadingView1);
			TextView uplodedBy = (TextView) convertView.findViewById(R.id.Uploaded_NametextView1);
			TextView fullStory = (TextView) convertView.findViewById(R.id.funnyjokedetailtextView1);

			title.setVisibility(View.VISIBLE);
			uplodedBy.setVisibility(View.VISIBLE);
			fullStory.setVisibility(View.VISIBLE);

			// getting data for the row
			final CategorySetter m = movieItems.get(position);

			type = Typeface.createFromAsset(activity.getAssets(), "fonts/COMICI.TTF");
			title.setText(Html.fromHtml(m.getTitle()));

			uplodedBy.setText(Html.fromHtml(m.getUploaded()));
			fullStory.setText(Html.fromHtml(m.getFullStory()));

			// The listener is replaced on every bind, so a recycled row opens the tab for its
			// current content. Hidden rows keep an old listener, but views that are GONE receive
			// no taps.
			fullStory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isTrue = true;
					Intent intent = new Intent(activity, TabHostActivitySec.class);
					intent.putExtra("tab", HomeActivity.getElementThatContains(SplashScreen.TITLES, "FUNNY"));
					activity.startActivity(intent);
				}
			});

		} else {
			// getCount still returns the full list size, so rows past index 4 keep their place in
			// the list; only these three views are hidden.
			TextView title = (TextView) convertView.findViewById(R.id.funnyjoketextheadingView1);
			title.setVisibility(View.GONE);
			TextView uplodedBy = (TextView) convertView.findViewById(R.id.Uploaded_NametextView1);
			uplodedBy.setVisibility(View.GONE);
			TextView fullStory = (TextView) convertView.findViewById(R.id.funnyjokedetailtextView1);
			fullStory.setVisibility(View.GONE);
		}
		return convertView;
	}

}
