/*
 * Shows a list of video rows and handles the taps on each row: thumbnail to play, download,
 * like/unlike and share. Taps on play and download send a Volley GET, keep the play and download
 * URLs from the JSON reply in static fields, check them with an HTTP HEAD request, and then start
 * the player screen or a download task. Likes, shares, plays and downloads are reported through a
 * blocking form POST that runs on the calling thread. Several fields are static, so the
 * like-toggle flags and the last fetched URLs are shared by every adapter instance and outlive any
 * single list.
 */
package com.fenvonix.mypick.videos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.MusicSetter1;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.funny.ActionItem;
import com.fenvonix.mypick.funny.QuickAction;
import com.fenvonix.mypick.funny.QuickAction.OnActionItemClickListener;
import com.fenvonix.mypick.in.AppController;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is bound from a MusicSetter1 in the supplied list. Per-instance state (liked ids, last
 * clicked id) lives in fields. State that must survive across instances lives in statics.
 */
public class RemainigVDSongsListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Backing list for getCount, getItem and getView. The adapter keeps the caller's list
	 * reference and does not copy it.
	 */
	private List<MusicSetter1> remaing_vd_Items;
	/**
	 * Raw list of boxed video ids that this adapter has sent a "like" for and not yet a matching
	 * "dislike". The like toggle uses it to decide between like and dislike.
	 */
	private List likedItem = new ArrayList();
	ImageLoader imageLoader;
	private LayoutInflater inflater;
	/**
	 * These fields are overwritten on every getView call, so afterwards they point at the views of
	 * the most recently bound row. Listeners are attached right after each lookup, so every row
	 * still gets its own handlers.
	 */
	ImageView playImg, shareImg, downloadImg, likeImg, commentImg, viewsImg;
	String playType,thumbnail;
	// Socket timeout in milliseconds
	private int socketTimeout = 20000;
	// Priority of the play/download data request
	private Request.Priority priority = Request.Priority.NORMAL;
	private boolean isLoading = false;
	protected QuickAction qa;
	private static String kind;
	private long downloadReference;
	private DownloadManager dm;
	/**
	 * The last playurl, webname and downloadurl parsed from any play-data response. They stay set
	 * between calls and between adapter instances, and they stay null until a reply has been
	 * parsed.
	 */
	private static String playurl;
	private static String webname;
	private static String dwn_url;
	/**
	 * Resolved once, when the class loads. It is the base folder for download_Code and for the
	 * path check in isInsideFolder.
	 */
	private static final String SDCARD = Environment
			.getExternalStorageDirectory().getPath();

	/**
	 * Leaves the item list unset, so only the two-argument constructor gives getCount and getView
	 * a list to read.
	 */
	public RemainigVDSongsListAdapter(Activity activity) {
		imageLoader = AppController.getInstance().getImageLoader();
		this.activity = activity;
	}

	/**
	 * The image loader comes from the application-wide controller, so all rows share one Volley
	 * image cache and request queue.
	 */
	public RemainigVDSongsListAdapter(Activity activity,
			List<MusicSetter1> sele_vd_remainigSongList) {
		imageLoader = AppController.getInstance().getImageLoader();
		this.remaing_vd_Items = sele_vd_remainigSongList;
		this.activity = activity;
	}

	@Override
	public int getCount() {

		return remaing_vd_Items.size();
	}

	@Override
	public Object getItem(int position) {
		return remaing_vd_Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids are not stable when the list contents change.
		return position;
	}

	/**
	 * Only index 0 is used. It holds the video id of the last row whose like icon was tapped, and
	 * it lets the like listener tell a repeat tap from a tap on a different video.
	 */
	int[] hodeId = new int[2];
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The inflater is fetched lazily on the first bind and reused for all later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row view is reused as is. Every view lookup and listener below is redone, so
		// the recycled row shows and acts on the item at the new position.
		if (view == null)
			view = inflater.inflate(
					R.layout.remainig_vd_songs_list_adapter_row, null);

		// Fetched again in case the field was left null, because setImageUrl needs a loader.
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		AnimatedImageView img = (AnimatedImageView) view
				.findViewById(R.id.songalbumImage);
		TextView title = (TextView) view.findViewById(R.id.songTitle);
		playImg = (ImageView) view.findViewById(R.id.row_play_icon);
		likeImg = (ImageView) view.findViewById(R.id.row_like);
		shareImg = (ImageView) view.findViewById(R.id.row_shares);
		downloadImg = (ImageView) view.findViewById(R.id.row_download_icon);
		commentImg = (ImageView) view.findViewById(R.id.row_comments);
		viewsImg = (ImageView) view.findViewById(R.id.row_views);

		final TextView likeTxt = (TextView) view
				.findViewById(R.id.row_like_text);
		TextView view_text = (TextView) view
				.findViewById(R.id.row_comments_text);
		TextView shareTxt = (TextView) view.findViewById(R.id.row_shares_text);
		TextView downloadsTxt = (TextView) view
				.findViewById(R.id.row_downloads_text);
		TextView viewsTxt = (TextView) view.findViewById(R.id.row_views_text);

		// Captured as final so that the listeners created below act on the item bound at this
		// position, not on whatever the row shows later.
		final MusicSetter1 m = remaing_vd_Items.get(position);

		// Counts are set straight from the item's strings. The like handler later parses the same
		// string with Integer.parseInt, which throws if it is not numeric.
		likeTxt.setText(m.getLikes());
		shareTxt.setText(m.getShares());
		downloadsTxt.setText(m.getDownloads());
		viewsTxt.setText(m.getVd_play());

		title.setText(m.getTitle());
		// The default drawable is set before the URL, so a recycled row shows the placeholder
		// instead of an old thumbnail while the new image loads.
		img.setDefaultImageResId(R.drawable.ic_default);
		img.setImageUrl(m.getThumbnailUrl(), imageLoader);

		// Allows all StrictMode thread actions on the current thread. The HEAD checks and
		// sendLikeShareCounts make blocking network calls from Volley's main-thread callbacks, and
		// without this policy the platform would throw NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// A thumbnail tap requests play data for this video. The imei and videoid parameters are
		// joined with "&", so they extend whatever query the VIDEO_PLAY_URL constant ends with.
		img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						System.out.println("---img-----" + m.getId());
						String vd_url = URL.VIDEO_PLAY_URL
								+ "&imei="+TabHostActivity.imei_Number+"&videoid=" + m.getId();
						loadPlayData(vd_url, "played", m.getId(), "");
			}
				});

		// Uses the same play-data URL as the thumbnail, but with the "download" action. It also
		// passes the thumbnail URL so the download task can carry it.
		downloadImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						String vd_url = URL.VIDEO_PLAY_URL
								+"&imei="+TabHostActivity.imei_Number+"&videoid="+ m.getId();
						loadPlayData(vd_url, "download", m.getId(), m.getThumbnailUrl());
						System.out.println("---downimg-----" + m.getId());
					
			}
				});
		
		// Toggles like/dislike; hodeId holds the last clicked video id
		likeImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				System.out.println("videoId------------"+m.getId());
				System.out.println("------position---//"+ String.valueOf(m));
				
				// First branch: runs only on the very first like tap since the static isFirstTime
				// flag was cleared, and only for a non-zero id. It records the id and then toggles
				// on istempdisLike. Later taps go to the branches below.
				if (m.getId() != 0 && isFirstTime == false) {
					hodeId[0] = m.getId();
					System.out.println("--firstTime----hodeId---//"+ hodeId[0]);
					isFirstTime = true;
					System.out.println("videoId------------"+m.getId());
					System.out.println("m.getLikestatus()------------"+m.getLikestatus());
					System.out.println("------getLikes---//"+ Integer.parseInt(m.getLikes()));
					System.out.println("------istempLike---//"+ istempLike);
					// When the flag is false and the item's server status is "no", the tap sends a
					// like. For example, a likes string of "12" shows 13 and posts "like", the id
					// is added to likedItem, and the flag flips to true.
					if (istempdisLike == false) {
						if (m.getLikestatus().equals("no")) {
						int tempLike_Count = Integer.parseInt(m.getLikes()) + 1;
							System.out.println("------istempdisLike--like-//"+ tempLike_Count);
							likeTxt.setText(tempLike_Count + "");
							sendLikeShareCounts("like", m.getId(),
									TabHostActivity.getIMEI(activity),
									tempLike_Count, activity);
							if(!likedItem.contains(m.getId())){
								likedItem.add(m.getId());
							}
							istempdisLike = true;

						} else if (m.getLikestatus()
								.equals("yes")) {
							Toast.makeText(activity, "Already Like", Toast.LENGTH_LONG).show();
						}

					} else if (istempdisLike == true) {
						// Second tap in the toggle: the shown count returns to the item's own
						// value, because the item's likes string is never changed. With "12", the
						// row shows 12 again and posts "dislike".
						if (m.getLikestatus().equals("no")) {

							int tempDislike_Count =  Integer.parseInt(m.getLikes());

							System.out.println("------tempDislike--dis   -//"+ tempDislike_Count);
							likeTxt.setText(tempDislike_Count + "");
							sendLikeShareCounts("dislike", m.getId(),
									TabHostActivity.getIMEI(activity),
									tempDislike_Count, activity);
							istempdisLike = false;
						} else if (m.getLikestatus().equals("yes")) {
							Toast.makeText(activity, "Already Like",Toast.LENGTH_LONG).show();
						}

					}
				} else if (hodeId[0] != m.getId()) {
					hodeId[0] = m.getId();
					System.out.println("---deff---hodeId---//"+ hodeId[0]);
					istempdisLike = false;
					System.out.println("videoId------------"+m.getId());
					System.out.println("m.getLikestatus()------------"+m.getLikestatus());
					System.out.println("------getLikes---//"+ Integer.parseInt(m.getLikes()));
					System.out.println("------istempdisLike---//"+ istempLike);
					// If this adapter already liked the video earlier, a tap on it after tapping
					// another video undoes the like. The undo happens only while the item's status
					// is still "no".
					if(likedItem.contains(m.getId())){
						System.out.println("-----likedItem.contains-----------------");
						System.out.println("videoId------------"+ m.getId());
						if (m.getLikestatus().equals("no")) {
							
							int tempDislike_Count =Integer.parseInt(m.getLikes());
							
							System.out.println("------istempdisLike--dis-//"+ tempDislike_Count);
							likeTxt.setText(tempDislike_Count + "");
							sendLikeShareCounts("dislike", m.getId(),
									TabHostActivity.getIMEI(activity),
									tempDislike_Count, activity);
							System.out.println("--------likedItem.size()-----"+ likedItem.size());
							System.out.println("---if-----likedItem.indexOf-----"+ likedItem.indexOf(m.getId()));
							// indexOf finds the boxed id, and its int result makes remove take an
							// index. Passing the int id straight to remove would treat it as a
							// position.
							likedItem.remove(likedItem.indexOf(m.getId()));
						
						}
					}
					else  if (istempdisLike == false) {
						if (m.getLikestatus().equals("no")) {
						int tempLike_Count = Integer.parseInt(m.getLikes()) + 1;
							System.out.println("------istempdisLike--like-//"+ tempLike_Count);
							likeTxt.setText(tempLike_Count + "");
							sendLikeShareCounts("like", m.getId(),
									TabHostActivity.getIMEI(activity),
									tempLike_Count, activity);
							if(!likedItem.contains(m.getId())){
								likedItem.add(m.getId());
							}
							istempdisLike = true;

						} else if (m.getLikestatus()
								.equals("yes")) {
							Toast.makeText(activity, "Already Like", Toast.LENGTH_LONG).show();
						}

					} else if (istempdisLike == true) {
						if (m.getLikestatus().equals("no")) {

							int tempDislike_Count =Integer.parseInt(m.getLikes());

							System.out.println("------istempdisLike--dis-//"+ tempDislike_Count);
							likeTxt.setText(tempDislike_Count + "");
							sendLikeShareCounts("dislike", m.getId(),
									TabHostActivity.getIMEI(activity),
									tempDislike_Count, activity);
							istempdisLike = false;
						} else if (m.getLikestatus().equals("yes")) {
							Toast.makeText(activity, "Already Like",Toast.LENGTH_LONG).show();
						}

					}
				} else if (istempdisLike == false) {
					if (m.getLikestatus().equals("no")) {
					int tempLike_Count = Integer.parseInt(m.getLikes())+1;
						System.out.println("------istempdisLike--like-//"+ tempLike_Count);
						likeTxt.setText(tempLike_Count + "");
						sendLikeShareCounts("like", m.getId(),
								TabHostActivity.getIMEI(activity),
								tempLike_Count, activity);
						if(!likedItem.contains(m.getId())){
							likedItem.add(m.getId());
						}
						istempdisLike = true;

					} else if (m.getLikestatus()
							.equals("yes")) {
						Toast.makeText(activity, "Already Like", Toast.LENGTH_LONG).show();
					}

				} else if (istempdisLike == true) {
					if (m.getLikestatus().equals("no")) {

						int tempDislike_Count =Integer.parseInt(m.getLikes());

						System.out.println("------tempDislike--dis-//"+ tempDislike_Count);
						likeTxt.setText(tempDislike_Count + "");
						sendLikeShareCounts("dislike", m.getId(),
								TabHostActivity.getIMEI(activity),
								tempDislike_Count, activity);
						// Removes only when present, because indexOf returns -1 for an absent id
						// and remove(-1) would throw.
						if(likedItem.contains(m.getId())){
							likedItem.remove(likedItem.indexOf(m.getId()));
						}
						istempdisLike = false;
					} else if (m.getLikestatus().equals("yes")) {
						Toast.makeText(activity, "Already Like",Toast.LENGTH_LONG).show();
					}

				}
		
			}

		});
		// A share tap opens a QuickAction popup with two icons. The position chosen in the popup
		// decides the target app, and either choice reports a "share" first.
		shareImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// A new popup is built on every tap and stored in the field, so the field always
				// holds the most recently opened popup.
				qa = new QuickAction(activity);

				ActionItem whatsappItem = new ActionItem();
				whatsappItem.setIcon(activity.getResources().getDrawable(
						R.drawable.whatsapp));
				qa.addActionItem(whatsappItem);
				ActionItem messengerItem = new ActionItem();
				messengerItem.setIcon(activity.getResources().getDrawable(
						R.drawable.messenger));
				qa.addActionItem(messengerItem);

				qa.setOnActionItemClickListener(new OnActionItemClickListener() {

					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// Position 0 matches the first item added above and position 1 the second.
						// Any other position does nothing.
						if (pos == 0) {
							sendLikeShareCounts("share", m.getId(),
									TabHostActivity.getIMEI(activity), 1,
									activity);
							Intent whatsappIntent = new Intent();
							whatsappIntent.setAction(Intent.ACTION_SEND);
							// setPackage limits the ACTION_SEND text intent to one installed app
							// by package name, and the share link is the plain-text extra.
							whatsappIntent.setPackage("com.whatsapp");
							whatsappIntent.putExtra(Intent.EXTRA_TEXT,
									m.getShare_Link());
							whatsappIntent.setType("text/plain");
							activity.startActivity(Intent.createChooser(
									whatsappIntent, " Hello.."));
						}
						
						else if (pos == 1) {
							sendLikeShareCounts("share", m.getId(),
									TabHostActivity.getIMEI(activity), 1,
									activity);
							Intent messangetIntent = new Intent();
							messangetIntent.setAction(Intent.ACTION_SEND);
							messangetIntent.putExtra(Intent.EXTRA_TEXT,
									m.getShare_Link());
							messangetIntent.setPackage("com.facebook.orca");
							messangetIntent.setType("text/plain");
							activity.startActivity(Intent.createChooser(
									messangetIntent, " Hello Messanger.."));
						}
						
					}
				});
				qa.show(view);

			}
		});
		return view;
	}

	/**
	 * Shared by all instances and rows. isFirstTime is set once and not cleared in this code, and
	 * istempdisLike carries the like/dislike toggle between taps.
	 */
	private static boolean istempLike = false;
	public static boolean istempdisLike = false;
	public static boolean isFirstTime = false;
	public static String catid;

	/**
	 * Posts one event report as a URL-encoded form with the fields action, videoid and imei. The
	 * likecount argument is not part of the form. The call blocks the calling thread for up to
	 * 2000 ms to connect and 2000 ms per socket read, and the response body is ignored.
	 */
	public static void sendLikeShareCounts(final String action,
			final int videoid, final String imei, final int likecount,
			final Context ctx) {

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 2000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 2000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		// A new client is built on every call, using the timeouts set above.
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost("http://videoapp.example/apiv1_1/myvideorepo.php");
		DecimalFormat df = new DecimalFormat("##.00000000");
		// Add your data

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("videoid", ""+videoid));
			nameValuePairs.add(new BasicNameValuePair("imei", imei));

			// UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded in the
			// body of the POST.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			httpClient.execute(httppost);

			System.out.println("listing=" + nameValuePairs);
			System.out.println("listing httppost=" + httppost);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Failures are not thrown to callers. Each one is printed and reported with the
			// exception text, the caller context's class name and the line number from the top
			// stack frame.
			SplashScreen.sendExceptionDetailData(e.toString(), ctx.
					getClass().getSimpleName(), e.getStackTrace()[0].
					getLineNumber()+"");
		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), ctx.
					getClass().getSimpleName(), e.getStackTrace()[0].
					getLineNumber()+"");
		} catch (Exception ex) {
			ex.printStackTrace();
			SplashScreen.sendExceptionDetailData(ex.toString(), ctx.
					getClass().getSimpleName(), ex.getStackTrace()[0].
					getLineNumber()+"");
		}

	}

	private String fileName;
	private DownloadManager downloadManager;
	private long enqueue;
	
	/**
	 * Fetches play and download URLs for one video and then acts according to action: "played"
	 * checks the URL and opens the player, and "download" checks the URL and starts a task. The
	 * work continues in Volley's response callback, which runs on the main thread. The thumbnail
	 * URL is used only for downloads.
	 */
	public void loadPlayData(String url, final String action,final int id, final String uthumbnailURL) {

		// A GET with no body. The reply is expected to hold a "playlist" array and a
		// "downloadlist" array.
		JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.GET,
				url, null,
				new Response.Listener<JSONObject>() {

					@Override
					@SuppressWarnings("unused")
					public void onResponse(JSONObject response) {

						try {
							System.out.println("-----responce----"
									+ response);
							// A reply with no "playlist" key throws JSONException. That is
							// reported below, and execution then goes on with whatever URLs
							// earlier replies stored.
							JSONArray genreArry = response
									.getJSONArray("playlist");
							System.out.println("-----responcelength----"
									+ genreArry.length());
							// An empty playlist is treated as a network error. The method returns
							// before any play or download step, so neither URL is checked.
							if (genreArry.length() != 0) {
							for (int j = 0; j < genreArry.length(); j++) {
								CategorySetter movie = new CategorySetter();
								JSONObject jObj = genreArry.getJSONObject(j);
								System.out.println("--palyUrl--"
										+ jObj.getString("playurl"));
								// Each entry overwrites the shared fields, so with several entries
								// only the last entry's playurl, webname and playtype are kept.
								playurl = jObj.getString("playurl");
								webname = jObj.getString("webname");
								playType = jObj.getString("playtype");
							}
							// Read only when the playlist is non-empty. Again, the last entry's
							// downloadurl wins.
							JSONArray genreArryB = response
									.getJSONArray("downloadlist");
							for (int j = 0; j < genreArryB.length(); j++) {
								CategorySetter movie = new CategorySetter();
								JSONObject jObj = genreArryB.getJSONObject(j);
								movie.setUrl(jObj.getString("downloadurl"));
								dwn_url = jObj.getString("downloadurl");
							}
							}else{
									Toast.makeText(activity, "Network Error!", Toast.LENGTH_LONG).show();
									return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Unlike the other handlers, this one reports the line number from the
							// third stack frame instead of the first.
							SplashScreen.sendExceptionDetailData(e.toString(), activity.
									getClass().getSimpleName(), e.getStackTrace()[2].
									getLineNumber()+"");
						}
							System.out.println("action----kk--" + action);
						// The action string is compared without case, so "played" and "PLAYED"
						// take the same path, and any action other than "played" or "download"
						// does nothing after parsing.
						if (action.equalsIgnoreCase("played")) {
							
							try {
								// playurl is null until some reply has set it. equals then throws
								// NullPointerException, which the outer catch reports without
								// opening the player.
								if (playurl.equals("")) {
									
									try {
										final FragmentManager invalidFManager = activity
												.getFragmentManager();
										InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
												"video", "play", playurl, "yes");
										invalidUrlDialog
												.show(invalidFManager, "fragment");

									} catch (Exception e) {
										e.printStackTrace();
									}

								}else{
								
									try {
									if ((playurl.startsWith("http://")
											|| playurl
													.startsWith("https://"))) {

										// Turns off redirect following for every HttpURLConnection
										// in the process, not just this one. A 301 or 302 reply
										// therefore counts as a failure in the HTTP_OK check.
										HttpURLConnection.setFollowRedirects(false);
										HttpURLConnection con = (HttpURLConnection) new java.net.URL(
												playurl).openConnection();
										con.setRequestMethod("HEAD");
										// Only a 200 reply to the HEAD request opens the player.
										// Any other code shows the invalid-URL dialog instead.
										if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

											// The play is reported before the player starts, and
											// it uses the static imei_Number, while the like and
											// share reports use getIMEI(activity).
											sendLikeShareCounts("played", id,
													TabHostActivity.imei_Number, 1,
													activity);

											Intent vd_play = new Intent(activity,
													VideosWebView.class);
											// CLEAR_TOP ends any activities above an existing
											// player instance in the task, so repeated plays reuse
											// the screen instead of stacking copies.
											vd_play.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											System.out.println("vdurl----"
													+ playurl);
											// playtype "yes" and "youtube" wrap the URL in the
											// matching player page, and "no" passes it unchanged.
											// Any other value sends getType and getURL not at all,
											// only getVDID.
											if (playType.equals("yes")) {
												vd_play.putExtra("getType", playType);
												vd_play.putExtra("getURL",
														"http://videoapp.example/myVideo/videoplayer.php?url=" + playurl);
											} else if (playType.equals("no")) {
												vd_play.putExtra("getType", playType);
												vd_play.putExtra("getURL", playurl);
											} else if (playType.equals("youtube")) {
												vd_play.putExtra("getType", playType);
												vd_play.putExtra("getURL",
														"http://videoapp.example/myVideo/youtubeplayer.php?url=" + playurl);
											}
											vd_play.putExtra("getVDID", id);

											activity.startActivity(vd_play);

										} else {
											// The code already runs on the UI thread here, so
											// runOnUiThread executes the dialog code at once
											// instead of queueing it.
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {
														final FragmentManager invalidFManager = activity
																.getFragmentManager();
														InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
																"video", "play", playurl, "yes");
														invalidUrlDialog
																.show(invalidFManager, "fragment");

													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
										}

									} else {
								
											HttpURLConnection.setFollowRedirects(false);
									        HttpURLConnection con =  (HttpURLConnection) new java.net.URL("http://"+playurl).openConnection();
									        con.setRequestMethod("HEAD");
									        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

													sendLikeShareCounts("played", id,
															TabHostActivity.imei_Number, 1,
															activity);

													Intent vd_play = new Intent(activity,
															VideosWebView.class);
													vd_play.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													System.out.println("vdurl----"
															+ playurl);
													if (playType.equals("yes")) {
														vd_play.putExtra("getType", playType);
														vd_play.putExtra("getURL",
																"http://videoapp.example/myVideo/videoplayer.php?url=" + playurl);
													} else if (playType.equals("no")) {
														vd_play.putExtra("getType", playType);
														vd_play.putExtra("getURL", playurl);
													} else if (playType.equals("youtube")) {
														vd_play.putExtra("getType", playType);
														vd_play.putExtra("getURL",
																"http://videoapp.example/myVideo/youtubeplayer.php?url=" + playurl);
													}
													vd_play.putExtra("getVDID", id);
													
													activity.startActivity(vd_play);

												} else {
													activity.runOnUiThread(new Runnable() {

														@Override
														public void run() {
															try {
																final FragmentManager invalidFManager = activity
																		.getFragmentManager();
																InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
																		"video", "play", playurl, "yes");
																invalidUrlDialog
																		.show(invalidFManager, "fragment");

															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													});
												}
									}
									} catch (Exception e) {
										e.printStackTrace();
										SplashScreen.sendExceptionDetailData(e.toString(), activity.
												getClass().getSimpleName(), e.getStackTrace()[0].
												getLineNumber()+"");
									}
								}
							} catch (NullPointerException e) {
								// Catches the null playurl or playType case from a call that came
								// before any successful parse.
								e.printStackTrace();
								SplashScreen.sendExceptionDetailData(e.toString(), activity.
										getClass().getSimpleName(), e.getStackTrace()[0].
										getLineNumber()+"");
								
							}

						} else if (action.equalsIgnoreCase("download")) {
							try {
								// A null dwn_url throws NullPointerException here, and the outer
								// catch turns it into a toast and a report.
								if (dwn_url.equals("")) {
									
									try {
										final FragmentManager invalidFManager = activity
												.getFragmentManager();
										InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
												"video", "download", dwn_url, "yes");
										invalidUrlDialog
												.show(invalidFManager, "fragment");

									} catch (Exception e) {
										e.printStackTrace();
									}
								
								} else {
									
									try {
										if (dwn_url.startsWith("http://") || dwn_url.startsWith("https://")) {

											HttpURLConnection.setFollowRedirects(false);
											HttpURLConnection con = (HttpURLConnection) new java.net.URL(
													dwn_url).openConnection();
											con.setRequestMethod("HEAD");
											if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

												Uri downloadUri = Uri.parse(dwn_url);
												System.out
														.println("--------dwn_url-------"
																+ dwn_url);

												MimeTypeMap mtm = MimeTypeMap
														.getSingleton();
												System.out
														.println("-----------mtmType---"
																+ mtm);

												// The file name is the last path segment of the URL,
												// without any query. For example,
												// ".../x/clip.mp4?k=1" gives "clip.mp4".
												fileName = downloadUri
														.getLastPathSegment();
												System.out
														.println("--------fileName--//"
																+ fileName);

												// Only names ending in ".mp4" (case-sensitive) are
												// downloaded. Any other name passes the HEAD check
												// but silently does nothing.
												if (fileName.endsWith(".mp4")) {

													Toast.makeText(activity,
															"Downloading Start...",
															Toast.LENGTH_SHORT).show();

													// The task is started first and the "download"
													// report is sent second, so the report goes out even
													// when download_Code rejects the name and returns
													// early.
													download_Code(dwn_url,
															fileName, uthumbnailURL);
													sendLikeShareCounts("download", id,
															TabHostActivity.imei_Number, 1,
															activity);

												}
											} else {
												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														try {
															final FragmentManager invalidFManager = activity
																	.getFragmentManager();
															InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
																	"video", "download", dwn_url, "yes");
															invalidUrlDialog
																	.show(invalidFManager, "fragment");

														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												});
											
												
											}

										} else {
											
											HttpURLConnection.setFollowRedirects(false);
									        // The HEAD check uses the prefixed URL, while the file
									        // name and the download task use the stored dwn_url
									        // without the prefix.
									        HttpURLConnection con =  (HttpURLConnection) new java.net.URL("http://"+dwn_url).openConnection();
									        con.setRequestMethod("HEAD");
									        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

									        	Uri downloadUri = Uri.parse(dwn_url);
												System.out
														.println("--------dwn_url-------"
																+ dwn_url);

												MimeTypeMap mtm = MimeTypeMap
														.getSingleton();
												System.out
														.println("-----------mtmType---"
																+ mtm);

												fileName = downloadUri
														.getLastPathSegment();
												System.out
														.println("--------fileName--//"
																+ fileName);

												if (fileName.endsWith(".mp4")) {

													Toast.makeText(activity,
															"Downloading Start...",
															Toast.LENGTH_SHORT).show();

													download_Code(dwn_url,
															fileName, uthumbnailURL);
													sendLikeShareCounts("download", id,
															TabHostActivity.imei_Number, 1,
															activity);

												}
									        }else {
												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														try {
															final FragmentManager invalidFManager = activity
																	.getFragmentManager();
															InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
																	"video", "download", dwn_url, "yes");
															invalidUrlDialog
																	.show(invalidFManager, "fragment");

														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												});
											  }
										

										}
									} catch (Exception e) {
										e.printStackTrace();
										// Any failure while checking or starting a download shows
										// a short toast and is reported.
										Toast.makeText(activity,
												"error in download ",
												Toast.LENGTH_SHORT).show();
										SplashScreen.sendExceptionDetailData(e.toString(), activity.
												getClass().getSimpleName(), e.getStackTrace()[0].
												getLineNumber()+"");
									}
								}
							} catch (NullPointerException e) {
								e.printStackTrace();
								Toast.makeText(activity,
										"error in download ",
										Toast.LENGTH_SHORT).show();
								SplashScreen.sendExceptionDetailData(e.toString(), activity.
										getClass().getSimpleName(), e.getStackTrace()[0].
										getLineNumber()+"");
								
							}
						}

						// Runs after every action whose reply was parsed. It checks the raw reply
						// text for an empty array followed by a comma.
						if (!response.toString().contains(":[],"))
							if (activity != null) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										
									}
								});
							}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						// Any Volley failure (timeout, no connection or HTTP error) ends with the
						// invalid-URL dialog. The timeout test has no effect on this.
						if (error.networkResponse == null) {
							if (error.getClass().equals(TimeoutError.class)) {
							}
						}
						activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												try {
													final FragmentManager invalidFManager = activity
															.getFragmentManager();
													// The dialog gets the URL currently held in the
													// shared static field for that action. This is
													// whatever an earlier reply stored, or null if none
													// did.
													InvalidUrlDialog invalidUrlDialog = new InvalidUrlDialog(
															"video", action.equalsIgnoreCase("played") ? "play" : "download",
															action.equalsIgnoreCase("played") ? playurl : dwn_url, "yes");
													invalidUrlDialog
															.show(invalidFManager, "fragment");

												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});

					}
				}) {
			@Override
			public Request.Priority getPriority() {
				// Returns the instance field, so all play-data requests from this adapter share
				// one queue priority.
				return priority;
			}
		};
		
		// The first attempt may take up to socketTimeout (20000 ms), then Volley's default retry
		// count and backoff multiplier apply.
		mReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Queued on the app-wide request queue, so the request runs off the UI thread and its
		// callbacks come back on the main thread.
		AppController.getInstance().addToRequestQueue(mReq);
	}

	/**
	 * Creates the CustomGallary folder on external storage if it is missing, then hands the URL to
	 * the system DownloadManager. Each call uses the same fixed file name, image.mp4.
	 */
	public void Download(String urlA) {
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/CustomGallary");
		if (!direct.exists()) {
			direct.mkdirs();
		}

		DownloadManager mgr = (DownloadManager) activity
				.getSystemService(Context.DOWNLOAD_SERVICE);

		Uri downloadUri = Uri.parse(urlA);
		DownloadManager.Request request = new DownloadManager.Request(
				downloadUri);

		// Wi-Fi or mobile data is allowed, roaming is not. The target is the public external
		// folder whose name matches the one created above.
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE)
				.setAllowedOverRoaming(false).setTitle("Download")
				.setDescription("Something useful. No, really.")
				.setDestinationInExternalPublicDir("/CustomGallary",
						"image.mp4");

		// The id returned by enqueue is discarded, so this code does not track the download after
		// queueing it.
		mgr.enqueue(request);

	}
	
	/**
	 * Resolves both paths canonically, which removes ".." parts and symbolic links, and accepts
	 * the name only if the result lies below base. Example: with base "/storage/base", "clip.mp4"
	 * passes, while "../clip.mp4" resolves to "/storage/clip.mp4" and fails.
	 */
	private static boolean isInsideFolder(String base, String name) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(base, name).getCanonicalPath();
			// The trailing separator stops "/storage/baseX/a" from matching the base
			// "/storage/base". An empty name resolves to the base itself, which lacks the
			// separator and fails.
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be resolved is rejected rather than accepted.
			return false;
		}
	}

	 /**
	  * Starts a tracked download of urlA into the external storage root, under the name pathA. A
	  * null name, or one that would resolve outside that root, returns without doing anything.
	  */
	 public void download_Code(String urlA,String pathA,String thumbnailURL){
	    	if (pathA == null || !isInsideFolder(SDCARD, pathA)) {
	    		return;
	    	}
	    	// pathA is passed in two argument positions, after the SDCARD folder, with the
	    	// thumbnail URL last.
	    	DownloadTask downloadTask3 = new DownloadTask(urlA, SDCARD, pathA, pathA, thumbnailURL);
			  // Two listeners are registered for the same task: a notification listener built from
			  // the activity, and the inline listener below.
			  DownloadTaskManager.getInstance(activity).registerListener(downloadTask3, new 
			  DownloadNotificationListener(activity, downloadTask3));
			  // Every callback of this listener is empty. onDownloadFinish only posts an empty
			  // runnable to the UI thread.
			  DownloadTaskManager.getInstance(activity).registerListener(downloadTask3, 
					  new DownloadListener() {
			 
			  @Override public void onDownloadStart() {
			  
			  } 
			  @Override public void onDownloadProgress(int finishedSize, int totalSize,
			  int speed) {
			  
			  } 
			  @Override public void onDownloadPause() {
			  
			  }
			  
			  @Override public void onDownloadStop() {
			  
				  
			  
						  }
			  
			  @Override public void onDownloadFinish(final String filepath) { 
				 activity.runOnUiThread(new Runnable() {
				@Override public void run() {
			 
						  }
				 });
			  
			  
			  }
			  
			  @Override public void onDownloadFail() {
			  
			  } }); 
			  DownloadTaskManager.getInstance(activity);
			  // The task is handed to the manager only after both listeners are registered, so
			  // they are in place before the task starts.
			  DownloadTaskManager.startDownload(downloadTask3);
	    }

}
