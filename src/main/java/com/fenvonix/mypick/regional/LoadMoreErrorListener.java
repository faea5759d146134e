/*
 * Volley error callback for the fragment's load-more flow: it sets loadonCreate, logs the message
 * under the fragment's tag, hides the progress bar and turns btnLoadMore into an enabled retry
 * prompt.
 */
package com.fenvonix.mypick.regional;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class LoadMoreErrorListener implements Response.ErrorListener {
	final TRegionalCatFragment fragment;

	LoadMoreErrorListener(TRegionalCatFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadonCreate = true;
		VolleyLog.d(TRegionalCatFragment.getLogTag(), "Error: " + error.getMessage());
		fragment.progress_featured.setVisibility(View.GONE);
		fragment.btnLoadMore.setVisibility(View.VISIBLE);
		fragment.btnLoadMore.setText("Internet problem, Load again ?");
		fragment.btnLoadMore.setEnabled(true);
	}
}
