package com.fenvonix.mypick.data;

import android.app.Activity;

import java.util.List;

/** Grid 5 of TopWallpLinkFragment, shown as MusicGridAdapter3 shows grid 3. */
public class MusicGridAdapter5 extends MusicGridAdapter3 {

	/**
	 * Takes a MusicSetter5 list. The superclass accepts a list of any MusicSetter3 subtype.
	 */
	public MusicGridAdapter5(Activity activity, List<MusicSetter5> movieItems) {
		super(activity, movieItems);
	}
}
