/*
 * A plain mutable record for one app or game row: each field has a getter and a setter that store
 * and return values unchecked. GridSetter2, GridSetter3, GridSetter4 and HomeSetter extend it, so
 * any field added here is available to all of them.
 */
package com.fenvonix.mypick.data;

public class GridSetter1 {
	/**
	 * The row's numeric id, distinct from cat_id, which is kept as a string.
	 */
	private int id;
	private String cat_id;
	private String title;
	private String thumbnailUrl;
	/**
	 * A double, so fractional sizes are kept; no unit is attached here.
	 */
	private double size;
	/**
	 * Rating, date and version are raw strings; nothing in this class parses them.
	 */
	private String rating;
	private String date;
	private String version;
	private String category;
	private String description;
	/**
	 * Five fixed screenshot slots rather than a list; a slot that is never set stays null.
	 */
	private String screen1;
	private String screen2;
	private String screen3;
	private String screen4;
	private String screen5;
	/**
	 * The class sets no defaults, so any field that is never set reads back as null, or 0 for the
	 * numeric fields.
	 */
	private String link;
	private String apkType;

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScreen1() {
		return screen1;
	}

	public void setScreen1(String screen1) {
		this.screen1 = screen1;
	}

	public String getScreen2() {
		return screen2;
	}

	public void setScreen2(String screen2) {
		this.screen2 = screen2;
	}

	public String getScreen3() {
		return screen3;
	}

	public void setScreen3(String screen3) {
		this.screen3 = screen3;
	}

	public String getScreen4() {
		return screen4;
	}

	public void setScreen4(String screen4) {
		this.screen4 = screen4;
	}

	public String getScreen5() {
		return screen5;
	}

	public void setScreen5(String screen5) {
		this.screen5 = screen5;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getApkType() {
		return apkType;
	}

	public void setApkType(String apkType) {
		this.apkType = apkType;
	}
}
