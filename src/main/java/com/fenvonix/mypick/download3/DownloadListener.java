/*
 * Callbacks for a download's lifecycle: start, progress counts, pause, stop, failure, and finish
 * with the saved file path.
 */
package com.fenvonix.mypick.download3;

public interface DownloadListener {
	void onDownloadProgress(int current, int totalSize, int progress);

	void onDownloadStart();

	void onDownloadPause();

	void onDownloadStop();

	void onDownloadFail();

	void onDownloadFinish(String filepath);
}
