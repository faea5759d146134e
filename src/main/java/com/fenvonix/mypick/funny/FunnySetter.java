/*
 * Holds one joke as plain strings, copied as-is from the server JSON; FunnyNonVegFragment fills
 * one instance per entry of a response's "data" arrays.
 */
package com.fenvonix.mypick.funny;

public class FunnySetter {
    /**
     * FunnyNonVegFragment's parser never sets this, so it stays null for rows built there.
     */
    private String fImg_joke_image;
    private String fImg_Title;
    /**
     * Counts are kept as the raw strings from the JSON, not as numbers; callers must parse them
     * before doing arithmetic.
     */
    private String fImg_like_count;
    private String fImg_share_count;
    private String fImg_unlike_count;
    /**
     * Joke text, read from the "joke" key.
     */
    private String funny_joke;
    private String funny_commentcount;

    public String getFunny_joke() {
        return funny_joke;
    }

    public void setFunny_joke(String funny_joke) {
        this.funny_joke = funny_joke;
    }


    public String getFunny_commentcount() {
        return funny_commentcount;
    }

    public void setFunny_commentcount(String funny_commentcount) {
        this.funny_commentcount = funny_commentcount;
    }

    public String getfImg_unlike_count() {
        return fImg_unlike_count;
    }

    public void setfImg_unlike_count(String fImg_unlike_count) {
        this.fImg_unlike_count = fImg_unlike_count;
    }

    public String getfImg_joke_image() {
        return fImg_joke_image;
    }

    public void setfImg_joke_image(String fImg_joke_image) {
        this.fImg_joke_image = fImg_joke_image;
    }

    public String getfImg_like_count() {
        return fImg_like_count;
    }

    public void setfImg_like_count(String fImg_like_count) {
        this.fImg_like_count = fImg_like_count;
    }

    public String getfImg_share_count() {
        return fImg_share_count;
    }

    public void setfImg_share_count(String fImg_share_count) {
        this.fImg_share_count = fImg_share_count;
    }

    public String getfImg_Title() {
        return fImg_Title;
    }

    public void setfImg_Title(String fImg_Title) {
        this.fImg_Title = fImg_Title;
    }
}
