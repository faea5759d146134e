/*
 * Holds one item as plain fields, and most of them have a getter and a setter. Counts such as
 * likes, shares and downloads are kept as unparsed strings. fullImage and apkurl can only be set,
 * while year and vdplaylink have no setter here, so they read as their defaults, 0 and null,
 * unless assigned some other way.
 */
package com.fenvonix.mypick.data;

public class MusicSetter1 {
	private int id;
	private String title;
	private String url;
	private String thumbnailUrl;
	private String likes;
	private String likestatus;
	private String shares;
	private String share_Link;
	private String downloads;
	private String vd_play;
	private String fullImage;
	private String apkurl;
	private int year;
	private String vdplaylink;

	public int getId() {
		return id;
	}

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

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getLikestatus() {
		return likestatus;
	}

	public void setLikestatus(String likestatus) {
		this.likestatus = likestatus;
	}

	public String getShares() {
		return shares;
	}

	public void setShares(String shares) {
		this.shares = shares;
	}

	public String getShare_Link() {
		return share_Link;
	}

	public void setShare_Link(String share_Link) {
		this.share_Link = share_Link;
	}

	public String getDownloads() {
		return downloads;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public String getVd_play() {
		return vd_play;
	}

	public void setVd_play(String vd_play) {
		this.vd_play = vd_play;
	}

	public void setFullImage(String fullImage) {
		this.fullImage = fullImage;
	}

	/**
	 * Stores the ad flag in apkurl, but this class has no getter for it, unlike MusicSetter2 and
	 * MusicSetter3.
	 */
	public void setAPKURL(String apkurl) {
		this.apkurl = apkurl;
	}

	public int getYear() {
		return year;
	}

	/**
	 * No method here assigns vdplaylink, so this returns whatever the field holds, null by
	 * default.
	 */
	public String getVDplayLink() {
		return vdplaylink;
	}
}
