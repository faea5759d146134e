/*
 * Backs a list of app entries held as HomeSetter items. Each row gets its thumbnail through the
 * shared Volley ImageLoader, and every field of the item is written into the row's text views,
 * including views that only hold data for later. When the download area is tapped, the listener
 * reads those text views back rather than the item. It packs them into an Intent for
 * AppDownloadActivity, along with the strip name given to the constructor and a fixed screen
 * label. Rows are recycled by the list, so each getView call overwrites the views it fills.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.AppDownloadActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {

	/**
	 * Sent unchanged to AppDownloadActivity as "_strip_Title" on every download tap.
	 */
	String stripName;
	private Activity activity;
	private LayoutInflater inflater;
	private List<HomeSetter> movieItems;
		
	/**
	 * Shared loader from AppController that NetworkImageView uses to fetch and cache thumbnails;
	 * getView looks it up again if this first lookup gave null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	private String jsonError = "";
	/**
	 * Set by each successful parse in getView; as an instance field it is shared by all rows
	 * rather than held per row.
	 */
	private Date date;

	/**
	 * Fixed label sent with each download Intent under the "_GOOGLE_SCREEN" key.
	 */
	private String GOOGLE_SCREEN = "CATEGORY -> APPS"; 
	
	/**
	 * The list is assigned, not copied, so getCount and getItem read the caller's list as it
	 * changes.
	 */
	public HomeListAdapter(Activity activity, List<HomeSetter> movieItems,String stripName) {
		this.activity = activity;
		this.movieItems = movieItems;
		this.stripName=stripName;
	}

	public int getCount() {
		return movieItems.size();
	}

	public Object getItem(int location) {
		return movieItems.get(location);
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched from the activity once, on the first call, and reused
		// afterwards.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			// Inflating with a null parent means the row's root layout attributes are not applied
			// from a list parent.
			convertView = inflater.inflate(R.layout.json_list_row_home, null);
		}

		// fetch the image loader again if it is missing
		if (imageLoader == null){
			imageLoader = AppController.getInstance().getImageLoader();
		}
		
		
		// Every view is looked up on each call; the ones declared final are captured by the click
		// listener below.
		NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
		final TextView title = (TextView) convertView.findViewById(R.id.title);
		final TextView size = (TextView) convertView.findViewById(R.id.size);
		final TextView category = (TextView) convertView.findViewById(R.id.category);
		final TextView screen1 = (TextView) convertView.findViewById(R.id.tv_screen1);
		final TextView screen2 = (TextView) convertView.findViewById(R.id.tv_screen2);
		final TextView screen3 = (TextView) convertView.findViewById(R.id.tv_screen3);
		final TextView screen4 = (TextView) convertView.findViewById(R.id.tv_screen4);
		final TextView screen5 = (TextView) convertView.findViewById(R.id.tv_screen5);
		final TextView thumbURL = (TextView) convertView.findViewById(R.id.tv_thumbURL);
		final TextView link = (TextView) convertView.findViewById(R.id.tv_link);
		final TextView apk_type = (TextView) convertView.findViewById(R.id.tv_apk_type);
		final TextView description = (TextView) convertView.findViewById(R.id.description);
		final TextView _comment = (TextView) convertView.findViewById(R.id.comment);
		final TextView _tv_ID = (TextView) convertView.findViewById(R.id.tv_id);
		final TextView _cat_id = (TextView) convertView.findViewById(R.id.tv_cat_id);
		final TextView rating = (TextView) convertView.findViewById(R.id.rating);
		final TextView _temp_rating = (TextView) convertView.findViewById(R.id.temp_rating);
		final ImageView view = (ImageView) convertView.findViewById(R.id.iv_download);
		final RatingBar _ratingBar=(RatingBar)convertView.findViewById(R.id.ratingBar);
		final RelativeLayout _rl_download_btns=(RelativeLayout)convertView.findViewById(R.id.rl_download_btns);

		// getting movie data for the row
		HomeSetter m = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
        // Volley shows ic_default while the image loads, and also when the URL is null or empty.
        thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
       

		// title
		if (m.getTitle() != null&&!(m.getTitle().equals("null"))&&!(m.getTitle().equals(""))) {
			// Runs only when the title is not null, not the literal text "null" and not empty.
			// Html.fromHtml turns markup in it into styled text; otherwise the title view keeps
			// whatever text it already held.
			title.setText(Html.fromHtml(m.getTitle()));
		}

		// The numeric ids are stored as text so the click listener can read them back from the
		// views.
		_tv_ID.setText(String.valueOf(m.getID()));
		_cat_id.setText(String.valueOf(m.getCat_id()));
		
		// get date
		String input = m.getDate();

		// The input pattern is year-month-day with hour, minute and second; the output pattern is
		// day-month-year.
		DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		DateFormat outputFormatter = new SimpleDateFormat("dd-MM-yyyy");
		// A parse failure is printed and reported through SplashScreen.sendExceptionDetailData
		// with the activity's class name and the line number of the top stack frame; the rest of
		// the row is still filled.
		try {
			 date = (Date) inputFormatter.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), activity.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}

		try {
			outputFormatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), activity.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}

		// Example: size 12 and version 1.4 give "12MB  |  v1.4".
		size.setText(String.valueOf(m.getSize()) + "MB  |  v" + m.getVersion());
		// A rating of "4.5" shows as "  ( 4.5K )  ", while _temp_rating keeps the bare value for
		// the download screen.
		rating.setText("  ( " + m.getRating() + "K )  ");
		_temp_rating.setText(m.getRating());
		description.setText(m.getDescription());
		_comment.setText(m.getComment());
		category.setText(m.getCategory());
		screen1.setText(m.getScreen1());
		screen2.setText(m.getScreen2());
		screen3.setText(m.getScreen3());
		screen4.setText(m.getScreen4());
		screen5.setText(m.getScreen5());
		link.setText(m.getLink());
		apk_type.setText(m.getApkType());
		thumbURL.setText(m.getThumbnailUrl());

		try{
			// A rating that is null or not numeric makes Float.parseFloat throw. The error is
			// reported the same way, and the bar keeps its previous value.
			_ratingBar.setRating(Float.parseFloat(m.getRating()));
		}catch(Exception e){
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), activity.getClass().getSimpleName(), ""+e.getStackTrace()[0].getLineNumber());
		}

		
		// A new listener replaces the old one on every call, so a recycled row always launches
		// with the data it currently shows.
		_rl_download_btns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				System.out.println("onclicked ...........downlaods====1111======");
				
				Intent i=new Intent(activity, AppDownloadActivity.class);
				// Extras come from the views, so they carry what getView wrote. For example,
				// "_size" holds the formatted "12MB  |  v1.4" text and "_rating" holds the
				// bracketed form. Most are passed as CharSequence; only the title is converted to
				// String.
				i.putExtra("_APP_ID", _tv_ID.getText());
				i.putExtra("_CAT_ID", _cat_id.getText());
				i.putExtra("_title", title.getText().toString());
				i.putExtra("_size",	size.getText());
				i.putExtra("_temp_rating", _temp_rating.getText());
				
				System.out.println("------rating----//"+link.getText());
				
				i.putExtra("_rating", rating.getText());
				i.putExtra("_description", description.getText());
				i.putExtra("_category", category.getText());
				i.putExtra("_screen1", screen1.getText());
				i.putExtra("_screen2", screen2.getText());
				i.putExtra("_screen3", screen3.getText());
				i.putExtra("_screen4", screen4.getText());
				i.putExtra("_screen5", screen5.getText());
				i.putExtra("_link", link.getText());
				i.putExtra("_apk_type", apk_type.getText());
				i.putExtra("_thumbURL", thumbURL.getText());
				i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
				i.putExtra("_strip_Title", stripName);
				activity.startActivity(i);

			}
		});
		
		return convertView;
	}
}
