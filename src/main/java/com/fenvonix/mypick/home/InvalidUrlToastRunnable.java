/*
 * Shows a short "Invalid Url..." toast on the held activity and hides the shared bottom player
 * panel (8 is View.GONE).
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.widget.Toast;

class InvalidUrlToastRunnable implements Runnable{
	final Activity activity;
	InvalidUrlToastRunnable(Activity activity)
	 {
	  this.activity = activity;
	 }
	public void run()
	 {
	  Toast.makeText(activity, "Invalid Url...", 0).show();
	  SongDetails.bottom_panel.setVisibility(8);
	 }
	 }
