package com.fenvonix.mypick.data;

/**
 * Read by GridAdapter3 only; nothing creates that adapter, so nothing fills these values.
 */
public class GridSetter3 {
	private int id;
	private String cat_id;
	private String title;
	private String thumbnailUrl;
	private double size;
	private String rating;
	private String date;
	private String version;
	private String category;
	private String description;
	private String screen1;
	private String screen2;
	private String screen3;
	private String screen4;
	private String screen5;
	private String link;
	private String apkType;

	public int getID() {
		return id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public double getSize() {
		return size;
	}

	public String getRating() {
		return rating;
	}

	public String getDate() {
		return date;
	}

	public String getVersion() {
		return version;
	}

	public String getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}

	public String getScreen1() {
		return screen1;
	}

	public String getScreen2() {
		return screen2;
	}

	public String getScreen3() {
		return screen3;
	}

	public String getScreen4() {
		return screen4;
	}

	public String getScreen5() {
		return screen5;
	}

	public String getLink() {
		return link;
	}

	public String getApkType() {
		return apkType;
	}
}
