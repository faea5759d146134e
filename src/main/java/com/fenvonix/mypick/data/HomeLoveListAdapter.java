/*
 * Fills rows of a story list from CategorySetter items: the thumbnail comes through the shared
 * Volley ImageLoader, and the title, uploader and full story are parsed as HTML. The read-more
 * view opens HomefexFullStory for the item's id when NetworkHelper.Check passes. It sends the
 * current text of HomeFirstFragment.loveandromancetitle as "catName"; otherwise it shows a toast.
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

public class HomeLoveListAdapter extends BaseAdapter {
	String actionbar_Title;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared thumbnail loader from AppController; getView fetches it again if this first lookup
	 * gave null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	Typeface type;
	private List<CategorySetter> movieItems;

	/**
	 * The list is assigned, not copied, so later changes by the caller show up in getCount and
	 * getItem.
	 */
	public HomeLoveListAdapter(Activity activity, List<CategorySetter> movieItems) {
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
		// Inflating with the parent but without attaching lets the row keep its layout attributes
		// while the list adds it itself.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_list_row_sexstory_home, parent, false);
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
		
		// Declared final so the read-more listener can reach the item for this row.
		final CategorySetter m = movieItems.get(position);
		
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);

		type = Typeface.createFromAsset(activity.getAssets(), "fonts/COMICI.TTF");
		title.setText(Html.fromHtml(m.getTitle()));
		uplodedBy.setText(Html.fromHtml(m.getUploaded()));
		fullStory.setText(Html.fromHtml(m.getFullStory()));
		
		// A new listener is set on each call, so a recycled row opens the story it currently
		// shows.
		_readMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkHelper.Check(activity)){
					Intent i=new Intent(activity, HomefexFullStory.class);
					i.putExtra("id",m.getId());
					// Reads the static view's text at tap time, so HomeFirstFragment must already
					// have created it before any row is tapped.
					i.putExtra("catName", HomeFirstFragment.loveandromancetitle.getText());
					activity.startActivity(i);
				}else{
					Toast.makeText(activity, "No, Internet !", Toast.LENGTH_LONG).show();
				}
			}
		});

		return convertView;
	}
}
