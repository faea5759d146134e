package com.fenvonix.mypick.data;

import android.app.Activity;

import java.util.List;

/** Grid 4 of TopWallpLinkFragment, shown as MusicGridAdapter3 shows grid 3. */
public class MusicGridAdapter4 extends MusicGridAdapter3 {

	/**
	 * Takes a MusicSetter4 list. The superclass accepts a list of any MusicSetter3 subtype.
	 */
	public MusicGridAdapter4(Activity activity, List<MusicSetter4> movieItems) {
		super(activity, movieItems);
	}
}
