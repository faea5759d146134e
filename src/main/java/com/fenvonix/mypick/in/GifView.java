package com.fenvonix.mypick.in;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The page-loading animation (an indeterminate spinner).
 */
public class GifView extends ProgressBar {

	/**
	 * The two-argument constructor is the one layout inflation uses.
	 */
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
