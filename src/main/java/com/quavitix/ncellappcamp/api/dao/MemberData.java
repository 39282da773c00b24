/*
 * Maps one team member in idea responses; name, image URL and leader flag have defaults that
 * remain when their keys are absent.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p> Used in @{@link IdeaDetailResponse} and @{@link IdeaResponse}</p>
 */
public class MemberData implements Serializable {
    // parse "uid" : 6
    @SerializedName("uid")
    long id;

    // parse "username" : "John"
    @SerializedName("username")
    String username;

    // parse "full_name" : "John Doe"
    @SerializedName("full_name")
    String name = "";

    // parse "img" : "http://dashboard.example/sites/default/files/imag"
    @SerializedName("img")
    String imageUrl = "";

    // parse "leader" : "0"
    @SerializedName("leader")
    int leader = 0;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * True only for 1, so "leader":"0", a missing key or any other number gives false.
     */
    public boolean isleader() {
        return leader == 1;
    }

    @Override
    public String toString() {
        // For id 6 and name "John Doe" this yields "id: 6; name: John Doe".
        return "id: " + id + "; name: " + name;
    }

    @Override
    public boolean equals(Object o) {
        boolean status = true;
        // Compares ids numerically with an ApplicantResponse's uid or another MemberData's id, so
        // a member with id 6 equals an applicant whose uid is 6; anything else falls back to
        // identity.
        if (o instanceof ApplicantResponse) {
            status = id == ((ApplicantResponse) o).getId();
        } else if (o instanceof MemberData) {
            status = id == ((MemberData) o).getId();
        } else
            status = super.equals(o);
        return status;
    }
}
