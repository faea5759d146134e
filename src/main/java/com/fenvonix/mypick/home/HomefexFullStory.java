/*
 * Shows one story, chosen by the integer "id" extra, with a list of other stories below it and a
 * footer grid of category icons. onCreate wires the views and starts loadData, whose Volley
 * response fills the title, body and image and then calls otherStoryData. otherStoryData appends
 * related stories to other_storyList behind other_story_adapter, and tapping one starts a fresh
 * instance of this activity with that story's id. A load failure reveals btnList, which runs
 * loadData again. A repeating runnable keeps the floating music button in step with
 * SongDetails.mPlayer until onDestroy removes it, and CheckData6 repeats the story load as a POST
 * in an AsyncTask.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.FexFullListAdapter;
import com.fenvonix.mypick.data.FullStoryAdapter;
import com.fenvonix.mypick.in.AppController;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomefexFullStory extends Activity implements OnClickListener {

	private static final String TAG = HomefexFullStory.class.getSimpleName();
	private int socketTimeout = 20000;
	private Priority priority = Priority.NORMAL;
	/**
	 * Request body for CheckData6, set to a new empty object on each run, so the posted body is
	 * "{}".
	 */
	private JSONObject json;
	/**
	 * Set by otherStoryData: true when the related-story response holds an empty array followed by
	 * another key, false otherwise or on error.
	 */
	private boolean isLoading = false;
	private GoogleAnalytics mInstance;
	private Tracker mTracker, mTracker2;
	private String GOOGLE_SCREEN = "Full Story ";

	Typeface type;
	Button btnList;
	Button bt_News, bt_Desi, bt_Regional;

	TextView tv_storyTitle, tv_story_Full;
	ImageView iv_back, story_Icon, iv_share;
	/**
	 * Records a failure in CheckData6.doInBackground so that onPostExecute shows the retry button
	 * instead of parsing.
	 */
	private Exception exception;
	String full_StoryTitle, fullStory, story_Img;
	private List<CategorySetter> sexList = new ArrayList<CategorySetter>();

	private String jsonLoginString = null;
	HeaderGridView mListViewSecond;
	private List<CategorySetter> other_storyList = new ArrayList<CategorySetter>();
	FullStoryAdapter other_story_adapter;
	ListView other_story_layout;
	int storyId;
	private Bundle extras;
	/**
	 * True only when the launching intent carried "noti_Boolean" as true; it decides whether back
	 * opens TabHostActivitySec or just finishes.
	 */
	boolean backbuttoncheck;
	public static TextView tv_strip_Title;
	View foter, header;
	private FexFullListAdapter sex_adapter;
	/**
	 * Static, so it holds the button of the most recently created instance; runMusic and the click
	 * listener both read it.
	 */
	public static FloatingActionButton full_Story_FloatingButton;
	/**
	 * Footer grid entries, filled by getId before the grid adapter is built.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_fullstory);

		mInstance = GoogleAnalytics.getInstance(this);

		mTracker = mInstance.getDefaultTracker();
		// The tracker fetched here becomes the default and is the one onStart and onStop report
		// through.
		mTracker2 = mInstance.getTracker("UA-00000000-0");
		mInstance.setDefaultTracker(mTracker2);

		// Allows network work on the main thread; the story image is downloaded synchronously
		// inside the response callbacks, and CheckData6.onPostExecute runs on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);

		full_Story_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);

		// Starts the 100 ms polling loop of runMusic; the button must already be found above
		// because the runnable reads it.
		musicHandler.post(runMusic);
		full_Story_FloatingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent songIntenet = new Intent(HomefexFullStory.this,
						SongDetails.class);

				songIntenet.putExtra("musicStop", "");

				// Prefers the current song URL and falls back to noti_url when that is null or
				// empty; "musicStop" is always sent as an empty string.
				if (SongDetails.url != null && !SongDetails.url.isEmpty()) {
					songIntenet.putExtra("getURL", SongDetails.url);
				} else {

					songIntenet.putExtra("getURL", SongDetails.noti_url);

				}

				startActivity(songIntenet);
			}
		});

		btnList = (Button) findViewById(R.id.btnList1);

		extras = getIntent().getExtras();
		if (extras != null) {
			// getBoolean returns false when the key is absent, so plain launches behave as
			// non-notification ones.
			backbuttoncheck = getIntent().getExtras().getBoolean("noti_Boolean");
		}

		other_story_layout = (ListView) findViewById(R.id.other_story_listview);
		header = LayoutInflater.from(this).inflate(
				R.layout.more_story_header, null);
		// The header sits at position 0, and getItemAtPosition returns no CategorySetter for it,
		// so onItemClick ignores it.
		other_story_layout.addHeaderView(header);
		// Giving the header its own empty listener makes the view take taps itself, so tapping it
		// does nothing.
		header.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		iv_back = (ImageView) findViewById(R.id.iv_back);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		type = Typeface
				.createFromAsset(getAssets(), "fonts/COMICI.TTF");
		// A missing "id" gives 0, which is still sent to the server as "&id=0".
		storyId = getIntent().getIntExtra("id", 0);
		System.out.println("------str id---//" + storyId);
		tv_storyTitle = (TextView) findViewById(R.id.tv_Heading);
		tv_story_Full = (TextView) findViewById(R.id.tv_fullStory);
		story_Icon = (ImageView) findViewById(R.id.thumbnail_IMG);

		iv_share = (ImageView) findViewById(R.id.iv_share);
		bt_Desi = (Button) findViewById(R.id.Desi);
		bt_Regional = (Button) findViewById(R.id.Regional);
		bt_News = (Button) findViewById(R.id.News_story);

		other_story_adapter = new FullStoryAdapter(this, other_storyList);

		foter = LayoutInflater.from(this).inflate(
				R.layout.footer_layout, null);

		// Must run after iv_back, iv_share and the three buttons are found, because setonListner
		// attaches listeners to them; it also fills gridArray before the grid adapter below is
		// created.
		getId();
		tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
		tv_strip_Title.setTextSize(22);
		tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
		tv_strip_Title.setText(getIntent().getStringExtra("catName"));

		mListViewSecond = (HeaderGridView) foter
				.findViewById(R.id.list_footer);

		customGridAdapter = new CustomGridViewAdapter(this,
				R.layout.custom_adapter_row, gridArray, "homefex");

		mListViewSecond.setAdapter(customGridAdapter);

		HomeActivity.sendNotificationConfirmation(this);

		btnList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding the button blocks further taps until a failure shows it again.
				btnList.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);

				// loadData only builds and queues a Volley request, so this thread ends quickly;
				// the result arrives through the request's listeners.
				new Thread(new Runnable() {
					public void run() {
						loadData();
					}
				}).start();

			}

		});

		// Header and footer both sit outside the adapter's own positions, so related stories start
		// at list position 1.
		other_story_layout.addFooterView(foter);

		other_story_layout.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					CategorySetter m = (CategorySetter) parent
							.getItemAtPosition(position);

					// The footer row has no item, and items with id 0 are ignored, so tapping them
					// opens nothing.
					if (m != null && m.getId() != 0) {
						if (tv_strip_Title.getText() != null) {
							// Each tap stacks a new instance of this activity; it gets no
							// "noti_Boolean", so its back button just finishes and returns here,
							// and the strip title is carried along so the heading stays the same.
							Intent i = new Intent(HomefexFullStory.this,
									HomefexFullStory.class);
							i.putExtra("id", m.getId());
							i.putExtra("catName", tv_strip_Title.getText());
							startActivity(i);
						}
					}

				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					SplashScreen.sendExceptionDetailData(e.toString(),
							HomefexFullStory.this.getClass().getSimpleName(), e.getStackTrace()[0]
									.getLineNumber()
									+ "");
				}
			}// End onItemClick
		});// End setOnItemClickListener

		// First load; both success and failure are handled in loadData's listeners.
		new Thread(new Runnable() {
			public void run() {
				loadData();
			}
		}).start();

	}// end onCreate

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// onStart and onStop each send an app view with screen name GOOGLE_SCREEN, so one visible
		// period produces two hits.
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	/**
	 * Decodes the footer icons and adds six grid items in a fixed order; the fifth is "Funny" when
	 * SplashScreen.sVideoTabNotAvailable is set and "Videos" otherwise, and the method ends by
	 * attaching this activity's click handling.
	 */
	private void getId() {

		Bitmap desiIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_desiindian);

		Bitmap newsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_news);

		Bitmap appsIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_apps);

		Bitmap funnyIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_fun);
		Bitmap MusicIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_music);
		Bitmap videoIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.videos_fun);

		Bitmap gamesIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footer_games);

		gridArray.add(new Item("Desi Indian", desiIcon));
		gridArray.add(new Item("News", newsIcon));

		gridArray.add(new Item("Apps", appsIcon));
		gridArray.add(new Item("Music", MusicIcon));

		if (SplashScreen.sVideoTabNotAvailable) {

			gridArray.add(new Item("Funny",
					funnyIcon));
		} else {

			gridArray.add(new Item("Videos",
					videoIcon));
		}

		gridArray.add(new Item("Games", gamesIcon));
		setonListner();

	}

	/**
	 * Routes taps on back, share and the three category buttons to onClick.
	 */
	private void setonListner() {

		iv_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		bt_Desi.setOnClickListener(this);
		bt_Regional.setOnClickListener(this);
		bt_News.setOnClickListener(this);
	}

	private void hidePDialog() {
	};

	/**
	 * Requests the story for storyId; for example, storyId 42 gives URL.SEX_URL + "&imei=" +
	 * TabHostActivity.imei_Number + "&id=42". On success it fills the views and then chains
	 * otherStoryData; on any failure it hides the progress bar and turns btnList into a retry
	 * button.
	 */
	public void loadData() {

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				URL.SEX_URL + "&imei=" + TabHostActivity.imei_Number
						+ "&id=" + storyId, null,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject responce) {
						try {

							JSONArray jsonFullArray = responce
									.getJSONArray("story");

							// Each entry overwrites the fields and the views, so with several
							// entries the last one stays shown; an empty array leaves the views
							// unchanged.
							for (int i = 0; i < jsonFullArray.length(); i++) {

								JSONObject c = jsonFullArray.getJSONObject(i);
								full_StoryTitle = c.getString("title");
								fullStory = c.getString("story");
								story_Img = c.getString("story_img");

								java.net.URL newurl = new java.net.URL(story_Img);
								Bitmap mIcon_val = BitmapFactory
										.decodeStream(newurl.openConnection()
												.getInputStream());

								// Scales to 80 percent with truncation, e.g. 333 by 250 becomes
								// 266 by 200.
								mIcon_val = Bitmap.createScaledBitmap(mIcon_val,
										(int)(mIcon_val.getWidth()*0.8),
										(int)(mIcon_val.getHeight()*0.8), true);
								
								story_Icon.setImageBitmap(mIcon_val);

								tv_storyTitle.setText(Html
										.fromHtml(full_StoryTitle));

								tv_story_Full.setText(Html
										.fromHtml(fullStory));
							}

							// If parsing or the image download throws, the catch below shows the
							// retry button as the error listener does.
							progressBar.setVisibility(View.GONE);

							// Related stories are requested only after the main story parsed and
							// its image loaded.
							otherStoryData();

						} catch (Exception e) {
							e.printStackTrace();
							progressBar.setVisibility(View.GONE);
							btnList.setVisibility(View.VISIBLE);
							btnList.setText("Internet problem, Load again ?");
							SplashScreen.sendExceptionDetailData(e.toString(),
									HomefexFullStory.this.getClass().getSimpleName(), e
											.getStackTrace()[0].getLineNumber()
											+ "");
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {

						progressBar.setVisibility(View.GONE);
						btnList.setVisibility(View.VISIBLE);
						btnList.setText("Internet problem, Load again ?");
					}
				});

		// add the request object to the queue to be executed
		AppController.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Fetches related stories with the same imei and id parameters. The response is an array of
	 * objects, each with an "otherstory" array whose entries become CategorySetter items appended
	 * to other_storyList; the list is not cleared here, so a second call adds to what is already
	 * shown.
	 */
	protected void otherStoryData() {

		// Creating volley request obj
		JsonArrayRequest movieReq = new JsonArrayRequest(URL.OTHER_URL
				+ "&imei=" + TabHostActivity.imei_Number + "&id="
				+ storyId, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				System.out.println("response" + response.length());
				for (int i = 0; i < response.length(); i++) {

					try {

						// A JSONException skips only the rest of this element; items already added
						// stay, and the loop moves on to the next element.
						JSONArray genreArry = response.getJSONObject(i)
								.getJSONArray("otherstory");

						for (int j = 0; j < genreArry.length(); j++) {
							CategorySetter movie = new CategorySetter();

							JSONObject jObj = genreArry.getJSONObject(j);

							movie.setTitle(jObj.getString("title"));

							System.out.println("-----viral----" + jObj.getString("title"));

							movie.setFullTory(jObj.getString("story"));

							movie.setId(jObj.getInt("id"));

							movie.setUploaded(jObj.getString("uploaded_by"));

							System.out.println("-----upload----" + jObj.getString("uploaded_by"));
							
							movie.setThumbnailUrl(jObj.getString("story_img"));
							
							System.out.println("----image---" + jObj.getString("story_img"));							

							other_storyList.add(movie);

						}

						// Rebinding the adapter after each element makes the ListView redraw with
						// the items added so far.
						other_story_layout.setAdapter(other_story_adapter);

					} catch (JSONException e) {
						e.printStackTrace();
						SplashScreen.sendExceptionDetailData(e.toString(),
								HomefexFullStory.this.getClass()
										.getSimpleName(), e.getStackTrace()[2]
										.getLineNumber()
										+ "");

					}
				}
				// For example, [{"otherstory":[],"x":1}] matches, so isLoading becomes true, while
				// [{"otherstory":[]}] does not, because no comma follows the empty array.
				if (response.toString().contains(":[],")) {
					isLoading = true;
				} else {
					isLoading = false;
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the progress bar is hidden; no retry button is shown for this request.
				isLoading = false;
				progressBar.setVisibility(View.GONE);
				// error in getting json
				if (other_story_adapter.isEmpty()) {
				}
				if (error.networkResponse == null
						&& error.getClass().equals(TimeoutError.class)) {
				}

			}
		})

		{
			// Returns the priority field, NORMAL unless changed, which Volley uses to order this
			// request in its queue.
			@Override
			public Priority getPriority() {
				return priority;
			}

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(movieReq);

	}

	@Override
	public void onClick(View v) {
		// Back here matches onBackPressed: with the notification flag it reloads three groups of
		// stored settings through SplashScreen and opens TabHostActivitySec before finishing.
		if (v == iv_back) {
			if (backbuttoncheck == true) {
				SplashScreen.getSharedPreferencesStoredInformationHome(this);
				SplashScreen.getSharedPreferencesStoredInformationFunny(this);
				SplashScreen.getSharedPreferencesStoredInformationCat(this);
				Intent intent = new Intent(getApplicationContext(),
						TabHostActivitySec.class);
				startActivity(intent);
				this.finish();

			} else {
				this.finish();
			}

		} else if (v == bt_Desi) {
			// Each category button finishes this screen and opens TabHostActivitySec with a "tab"
			// extra: 1 for Desi, 2 for Regional and 8 for News.
			this.finish();
			Intent mainIntent = new Intent(HomefexFullStory.this,
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 1);
			startActivity(mainIntent);
		} else if (v == bt_Regional) {
			this.finish();
			Intent mainIntent = new Intent(HomefexFullStory.this,
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 2);
			startActivity(mainIntent);

		} else if (v == bt_News) {
			this.finish();
			Intent mainIntent = new Intent(HomefexFullStory.this,
					TabHostActivitySec.class);
			mainIntent.putExtra("tab", 8);
			startActivity(mainIntent);
		} else if (v == iv_share) {

			HomeMoreButtonClickActivity.shareOnHeader(this);
		}

	}

	/**
	 * Mirrors the back icon so both exits behave the same way.
	 */
	public void onBackPressed() {

		if (backbuttoncheck == true) {
			SplashScreen.getSharedPreferencesStoredInformationHome(this);
			SplashScreen.getSharedPreferencesStoredInformationFunny(this);
			SplashScreen.getSharedPreferencesStoredInformationCat(this);
			Intent intent = new Intent(getApplicationContext(),
					TabHostActivitySec.class);
			startActivity(intent);
			this.finish();

		} else {
			this.finish();
		}
	}

	/********************** for music **************************************/
	public Handler musicHandler = new Handler();
	/**
	 * Shows the button with the pause icon while the player plays and hides it otherwise, then
	 * reschedules itself every 100 ms on musicHandler.
	 */
	public Runnable runMusic = new Runnable() {
		@Override
		public void run() {

			if (SongDetails.mPlayer.isPlaying()) {
				full_Story_FloatingButton.setVisibility(View.VISIBLE);
				full_Story_FloatingButton.setImageResource(R.drawable.pause);
			} else {
				full_Story_FloatingButton.setVisibility(View.GONE);
				full_Story_FloatingButton.setImageResource(R.drawable.play);
			}
			musicHandler.postDelayed(runMusic, 100);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling loop; without this it would keep reposting and keep this activity
		// referenced.
		musicHandler.removeCallbacks(runMusic);

	}

	/**
	 * Second loader, started by HomefexFullStoryRetry: it posts to URL.SEX_URL followed directly
	 * by storyId and parses the same "story" array as loadData, without scaling the image.
	 */
	protected class CheckData6 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			StringBuilder sb = new StringBuilder();

			HttpClient httpClient = new DefaultHttpClient();

			// No "&id=" separator here; for storyId 42 the URL simply ends in "42".
			HttpPost httpPost = new HttpPost(URL.SEX_URL
					+ storyId);

			json = new JSONObject();

			try {

				StringEntity entity = new StringEntity(json.toString(), "UTF-8");
				httpPost.setEntity(entity);
				httpPost.setHeader("json", json.toString());
				httpPost.getParams().setParameter("jsonpost", entity);

				JSONArray postjson = new JSONArray();
				postjson.put(json);

				System.out.println("-----------json------//"
						+ httpPost.getURI().toURL());
				httpPost.setHeader("json", json.toString());
				httpPost.getParams().setParameter("jsonpost", postjson);

				HttpResponse response = httpClient.execute(httpPost);
				InputStream is = response.getEntity().getContent();
				// Reads the body as ISO-8859-1 lines and adds "\n" after each, so a non-empty
				// result ends in a newline.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				System.out.println("-------response--11---//"
						+ httpPost.getURI().toString());
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				jsonLoginString = sb.toString();
				System.out.println("string **********"
						+ jsonLoginString);
			} catch (Exception e) {
				// Swallowed here and checked in onPostExecute; sb keeps whatever was read before
				// the failure.
				exception = e;
			}
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				// Parses only when the request succeeded; even then, invalid JSON drops into the
				// catch below and shows the same retry button.
				if (exception == null) {

					JSONArray jsonFullArray = new JSONObject(result)
							.getJSONArray("story");

					for (int i = 0; i < jsonFullArray.length(); i++) {

						JSONObject c = jsonFullArray.getJSONObject(i);
						full_StoryTitle = c.getString("title");
						fullStory = c.getString("story");
						story_Img = c.getString("story_img");

						// This blocking download runs on the main thread and relies on the
						// StrictMode policy set in onCreate.
						java.net.URL newurl = new java.net.URL(story_Img);
						Bitmap mIcon_val = BitmapFactory
								.decodeStream(newurl.openConnection()
										.getInputStream());
						story_Icon.setImageBitmap(mIcon_val);

						tv_storyTitle.setText(Html.fromHtml(full_StoryTitle));

						tv_story_Full.setText(Html.fromHtml(fullStory));

					}

					progressBar.setVisibility(View.GONE);
					// Chains the related-story request just as loadData does.
					otherStoryData();

				} else {
					progressBar.setVisibility(View.GONE);
					btnList.setVisibility(View.VISIBLE);
					btnList.setText("Internet problem, Load again ?");
				}

			} catch (Exception e) {
				e.printStackTrace();
				progressBar.setVisibility(View.GONE);
				btnList.setVisibility(View.VISIBLE);
				btnList.setText("Internet problem, Load again ?");
			}
		}
	}
}// end main class
