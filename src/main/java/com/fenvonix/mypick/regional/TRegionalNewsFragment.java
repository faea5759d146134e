/*
 * Shows a grid of news entries for one region, fetched as JSON and appended page by page. onCreate
 * reads the region id, subcategory and screen label from the hosting activity's intent and builds
 * the request address. onCreateView then builds the grid with a footer holding a loading view and
 * a load-more button, and starts a fetch when the adapter is empty. Each fetch goes through
 * CheckData into loadData, whose Volley callbacks fill the shared movieList, update the button and
 * page counter, and hide the loading views. Tapping an item opens TopNewsLinkActivity, and
 * lifecycle callbacks send screen views through the tracker obtained in onActivityCreated.
 */
package com.fenvonix.mypick.regional;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.NewsGridAdapter;
import com.fenvonix.mypick.home.HeaderGridView;
import com.fenvonix.mypick.home.TopNewsLinkActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TRegionalNewsFragment extends Fragment {
	private static final String TAG = TRegionalNewsFragment.class
			.getSimpleName();
	/**
	 * GOOGLE_SCREEN starts as a prefix and is rebuilt in onCreate into the label sent with
	 * analytics and passed on to item details.
	 */
	private String jsonError = "", GOOGLE_SCREEN = "NEWS ";
	private ProgressBar progress_featured;
	private GridView mListView;
	private NewsGridAdapter adapter;
	TextView _tv_heading_desc;
	private String url = "";
	/**
	 * Socket timeout in milliseconds for each Volley attempt, so 20000 means 20 seconds.
	 */
	private int socketTimeout = 20000;
	/**
	 * The adapter is given this same list, so items appended by loadData appear once
	 * notifyDataSetChanged is called.
	 */
	private List<CategorySetter> movieList = new ArrayList<CategorySetter>();
	private LinearLayout ll;
	private Tracker mTracker;
	private View v;
	int _ID = 1;
	String _category = "";
	private Intent in;
	private Context ctx;
	private RelativeLayout _rl_header_details;
	/**
	 * current_page goes up by one on a response with data and down by one when the response
	 * signals that no more data is available.
	 */
	private int current_page = 1, lastInScreen = 0, mPrevTotalItemCount = 0;
	private LayoutInflater layoutInflater;
	private Button btnLoadMore;
	private boolean loadonCreate = false;

	public TRegionalNewsFragment() {
		Log.v(TAG, "TRegionalNewsFragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rView = inflater.inflate(R.layout.fragment_top_reading, container,
				false);

		_rl_header_details = (RelativeLayout) rView
				.findViewById(R.id.rl_header_details);
		_rl_header_details.setVisibility(View.VISIBLE);
		_tv_heading_desc = (TextView) rView.findViewById(R.id.tv_heading_desc);
		// onCreate runs before onCreateView, so _category already holds the subcategory from the
		// intent here.
		_tv_heading_desc.setText(_category + " News");
		progress_featured = (ProgressBar) rView.findViewById(R.id.progressbar);
		progress_featured.setVisibility(View.VISIBLE);
		mListView = (GridView) rView.findViewById(R.id.list);

		adapter = new NewsGridAdapter(getActivity(), movieList);

		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setOnClickListener(null);
		// ctx is assigned in onCreate, so this call relies on onCreate having run first.
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Footer loading view, shown by CheckData.onPreExecute and hidden again by hidePDialog.
		v = layoutInflater.inflate(R.layout.footer, null);
		v.setVisibility(View.GONE);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");
		btnLoadMore = new Button(getActivity());
		btnLoadMore.setTypeface(font);
		btnLoadMore.setTextColor(Color.WHITE);
		btnLoadMore.setBackgroundResource(R.drawable.btn_strip);
		btnLoadMore.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, btnLoadMore.getId());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.addView(v, lp);
		ll.addView(btnLoadMore);
		((HeaderGridView) mListView).addFooterView(ll);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button is disabled until a callback arrives, so repeated taps don't queue
				// overlapping requests; the error callback and a response with data enable it
				// again.
				btnLoadMore.setEnabled(false);
				new CheckData().execute(new String[] {});
			}
		});

		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerListViewItem());
		// If movieList already holds items from an earlier fetch by this fragment instance, the
		// grid is rebuilt from them and no request is made.
		if (adapter.isEmpty()) {
			new CheckData().execute(new String[] {});
			Log.v(TAG, "adapter.isEmpty()");
		} else {
			progress_featured.setVisibility(View.GONE);
			Log.v(TAG, "adapter.NotEmpty()");
		}
		return rView;
	}

	/**
	 * Only queues one Volley request and returns at once; results arrive later in the listeners
	 * below.
	 */
	protected void loadData() {

		// making fresh volley request and getting json
		Log.d(TAG, "LoadDatas=" + url);
		JsonArrayRequest movieReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						hidePDialog();
						// Each element of the response carries a "data" array whose entries hold
						// name, icon and id, e.g. [{"data":[{"id":5,"name":"A","icon":"x"}]}] adds
						// one item with id 5. A JSONException ends the inner loop for that element
						// only; entries already added from it stay in movieList.
						for (int i = 0; i < response.length(); i++) {
							try {
								JSONArray genreArry = response
										.getJSONObject(i).getJSONArray("data");
								for (int j = 0; j < genreArry.length(); j++) {
									CategorySetter movie = new CategorySetter();
									JSONObject jObj = genreArry
											.getJSONObject(j);
									movie.setTitle(jObj.getString("name"));
									movie.setThumbnailUrl(jObj
											.getString("icon"));
									movie.setId(jObj.getInt("id"));
									movieList.add(movie);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								SplashScreen
										.sendExceptionDetailData(
												e.toString(),
												TRegionalNewsFragment.this
														.getClass()
														.getSimpleName(), e
														.getStackTrace()[2]
														.getLineNumber()
														+ "");

							}
						}
						// an empty data array means there are no more pages
						if (response.toString().contains(":[],")) {
							// The test runs on the serialized text of the whole response, e.g.
							// {"data":[],"page":2} matches. In this branch the adapter is not
							// notified and the button stays disabled.
							btnLoadMore.setText("No more data !");
							btnLoadMore.setEnabled(false);
							current_page--;
						} else {
							// Entries were appended above; this redraws the grid, and enabling the
							// button lets the next tap request again.
							adapter.notifyDataSetChanged();
							btnLoadMore.setText("Load more");
							btnLoadMore.setEnabled(true);
							current_page++;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure after retries, the button becomes visible with a retry label,
						// so tapping it runs CheckData again.
						loadonCreate = true;
						hidePDialog();
						btnLoadMore.setText("Internet problem, Load again ?");
						btnLoadMore.setEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
					}
				});

		// Combines the 20-second timeout with Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		movieReq.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(movieReq);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent extras are read here, before onCreateView; a missing "_ID" defaults to 1.
		ctx = getActivity();
		in = getActivity().getIntent();
		_ID = in.getIntExtra("_ID", 1);
		_category = in.getStringExtra("_subCategory");

		// Example: screen "Home" with subcategory "Kerala" gives "Home -> NEWS Kerala".
		GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> "
				+ GOOGLE_SCREEN + _category;
		url = "http://newsapp.example/mobile/news.php?action=regionlist&region=" + _ID;

	}

	/**
	 * Hides both the top progress bar and the footer loading view; both Volley callbacks call this
	 * first.
	 */
	private void hidePDialog() {
		progress_featured.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
	}

	/**
	 * Shows the footer loader and hides the button, then calls loadData from doInBackground. The
	 * results are handled in loadData's listeners, not in onPostExecute.
	 */
	protected class CheckData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			v.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(),
						TRegionalNewsFragment.this.getClass().getSimpleName(),
						e.getStackTrace()[0].getLineNumber() + "");
			}
			return jsonError;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	@Override
	public void onPause() {
		Log.v(TAG, "TopRegionalNewsFragment.OnPause()");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "TopRegionalNewsFragment.OnResume()");
		// mTracker is assigned in onActivityCreated, which runs before onStart and onResume.
		mTracker.set("&cd", this.getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parentView, View v, int pos,
				long id) {
			// The tapped row's tv_id text must parse as an integer, or parseInt throws a
			// NumberFormatException.
			String _temp = ((TextView) v.findViewById(R.id.tv_id)).getText()
					.toString();
			Intent i = new Intent(getActivity(), TopNewsLinkActivity.class);
			i.putExtra("_id", Integer.parseInt(_temp));
			i.putExtra("_category",
					((TextView) v.findViewById(R.id.title)).getText());
			// The screen label built in onCreate is passed on, so the detail screen can extend the
			// same label chain.
			i.putExtra("_GOOGLE_SCREEN", GOOGLE_SCREEN);
			startActivity(i);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(TAG, "TopRegionalNewsFragment.OnActivityCreated()");
		// GoogleTracker
		mTracker = EasyTracker.getInstance(this.getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(TAG, "TopRegionalNewsFragment.OnStart()");
		// onStart and onStop send the same label with different suffixes.
		mTracker.set("&cd", GOOGLE_SCREEN + " (F)");
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "TopRegionalNewsFragment.OnStop()");
		mTracker.set("&cd", GOOGLE_SCREEN + " (B)");
		mTracker.send(MapBuilder.createAppView().build());
	}
}// TRegionalNewsFragment
