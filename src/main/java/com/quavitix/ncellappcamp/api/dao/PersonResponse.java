/*
 * Read-only record for one person attached to a seminar, filled by Gson from keys such as "nid",
 * "photo" and "roles". name, designation, organization and bio map from keys of the same name.
 * There are no setters, so values come only from deserialization.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonResponse {
    @SerializedName("nid")
    Long speakerId;
    String name;
    @SerializedName("photo")
    String imageUrl;
    @SerializedName("roles")
    List<String> roles;
    String designation;
    String organization;
    String bio;

    public Long getSpeakerId() {
        return speakerId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganization() {
        return organization;
    }

    public String getBio() {
        return bio;
    }

    @Override
    public String toString() {
        return "name: " + name + " nid: " + speakerId;
    }
}
