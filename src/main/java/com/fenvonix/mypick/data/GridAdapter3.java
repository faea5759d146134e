/*
 * Binds a list of GridSetter3 items to rows from the json_grid_row_search layout for an
 * AdapterView. On each getView call a row is inflated or reused, its child views are found, and
 * the item at that position is written into them. The item's date is re-parsed and shortened for
 * display, and its rating text is shown in two places and also parsed into a RatingBar. The
 * inflater is created lazily, and the parsed date is held in a field shared by all calls. Failures
 * in date or rating handling are printed and sent to SplashScreen.sendExceptionDetailData rather
 * than propagated.
 */
package com.fenvonix.mypick.data;

import android.annotation.SuppressLint;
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

/**
 * InflateParams covers inflating rows with a null parent in getView.
 */
@SuppressLint({ "InflateParams", "NewApi" })
public class GridAdapter3 extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	// Holds the list handed to the constructor; every list-reading method indexes it by position.
	private List<GridSetter3> movieItems;

	private static final String TAG = SearchActivity.class.getSimpleName();

	// Survives between getView calls, so a parse failure leaves the prior row's date to be
	// formatted.
	private Date date;
	// Obtained from the AppController singleton at construction, and obtained again in getView if
	// it is null.
	ImageLoader imageLoader  =AppController.getInstance().getImageLoader();

	// The activity is kept for the inflater and for the class name included in error reports.
	public GridAdapter3(Activity activity, List<GridSetter3> movieList3) {
		this.activity = activity;
		this.movieItems = movieList3;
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
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Obtained from the activity on the first row and kept for the rest.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView already has this layout, so the code below only rewrites its
		// contents.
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
		TextView thumbURL = (TextView) convertView.findViewById(R.id.tv_thumbURL);
		TextView link = (TextView) convertView.findViewById(R.id.tv_link);
		TextView apk_type = (TextView) convertView.findViewById(R.id.tv_apk_type);

		TextView description = (TextView) convertView
				.findViewById(R.id.description);
		TextView _tv_ID = (TextView) convertView.findViewById(R.id.tv_id);
		TextView _cat_id = (TextView) convertView.findViewById(R.id.tv_cat_id);
		TextView rating = (TextView) convertView.findViewById(R.id.rating);
		TextView _temp_rating = (TextView) convertView.findViewById(R.id.temp_rating);
		RatingBar _ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
		
		RelativeLayout _rl_download_btns = (RelativeLayout) convertView.findViewById(R.id.rl_download_btns);
		// The listener is reset on every bind so that a reused row passes the position it now
		// shows.
		_rl_download_btns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("onclicked ...........downlaods==========");
				doButtonOneClickActions(position);
			}
		});

		// position must fall in 0..getCount()-1, or List.get throws.
		GridSetter3 m = movieItems.get(position);

		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		// title
		title.setText("");
		// Because the title was blanked just before this check, a null, "null" or empty title
		// leaves it blank instead of showing a recycled row's old title.
		if (m.getTitle() != null) {
			if (m.getTitle().equals(null) || m.getTitle().equals("null")
					|| m.getTitle().equals("")) {

				// No Data or Wrong Datatype
			} else {
				// Correct Data
				title.setText(m.getTitle());
			}
		}
		_tv_ID.setText(String.valueOf(m.getID()));
		_cat_id.setText(String.valueOf(m.getCat_id()));

		/* date conversion Code */
		String input = m.getDate();

		// Left empty if formatting throws, such as before any date has parsed, so the size line
		// ends at its last separator.
		String output = "";

		// The input pattern is yyyy-MM-dd HH:mm:ss and the output pattern is dd-MM-yyyy, which
		// drops the time; both use the default locale and time zone.
		DateFormat inputFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		DateFormat outputFormatter = new SimpleDateFormat("dd-MM-yyyy");
		try {
			date = inputFormatter.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
			// Passes the exception text, the activity's simple class name, and the top frame's
			// line number as a string.
			SplashScreen.sendExceptionDetailData(e.toString(),activity.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
		}
		try {
			output = outputFormatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(),activity.getClass().getSimpleName(),e.getStackTrace()[0].getLineNumber()+"");
		}

		// With size 12, version "1.2" and formatted date D the line is "12MB  |  v1.2  |  D".
		size.setText(String.valueOf(m.getSize()) + "MB  |  v"
				+ m.getVersion() + "  |  " + output);
		// A rating of "3.5" appears as "  ( 3.5K )  ", and the RatingBar below is set to 3.5.
		rating.setText("  ( " + m.getRating() + "K )  ");
		_temp_rating.setText(m.getRating());
		description.setText(m.getDescription());

		category.setText(m.getCategory());
		// The remaining values go unchanged into their matching views.
		screen1.setText(m.getScreen1());
		screen2.setText(m.getScreen2());
		screen3.setText(m.getScreen3());
		screen4.setText(m.getScreen4());
		screen5.setText(m.getScreen5());
		link.setText(m.getLink());
		apk_type.setText(m.getApkType());
		thumbURL.setText(m.getThumbnailUrl());

		try {
			// A non-numeric rating, such as an empty string, makes parseFloat throw, so the bar
			// keeps its earlier value.
			_ratingBar.setRating(Float.parseFloat(m.getRating()));
		} catch (Exception e1) {
			e1.printStackTrace();
			SplashScreen.sendExceptionDetailData(e1.toString(),activity.getClass().getSimpleName(),e1.getStackTrace()[0].getLineNumber()+"");
		}

		System.out.println("coneert view=" + convertView);
		View gridView = convertView;
		if (convertView == null) {
			gridView = new View(activity);
			convertView = inflater.inflate(R.layout.grid_content, null);
		}

		// Returns the row just filled, new or recycled.
		return convertView;
	}

	/**
	 * Handles a click on a row's download button.
	 */
	private void doButtonOneClickActions(int rowNumber) {
		// Only prints the position the click listener supplied.
		System.out.println("position="+rowNumber);

	}

}
