/*
 * Maps one news list entry: id, title, description, path, cover image and the "created" number.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsResponse implements Serializable {

    /**
     * Primitive long, so a missing "nid" reads as 0 rather than null.
     */
    @SerializedName("nid")
    long id;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String details;

    @SerializedName("path")
    String url;

    @SerializedName("field_news_cover_image")
    FieldValueArrayImage.ImageData coverImage;

    /**
     * Holds the raw "created" number as date; no conversion happens here.
     */
    @SerializedName("created")
    long date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }

    public FieldValueArrayImage.ImageData getCoverImage() {
        return coverImage;
    }
}
