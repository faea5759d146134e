/*
 * Shows a list of related songs as rows with artwork, title, description and like, share and
 * download counts, and wires each row's icons to actions. The play and download icons fetch that
 * song's sources over Volley into a shared static list, then show MyDialogFragment, which lists
 * those sources and, on a pick, either starts playback through SongDetails or checks the URL with
 * a HEAD request and passes it to download_Code, which queues a DownloadTask. The adapter, the
 * dialog and the loaders share static fields: the chosen song's name, album, image URL and id, the
 * mode string isValue, the source list arr, and the counters count and count1 that gate opening
 * the dialog. Like taps change the shown count at once and report a like or dislike through
 * SongDetails, toggling istempdisLike and remembering the last tapped song id in hodeId.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.dbconnection.DbHelper;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.funny.ActionItem;
import com.fenvonix.mypick.funny.QuickAction;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.videos.InvalidUrlDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each row is bound from one LinkSetter. Its listeners capture that item, so a tap always acts on
 * the song the row showed when it was bound.
 */
public class RelatedSongsAdapter extends BaseAdapter {

	public static LinkSetter m;
	/**
	 * Static so the nested dialog and the static loader and download methods can reach it. Each
	 * new adapter overwrites it, so all of them use the activity of the most recently built
	 * adapter.
	 */
	private static Activity activity;
	private LayoutInflater inflater;
	/**
	 * If this is null, getView falls back to the loader from AppController.getInstance().
	 */
	ImageLoader imageLoader = AppController.getImageLoader();
	private List<LinkSetter> movieItems;
	/**
	 * Raw list of boxed song ids liked during this adapter's life. getView creates it on first
	 * bind. The like handler adds an id after a like and removes it when it later sends a dislike
	 * for that id.
	 */
	private List likedItem;
	/**
	 * Only index 0 is used. It holds the id of the song whose like icon was tapped last, and it
	 * starts at 0.
	 */
	int[] hodeId;
	/**
	 * Overwritten on every bind, so it holds the download count of the row bound last, not of any
	 * chosen song.
	 */
	public static int download_Count;
	String noti_AlbumName;
	/**
	 * Read once when the class loads. It is the directory handed to every DownloadTask.
	 */
	private static final String SDCARD = Environment
			.getExternalStorageDirectory().getPath();
	public static PopupWindow popupWindowPlay;
	public static PopupWindow popupWindowDownload;
	public static boolean isPopUPExit = false;
	public static boolean isPopUPExitD = false;
	/**
	 * Either "play" or "Download", set by the row icon handlers before the dialog is shown. The
	 * dialog's header, its item handler and PopupListAdapter branch on it, and the match is
	 * case-sensitive.
	 */
	public static String isValue;
	public static String catid, statusId;
	private static boolean istempLike = false;
	/**
	 * Toggles the like icon between sending a like and sending a dislike. It becomes true after a
	 * like is sent and false after a dislike, and it is static, so every row and every adapter
	 * instance share it.
	 */
	public static boolean istempdisLike = false;
	/**
	 * Set on the first like tap for a song whose id is not 0. Nothing shown here clears it, so
	 * every later tap takes one of the other two branches of the like handler.
	 */
	public static boolean isFirstTime = false;

	/**
	 * Writes the static activity field, which changes the activity used by the dialog and the
	 * download code for all instances.
	 */
	public RelatedSongsAdapter(Activity activity, List<LinkSetter> movieItems) {
		this.activity = activity;
		this.movieItems = movieItems;
		this.noti_AlbumName = noti_AlbumName;
	}

	@Override
	public int getCount() {
		// The rows come straight from the caller's list, with no copy, so changes to that list
		// show up after notifyDataSetChanged.
		return movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they don't stay tied to an item if the list is reordered.
		return position;
	}

