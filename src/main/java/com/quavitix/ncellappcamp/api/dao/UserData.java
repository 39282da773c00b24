/*
 * Account as read back from JSON by Gson: the numeric uid, name and mail, with the profile fields
 * wrapped as FieldValueArray. There are only getters, so values come from deserialization. userId
 * is a primitive long and stays 0 when "uid" is absent.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {
    @SerializedName("uid")
    private long userId;
    @SerializedName("name")
    String username;
    @SerializedName("mail")
    String email;
    @SerializedName("field_name")
    FieldValueArray fullName;
    @SerializedName("field_contact_no")
    FieldValueArray contactNumber;
    @SerializedName("field_user_sex")
    FieldValueArray sex;
    @SerializedName("field_role_s_")
    FieldValueArray roles;
    @SerializedName("field_specify_others")
    FieldValueArray otherRole;
    /**
     * The photo arrives in two places, as the wrapped "field_profile_photo" structure and as the
     * plain "img" string. The two are read independently of each other.
     */
    @SerializedName("field_profile_photo")
    FieldValueArrayImage image;
    @SerializedName("img")
    String imageUrl;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public FieldValueArray getFullName() {
        return fullName;
    }

    public FieldValueArray getContactNumber() {
        return contactNumber;
    }

    public FieldValueArray getSex() {
        return sex;
    }

    public FieldValueArray getRoles() {
        return roles;
    }

    public FieldValueArray getOtherRole() {
        return otherRole;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public FieldValueArrayImage getImage() {
        return image;
    }
}
