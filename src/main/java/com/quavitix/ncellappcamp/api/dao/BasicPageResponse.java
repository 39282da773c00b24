/*
 * Maps a page's JSON "title" and "body" strings into two read-only fields; both stay null when
 * absent.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Json Response for a basic page.</p>
 */
public class BasicPageResponse {
    @SerializedName("title")
    String title;

    @SerializedName("body")
    String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
