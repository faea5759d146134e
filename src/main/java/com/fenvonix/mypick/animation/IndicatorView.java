package com.fenvonix.mypick.animation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Slide dots: one per screen (0-based) on a background, the current screen's dot active.
 */
public class IndicatorView extends LinearLayout {

	private int activeDrawable;
	private int inactiveDrawable;

	public IndicatorView(Context context) {
		super(context);
	}

	/**
	 * Call this before setNumberofScreens, because dots take the inactive drawable when they are
	 * created.
	 */
	public void setDrawables(int active, int background, int inactive) {
		activeDrawable = active;
		inactiveDrawable = inactive;
		setBackgroundResource(background);
	}

	public void setNumberofScreens(int count) {
		removeAllViews();
		// Replaces all dots. Every dot starts inactive until switchToScreen marks one.
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(inactiveDrawable);
			addView(dot);
		}
	}

	// "to" may be one past the last screen (callers step from the last one): no dot then.
	public void switchToScreen(int from, int to) {
		((ImageView) getChildAt(from)).setImageResource(inactiveDrawable);
		if (to < getChildCount()) {
			((ImageView) getChildAt(to)).setImageResource(activeDrawable);
		}
	}
}
