/*
 * Plain value holder for one MY_DOWNLOADS row: more, download, play and like flags plus a type,
 * all as strings. The five-argument constructor fills those fields and leaves _id and _package at
 * their defaults.
 */
package com.fenvonix.mypick.dbconnection;

public class DownloadApk {
	String _more;
	String _download;
	String _play;
	String _like;
	String _type;
	int _id;
	String _package;

	public DownloadApk() {

	}

	public DownloadApk(String _more, String _download, String _play,
			String _like, String _type) {
		this._more = _more;
		this._download = _download;
		this._play = _play;
		this._like = _like;
		this._type = _type;
	}


	public String getType() {
		return _type;
	}

	public void setType(String type) {
		this._type = type;
	}

	/**
	 * getPackage and setPackage read and write the _more field, the same one used by getMore and
	 * setMore.
	 */
	public String getPackage() {
		return _more;
	}

	public void setPackage(String moreflag) {
		this._more = moreflag;
	}

	public String getMore() {
		return _more;
	}

	public void setMore(String moreflag) {
		this._more = moreflag;
	}

	public String getDownloadflag() {
		return _download;
	}

	public void setDownloadflag(String Downloadflag) {
		this._download = Downloadflag;
	}

	public String getLikeflag() {
		return _like;
	}

	public void setLikeflag(String likeflag) {
		this._like = likeflag;
	}

	public String getPlayflag() {
		return _play;
	}

	public void setPlayflag(String playflag) {
		this._play = playflag;
	}
}
