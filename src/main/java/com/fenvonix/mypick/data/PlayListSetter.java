/*
 * Holds a raw-typed genre list; play_url has only a getter and stays null unless package code sets
 * it.
 */
package com.fenvonix.mypick.data;

import java.util.ArrayList;

public class PlayListSetter {
	private ArrayList genre;
	String play_url;
	public String getPlay(){
		return play_url;
	}
	public ArrayList getGenre() {
		return genre;
	}

	public void setGenre(ArrayList genre) {
		this.genre = genre;
	}
}
