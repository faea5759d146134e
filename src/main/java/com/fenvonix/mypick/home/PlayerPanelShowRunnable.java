/*
 * Makes the shared mini player visible (0 is View.VISIBLE), then shows the track length and starts
 * the elapsed-time updates.
 */
package com.fenvonix.mypick.home;

class PlayerPanelShowRunnable implements Runnable{

	 public void run()
	 {
	  SongDetails.bottom_panel.setVisibility(0);
	  SongDetails.seek_bar.setVisibility(0);
	  SongDetails.starT_Songime.setVisibility(0);
	  SongDetails.song_Time.setVisibility(0);
	  SongDetails.musicUpdation();
	 }
	 }
