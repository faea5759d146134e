/*
 * Holds a story entry's title, thumbnail URL, link URL, click type and id. The values are set by
 * the constructor or by setters and read back through the matching getters.
 */
package com.fenvonix.mypick.data;

import java.util.ArrayList;

public class FexStoriesSetter {
    private String title, thumbnailUrl, url,click_type;
    private int  id;
    private ArrayList<String> genre;
    public FexStoriesSetter() {
    }
    /**
     * The name argument is stored as title, which getTitle returns. This class has no separate
     * name field.
     */
    public FexStoriesSetter(String name, String thumbnailUrl, String url,
                            String click_type,    int id,ArrayList<String> genre) {
        this.title = name;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.click_type = click_type;
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String name) {
        this.title = name;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getClick() {
        return click_type;
    }
    public void setClick(String click_type) {
        this.click_type = click_type;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
}
