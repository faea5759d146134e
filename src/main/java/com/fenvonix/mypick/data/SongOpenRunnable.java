/*
 * Opens SongDetails for one MusicSetter1 item when run, matching MusicGridAdapter1's cell tap but
 * without its network check or song_Tile extra.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Intent;

import com.fenvonix.mypick.home.SongDetails;

class SongOpenRunnable implements Runnable {
	
	private final MusicSetter1 m;
	private final Activity activity;

	SongOpenRunnable(MusicSetter1 m, Activity activity) {
		this.m = m;
		this.activity = activity;

	}
	
	
	@Override
	public void run() {
		
		// The shared static id is written before the activity starts, in the same order the grid
		// tap uses.
		MusicGridAdapter1.catid = ""+m.getId();

    	Intent i = new Intent(activity, SongDetails.class);
    	i.putExtra("getURL", m.getUrl());
    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	activity.startActivity(i);
    	
	}
}
