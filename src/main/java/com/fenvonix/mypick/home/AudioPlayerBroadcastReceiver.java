/*
 * Handles the notification's play/pause, open and close broadcasts by acting on the player,
 * notification builder and play button that SongDetails exposes as static fields. It works only
 * after SongDetails has set up that shared state. Every branch catches and prints its own
 * exceptions, so a failure in one action does not stop the receiver from returning.
 */
package com.fenvonix.mypick.home;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.fenvonix.mypick.R;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onReceive(Context context, Intent intent) {

		// A fresh RemoteViews is built from the notification layout on each broadcast. Only the
		// button image is set on it, and then it replaces the builder's content.
		RemoteViews mContentView = new RemoteViews(context.getPackageName(),
				R.layout.noti_music_layout);
		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.fenvonix.mypick.ACTION_PLAY")) {

			try {
				// The player's current state chooses the branch. If it is playing, the tap pauses
				// it and shows the play icon. Otherwise it resumes and shows the pause icon.
				if (SongDetails.mPlayer.isPlaying()) {

					SongDetails.builder.setOngoing(false);
					SongDetails.mPlayer.pause();
					SongDetails.play_Song
							.setBackgroundResource(R.drawable.play);
					mContentView.setImageViewResource(R.id.operatop_button,
							R.drawable.play);
					SongDetails.builder.setContent(mContentView);

				} else {
					SongDetails.play_pause();
					// When pauseandplay is set, the stream is prepared again through musicStream
					// before start. Clearing the flag afterwards means this happens only on the
					// first resume after it was set.
					if (SongDetails.pauseandplay) {
						new SongDetails().musicStream();
						SongDetails.pauseandplay = false;
					}
					SongDetails.mPlayer.start();
					SongDetails.play_Song
							.setBackgroundResource(R.drawable.pause);

					SongDetails.builder.setOngoing(true);

					mContentView.setImageViewResource(R.id.operatop_button,
							R.drawable.pause);
					SongDetails.builder.setContent(mContentView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if (action.equalsIgnoreCase("android.intent.action.MAIN")) {
			try {
				Intent songIntenet = new Intent(context, SongDetails.class);
				// The receiver's context is not an Activity, so Android requires NEW_TASK to start
				// an activity from it.
				songIntenet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				songIntenet.putExtra("getURL", SongDetails.url);
				context.startActivity(songIntenet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		} else if (action.equalsIgnoreCase("com.fenvonix.mypick.ACTION_CLOSE")) {
			try {
				SongDetails.musicStop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
