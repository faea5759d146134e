/*
 * A plain WebView under its own type, built from layout attributes; it adds no behaviour.
 */
package com.fenvonix.mypick.in;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The browser view of WebViewActivity.
 */
public class VideoEnabledView extends WebView {

	public VideoEnabledView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
