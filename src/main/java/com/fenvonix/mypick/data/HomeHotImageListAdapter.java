/*
 * Binds CategorySetter items to hot-image rows and fills only the first five positions. A shown
 * row loads its thumbnail through the shared Volley ImageLoader and wires four taps. The image
 * opens Wallpaper_PagerFullActivity and the title opens WebViewActivity, both with the item's URL.
 * The about icon and the story text open ActressAboutActivity with the item's id. The last three
 * also pass the current text of HomeFirstFragment.hotimagestitle as catName. From index 5 on, rows
 * keep their slot in the list but hide their views.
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
import com.fenvonix.mypick.home.ActressAboutActivity;
import com.fenvonix.mypick.home.HomeFirstFragment;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;
import com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity;

import java.util.List;

public class HomeHotImageListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<CategorySetter> movieItems;ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public HomeHotImageListAdapter(Activity activity, List<CategorySetter> movieItems) 
	{
		this.activity = activity;
		System.out.println("-------ghjjh------");
		// Only the list reference is stored; the adapter reads it on every getCount, getItem and
		// getView call.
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
			convertView = inflater.inflate(R.layout.json_list_row_hotimage_home, parent, false);
		// For 10 items, rows 0 to 4 are filled and rows 5 to 9 are hidden. A recycled row may
		// arrive hidden, so this branch sets each view back to VISIBLE.
		if(position<=4)
		{
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView)convertView.findViewById(R.id.hotvideo1);
		TextView title = (TextView) convertView.findViewById(R.id.videoname1_text);
		ImageView AboutActress=(ImageView)convertView.findViewById(R.id.AboutActress_Icon1);
		TextView fullStory = (TextView) convertView.findViewById(R.id.vedioview_textview1);
		// This is looked up with the same id as fullStory, so both names point to one view, and
		// the listener set on it below is the one that takes effect.
		final TextView _birthday=(TextView)convertView.findViewById(R.id.vedioview_textview1);
		thumbNail.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		AboutActress.setVisibility(View.VISIBLE);
		fullStory.setVisibility(View.VISIBLE);
		

		// getting data for the row
		final CategorySetter m = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_banner_default);
		// The banner default is shown until the network image has loaded.
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		 // Tapping the image opens the full wallpaper pager with the item's URL, under the names
		 // the pager reads; Back there returns here.
		 thumbNail.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v){
			 System.out.println("-----home wallpaper---//"+m.getUrl());
			 Intent i = new Intent(activity, Wallpaper_PagerFullActivity.class);
				i.putExtra("wall_Detail", m.getUrl());
				i.putExtra("wall_boolean", true);
				activity.startActivity(i);
		 }
		 });
		// title
		 title.setText(m.getTitle());
			
			 // The catName passed here is the section title's text read at tap time.
			 title.setOnClickListener(new View.OnClickListener(){
				 public void onClick(View v){
					Intent i = new Intent(activity, WebViewActivity.class);
					i.putExtra("getURL", m.getUrl());
					i.putExtra("catName", HomeFirstFragment.hotimagestitle.getText());
					activity.startActivity(i);
				 
				 }
				 });
			 // Plain text, unlike the HTML rendering in the other home adapters.
			 fullStory.setText(m.getFullStory());
			 AboutActress.setOnClickListener(new View.OnClickListener(){
				 public void onClick(View v){
					 new Thread(new Runnable() {
							@Override
							public void run() {
							Intent i = new Intent(activity, ActressAboutActivity.class);
							i.putExtra("id", m.getId());
							i.putExtra("catName", HomeFirstFragment.hotimagestitle.getText());
							activity.startActivity(i);
							}
							}).start();
				 } 
				 });
			
		 
		 
		 // Since this is the same view as fullStory, tapping the story text opens
		 // ActressAboutActivity with the item's id.
		 _birthday.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v){
				 Intent i = new Intent(activity, ActressAboutActivity.class);
					i.putExtra("id", m.getId());
					i.putExtra("catName", HomeFirstFragment.hotimagestitle.getText());
					activity.startActivity(i);
			 }
			 });
		 
		 
		}
		else
		{
			// Only the visibility is changed; the old text, image and listeners stay on the hidden
			// views until the row is bound again at an index from 0 to 4.
			TextView title = (TextView) convertView.findViewById(R.id.videoname1_text);
			title.setVisibility(View.GONE);
			ImageView AboutActress=(ImageView)convertView.findViewById(R.id.AboutActress_Icon1);
			AboutActress.setVisibility(View.GONE);
			TextView fullStory = (TextView) convertView.findViewById(R.id.vedioview_textview1);
			fullStory.setVisibility(View.GONE);
			TextView _birthday=(TextView)convertView.findViewById(R.id.vedioview_textview1);
			_birthday.setVisibility(View.GONE);
			NetworkImageView thumbNail = (NetworkImageView)convertView.findViewById(R.id.hotvideo1);
			thumbNail.setVisibility(View.GONE);
			
		}
		return convertView;
	}
	

	
	
}
