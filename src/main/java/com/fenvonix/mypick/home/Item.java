package com.fenvonix.mypick.home;

import android.graphics.Bitmap;

/**
 * A grid cell: a title and its image.
 */
public class Item {

	private String title;
	private Bitmap image;

	public Item(String title, Bitmap image) {
		this.title = title;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getImage() {
		return image;
	}
}
