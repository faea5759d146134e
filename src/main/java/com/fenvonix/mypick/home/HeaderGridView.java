package com.fenvonix.mypick.home;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * A GridView that takes footer views (addFooterView), added before setAdapter.
 */
public class HeaderGridView extends GridViewWithHeaderAndFooter {

	/**
	 * Only the layout-inflation constructors exist, so this grid is created from XML and not in
	 * code.
	 */
	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
