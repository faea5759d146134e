package com.fenvonix.mypick.in;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvonix.mypick.home.SongDetails;

/**
 * Pauses the song when the headset is unplugged. The sticky broadcast delivered on registration
 * only reports the current state and is ignored.
 */
public class MusicHeadset_Broadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// State 0 means unplugged. Plugged in (1) and a missing state (the -1 default) are
		// ignored.
		if (isInitialStickyBroadcast() || intent.getIntExtra("state", -1) != 0) {
			return;
		}
		// Only a song that is playing is paused. Nothing is resumed when the headset is plugged
		// back in.
		if (SongDetails.mPlayer != null && SongDetails.mPlayer.isPlaying()) {
			SongDetails.mPlayer.pause();
			// sets the play icon and stops the seek bar updates
			SongDetails.musicPauseandPlay();
		}
	}
}
