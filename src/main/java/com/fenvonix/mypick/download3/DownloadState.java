/*
 * States a download passes through, from initialization and downloading to failed, finished or
 * paused.
 */
package com.fenvonix.mypick.download3;

public enum DownloadState {
	INITIALIZE,
	DOWNLOADING,
	FAILED,
	FINISHED,
	PAUSE
}
