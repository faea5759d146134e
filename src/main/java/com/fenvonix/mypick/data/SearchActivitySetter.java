/*
 * Holds one search result entirely as strings, including numbers such as size, rating and id,
 * which are stored as received and never parsed here. Most fields have a getter and a setter.
 * added_on, feature, filename, home_number, is_top, link_type, package_name, special and
 * top_number can only be set, so their values cannot be read back through this class. The five
 * screenshots are separate fields, screen1 to screen5, rather than a list.
 */
package com.fenvonix.mypick.data;

public class SearchActivitySetter {
	/**
	 * title, name and intitle are three independent strings; nothing here falls back from one to
	 * another, so a reader must use the one that was filled.
	 */
	private String title;
	private String name;
	private String intitle;
	private String img;
	private String url;
	private String type;
	/**
	 * id and cat_id are text here, unlike the int ids of MusicSetter1 and MusicSetter2, so compare
	 * them as strings.
	 */
	private String id;
	private String cat_id;
	/**
	 * size is a string here but a double in SearchGetterSetter, so copying a value between the two
	 * needs parsing.
	 */
	private String size;
	private String version;
	private String description;
	private String rating;
	private String link;
	private String apk_type;
	private String category;
	private String screen1;
	private String screen2;
	private String screen3;
	private String screen4;
	private String screen5;
	private String added_on;
	private String feature;
	private String filename;
	private String home_number;
	private String is_top;
	private String link_type;
	private String package_name;
	private String special;
	private String top_number;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntitle() {
		return intitle;
	}

	public void setIntitle(String intitle) {
		this.intitle = intitle;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	/**
	 * Each setter from here to the end only stores its value; no method returns it.
	 */
	public void setAdded_on(String added_on) {
		this.added_on = added_on;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setHome_number(String home_number) {
		this.home_number = home_number;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public void setLink_type(String link_type) {
		this.link_type = link_type;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public void setTop_number(String top_number) {
		this.top_number = top_number;
	}
}
