/*
 * Holds one playback source: a display name, a play URL and a download URL, each stored and
 * returned as given. PopupListAdapter shows the name on each row.
 */
package com.fenvonix.mypick.data;

public class PlaySongSetter {
	private String webname;
	private String playUrl;
	private String downloadurl;

	public String getWebname() {
		return webname;
	}

	public void setWebname(String webname) {
		this.webname = webname;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getDownalodUrl() {
		return downloadurl;
	}

	public void setDownalodUrl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
}
