/*
 * Runnable that starts a new CheckData6 task, loading the activity's story again through a POST.
 */
package com.fenvonix.mypick.home;

class HomefexFullStoryRetry implements Runnable {

	final HomefexFullStory activity;

	HomefexFullStoryRetry(HomefexFullStory activity) {
		this.activity = activity;
	}

	public void run() {
		activity.new CheckData6().execute();
	}
}
