/*
 * Gson mapping for one applicant: who applied, their message, and a nested profile photo whose
 * "uri" becomes the image URL.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicantResponse implements Serializable {
    /**
     * JSON "uid" fills id, while JSON "id" fills applicationId, so each key lands in the field
     * named after the other.
     */
    @SerializedName("uid")
    long id;
    @SerializedName("id")
    long applicationId;
    @SerializedName("message")
    String message;
    @SerializedName("full_name")
    String fullName;
    @SerializedName("username")
    String username;
    @SerializedName("profile_photo")
    Image profileImage;

    public long getId() {
        return id;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public String getMessage() {
        return message;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public Image getProfileImage() {
        return profileImage;
    }

    /**
     * Inner class, so Java serialization of an Image also writes its enclosing ApplicantResponse.
     */
    public class Image implements Serializable {
        @SerializedName("uri")
        String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
