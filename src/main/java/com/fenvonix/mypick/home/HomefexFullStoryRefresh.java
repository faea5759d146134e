/*
 * Runnable that tells the activity's related-story adapter its data changed, so the list redraws.
 */
package com.fenvonix.mypick.home;

class HomefexFullStoryRefresh implements Runnable {

	final HomefexFullStory activity;

	HomefexFullStoryRefresh(HomefexFullStory activity) {
		this.activity = activity;
	}

	public void run() {
		activity.other_story_adapter.notifyDataSetChanged();
	}
}
