/*
 * Fills a news grid with CategorySetter items, showing each thumbnail and HTML-rendered title and
 * hiding the app-count view. The thumbnail, the title and the URL text each open FullNewsActivity
 * with the same seven extras taken from the item, so all three lead to one screen. The category
 * extra is the text of HomeFirstFragment.latestnewstitle, a static view read at tap time, so that
 * view must be set whenever a cell is tapped. Every position is drawn, with no cut-off as in the
 * music grids.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.FullNewsActivity;
import com.fenvonix.mypick.home.HomeFirstFragment;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class NewsGridAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	public static String catid;
	private List<CategorySetter> movieItems;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public NewsGridAdapter(Activity activity, List<CategorySetter> movieItems) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's XML layout params, so the grid supplies
		// default ones.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.json_grid_row_news, null);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		AnimatedImageView thumbNail = (AnimatedImageView) convertView.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView _url = (TextView) convertView.findViewById(R.id.tv_url);
		TextView year = (TextView) convertView.findViewById(R.id.releaseYear);
		TextView id = (TextView) convertView.findViewById(R.id.tv_id);
		// getting movie data for the row
		final CategorySetter m = movieItems.get(position);
		// thumbnail image
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);
		// Each bind sets fresh listeners that capture this cell's item, so a recycled cell opens
		// the news it now shows.
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, FullNewsActivity.class);
				intent.putExtra("title", m.getTitle());
				intent.putExtra("full_news_image", m.getFull_news_image());
				// getText returns a CharSequence, so this extra is stored as a CharSequence rather
				// than a String.
				intent.putExtra("_category", HomeFirstFragment.latestnewstitle.getText());
				intent.putExtra("full_news_content", m.getFull_news_content());
				System.out.println("-------full news content0----//"+m.getFull_news_content());
				intent.putExtra("datetime", m.getData_time());
				intent.putExtra("channel_url", m.getChanel_url());
				intent.putExtra("id", m.getId());
				activity.startActivity(intent);

			}
		});
		// Carries the same extras as the thumbnail handler; a change to one handler must be made
		// in all three to keep them in step.
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, FullNewsActivity.class);
				intent.putExtra("title", m.getTitle());
				intent.putExtra("full_news_image", m.getFull_news_image());
				intent.putExtra("_category", HomeFirstFragment.latestnewstitle.getText());
				intent.putExtra("full_news_content", m.getFull_news_content());
				intent.putExtra("datetime", m.getData_time());
				intent.putExtra("channel_url", m.getChanel_url());
				intent.putExtra("id", m.getId());
				activity.startActivity(intent);

			}
		});
		// The display is HTML-rendered, but the title extra carries the raw string with any markup
		// still in it.
		title.setText(Html.fromHtml(m.getTitle()));
		_url.setText(m.getUrl());
		_url.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, FullNewsActivity.class);
				intent.putExtra("title", m.getTitle());
				intent.putExtra("full_news_image", m.getFull_news_image());
				// The keys match the other handlers; content and category are only put in another
				// order, which does not change the bundle.
				intent.putExtra("full_news_content", m.getFull_news_content());
				intent.putExtra("_category", HomeFirstFragment.latestnewstitle.getText());
				intent.putExtra("datetime", m.getData_time());
				intent.putExtra("channel_url", m.getChanel_url());
				intent.putExtra("id", m.getId());
				activity.startActivity(intent);

			}
		});
		year.setText(String.valueOf(m.getYear()) + " Apps");
		// A news row has no app count: the row layout is shared with the category grids, which show theirs.
		year.setVisibility(View.GONE);

		// id
		id.setText(String.valueOf(m.getId()));

		return convertView;
	}
}
