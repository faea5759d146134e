/*
 * A plain mutable holder for link, wallpaper, song and detail records, with every field a string
 * and no validation. The fields fall into groups: a name with its detail link, wallpaper data,
 * like, share and download values, song data, six numbered key and value slots, a related item,
 * and song credits. Each accessor stores or returns its field directly, so a field that is never
 * set reads as null.
 */
package com.fenvonix.mypick.data;

public class LinkSetter {
	/**
	 * Name and detail link of a plain link entry.
	 */
	private String name;
	private String detaillink;
	/**
	 * Wallpaper fields: name, image address and data link.
	 */
	private String wall_Name;
	private String wall_Image;
	private String wall_DataLink;
	/**
	 * The id is a string here, unlike the int id in GridSetter1, so any numeric comparison needs
	 * parsing first.
	 */
	private String id;
	private String description;
	/**
	 * Like, share and download values are strings, so any arithmetic on them must parse first and
	 * handle a null or non-numeric value.
	 */
	private String like;
	private String share;
	/**
	 * The share link is a separate field from the share value stored just above it.
	 */
	private String share_Link;
	private String download;
	/**
	 * One field backs both spellings of the like-status accessors below, so a write through either
	 * setter is seen by both getters.
	 */
	private String likeStatus;
	/**
	 * Song fields: name, image and id, each kept as given.
	 */
	private String song_name;
	private String song_img;
	private String song_id;
	/**
	 * Heading text, stored and returned as given.
	 */
	private String heading;
	/**
	 * Six numbered key slots followed by six numbered value slots; any slot that is never set
	 * stays null.
	 */
	private String key1;
	private String key2;
	private String key3;
	private String key4;
	private String key5;
	private String key6;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	/**
	 * The related fields hold one item's id, name, address and image, not a list of items.
	 */
	private String songRelatedId;
	private String nameRelated;
	private String urlRelated;
	private String imgRelated;
	/**
	 * Website name and icon, stored as raw strings.
	 */
	private String website_name;
	private String icon;
	/**
	 * A play link, kept as a raw string with no format check.
	 */
	private String musicplaylink;
	/**
	 * Credit fields: singers, film, lyricist, music director and cast, all raw strings.
	 */
	private String song_singerlist;
	private String filmName;
	private String lyricist;
	private String musicDirector;
	private String starring;

	/**
	 * Returns the stored reference as is, or null if the name was never set.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetaillink() {
		return detaillink;
	}

	public void setDetaillink(String detaillink) {
		this.detaillink = detaillink;
	}

	public String getWall_Name() {
		return wall_Name;
	}

	public void setWall_Name(String wall_Name) {
		this.wall_Name = wall_Name;
	}

	public String getWall_Image() {
		return wall_Image;
	}

	public void setWall_Image(String wall_Image) {
		this.wall_Image = wall_Image;
	}

	public String getWall_DataLink() {
		return wall_DataLink;
	}

	public void setWall_DataLink(String wall_DataLink) {
		this.wall_DataLink = wall_DataLink;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getShare_Link() {
		return share_Link;
	}

	public void setShare_Link(String share_Link) {
		this.share_Link = share_Link;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	/**
	 * Returns the same value as getLikestatus, since both read the one likeStatus field.
	 */
	public String getLikeStatus() {
		return likeStatus;
	}

	// The wallpaper pager spells it Likestatus; both spellings read and write one field.
	public String getLikestatus() {
		return likeStatus;
	}

	public void setLikeStatus(String likeStatus) {
		this.likeStatus = likeStatus;
	}

	public void setLikestatus(String likeStatus) {
		this.likeStatus = likeStatus;
	}

	public String getSong_name() {
		return song_name;
	}

	public void setSong_name(String song_name) {
		this.song_name = song_name;
	}

	public void setSong_img(String song_img) {
		this.song_img = song_img;
	}

	public void setSong_id(String song_id) {
		this.song_id = song_id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	/**
	 * Each numbered key and value accessor reads or writes only its own slot; nothing ties the
	 * slots together here.
	 */
	public String getKey1() {
		return key1;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public String getKey2() {
		return key2;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public String getKey3() {
		return key3;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	public String getKey4() {
		return key4;
	}

	public void setKey4(String key4) {
		this.key4 = key4;
	}

	public String getKey5() {
		return key5;
	}

	public void setKey5(String key5) {
		this.key5 = key5;
	}

	public String getKey6() {
		return key6;
	}

	public void setKey6(String key6) {
		this.key6 = key6;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getValue6() {
		return value6;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
	}

	/**
	 * The related-item accessors read and write single strings; a second related item would
	 * overwrite the first.
	 */
	public String getSongRelatedId() {
		return songRelatedId;
	}

	public void setSongRelatedId(String songRelatedId) {
		this.songRelatedId = songRelatedId;
	}

	public String getNameRelated() {
		return nameRelated;
	}

	public void setNameRelated(String nameRelated) {
		this.nameRelated = nameRelated;
	}

	public String getUrlRelated() {
		return urlRelated;
	}

	public void setUrlRelated(String urlRelated) {
		this.urlRelated = urlRelated;
	}

	public String getImgRelated() {
		return imgRelated;
	}

	public void setImgRelated(String imgRelated) {
		this.imgRelated = imgRelated;
	}

	public void setWebsite_name(String website_name) {
		this.website_name = website_name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMusicplaylink(String musicplaylink) {
		this.musicplaylink = musicplaylink;
	}

	public String getSong_singerlist() {
		return song_singerlist;
	}

	public String getFilmName() {
		return filmName;
	}

	public String getLyricist() {
		return lyricist;
	}

	public String getMusicDirector() {
		return musicDirector;
	}

	public String getStarring() {
		return starring;
	}
}
