/*
 * Holds the values for one entry shown by the list adapters in this package: titles, image and
 * link URLs, banner and download links, story text, category data and numeric fields such as id,
 * year and rating. An instance is filled in one of two ways. The long constructor sets many fields
 * at once, or the no-argument constructor is followed by setters one field at a time. Adapters
 * then read the values back through the getters. Nothing is validated, and each getter returns
 * whatever was last stored; anything never set stays null for objects and zero for numbers.
 */
package com.fenvonix.mypick.data;

import java.util.ArrayList;

public class CategorySetter {
    /**
     * Several accessor names differ from the field they touch. title uses getTitle/setTitle,
     * banner uses getTopBanner/setTopBanner, and download_toplink and download_bottomlink use
     * getTopdownloadlink/setTopdownload and getBottomdownloadlink/setBottomdownload. fullStory,
     * description and click_type use getFullStory/setFullTory, getDesc/setDesc and
     * getClick/setClick. Apkurl and add_Type use getAPKURL/setAPKURL and getAdd_Url/setAdd_Url.
     */
    private String title, thumbnailUrl, url, click_type, banner, bottombanner,
            download_toplink,Apkurl,add_Type,uploaded,download_bottomlink, channel,
            full_news_content,full_news_image,catname, fullStory, description, status;
    private int year, id, list_order,top_Id,catID;
    private double rating;
    private ArrayList<String> genre;
    private String lang_Url,data_time, channel_url,name;
  /**
   * Leaves every field at its default so callers can fill in only the values they need through
   * setters.
   */
  public CategorySetter(){

    }
    /**
     * Copies its arguments straight into fields with no checks, so nulls are stored as given.
     * catname, catID, fullStory, description, status, uploaded, Apkurl and lang_Url are not among
     * the arguments and stay unset until their setters run.
     */
    public CategorySetter(String name, String thumbnailUrl, String url,
                          String click_type, String banner, String bottombanner, String topdownload_link,
                          String bottom_download_link, int year, int id, double rating, int noti_id,
                          String channel, String dT, String full_news_image, String full_news_content, String channel_url, ArrayList<String> genre) {
        this.data_time = dT;
        // The name argument goes into title, so getTitle returns it. getName reads a separate
        // field that only setName writes.
        this.title = name;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.click_type = click_type;
        this.year = year;
        this.id = id;
        this.rating = rating;
        this.banner=banner;
        this.bottombanner=bottombanner;
        this.download_toplink=topdownload_link;
        this.download_bottomlink=bottom_download_link;
        this.channel=channel;
        this.noti_id=noti_id;
        this.full_news_image = full_news_image;
        this.full_news_content = full_news_content;
        this.channel_url = channel_url;
    }


    public String getLang_Url() {
        return lang_Url;
    }

    public void setLang_Url(String lang_Url) {
        this.lang_Url = lang_Url;
    }
    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }




    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }
    public String getName() {
        return name;
    }

    public void setName(String title) {
        this.name = title;
    }
    /**
     * Returns channel_url, which is stored either by the full constructor or by setChannel_url.
     */
    public String getChanel_url() {
        return channel_url;
    }
    public void setChannel_url(String channel_url) {
        this.channel_url = channel_url;
    }
    public String getFull_news_content() {
        return full_news_content;
    }

    public void setFull_news_content(String full_news_content) {
        this.full_news_content = full_news_content;
    }
    public String getData_time() {
        return data_time;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    private int noti_id;
    public String getChannel() {return channel;}

    public void setChannel(String channel) {this.channel = channel;}

    public String getFull_news_image() {
        return full_news_image;
    }

    public void setFull_news_image(String full_news_image) {
        this.full_news_image = full_news_image;
    }

    public String getTitle() {
        return title;
    }
    public void setTopBanner(String banner) {
        this.banner = banner;
    }
    public String getTopdownloadlink() {
        return download_toplink;
    }
    public void setTopdownload(String toplink) {
        this.download_toplink = toplink;
    }
    public String getBottomdownloadlink() {
        return download_bottomlink;
    }
    public void setBottomdownload(String bottomlink) {
        this.download_bottomlink = bottomlink;
    }

    public String getTopBanner() {
        return banner;
    }
    public void setBottomBanner(String bottombanner) {
        this.bottombanner = bottombanner;
    }

    public String getBottomBanner() {
        return bottombanner;
    }
    public void setTitle(String name) {
        this.title = name;
    }
    public void set_listOrder(int listorder) {
        this.list_order = listorder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFullStory() {
        return fullStory;
    }

    /**
     * Stores into fullStory, which getFullStory hands to both story list adapters as the row's
     * story text.
     */
    public void setFullTory(String name) {
        this.fullStory = name;
    }
    public String getDesc() {
        return description;
    }

    public void setDesc(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    public String getAPKURL() {
        return Apkurl;
    }

    public void setAPKURL(String thumbnailUrl) {
        this.Apkurl = thumbnailUrl;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdd_Url() {
        return add_Type;
    }

    public void setAdd_Url(String url) {
        this.add_Type = url;
    }
    /**
     * FullStoryAdapter renders this value as HTML in its uploader field.
     */
    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String url) {
        this.uploaded = url;
    }
    public String getClick() {
        return click_type;
    }

    public void setClick(String click_type) {
        this.click_type = click_type;
    }
    public int getYear() {
        return year;
    }
    public void setYear(int year) {
        this.year = year;
    }
    /**
     * The adapters put this value into the "id" extra of the intent that opens HomefexFullStory.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void set_TopId(int id) {
        this.top_Id = id;
    }
    public double getRating() {
        return rating;
    }
    public void setRating(double rating) {
        this.rating = rating;
    }

}
