/*
 * Binds CategorySetter items to rows of an adapter view and reuses a recycled row when one is
 * passed in. getView loads the thumbnail through the shared Volley ImageLoader and renders the
 * title, uploader and full story from HTML. It also makes the read-more text open HomefexFullStory
 * with the item's id and the current text of HomeFirstFragment.mostviraltitle. When
 * NetworkHelper.Check reports no connection, the tap only shows a toast.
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeFirstFragment;
import com.fenvonix.mypick.home.HomefexFullStory;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class HomeFexListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<CategorySetter> movieItems;ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	Typeface type;
	public HomeFexListAdapter(Activity activity, List<CategorySetter> movieItems) {
		
		this.activity = activity;
		// Only the list reference is kept; getCount and getItem read it directly, so it must not
		// be null.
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
			convertView = inflater.inflate(R.layout.json_list_row_sexstory_home, parent, false);
		if(imageLoader==null)
			imageLoader = AppController.getInstance().getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.aultSex_image1);
		TextView title = (TextView) convertView.findViewById(R.id.adultSexstoryTitleView11);
		TextView uplodedBy=(TextView) convertView.findViewById(R.id.Uploadedby1_name1);
		TextView fullStory = (TextView) convertView.findViewById(R.id.adultSexstoryFulltextView1);
		 TextView view = (TextView) convertView.findViewById(R.id.id_Story);
		TextView _readMore = (TextView) convertView.findViewById(R.id.readmoreSex_textview);
		

		// Declared final so the click listener can read it. The listener is replaced on every
		// bind, so a recycled row opens the item it currently shows.
		final CategorySetter m = movieItems.get(position);
			thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		
		type = Typeface.createFromAsset(activity.getAssets(),"fonts/COMICI.TTF");
		// Html.fromHtml turns the markup in these strings into styled text, so tags in the data
		// are rendered, not shown as text.
		title.setText(Html.fromHtml(m.getTitle()));
		uplodedBy.setText(Html.fromHtml(m.getUploaded()));
		fullStory.setText(Html.fromHtml(m.getFullStory()));

		_readMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkHelper.Check(activity)) {
					Intent i = new Intent(activity, HomefexFullStory.class);
					i.putExtra("id", m.getId());
					// The category name is the title view's text read at tap time, not when the
					// row was bound.
					i.putExtra("catName", HomeFirstFragment.mostviraltitle.getText());
					activity.startActivity(i);
				} else
					Toast.makeText(activity, "No, Internet !", Toast.LENGTH_LONG).show();
			}

		});

		return convertView;
	}
}
