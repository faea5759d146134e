package com.fenvonix.mypick.funny;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup row of action icons anchored below a view. A tap closes it and reports the item's
 * position to the listener set at that time; items have no ids, so actionId is the position too.
 */
public class QuickAction {

	public static interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context) {
		this.context = context;
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds a new popup on every call from the items present at that time, so items added later
	 * appear only on the next show.
	 */
	public void show(View anchor) {
		LinearLayout row = new LinearLayout(context);
		// Focusable (the last argument is true), so the popup takes the touches and the back key
		// closes it.
		final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (int i = 0; i < items.size(); i++) {
			// Each icon's handler keeps its own position in adding order, 0 for the first item
			// added.
			final int pos = i;
			ImageView icon = new ImageView(context);
			icon.setImageDrawable(items.get(i).getIcon());
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closed before the listener runs, so the listener always sees the popup gone.
					popup.dismiss();
					listener.onItemClick(QuickAction.this, pos, pos);
				}
			});
			row.addView(icon);
		}
		// a background lets a touch outside the popup close it
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.showAsDropDown(anchor);
	}
}
