/*
 * Binds FunnySetter items to list cells that show a network image, a title and several counts,
 * with a share button and a download button on each cell. Share opens a two-item QuickAction
 * popup, and the tapped item's position picks the target messaging package. The image currently
 * shown is written out as a PNG, and its file Uri is sent with ACTION_SEND. Download checks the
 * extension of the URL's last path segment, then gives a DownloadTask to DownloadTaskManager. That
 * task carries a notification listener and a finish listener that cancels the notification and
 * shows a toast.
 */
package com.fenvonix.mypick.funny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.download3.DownloadListener;
import com.fenvonix.mypick.download3.DownloadNotificationListener;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.in.AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FunnyImageAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    private List<FunnySetter> funnyImageData;
    public static String catid;

    /**
     * Shared by all cells: getView overwrites img_Path on every bind and each download tap
     * overwrites fileName, so they hold only the latest values.
     */
    String fileName, img_Path;
    /**
     * Computed once when the class loads; downloaded images are saved under this directory.
     */
    private static final String SDCARD = Environment
	    .getExternalStorageDirectory().getPath();
    /**
     * Replaced by a fresh popup on every share tap.
     */
    QuickAction qa;
    private PopupMenu popupMenu;

    public FunnyImageAdapter(Activity activity, List<FunnySetter> funnyImageData) {
	AppController.getInstance();
	imageLoader = AppController.getImageLoader();
	this.activity = activity;
	this.funnyImageData = funnyImageData;
    }

    @Override
    public int getCount() {
	return funnyImageData.size();
    }

    @Override
    public Object getItem(int location) {
	return funnyImageData.get(location);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	if (inflater == null)
	    inflater = (LayoutInflater) activity
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Recycled cells skip inflation; every view below is looked up and rebound each time.
	if (convertView == null)
	    convertView = inflater.inflate(R.layout.funny_image_adapter_xml,
		    null);

	// Find View by Id ===================.

	ImageView linear_funny_image_share = (ImageView) convertView
		.findViewById(R.id.unlike);
	// Final so the share listener can capture it; the listener reads the view's drawable at tap
	// time, not at bind time.
	final NetworkImageView fImg_Image = (NetworkImageView) convertView
		.findViewById(R.id.funny_image);
	ImageView download_Img = (ImageView) convertView
		.findViewById(R.id.download);
	TextView fImg_Title = (TextView) convertView
		.findViewById(R.id.funny_image_title);
	TextView fImg_LikeText = (TextView) convertView
		.findViewById(R.id.funnyImg_likeText);
	TextView fImg_MsgText = (TextView) convertView
		.findViewById(R.id.funnyImg_msgText);
	TextView fImg_ShareText = (TextView) convertView
		.findViewById(R.id.funnyImg_ShareText);
	TextView fImg_DownloadText = (TextView) convertView
		.findViewById(R.id.funnyImg_downloadText);

	// Set all Data to Different UI-Control ===========

	final FunnySetter funnySetter = funnyImageData.get(position);

	fImg_Image.setDefaultImageResId(R.drawable.ic_banner_default);
	fImg_Image.setImageUrl(funnySetter.getfImg_joke_image(), imageLoader);
	img_Path = funnySetter.getfImg_joke_image().toString();
	fImg_Title.setText(funnySetter.getfImg_Title());
	fImg_LikeText.setText(funnySetter.getfImg_like_count());
	fImg_MsgText.setText(funnySetter.getfImg_unlike_count());
	fImg_ShareText.setText(funnySetter.getfImg_share_count());
	fImg_DownloadText.setText(funnySetter.getfImg_unlike_count());

	/* Share the image via WhatsApp or Messenger */
	linear_funny_image_share.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// The popup is rebuilt on each tap with its items in a fixed order, and that order is what
		// the pos checks below rely on.
		qa = new QuickAction(activity);
		ActionItem whatsappItem = new ActionItem();
		whatsappItem.setIcon(activity.getResources().getDrawable(
			R.drawable.whatsapp));
		qa.addActionItem(whatsappItem);
		ActionItem messengerItem = new ActionItem();
		messengerItem.setIcon(activity.getResources()
			.getDrawable(R.drawable.messenger));
		qa.addActionItem(messengerItem);
		qa.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
		    @Override
		    public void onItemClick(QuickAction source, int pos,
			    int actionId) {
			// pos follows the order items were added: 0 is the first icon's package, 1 the
			// second's, and any other value does nothing.
			if (pos == 0) {
			    Intent share = new Intent(Intent.ACTION_SEND);
			    share.setType("image/*");
			    share.setPackage("com.whatsapp");
			    // This is null when the view's drawable is not a BitmapDrawable or writing the
			    // file failed, and the intent then carries a null stream.
			    Uri bmpUri = getLocalBitmapUri(fImg_Image);
			    share.putExtra(Intent.EXTRA_STREAM, bmpUri);
			    activity.startActivity(Intent.createChooser(share,
				    "Share Image"));

			} else if (pos == 1) {
			    Intent messangetIntent = new Intent(
				    Intent.ACTION_SEND);
			    messangetIntent.setType("image/*");
			    messangetIntent.setPackage("com.facebook.orca");
			    Uri bmpUri = getLocalBitmapUri(fImg_Image);
			    messangetIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
			    activity.startActivity(Intent.createChooser(
				    messangetIntent, "Hello Messanger..."));

			}

		    }

		});
		qa.show(v);


	    }
	});
	download_Img.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// The saved file name is the URL's last path segment; a path ending in /images/cat.png
		// gives "cat.png" and passes, while "cat.gif" or "cat.JPG" fail the case-sensitive check
		// and show a toast.
		Uri extractUri = Uri.parse(funnySetter.getfImg_joke_image());
		if (extractUri != null) {
		    fileName = extractUri.getLastPathSegment();
		    if ((fileName.endsWith(".jpg")) || (fileName.endsWith(
					".jpeg")) || (fileName.endsWith(".png")))
			download_Code(funnySetter.getfImg_joke_image(), fileName);
		    else
			Toast.makeText(activity, "Invalid File Name",
				Toast.LENGTH_LONG).show();
		} else
		    Toast.makeText(activity, "Invalid File Name",
			    Toast.LENGTH_LONG).show();
	    }
	});
	return convertView;
    }

    /**
     * Copies the bitmap the view currently displays into a new PNG in the public Downloads
     * directory and returns a file Uri for it. It returns null if the drawable is not a
     * BitmapDrawable or an IOException leaves bmpUri unset.
     */
    public Uri getLocalBitmapUri(NetworkImageView imageView) {
	Drawable drawable = imageView.getDrawable();
	Bitmap bmp = null;
	if (drawable instanceof BitmapDrawable) {
	    bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
	} else {
	    return null;
	}
	// Store image to the public Downloads directory
	Uri bmpUri = null;
	try {
	    File file = new File(
		    Environment
			    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
		    "share_image_" + System.currentTimeMillis() + ".png");
	    // Creates the Downloads directory if needed, so the stream below can open the file.
	    file.getParentFile().mkdirs();
	    FileOutputStream out = new FileOutputStream(file);
	    // PNG is lossless, so Android ignores the quality value of 90 here.
	    bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
	    out.close();
	    bmpUri = Uri.fromFile(file);
	} catch (IOException e) {

	    e.printStackTrace();
	    // Reports the exception text, the activity's class name and the line number of the first
	    // stack frame.
	    SplashScreen.sendExceptionDetailData(e.toString(),
		    activity.getClass().getSimpleName(),
		    "" + e.getStackTrace()[0].getLineNumber());
	}
	return bmpUri;
    }




    // Download Code method
    private void download_Code(String imgUri, String fileName) {
	// Image Downloading Code........
	DownloadTask downloadTask3 = new DownloadTask(imgUri, SDCARD, fileName,
		fileName, null);
	// The image URL itself doubles as the task's thumbnail.
	downloadTask3.setThumbnail(imgUri);

	// Two listeners go on the same task: one drives the progress notification, and the other
	// reacts when the download finishes.
	DownloadTaskManager.getInstance(activity).registerListener(
		downloadTask3,
		new DownloadNotificationListener(activity, downloadTask3));

	DownloadTaskManager.getInstance(activity).registerListener(
		downloadTask3, new DownloadListener() {

		    @Override
		    public void onDownloadStop() {

		    }

		    @Override
		    public void onDownloadStart() {

		    }

		    @Override
		    public void onDownloadProgress(int current, int totalSize,
			    int progress) {

		    }

		    @Override
		    public void onDownloadPause() {

		    }

		    @Override
		    public void onDownloadFinish(String filepath) {
			// Hops to the UI thread because the toast must be shown there; runOnUiThread runs the
			// code at once if already on it.
			activity.runOnUiThread(new Runnable() {

			    @Override
			    public void run() {
				// Acts only when DownloadNotificationListener's static isDownload flag is true,
				// and cancels its notification by the static mId.
				if (DownloadNotificationListener.isDownload == true) {
				    DownloadNotificationListener.mNotificationManager
					    .cancel(DownloadNotificationListener.mId);
				    Toast.makeText(
					    activity,
					    "Download complete.See in Download manager.",
					    Toast.LENGTH_SHORT).show();
				    DownloadNotificationListener.mNotificationManager
					    .cancel(DownloadNotificationListener.mId);

				}

			    }
			});

		    }

		    @Override
		    public void onDownloadFail() {

		    }
		});

	// Listeners are registered before this call, so they are in place when the manager starts
	// reporting on the task.
	DownloadTaskManager.getInstance(activity).startDownload(downloadTask3);

    }
}
