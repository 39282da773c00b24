/*
 * Request body for updating a user profile. Gson writes each field under the key on its
 * annotation, and most profile values are wrapped in FieldValue holder types rather than plain
 * strings. Callers fill the object through the setters. The photo is set only by file id through
 * setImageField, which builds the nested ProfileImageData and Data objects. toString prints every
 * field and uses an empty string for any unset wrapper.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileSubmissionData implements Serializable {
    @SerializedName("name")
    String userName;
    @SerializedName("mail")
    String email;
    @SerializedName("field_name")
    FieldValueArray fullName;
    @SerializedName("field_contact_no")
    FieldValueArray contactNumber;
    /**
     * Sex is written under "field_sex", while RegistrationData and UserData use "field_user_sex"
     * for the same kind of value. Keep this difference in mind when changing either key.
     */
    @SerializedName("field_sex")
    FieldValueUnd sex;
    @SerializedName("field_participant_role")
    FieldValueLongArray userRoles;
    @SerializedName("field_specify_other")
    FieldValueArray otherRole;
    @SerializedName("field_bio")
    FieldValueArray bio;
    @SerializedName("field_organization_institute")
    FieldValueArray organization;
    @SerializedName("field_participant_profession")
    FieldValueLongArray profession;
    @SerializedName("field_profession_specify_other")
    FieldValueArray otherProfession;
    /**
     * There is no getter for the photo; it is written only through setImageField.
     */
    @SerializedName("field_profile_photo")
    ProfileImageData image;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FieldValueArray getFullName() {
        return fullName;
    }

    public void setFullName(FieldValueArray fullName) {
        this.fullName = fullName;
    }

    public FieldValueArray getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(FieldValueArray contactNumber) {
        this.contactNumber = contactNumber;
    }

    public FieldValueUnd getSex() {
        return sex;
    }

    public void setSex(FieldValueUnd sex) {
        this.sex = sex;
    }

    public FieldValueArray getOtherRole() {
        return otherRole;
    }

    public void setOtherRole(FieldValueArray otherRole) {
        this.otherRole = otherRole;
    }

    public FieldValueLongArray getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(FieldValueLongArray userRoles) {
        this.userRoles = userRoles;
    }

    public FieldValueArray getBio() {
        return bio;
    }

    public void setBio(FieldValueArray bio) {
        this.bio = bio;
    }

    public FieldValueArray getOrganization() {
        return organization;
    }

    public void setOrganization(FieldValueArray organization) {
        this.organization = organization;
    }

    public FieldValueLongArray getProfession() {
        return profession;
    }

    public void setProfession(FieldValueLongArray profession) {
        this.profession = profession;
    }

    public FieldValueArray getOtherProfession() {
        return otherProfession;
    }

    public void setOtherProfession(FieldValueArray otherProfession) {
        this.otherProfession = otherProfession;
    }


    /**
     * Replaces any previous photo with a new one-element structure. With Gson, setImageField(42)
     * serializes as "field_profile_photo": {"und": [{"fid": 42}]}.
     */
    public void setImageField(long fileId) {
        this.image = new ProfileImageData(fileId);
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ProfileSubmissionData;
     * setImageField creates it from inside that instance.
     */
    public class ProfileImageData implements Serializable {
        @SerializedName("und")
        List<Data> imageData;

        public ProfileImageData(long fileId) {
            Data data = new Data(fileId);
            // The constructor leaves the list holding exactly one Data, built from its argument.
            imageData = new ArrayList<ProfileImageData.Data>();
            imageData.add(data);

        }

        public class Data implements Serializable {
            @SerializedName("fid")
            long fileId;

            public Data(long fileId) {
                this.fileId = fileId;
            }
        }
    }

    /**
     * Each wrapper is read only when non-null, so unset fields print as empty text instead of
     * throwing. The two id lists are printed through the toString of whatever getValues returns.
     * bio is appended as the wrapper object itself, so it prints through its own toString, or as
     * "null" when unset.
     */
    @Override
    public String toString() {
        String fullName = "", contactNumber = "", sex = "",
                otherRole = "", userRoles = "", organization = "",
                profession = "", otherProfession = "";

        if (this.fullName != null) fullName = this.fullName.getValue();
        if (this.contactNumber != null) contactNumber = this.contactNumber.getValue();
        if (this.sex != null) sex = this.sex.getValue();
        if (this.otherRole != null) otherRole = this.otherRole.getValue();
        if (this.userRoles != null) userRoles = this.userRoles.getValues().toString();
        if (this.organization != null) organization = this.organization.getValue();
        if (this.profession != null) profession = this.profession.getValues().toString();
        if (this.otherProfession != null) otherProfession = this.otherProfession.getValue();
        return "name: " + userName +
                " mail: " + email +
                " full name: " + fullName +
                " contact number: " + contactNumber +
                " sex: " + sex +
                " other role: " + otherRole +
                " user role(debug this): " + userRoles +
                " bio: " + bio +
                " organization: " + organization +
                " profession: " + profession +
                " other profession: " + otherProfession;
    }
}
