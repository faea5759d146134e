package com.fenvonix.mypick.download3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of finished downloads over the caller's own list, so changes to that list show after
 * notifyDataSetChanged. Each row shows the task's title, or its file name when it has none.
 */
public class DownloadedAdapter extends ArrayAdapter<DownloadTask> {

	/**
	 * The resource argument is passed to ArrayAdapter, but getView below always builds rows from
	 * the platform one-line layout.
	 */
	public DownloadedAdapter(Context context, int resource, List<DownloadTask> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as it is. A new one comes from the platform one-line layout,
		// whose text view has the id android.R.id.text1.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		DownloadTask task = getItem(position);
		((TextView) row.findViewById(android.R.id.text1))
				.setText(task.getTitle() != null ? task.getTitle() : task.getFileName());
		return row;
	}
}
