/*
 * Feeds a list of GridSetter4 records to an Android adapter view, one json_grid_row_search row per
 * item. getView reuses a recycled row when it is given one, otherwise inflates a new one, then
 * fills its child views from the record at that position. It loads the thumbnail through the
 * shared Volley ImageLoader, sets the text fields, reformats the date and parses the rating string
 * for the star bar. Parse and format failures are printed and passed to
 * SplashScreen.sendExceptionDetailData instead of being thrown, so the row is still returned. The
 * list is kept by reference, so getCount and getItem read the caller's list directly.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.SearchActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GridAdapter4 extends BaseAdapter {
	private static final String TAG = SearchActivity.class.getSimpleName();
	/**
	 * This is a field, not a local, so it keeps the last successfully parsed date from one getView
	 * call to the next.
	 */
	private Date date;
	private Activity activity;
	private LayoutInflater inflater;
	private List<GridSetter4> movieItems;

	/**
	 * Taken from the application singleton when the adapter is built; getView fetches it again if
	 * it is still null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	/**
	 * The list must not be null, because getCount and getItem call it directly with no check.
	 */
	public GridAdapter4(Activity activity, List<GridSetter4> movieList4) {
		this.activity = activity;
		this.movieItems = movieList4;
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
		// The position is used as the id, so an item's id changes if the list is reordered.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// The inflater is looked up on the first getView call and then reused for every later
		// call.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means there is no recycled row to reuse. Inflating with a null parent
		// means the root's layout params from the XML are not applied.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_search, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView size = (TextView) convertView.findViewById(R.id.size);
		TextView category = (TextView) convertView.findViewById(R.id.category);
		TextView screen1 = (TextView) convertView.findViewById(R.id.tv_screen1);
		TextView screen2 = (TextView) convertView.findViewById(R.id.tv_screen2);
		TextView screen3 = (TextView) convertView.findViewById(R.id.tv_screen3);
		TextView screen4 = (TextView) convertView.findViewById(R.id.tv_screen4);
		TextView screen5 = (TextView) convertView.findViewById(R.id.tv_screen5);

		TextView thumbURL = (TextView) convertView
				.findViewById(R.id.tv_thumbURL);
		TextView link = (TextView) convertView.findViewById(R.id.tv_link);
		TextView apk_type = (TextView) convertView
				.findViewById(R.id.tv_apk_type);
		TextView description = (TextView) convertView
				.findViewById(R.id.description);
		TextView _tv_ID = (TextView) convertView.findViewById(R.id.tv_id);
		TextView _cat_id = (TextView) convertView.findViewById(R.id.tv_cat_id);

		TextView rating = (TextView) convertView.findViewById(R.id.rating);
		TextView _temp_rating = (TextView) convertView
				.findViewById(R.id.temp_rating);
		RatingBar _ratingBar = (RatingBar) convertView
				.findViewById(R.id.ratingBar);
		RelativeLayout _rl_download_btns = (RelativeLayout) convertView
				.findViewById(R.id.rl_download_btns);

		// We added an onclick listener to the button
		_rl_download_btns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("onclicked ...........downlaods==========");
				// A new listener is attached on every bind, so a recycled row reports the position
				// it currently shows.
				doButtonOneClickActions(position);

			}
		});

		// getting movie data for the row
		GridSetter4 m = movieItems.get(position);

		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		// The default drawable is shown until the network image has loaded.
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);

		// title
		if (!m.getTitle().equals(null)
				&& !m.getTitle().equals("null")
				&& !m.getTitle().equals("")) {
			// The title is set only when it is neither empty nor the text "null"; otherwise a
			// recycled row keeps the title it showed before.
			title.setText(m.getTitle());
		}

		_tv_ID.setText(String.valueOf(m.getID()));
		_cat_id.setText(String.valueOf(m.getCat_id()));

		// Reformat the date, then show it with size and version
		{

			// The stored date is year-month-day with a time; the output keeps only day-month-year
			// and drops the time.
			String input = m.getDate();
			DateFormat inputFormatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			DateFormat outputFormatter = new SimpleDateFormat("dd-MM-yyyy");

			String output = "";
			try {
				date = inputFormatter.parse(input);
			} catch (ParseException e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						activity.getClass().getSimpleName(),
						e.getStackTrace()[0].getLineNumber() + "");
			}
			try {
				// If no date has ever been parsed, date is null, format throws, and output stays
				// empty, so the size line ends with an empty date part.
				output = outputFormatter.format(date);
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						activity.getClass().getSimpleName(),
						e.getStackTrace()[0].getLineNumber() + "");
			}
			// For size 12, version "1.2" and a formatted date D, this shows "12MB  |  v1.2  |  D".
			size.setText(String.valueOf(m.getSize()) + "MB  |  v"
					+ m.getVersion() + "  |  " + output);
		}

		// A rating of "4.5" is shown as "  ( 4.5K )  "; the raw string also goes into the hidden
		// temp field.
		rating.setText("  ( " + m.getRating() + "K )  ");
		_temp_rating.setText(m.getRating());
		description.setText(m.getDescription());

		category.setText(m.getCategory());
		screen1.setText(m.getScreen1());
		screen2.setText(m.getScreen2());
		screen3.setText(m.getScreen3());
		screen4.setText(m.getScreen4());
		screen5.setText(m.getScreen5());

		link.setText(m.getLink());
		apk_type.setText(m.getApkType());

		thumbURL.setText(m.getThumbnailUrl());

		try {
			// A null or non-numeric rating throws here, so the bar keeps the value it already had
			// and the error is reported.
			_ratingBar.setRating(Float.parseFloat(m.getRating()));
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),
					activity.getClass().getSimpleName(),
					e.getStackTrace()[0].getLineNumber() + "");
		}

		View gridView;
		System.out.println("coneert view=" + convertView);

		if (convertView == null) {
			gridView = new View(activity);
			gridView = inflater.inflate(R.layout.grid_content, null);

		} else {
			gridView = (View) convertView;
		}

		return gridView;
	}

	/**
	 * Only prints the tapped row's position.
	 */
	private void doButtonOneClickActions(int rowNumber) {
		System.out.println("position=" + rowNumber);
	}
}
