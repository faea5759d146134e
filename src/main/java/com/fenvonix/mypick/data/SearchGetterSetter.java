/*
 * Holds one search hit. The upper-case CONTENT_ fields sit beside a separate plain title, icon,
 * URL and description, with no fallback between the two sets. Most fields are strings, but size is
 * a double, and id is set from an int while being stored and returned as its decimal text. bkt_id,
 * type and added_on can only be set.
 */
package com.fenvonix.mypick.data;

public class SearchGetterSetter {
	// The id goes on as the "_APP_ID" extra, which AppDownloadActivity reads as a String.
	private String id;
	private String bkt_id;
	private String content_name;
	private String content_description;
	private String content_icon;
	private String content_type;
	private String type;
	private String url;
	private String cat_id;
	private String title;
	private String icon;
	/**
	 * As a double, size defaults to 0.0 when never set, while an unset string field reads as null.
	 */
	private double size;
	private String rating;
	private String added_on;
	private String version;
	private String category;
	private String description;
	private String screen1;
	private String screen2;
	private String screen3;
	private String screen4;
	private String screen5;
	private String link;
	private String apk_type;
	private String d_url;

	/**
	 * Only written: nothing in this class reads bkt_id back.
	 */
	public void setBKT_ID(String bkt_id) {
		this.bkt_id = bkt_id;
	}

	public String getCONTENT_NAME() {
		return content_name;
	}

	public void setCONTENT_NAME(String content_name) {
		this.content_name = content_name;
	}

	public String getCONTENT_DESCRIPTION() {
		return content_description;
	}

	public void setCONTENT_DESCRIPTION(String content_description) {
		this.content_description = content_description;
	}

	public String getCONTENT_ICON() {
		return content_icon;
	}

	public void setCONTENT_ICON(String content_icon) {
		this.content_icon = content_icon;
	}

	public String getCONTENT_TYPE() {
		return content_type;
	}

	public void setCONTENT_TYPE(String content_type) {
		this.content_type = content_type;
	}

	public void setTYPE(String type) {
		this.type = type;
	}

	/**
	 * url, d_url and link are three separate fields, so setting one of them leaves the other two
	 * as they were.
	 */
	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Returned as a number, so a caller formats it as needed, for example 12.5 to show a size.
	 */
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

	public void setAdded_on(String added_on) {
		this.added_on = added_on;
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

	public String getApk_type() {
		return apk_type;
	}

	public void setApk_type(String apk_type) {
		this.apk_type = apk_type;
	}

	public String getD_url() {
		return d_url;
	}

	public void setD_url(String d_url) {
		this.d_url = d_url;
	}

	public String getId() {
		return id;
	}

	/**
	 * The int is kept as its decimal text, so 42 is stored as "42"; setId takes an int, but getId
	 * returns a String.
	 */
	public void setId(int id) {
		this.id = String.valueOf(id);
	}
}
