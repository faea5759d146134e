package com.fenvonix.mypick.data;

/** An app or game row of the lists: a grid row with its detail url and comment. */
public class HomeSetter extends GridSetter1 {
	/**
	 * Kept apart from link, which is inherited from GridSetter1.
	 */
	private String data_Url;
	private String comment;

	public String getData_Url() {
		return data_Url;
	}

	public void setData_Url(String data_Url) {
		this.data_Url = data_Url;
	}

	public String getComment() {
		return comment;
	}
}
