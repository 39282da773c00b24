/*
 * Maps one news item's full detail: id, title, cover image URI, description text, creation number
 * and path.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsDetailResponse implements Serializable {
    /**
     * Boxed Long, so id and createdOn are null when their key is missing, unlike NewsResponse's
     * primitive fields.
     */
    @SerializedName("nid")
    Long id;

    @SerializedName("title")
    String title;

    /**
     * Read as a single object with a "uri" key, not as an "und" array.
     */
    @SerializedName("field_news_cover_image")
    FieldValueArrayImage.ImageData coverImage;

    @SerializedName("description")
    String details;

    @SerializedName("created")
    Long createdOn;

    @SerializedName("path")
    String url;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public String getDetails() {
        return details;
    }

    public FieldValueArrayImage.ImageData getCoverImage() {
        return coverImage;
    }

    public String getUrl() {
        return url;
    }
}