	/**
	 * Reads everything it needs from the outer class's static fields. The icon handlers must set
	 * isValue, arr, rname, img_Url and the others before calling show.
	 */
	public static class MyDialogFragment extends DialogFragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.music_custom_dialogbox,
					container, false);

			// Must run before the dialog window is laid out; it removes the title area.
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			// With outside touches ignored, the dialog closes only through the cross, a list pick
			// or Back. Each of these resets the open gates.
			getDialog().setCanceledOnTouchOutside(false);

			ImageView image = (ImageView) rootView
					.findViewById(R.id.cross_image);
			TextView topText = (TextView) rootView.findViewById(R.id.top_text);
			// Kept in a static field so the item handler can request audio focus when a source is
			// picked.
			am = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
			// Any other value leaves the header text as the layout sets it.
			if (isValue.equals("play")) {
				topText.setText("Play Via -");
			} else if (isValue.equals("Download")) {
				topText.setText("Download Via -");
			}
			
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing both counters lets the play and download icons open the dialog
					// again.
					count = 0;
					count1 = 0;
					dismiss();
				}
			});
			list = (ListView) rootView.findViewById(R.id.list);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// arr is usually still empty here because the loader's request is in flight. The
			// loader calls notifyDataSetChanged on this adapter when the response arrives.
			adapter = new PopupListAdapter(activity, arr, isValue, rname,
					id_Downlaod);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					count = 0;
					count1 = 0;
					// Closes the dialog before acting, so a slow HEAD check below happens with the
					// dialog already gone.
					getDialog().dismiss();
					// If the sources haven't arrived or the request failed, a tap only closes the
					// dialog.
					if (arr != null && !arr.isEmpty()) {
						// Focus is requested in both modes, before the play or download branch.
						// Losses are then handled by focusChangeListener.
						am.requestAudioFocus(focusChangeListener,
								AudioManager.STREAM_MUSIC,
								AudioManager.AUDIOFOCUS_GAIN);
						PlaySongSetter m = arr.get(pos);
						if (isValue.equals("play")) {
							// isMusic false means no song is playing. Otherwise the current player
							// is stopped first so two songs don't play at once. Both paths hide
							// the bottom panel and start the new URL.
							if (SongDetails.isMusic == false) {
								SongDetails.isMusic = true;
								SongDetails.bottom_panel.setVisibility(View.GONE);
								new SongDetails().player(m.getPlayUrl(), rname,
										album_name, img_Url, activity);
							} else {
								SongDetails.mPlayer.stop();
								SongDetails.bottom_panel.setVisibility(View.GONE);
								new SongDetails().player(m.getPlayUrl(), rname,
										album_name, img_Url, activity);
							}
						} else if (isValue.equals("Download")) {
							m.getDownalodUrl();
							Uri downloadUri = Uri.parse(m.getDownalodUrl());
							System.out.println("--------dwn_url-------"
									+ m.getDownalodUrl());
							MimeTypeMap mtm = MimeTypeMap.getSingleton();
							System.out.println("-----------mtmType---" + mtm);

							fileName = downloadUri.getLastPathSegment();
							System.out.println("--------fileName--//"
									+ fileName);

							// The download is counted as soon as a source is picked, before the
							// file type or the URL is checked.
							SongDetails.sendCounts("download", ""
									+ id_Downlaod, HomeActivity.imei);

							// Only names ending in lowercase ".mp3" go on. Any other source is
							// counted but not fetched.
							if (fileName.endsWith(".mp3")) {

								try {
									songDownLoadUrl = m.getDownalodUrl();
									if (songDownLoadUrl.startsWith("http://")
											|| songDownLoadUrl.startsWith("https://")) {
										// Check with a HEAD request that the file is reachable
										HttpURLConnection.setFollowRedirects(false);
										HttpURLConnection con = (HttpURLConnection) new URL(
												songDownLoadUrl)
												.openConnection();
										con.setRequestMethod("HEAD");
										System.out.println(con.getResponseCode());
										// Only exactly 200 starts the download. Any other code,
										// such as 301 or 404, opens InvalidUrlDialog with the URL
										// instead.
										if (con.getResponseCode() == 200) {
											download_Code(songDownLoadUrl,
													fileName, img_Url);
											Toast.makeText(activity,
													"Downloading Starting...",
													Toast.LENGTH_SHORT).show();
										} else {
											FragmentManager invalidFManager = activity
													.getFragmentManager();
											InvalidUrlDialog invalidMyDialogF = new InvalidUrlDialog(
													"music", "download",
													songDownLoadUrl, "yes");
											invalidMyDialogF.show(
													invalidFManager, "fragment");
										}
									} else {
										songDownLoadUrl = "http://"
												+ m.getDownalodUrl();
										HttpURLConnection.setFollowRedirects(false);
										HttpURLConnection con = (HttpURLConnection) new URL(
												songDownLoadUrl)
												.openConnection();
										con.setRequestMethod("HEAD");
										System.out.println(con.getResponseCode());
										if (con.getResponseCode() == 200) {
											download_Code(songDownLoadUrl,
													fileName, img_Url);
											Toast.makeText(activity,
													"Downloading Starting...",
													Toast.LENGTH_SHORT).show();
										} else {
											FragmentManager invalidFManager = activity
													.getFragmentManager();
											InvalidUrlDialog invalidMyDialogF = new InvalidUrlDialog(
													"music", "download",
													songDownLoadUrl, "yes");
											invalidMyDialogF.show(
													invalidFManager, "fragment");
										}
									}
								} catch (IllegalArgumentException e) {
									// Each of the four handlers logs the error and reports its
									// text, the activity's class name and the line of its top
									// stack frame. Nothing is downloaded and the user sees no
									// message.
									System.out.print("error" + e);
									SplashScreen
											.sendExceptionDetailData(e
													.toString(), activity
													.getClass().getSimpleName(),
													""
															+ e.getStackTrace()[0]
																	.getLineNumber());
								} catch (SecurityException e) {
									System.out.print("error1" + e);
									SplashScreen
											.sendExceptionDetailData(e
													.toString(), activity
													.getClass().getSimpleName(),
													""
															+ e.getStackTrace()[0]
																	.getLineNumber());

								} catch (IllegalStateException e) {
									System.out.print("error3" + e);
									SplashScreen
											.sendExceptionDetailData(e
													.toString(), activity
													.getClass().getSimpleName(),
													""
															+ e.getStackTrace()[0]
																	.getLineNumber());
								} catch (IOException e) {
									e.printStackTrace();
									SplashScreen
											.sendExceptionDetailData(e
													.toString(), activity
													.getClass().getSimpleName(),
													""
															+ e.getStackTrace()[0]
																	.getLineNumber());
								}
							}

						}
					}
				
				}
			});

			return rootView;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			// closed with Back: the play and download icons may open it again
			count = 0;
			count1 = 0;
		}
		
		/**
		 * Shared by every dialog instance. Ducking lowers the player to 20% volume. A short loss
		 * pauses it, and a lasting loss pauses it and calls SongDetails.musicPauseandPlay.
		 */
		private static AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
	        public void onAudioFocusChange(int focusChange) {
	            switch (focusChange) {
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
	                	SongDetails.mPlayer.setVolume(0.2f, 0.2f);  
	                    break;
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	                    // Lost focus for a short time, but we have to stop
	                    // playback. We don't release the media player because playback
	                    // is likely to resume
	                    SongDetails.mPlayer.pause();
	                    break;
	                case AudioManager.AUDIOFOCUS_LOSS:
	                    // Lost focus for an unbounded amount of time: pause playback
	                    SongDetails.mPlayer.pause();
	                  SongDetails.musicPauseandPlay();
	                  break;
	            }
	        }
	    };
	}

	private static final Handler handler = new Handler();
	/**
	 * The chosen song's context, written by the row icon handlers and read by the dialog. For
	 * downloads rname is the literal "Download" and album_name is left as it was.
	 */
	static String img_Url, rname, id_Downlaod, album_name;

	/**
	 * Starts a download in the background. Only the last part of file is kept, so "a/b/track.mp3"
	 * becomes "track.mp3", and null stays null. That name is used for both name arguments of the
	 * task, and the file goes under SDCARD.
	 */
	public static void download_Code(String dwnurl, String file, String img_Url) {
		final String downloadUrl = dwnurl;
		final String fileName = file != null ? new File(file).getName() : null;
		DownloadTask downloadTask = new DownloadTask(downloadUrl, SDCARD,
				fileName, fileName, img_Url);

		// Both listeners are registered before startDownload so neither misses the first events.
		// The notification listener is registered first.
		DownloadTaskManager.getInstance(activity).registerListener(
				downloadTask,
				new DownloadNotificationListener(activity, downloadTask));
		DownloadTaskManager.getInstance(activity).registerListener(
				downloadTask, new DownloadListener() {

					@Override
					public void onDownloadProgress(int finishedSize,
							int totalSize, int speed) {
					}

					@Override
					public void onDownloadFinish(String filepath) {
						// The finish callback may come off the UI thread, so the toast and the
						// notification cancel are posted to it.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// The toast and the notification cancel both depend on this flag
								// from the notification listener.
								if (DownloadNotificationListener.isDownload) {
									Toast.makeText(activity,
											"Download complete.See in Download manager.",
											Toast.LENGTH_LONG).show();
									DownloadNotificationListener.mNotificationManager
											.cancel(DownloadNotificationListener.mId);
								}
							}
						});
					}

					@Override
					public void onDownloadFail() {
					}

					@Override
					public void onDownloadStart() {
					}

					@Override
					public void onDownloadPause() {
					}

					@Override
					public void onDownloadStop() {
					}
				});
		DownloadTaskManager.getInstance(activity);
		DownloadTaskManager.startDownload(downloadTask);
	}

	/**
	 * Static, so only one dialog's list is reachable at a time; each onCreateView replaces it.
	 */
	static ListView list;
	/**
	 * A new popup is built on every share tap. Its two items are added in order, so pos 0 is the
	 * first icon and pos 1 the second.
	 */
	QuickAction qa;
	static String fileName;
	static String songDownLoadUrl;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is created once on first bind. A recycled convertView is reused, and every
		// view and listener in it is rebound below.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.json_list_related_music,
					null);
		}
		mHelper = new DbHelper(activity);
		dataBase = mHelper.getWritableDatabase();

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		// Created on first bind and kept for the adapter's life, so the like state survives
		// rebinding rows.
		if (hodeId == null)
			hodeId = new int[2];
		if (likedItem == null)
			likedItem = new ArrayList();
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.songalbumImage);
		ImageView row_like_icon = (ImageView) convertView
				.findViewById(R.id.row_like);
		ImageView row_play_icon = (ImageView) convertView
				.findViewById(R.id.row_play_icon);
		ImageView row_share_icon = (ImageView) convertView
				.findViewById(R.id.row_shares);
		ImageView row_download_icon = (ImageView) convertView
				.findViewById(R.id.row_download_icon);

		TextView title = (TextView) convertView.findViewById(R.id.songTitle);
		final TextView row_like_text = (TextView) convertView
				.findViewById(R.id.row_like_text);
		TextView row_shares_text = (TextView) convertView
				.findViewById(R.id.row_shares_text);
		TextView row_downloads_text = (TextView) convertView
				.findViewById(R.id.row_downloads_text);
		TextView singerName_albName = (TextView) convertView
				.findViewById(R.id.song_Singer_And_Alb_Name);
		RelativeLayout line = (RelativeLayout) convertView.findViewById(R.id.line);

		// Hides the separator only under the last row. Other rows set it visible again because
		// recycled views may carry GONE from before.
		if (position == getCount() - 1) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
		// Final so the click listeners below capture this row's item.
		final LinkSetter m = movieItems.get(position);
		thumbNail.setDefaultImageResId(R.drawable.ic_default);
		thumbNail.setImageUrl(m.getImgRelated(), imageLoader);
		title.setText(m.getNameRelated());
		singerName_albName.setText(m.getDescription());
		row_like_text.setText(m.getLike());
		row_shares_text.setText(m.getShare());
		row_downloads_text.setText(m.getDownload());

		System.out.println("--m.getDownload()/" + m.getDownload());
		
		// A count that is not a plain integer string throws NumberFormatException here.
		download_Count = Integer.parseInt(m.getDownload());

		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		row_share_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				qa = new QuickAction(activity);
				ActionItem a1 = new ActionItem();
				a1.setIcon(activity.getResources().getDrawable(
						R.drawable.whatsapp));
				qa.addActionItem(a1);
				ActionItem a2 = new ActionItem();
				a2.setIcon(activity.getResources().getDrawable(
						R.drawable.messenger));
				qa.addActionItem(a2);
				qa.show(v);
				qa.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// Each option sends the share link as plain text to one app package
						// through a chooser. It then reports a share for this song with the value
						// from TabHostActivity.getIMEI and finishes the host activity.
						if (pos == 0) {
							Intent whatsappIntent = new Intent();
							whatsappIntent.setAction(Intent.ACTION_SEND);
							whatsappIntent.setPackage("com.whatsapp");
							whatsappIntent.putExtra(Intent.EXTRA_TEXT,
									m.getShare_Link());
							whatsappIntent.setType("text/plain");
							activity.startActivity(Intent.createChooser(
									whatsappIntent, ""));
							SongDetails.sendCounts("share", m.getSongRelatedId(),
									TabHostActivity.getIMEI(activity));

							activity.finish();

						} else if (pos == 1) {
							Intent messangetIntent = new Intent();
							messangetIntent.setAction(Intent.ACTION_SEND);
							messangetIntent.putExtra(Intent.EXTRA_TEXT,
									m.getShare_Link());
							messangetIntent.setPackage("com.facebook.orca");
							messangetIntent.setType("text/plain");
							activity.startActivity(Intent.createChooser(
									messangetIntent, " "));
							SongDetails.sendCounts("share", m.getSongRelatedId(),
									TabHostActivity.getIMEI(activity));

							activity.finish();

						}
					}
				});
			}
		});

		row_like_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 System.out.println("-songID------------//" +
				 m.getSongRelatedId());
				// The first branch runs only for the first tap ever with a non-zero id. The second
				// runs when a different song is tapped than last time, and the last when the same
				// song is tapped again. For id "0" with no earlier tap, hodeId[0] is also 0, so
				// the last branch runs.
				if (Integer.parseInt(m.getSongRelatedId()) != 0 && !isFirstTime) {

					hodeId[0] = Integer.parseInt(m.getSongRelatedId());
					System.out.println("--firstTime----hodeId---//" + hodeId[0]);
					isFirstTime = true;
					
					System.out.println("songID------------"
							+ m.getSongRelatedId());
					System.out.println("m.getLikestatus()------------"
							+ m.getLikeStatus());
					System.out.println("------getLikes---//"
							+ Integer.parseInt(m.getLike()));
					System.out.println("------istempLike---//" + istempLike +"");
					// Example: likes "5" with status "no". The first tap shows 6 and sends a like
					// with 6, the next shows 5 and sends a dislike with 5, and so on. With status
					// "yes" a tap only shows a toast.
					if (!istempdisLike) {
						if (m.getLikeStatus().equals("no")) {
							int tempLike_Count = Integer.parseInt(m.getLike()) + 1;
							System.out.println("------istempdisLike--like-//"
									+ tempLike_Count);
							row_like_text.setText("" + tempLike_Count);
							SongDetails.sendLikeDislikeCounts("like",
									m.getSongRelatedId(),
									TabHostActivity.getIMEI(activity),
									tempLike_Count);
							
							// The id is compared as a boxed Integer, so the check and the add
							// match what the remove in the second branch looks up.
							if(likedItem.contains(Integer.parseInt(m.getSongRelatedId())))
							{
								System.out.println("--firstTime----if contain---//" );
								
							}else {
								System.out.println("--firstTime----else contain---//" );
								likedItem.add(Integer.parseInt(m.getSongRelatedId()));
							}
							
							istempdisLike = true;
							
						} else if (m.getLikeStatus().equals("yes")) {

							Toast.makeText(activity, "Already Like",
									Toast.LENGTH_LONG).show();
						}
					}else if (istempdisLike) {

						if (m.getLikeStatus().equals("no")) {
							int tempLike_Count = (Integer
									.parseInt(m.getLike()));
							System.out.println("------tempDislike--dis   -//"
									+ tempLike_Count);
							row_like_text.setText("" + tempLike_Count);

							SongDetails
									.sendLikeDislikeCounts(
											"dislike",
											m.getSongRelatedId(),
											TabHostActivity.getIMEI(activity),
											tempLike_Count);
							istempdisLike = false;
						} else if (m.getLikeStatus().equals("yes")) {

							Toast.makeText(activity, "Already Like",
									Toast.LENGTH_LONG).show();
						}

					}
					
				}else if (hodeId[0] != Integer.parseInt(m.getSongRelatedId())) {
					hodeId[0] = Integer.parseInt(m.getSongRelatedId());
					 System.out.println("---deff---hodeId---//" + hodeId[0]);
					// Switching songs resets the toggle, so the first tap on the new song is
					// treated as a like unless its id is in likedItem.
					istempdisLike = false;
					System.out.println("songID------------"
							+ m.getSongRelatedId());
					System.out.println("m.getLikestatus()------------"
							+ m.getLikeStatus());
					System.out.println("------getLikes---//"
							+ Integer.parseInt(m.getLike()));
					System.out.println("------istempdisLike---//" + istempdisLike +"\n");
						// A song liked earlier in this session gets a dislike with its stored
						// count, and its id is then removed. With status "yes" nothing happens on
						// this path.
						if (likedItem.contains(Integer.parseInt(m.getSongRelatedId()))) {
							System.out.println("-----likedItem.contains-----------------" );
							System.out.println("songID------------" + m.getSongRelatedId() );
							 if (m.getLikeStatus().equals("no")) {
							int tempLike_Count = Integer.parseInt(m.getLike());
							System.out.println("------istempdisLike--dis-//" + tempLike_Count);
							row_like_text.setText("" + tempLike_Count);

							SongDetails.sendLikeDislikeCounts("dislike",
									m.getSongRelatedId(),
									TabHostActivity.imei_Number,
									tempLike_Count);
							System.out.println("--------likedItem.size()-----" + likedItem.size() );
							// indexOf gives a position, so remove takes out that entry rather than
							// a value.
							likedItem.remove(likedItem.indexOf(Integer.parseInt(m.getSongRelatedId())));
							System.out.println("--------deleted.index-----" + likedItem.indexOf(Integer.parseInt(m.getSongRelatedId())) );
							
							 }
						}else{

							if (!istempdisLike) {
								if (m.getLikeStatus().equals("no")) {
									int tempLike_Count = Integer.parseInt(m
											.getLike()) + 1;
									System.out
											.println("------istempdisLike--like-//"
													+ tempLike_Count);
									row_like_text.setText("" + tempLike_Count);

									SongDetails.sendLikeDislikeCounts("like",
											m.getSongRelatedId(),
											TabHostActivity.imei_Number, tempLike_Count);
									if (!likedItem.contains(Integer.parseInt(m.getSongRelatedId()))) {
										likedItem.add(Integer.parseInt(m.getSongRelatedId()));
										
									}
									istempdisLike = true;
								} else if (m.getLikeStatus().equals("yes")) {

									Toast.makeText(activity, "Already Like",
											Toast.LENGTH_LONG).show();
								}
							}else if (istempdisLike) {

								if (m.getLikeStatus().equals("no")) {
									int tempLike_Count = (Integer
											.parseInt(m.getLike()));
									System.out
											.println("------istempdisLike--dis-//"
													+ tempLike_Count);
									row_like_text.setText("" + tempLike_Count);

									SongDetails
											.sendLikeDislikeCounts(
													"dislike",
													m.getSongRelatedId(),
													TabHostActivity.imei_Number,
													tempLike_Count);
									istempdisLike = false;
								} else if (m.getLikeStatus().equals("yes")) {

									Toast.makeText(activity, "Already Like",
											Toast.LENGTH_LONG).show();
								}

							}

						}
					}  else {

					System.out.println("---else same---hodeId---//" + hodeId[0]);
					
					System.out.println("songID------------"
							+ m.getSongRelatedId());
					System.out.println("m.getLikestatus()------------"
							+ m.getLikeStatus());
					System.out.println("------getLikes---//"
							+ Integer.parseInt(m.getLike()));
					System.out.println("------istempdisLike---//" + istempdisLike +"");
						// A repeat tap on the same song flips between like and dislike. Unlike the
						// other branches, it does not change likedItem.
						if (!istempdisLike) {
							if (m.getLikeStatus().equals("no")) {
								int tempLike_Count = Integer.parseInt(m.getLike()) + 1;
								System.out.println("------istempdisLike--like-//"
										+ tempLike_Count);
								row_like_text.setText("" + tempLike_Count);

								SongDetails.sendLikeDislikeCounts("like",
										m.getSongRelatedId(),
										TabHostActivity.imei_Number, tempLike_Count);
								istempdisLike = true;
							} else if (m.getLikeStatus().equals("yes")) {

								Toast.makeText(activity, "Already Like",
										Toast.LENGTH_LONG).show();
							}
						}else if (istempdisLike) {

							if (m.getLikeStatus().equals("no")) {
								int tempLike_Count = (Integer
										.parseInt(m.getLike()));
								System.out
										.println("------tempDislike--dis-//"
												+ tempLike_Count);
								row_like_text.setText("" + tempLike_Count);

								SongDetails
										.sendLikeDislikeCounts(
												"dislike",
												m.getSongRelatedId(),
												TabHostActivity.imei_Number,
												tempLike_Count);
								istempdisLike = false;
							} else if (m.getLikeStatus().equals("yes")) {

								Toast.makeText(activity, "Already Like",
										Toast.LENGTH_LONG).show();
							}

						}
				}

			}
		});
		row_play_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs on a new thread. count1 marks an open play dialog and count an
				// open download dialog, and either one blocks a new one.
				Thread t = new Thread(new Runnable() {
					public void run() {
						if (count1 == 0 && count == 0) {
							System.out.println("---------Count 1 ---//" + count1);
							count1++;
							FragmentManager fm = activity.getFragmentManager();
							MyDialogFragment dialog = new MyDialogFragment();
							// Returns at once with an empty list that the response fills later.
							// The dialog shows it as it fills, through the adapter notify.
							arr = load_PlayUrl(m.getSongRelatedId());
							rname = m.getNameRelated();
							album_name = m.getDescription();
							img_Url = m.getImgRelated();
							isValue = "play";
							// shown once the fields its view reads are set
							dialog.show(fm, "Sample Fragment");

						}else{
							// When a dialog is already open, a tap clears the shared source list
							// that the open dialog reads.
							if (arr.size() > 0) {
								arr.clear();
							}
						}
					}
				});
				t.start();
			}
		});

		row_download_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Thread t = new Thread(new Runnable() {
					public void run() {
						// Same gate as the play icon, but it marks the download counter, so a play
						// tap is also blocked until this dialog closes.
						if (count == 0 && count1 == 0) {
							count++;
							FragmentManager fm = activity.getFragmentManager();
							MyDialogFragment dialog = new MyDialogFragment();
							// id_Downlaod is needed by the dialog to report the download count for
							// this song.
							id_Downlaod = m.getSongRelatedId();
							img_Url = m.getImgRelated();
							rname = "Download";
							isValue = "Download";
							arr = load_DownloadUrl(m.getSongRelatedId());
							// shown once the fields its view reads are set
							dialog.show(fm, "Sample Fragment");
						}else{
							if (arr.size() > 0) {
								arr.clear();
							}
						}
					}
				});
				t.start();
				
			}
		});
		return convertView;
	}

	private DbHelper mHelper;
	private SQLiteDatabase dataBase;

	private static final String TAG_PLAYLIST = "playlist";
	private static final String TAG_DOWNLOADLIST = "downloadlist";
	private static final String TAG_WEBNAME = "webname";
	private static final String TAG_PLAYURL = "playurl";
	private static final String TAG_DOWNLOADURL = "downloadurl";
	/**
	 * Holds the list from the latest load_PlayUrl call. Its response handler appends to whatever
	 * this field holds when the answer arrives.
	 */
	static ArrayList<PlaySongSetter> arrayListPlay;
	/**
	 * Non-zero while a play dialog opened from a row is showing. The dialog resets it to 0 on
	 * close, pick or cancel.
	 */
	static int count1 = 0;
	static AudioManager am;

	/**
	 * Queues a JSON request for the song's details and returns the new, still empty list at once.
	 * On success each "playlist" entry adds a PlaySongSetter with its webname and playurl. A parse
	 * error stops the loop, keeping the entries added before it and reporting the error, and a
	 * network error leaves the list empty.
	 */
	public static ArrayList<PlaySongSetter> load_PlayUrl(String song_id) {
		String url = "http://music-api.example/apiv1_1/mymusicsongdetail.php?songid="
				+ song_id;
		arrayListPlay = new ArrayList<PlaySongSetter>();
		JsonObjectRequest mReq = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONArray jArray = response
									.getJSONArray(TAG_PLAYLIST);
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject songPlayObj = jArray
										.getJSONObject(i);
								PlaySongSetter linkSetter = new PlaySongSetter();

								linkSetter.setWebname(songPlayObj
										.getString(TAG_WEBNAME));
								linkSetter.setPlayUrl(songPlayObj
										.getString(TAG_PLAYURL));
								arrayListPlay.add(linkSetter);
							}
						} catch (Exception e) {
							System.out
									.println("---22----Url for Olay//" + e);
							SplashScreen.sendExceptionDetailData(e.toString(),
									activity.getClass().getSimpleName(),
									"" + e.getStackTrace()[0].getLineNumber());
						}
						// The dialog's adapter is refreshed on the UI thread after parsing,
						// whether the parse succeeded or not.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// the answer may come before the dialog has made its list
								if (adapter != null)
									adapter.notifyDataSetChanged();
							}
						});

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		AppController.getInstance().addToRequestQueue(mReq);

		return arrayListPlay;
	}

	/**
	 * Same as load_PlayUrl, but it reads the "downloadlist" array and sets download URLs instead
	 * of play URLs. It fills arrayListDownload.
	 */
	public static ArrayList<PlaySongSetter> load_DownloadUrl(String song_id) {
		System.out.println("------songid---//" + song_id);
		String url = "http://music-api.example/apiv1_1/mymusicsongdetail.php?songid="
				+ song_id;
		arrayListDownload = new ArrayList<PlaySongSetter>();
		JsonObjectRequest mReq = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("-------responseDownload---//"
								+ response);
						try {
							JSONArray jArray = response
									.getJSONArray(TAG_DOWNLOADLIST);
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject songPlayObj = jArray
										.getJSONObject(i);
								PlaySongSetter linkSetter = new PlaySongSetter();

								linkSetter.setWebname(songPlayObj
										.getString(TAG_WEBNAME));
								linkSetter.setDownalodUrl(songPlayObj
										.getString(TAG_DOWNLOADURL));
								arrayListDownload.add(linkSetter);
							}
						} catch (Exception e) {
							System.out
									.println("---22----Url for Olay//" + e);
							SplashScreen.sendExceptionDetailData(e.toString(),
									activity.getClass().getSimpleName(),
									"" + e.getStackTrace()[0].getLineNumber());
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// the answer may come before the dialog has made its list
								if (adapter != null)
									adapter.notifyDataSetChanged();
							}
						});

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		AppController.getInstance().addToRequestQueue(mReq);

		return arrayListDownload;
	}

	/**
	 * The current dialog's list adapter. It stays null until the first dialog is built, which is
	 * why the loaders check it before notifying.
	 */
	static PopupListAdapter adapter;
	/**
	 * The source list the dialog shows. It is the list object that the last load call returned.
	 */
	static ArrayList<PlaySongSetter> arr;
	/**
	 * Non-zero while a download dialog opened from a row is showing. It is reset with count1
	 * whenever the dialog closes.
	 */
	static int count;
	static ArrayList<PlaySongSetter> arrayListDownload;

}
