/*
 * Provides an about screen that shows the installed version name, shares the app link, and checks
 * the server for a newer release. Tapping the upgrade button runs CheckVersion, which posts to the
 * version endpoint on a background thread and stores the reported url and version in jsonUrl and
 * jsonVer. Its onPostExecute then compares the installed version name with the server version as
 * floats, and if the server's is higher, updateAlert offers download_okays, which queues the file
 * with DownloadManager. A Handler re-runs runMusic every 100 ms to show the floating music button
 * only while the player is playing, until onDestroy removes it. Screen views are sent to analytics
 * in onStart and onStop.
 */
package com.fenvonix.mypick.aboutus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.home.SongDetails;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class AboutActivity extends Activity implements View.OnClickListener {
	private static final String TAG = AboutActivity.class.getSimpleName();
	private ImageView _iv_back, _iv_share;
	/**
	 * Static so it can be reached without an instance; runMusic changes its visibility and icon on
	 * every tick.
	 */
	public static FloatingActionButton about_FloatingButton;
	private TextView _tv_version, _tv_copyright;
	private Button _btn_upgrade;
	private ProgressDialog pDialog;
	private PackageInfo pInfo;
	/**
	 * Holds versionCode widened to float; it is only logged, and the update check compares
	 * getVersion's name string instead.
	 */
	private float versionNO;
	private String jsonLoginString = "";
	private GoogleAnalytics mInstance;
	private String GOOGLE_SCREEN = "ABOUT";
	private Tracker mTracker2;
	/**
	 * Filled by CheckVersion.doInBackground and read by onPostExecute and download_okays; both
	 * stay empty until a response has parsed.
	 */
	private String jsonUrl = "", jsonVer = "";
	private Context ctx;
	/**
	 * Reset in onPreExecute, set when the HTTP request throws, and read in onPostExecute to choose
	 * the "Internet Problem" toast.
	 */
	private boolean networkError = false;

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The tracker must be set up here because onStart, which always follows onCreate, sends
		// through mTracker2 straight away.
		mInstance = GoogleAnalytics.getInstance(AboutActivity.this);
		mInstance.getDefaultTracker();
		mTracker2 = mInstance
				.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);

		setContentView(R.layout.activity_about);
		ctx = this;

		// The post runs on a later pass of the main looper, after onCreate returns, so
		// about_FloatingButton is already assigned when runMusic first reads it.
		musicHandler.post(runMusic);
		about_FloatingButton = (FloatingActionButton) findViewById(R.id.fab_music);
		about_FloatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent songIntenet = new Intent(AboutActivity.this,
						SongDetails.class);
				songIntenet.putExtra("musicStop", "");
				// Prefers SongDetails.url when it is non-null and non-empty, otherwise falls back
				// to SongDetails.noti_url.
				if (SongDetails.url != null && !SongDetails.url.isEmpty())
					songIntenet.putExtra("getURL", SongDetails.url);
				else
					songIntenet.putExtra("getURL", SongDetails.noti_url);
				startActivity(songIntenet);
			}
		});

		// Must run before the setText calls below, because it assigns _tv_version and
		// _tv_copyright.
		getResIds();
		_tv_version.setText("v" + getVersion(this));
		_tv_copyright.setText("Copyright @ 2016 Northwind Studio");
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionName = pInfo.versionName;
			versionNO = pInfo.versionCode;
			Log.v(TAG, "" + versionNO);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			SplashScreen.sendExceptionDetailData(e1.toString(), getClass().getSimpleName(), "" + e1.getStackTrace()[0].getLineNumber());

		} catch (Exception e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

		}
	}

	private void getResIds() {
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);
		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);
		_btn_upgrade = (Button) findViewById(R.id.btn_upgrade);
		_btn_upgrade.setOnClickListener(this);
		_tv_version = (TextView) findViewById(R.id.tv_version);
		_tv_copyright = (TextView) findViewById(R.id.tv_copyright);
		_btn_upgrade.setTypeface(font);
		_tv_version.setTypeface(font);
		_tv_copyright.setTypeface(font);

	}

	/**
	 * Returns the installed versionName, or "" when the package lookup fails; the lookup uses this
	 * activity's package name, not the context argument's.
	 */
	public String getVersion(Context context) {
		String packageName = "", versionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			packageName = info.packageName;
			int versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

		}
		return versionName;
	}

	// for close the dialogbox
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps; only "Update Now", which starts
	 * download_okays, or "Update Later" closes it.
	 */
	public void updateAlert(String msg) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(ctx,
				R.style.TransparentProgressDialog);
		builder1.setTitle("MyPick");
		builder1.setMessage(msg);
		builder1.setCancelable(false);
		builder1.setPositiveButton("Update Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent thingyToInstall = new Intent(
								Intent.ACTION_VIEW);
						thingyToInstall.setDataAndType(
								Uri.parse(jsonUrl), null);
						download_okays();
					}
				});

		builder1.setNegativeButton("Update Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	protected void download_okays() {
		DownloadManager downloadManager;
		MimeTypeMap mtm = MimeTypeMap.getSingleton();
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		Uri downloadUri = Uri.parse(jsonUrl);
		String fileName = downloadUri.getLastPathSegment();
		String fileExtension;
		String mimeType;
		int pos = 0;

		// The search for a "filename=" marker is case-insensitive; when one is found, only the
		// text after its 9 characters is kept before trimming at the last semicolon.
		pos = fileName.toLowerCase().lastIndexOf("filename=");
		if (pos >= 0) {
			fileName = fileName.substring((pos + 9));
			pos = fileName.lastIndexOf(";");

			if (pos > 0) {
				fileName = fileName.substring(0, (pos - 1));
				// remove "";
			}
		}

		// With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole lowercased
		// name is used as the extension.
		fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1,
				fileName.length()).toLowerCase();
		mimeType = mtm.getMimeTypeFromExtension(fileExtension);

		DownloadManager.Request req = new DownloadManager.Request(downloadUri);
		req.setTitle(fileName);
		req.setDescription(jsonUrl);
		req.setMimeType(mimeType);
		req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				fileName);

		File createDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Creates the public Downloads folder if it does not exist yet, so the destination set
		// above exists before enqueueing.
		createDir.mkdirs();

		// Media scanning and the completed-download notification are only requested on Honeycomb
		// or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			req.allowScanningByMediaScanner();
			req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}

		downloadManager.enqueue(req);
		Toast.makeText(getApplicationContext(), "Download starting..",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items.
		return true;
	}

	@Override
	public void onClick(View v) {
		// Compares references against the three views registered as listeners in getResIds.
		if (v == _iv_back) {
			finish();
		} else if (v == _iv_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = Html
					.fromHtml("Everything Brought Together At This India's Biggest Fun Destination. Hurry and Download MyPick App Now ")
					+ SplashScreen.sharingUrl;
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Share");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		} else if (v == _btn_upgrade) {
			// A new task is created per tap because an AsyncTask instance can execute only once.
			new CheckVersion().execute();
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * AsyncTask that asks the server for the latest app version
	 * */
	protected class CheckVersion extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Clears any failure left over from an earlier check.
			networkError = false;
			pDialog = new ProgressDialog(AboutActivity.this,
					R.style.TransparentProgressDialog);
			pDialog.setMessage("Checking version info..");
			pDialog.setCancelable(true);
			pDialog.show();

			// Cancelling the dialog cancels the task with interruption, and a cancelled AsyncTask
			// skips onPostExecute, so neither a toast nor the update alert appears.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					CheckVersion.this.cancel(true);
				}
			});
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {

			StringBuilder sb = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			// The device IMEI from TabHostActivity is appended to URL.CHECK_VERSION as an "&imei="
			// parameter.
			HttpPost httpPost = new HttpPost(URL.CHECK_VERSION
					+ "&imei=" + TabHostActivity.imei_Number);

			// The body, the "json" header and both "jsonpost" parameters carry only this empty
			// object, "{}".
			JSONObject jsonObject = new JSONObject();

			try {

				StringEntity entity = new StringEntity(
						jsonObject.toString(), HTTP.UTF_8);
				httpPost.setEntity(entity);

				httpPost.setHeader("json", jsonObject.toString());
				httpPost.getParams().setParameter("jsonpost", entity);

				JSONArray postjson = new JSONArray();
				postjson.put(jsonObject);

				httpPost.setHeader("json", jsonObject.toString());
				httpPost.getParams().setParameter("jsonpost", postjson);
				// execute HTTP post request
				HttpResponse response = httpClient.execute(httpPost);
				InputStream is = response.getEntity().getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);

				Log.v(TAG, "httpPost.getURI()=" + httpPost.getURI().toString());
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				jsonLoginString = sb.toString();
				Log.v(TAG, "jsonLoginString=" + jsonLoginString);

			} catch (Exception e) {
				networkError = true;
				e.printStackTrace();

				SplashScreen.sendExceptionDetailData(e.toString(), AboutActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
			}

			try {

				// Runs even after a network failure; if jsonLoginString is still empty, the parse
				// throws and the error is reported like any other.
				JSONObject jsonObj = new JSONObject(jsonLoginString);

				JSONArray jsonFullArray = jsonObj.getJSONArray("data");
				Log.v(TAG, "jsonFullArray=" + jsonFullArray);
				// Each entry overwrites the fields, so when "data" has several entries the last
				// one's url and version are used.
				for (int i = 0; i < jsonFullArray.length(); i++) {
					JSONObject obj = jsonFullArray.getJSONObject(i);
					jsonUrl = obj.getString("url");
					jsonVer = obj.getString("version");
				}

			} catch (Exception e) {
				Log.v(TAG, "Error");

				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), AboutActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

			}
			// The raw response is returned, but onPostExecute works from the jsonVer and jsonUrl
			// fields instead.
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is closed first, whatever the outcome.
			hidePDialog();
			try {
				if (networkError) {
					Toast.makeText(getApplicationContext(), "Internet Problem",
							Toast.LENGTH_SHORT).show();
				} else {

					Log.v(TAG, "versionNUM=" + versionNO + "\nFloatJSON="
							+ Float.parseFloat(jsonVer.toString()));
					// Both sides are parsed as floats: installed "1.5" against server "1.6" gives
					// 1.5 < 1.6, so the update alert shows. A name such as "1.2.3" or an empty
					// jsonVer throws NumberFormatException, which the catch below reports.
					if (Float.parseFloat(getVersion(AboutActivity.this)) < Float
							.parseFloat(jsonVer.toString())) {
						updateAlert("Update your app with latest features !");
					} else if (Float.parseFloat(getVersion(AboutActivity.this)) >= Float
							.parseFloat(jsonVer.toString())) {
						Toast.makeText(AboutActivity.this,
								"There is no update !", Toast.LENGTH_LONG)
								.show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				SplashScreen.sendExceptionDetailData(e.toString(), AboutActivity.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());

			}
		}
	}

	public Handler musicHandler = new Handler();
	/**
	 * Reschedules itself every 100 ms, so the button follows the player's state while the activity
	 * lives.
	 */
	public Runnable runMusic = new Runnable() {
		@Override
		public void run() {
			if (SongDetails.mPlayer.isPlaying()) {
				about_FloatingButton.setVisibility(View.VISIBLE);
				about_FloatingButton.setImageResource(R.drawable.pause);
			} else {
				about_FloatingButton.setVisibility(View.GONE);
				about_FloatingButton.setImageResource(R.drawable.play);
			}
			musicHandler.postDelayed(runMusic, 100);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling loop so runMusic no longer runs or touches the button after the
		// activity is destroyed.
		musicHandler.removeCallbacks(runMusic);
	}

}
