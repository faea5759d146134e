/*
 * Uses the same story row layout and fields as the love-story list, but only positions 0 to 3 are
 * filled. Later positions still count in getCount, yet their views are set to GONE, so at most
 * four stories show however many items the list holds. Filled rows set their views back to VISIBLE
 * because the list may hand back a row hidden at a higher position. Read-more opens
 * HomefexFullStory with the text of HomeFirstFragment.todaysspecialtitle, or shows a toast when
 * NetworkHelper.Check fails.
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeFirstFragment;
import com.fenvonix.mypick.home.HomefexFullStory;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class HomeTodaySpecialListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	
	/**
	 * Shared loader from AppController; fetched again inside the filled branch if this first
	 * lookup gave null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	
	Typeface type;
	
	private List<CategorySetter> movieItems;

	public HomeTodaySpecialListAdapter(Activity activity, List<CategorySetter> movieItems) {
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
			convertView = inflater.inflate(R.layout.json_list_row_sexstory_home, parent, false);
		
		// only the first four rows are filled; the rest are hidden
		if (position<=3) {
		
		// fetch the image loader again if it is missing
		if (imageLoader == null){
			imageLoader = AppController.getInstance().getImageLoader();
		}
		
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.aultSex_image1);
		TextView title = (TextView) convertView
				.findViewById(R.id.adultSexstoryTitleView11);
		TextView uplodedBy = (TextView) convertView
				.findViewById(R.id.Uploadedby1_name1);
		TextView fullStory = (TextView) convertView
				.findViewById(R.id.adultSexstoryFulltextView1);
		TextView nuseriStory = (TextView) convertView
				.findViewById(R.id.id_Story);
		
		TextView _readMore = (TextView) convertView.findViewById(R.id.readmoreSex_textview);
		
		final CategorySetter m = movieItems.get(position);
		
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		// These views must be made visible again, because a recycled row may come from a position
		// above 3 where they were set to GONE.
		thumbNail.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		uplodedBy.setVisibility(View.VISIBLE);
		fullStory.setVisibility(View.VISIBLE);
		_readMore.setVisibility(View.VISIBLE);

		type = Typeface.createFromAsset(activity.getAssets(), "fonts/COMICI.TTF");
		title.setText(Html.fromHtml(m.getTitle()));
		uplodedBy.setText(Html.fromHtml(m.getUploaded()));
		// Concatenating with "..." turns the Spanned from Html.fromHtml into a plain String. The
		// text keeps its characters but loses any styling, then gets the trailing dots.
		fullStory.setText(Html.fromHtml(m.getFullStory()) +"...");
		
		_readMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkHelper.Check(activity)){
					Intent i=new Intent(activity, HomefexFullStory.class);
					i.putExtra("id",m.getId());
					// Reads the static view's text when tapped, so HomeFirstFragment must already
					// have created it.
					i.putExtra("catName", HomeFirstFragment.todaysspecialtitle.getText());
					activity.startActivity(i);
				}else{
					Toast.makeText(activity, "No, Internet !", Toast.LENGTH_LONG).show();
				}
			}
		});
		}
		else{
			// For positions from 4 upward, the story views are hidden, but the row's root view
			// stays in the list.
			NetworkImageView thumbNail = (NetworkImageView) convertView
					.findViewById(R.id.aultSex_image1);
			thumbNail.setVisibility(View.GONE);
			TextView title = (TextView) convertView
					.findViewById(R.id.adultSexstoryTitleView11);
			title.setVisibility(View.GONE);
			TextView uplodedBy = (TextView) convertView
					.findViewById(R.id.Uploadedby1_name1);
			uplodedBy.setVisibility(View.GONE);
			TextView fullStory = (TextView) convertView
					.findViewById(R.id.adultSexstoryFulltextView1);
			TextView nuseriStory = (TextView) convertView
					.findViewById(R.id.id_Story);
			
			// Any listener left from an earlier position stays on this view, but a GONE view
			// cannot be tapped.
			TextView _readMore = (TextView) convertView.findViewById(R.id.readmoreSex_textview);
			fullStory.setVisibility(View.GONE);
			_readMore.setVisibility(View.GONE);
		}
		return convertView;
	}
}
