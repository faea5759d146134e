package com.fenvonix.mypick;

import java.util.ArrayList;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.fenvonix.mypick.aboutus.SettingsActivity;

/**
 * The Settings tab: runs SettingsActivity and the child screens it opens as a stack inside the
 * tab. A child that finishes (Back) is popped and the one below it shown again.
 */
public class AnimatedActivity extends ActivityGroup {

	/**
	 * Ids of the child screens, bottom to top. The last id is the screen on show.
	 */
	private ArrayList<String> mIdList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("settings", new Intent(this, SettingsActivity.class));
	}

	public void startChildActivity(String id, Intent intent) {
		setContentView(getLocalActivityManager().startActivity(id, intent).getDecorView());
		// Removing the id before adding it moves a reopened screen to the top, so each id appears
		// at most once.
		mIdList.remove(id);
		mIdList.add(id);
	}

	@Override
	public void finishFromChild(Activity child) {
		// With one screen or none left, Back closes the whole tab group instead of popping.
		if (mIdList.size() < 2) {
			finish();
			return;
		}
		LocalActivityManager manager = getLocalActivityManager();
		// Pops and destroys the top screen, then restarts the one below with its own intent so its
		// view comes back.
		manager.destroyActivity(mIdList.remove(mIdList.size() - 1), true);
		String lastId = mIdList.get(mIdList.size() - 1);
		setContentView(manager.startActivity(lastId, manager.getActivity(lastId).getIntent()).getDecorView());
	}
}
