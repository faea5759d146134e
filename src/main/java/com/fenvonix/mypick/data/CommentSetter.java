/*
 * Holds one comment's fields as plain strings that are set and read through accessors, with no
 * checks or conversion.
 */
package com.fenvonix.mypick.data;

public class CommentSetter {
	private String title;
	/**
	 * The date stays exactly the string it was given; nothing here parses it or checks its format.
	 */
	private String commentDate;
	private String email;
	private String comment;
	/**
	 * The id is kept as text and reached through getID and setID.
	 */
	private String id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}
}
