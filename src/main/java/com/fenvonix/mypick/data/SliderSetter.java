/*
 * Holds one slider entry and, through listslider, can also carry a list of entries, so the same
 * type serves as both item and container. It keeps two separate image and URL pairs: sliderImage
 * with sliderUrl, and image with url. catID has only a getter, so it stays 0 unless set some other
 * way.
 */
package com.fenvonix.mypick.data;

import java.util.ArrayList;

public class SliderSetter {
	private ArrayList<SliderSetter> listslider;
	private String sliderImage;
	private String sliderUrl;
	private String image;
	private String url;
	private int catID;

	public ArrayList<SliderSetter> getListslider() {
		return listslider;
	}

	public void setListslider(ArrayList<SliderSetter> listslider) {
		this.listslider = listslider;
	}

	public String getSliderImage() {
		return sliderImage;
	}

	public void setSliderImage(String sliderImage) {
		this.sliderImage = sliderImage;
	}

	public String getSliderUrl() {
		return sliderUrl;
	}

	public void setSliderUrl(String sliderUrl) {
		this.sliderUrl = sliderUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCatID() {
		return catID;
	}
}
