package com.fenvonix.mypick.download3;

import android.net.Uri;

/**
 * One download: the file at url saved as fileName in the directory filePath. Two tasks are equal
 * when they fetch the same url into the same file; title and thumbnail are only shown.
 */
public class DownloadTask {
	private final String url;
	private final String filePath;
	private final String fileName;
	private final String title;
	private String thumbnail;
	/**
	 * Written by the download thread and read elsewhere. volatile makes each new state visible
	 * without a lock.
	 */
	private volatile DownloadState state = DownloadState.INITIALIZE;

	/** A null fileName means the last path segment of the url. */
	public DownloadTask(String url, String filePath, String fileName, String title, String thumbnail) {
		this.url = url;
		this.filePath = filePath;
		// For example, ".../files/song.mp3" gives "song.mp3".
		this.fileName = fileName != null ? fileName : Uri.parse(url).getLastPathSegment();
		this.title = title;
		this.thumbnail = thumbnail;
	}

	public String getUrl() {
		return url;
	}

	/** The directory the file is saved in. */
	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public DownloadState getState() {
		return state;
	}

	/**
	 * Package-private: only DownloadTaskManager changes the state, and it saves each change.
	 */
	void setState(DownloadState state) {
		this.state = state;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DownloadTask)) {
			return false;
		}
		DownloadTask other = (DownloadTask) o;
		// Title, thumbnail and state do not affect equality.
		return url.equals(other.url) && filePath.equals(other.filePath)
				&& fileName.equals(other.fileName);
	}

	@Override
	public int hashCode() {
		// Newlines separate the parts, so url "a" with path "bc" and url "ab" with path "c" hash
		// differently. Kept consistent with equals.
		return (url + "\n" + filePath + "\n" + fileName).hashCode();
	}

	@Override
	public String toString() {
		return filePath + "/" + fileName + " <- " + url;
	}
}
