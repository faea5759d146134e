package com.fenvonix.mypick.funny;

import android.graphics.drawable.Drawable;

/**
 * One icon of a QuickAction popup.
 */
public class ActionItem {

	private Drawable icon;

	public ActionItem() {
	}

	/**
	 * Read only when QuickAction.show builds the popup's row.
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
}
