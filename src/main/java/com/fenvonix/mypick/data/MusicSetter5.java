package com.fenvonix.mypick.data;

public class MusicSetter5 {
	private int id;
	private String title;
	private String url;
	private String thumbnailUrl;
	private String apkurl;

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	// The ad flag ("yes" for an apk) is written as APKURL and read as ApkURl: one field.
	public String getApkURl() {
		return apkurl;
	}

	public void setAPKURL(String apkurl) {
		this.apkurl = apkurl;
	}
}
