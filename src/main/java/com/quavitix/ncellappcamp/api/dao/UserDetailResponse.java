/*
 * A flatter user profile read by Gson, whose keys lack the "field_" prefix used by UserData and
 * ProfileSubmissionData. Full name, sex and contact number come as FieldValueString wrappers. Bio,
 * organization and the other-role texts are plain strings, roles are a list of IdeaField, and
 * profession is one IdeaField. There are only getters, and any key absent from the JSON leaves its
 * field null.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserDetailResponse implements Serializable {
    @SerializedName("uid")
    Long id;
    @SerializedName("users_name")
    String username;
    @SerializedName("full_name")
    FieldValueString fullName;
    @SerializedName("email")
    String email;
    @SerializedName("sex")
    FieldValueString sex;
    @SerializedName("contact_number")
    FieldValueString contactNumber;
    @SerializedName("participant_role")
    List<IdeaField> userRoles;
    @SerializedName("participant_role_specify_other")
    String otherRole;
    /**
     * Maps straight to the nested FieldValueArrayImage.ImageData type, not to the
     * FieldValueArrayImage wrapper that UserData reads from "field_profile_photo".
     */
    @SerializedName("profile_photo")
    FieldValueArrayImage.ImageData profileImage;
    @SerializedName("bio")
    String userBio;
    @SerializedName("organization_institute")
    String organization;
    /**
     * This is a single IdeaField, while ProfileSubmissionData sends profession as a
     * FieldValueLongArray.
     */
    @SerializedName("profession")
    IdeaField profession;
    @SerializedName("profession_specify_other")
    String otherProfession;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public FieldValueString getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public FieldValueString getSex() {
        return sex;
    }

    public FieldValueString getContactNumber() {
        return contactNumber;
    }

    public List<IdeaField> getUserRoles() {
        return userRoles;
    }

    public String getOtherRole() {
        return otherRole;
    }

    public FieldValueArrayImage.ImageData getProfileImage() {
        return profileImage;
    }

    public String getUserBio() {

        return userBio;
    }

    public String getOrganization() {
        return organization;
    }

    public IdeaField getProfession() {
        return profession;
    }

    public String getOtherProfession() {
        return otherProfession;
    }
}
