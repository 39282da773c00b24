/*
 * Sign-up request body. Gson writes the account name, mail and password as plain strings under
 * "name", "mail" and "pass", and the full name, contact number, sex, roles and free-text other
 * role as wrapped field values. Every field has a setter and a getter, and nothing is computed or
 * checked here, so any field left unset stays null.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationData implements Serializable {
    @SerializedName("name")
    String username;
    @SerializedName("mail")
    String email;
    @SerializedName("pass")
    String password;
    @SerializedName("field_name")
    FieldValueArray fullName;
    @SerializedName("field_contact_no")
    FieldValueArray contactNumber;
    /**
     * Uses "field_user_sex", as UserData does when reading a user back, whereas
     * ProfileSubmissionData sends sex under "field_sex".
     */
    @SerializedName("field_user_sex")
    FieldValueUnd sex;
    @SerializedName("field_participant_role")
    FieldValueLongArray roles;
    /**
     * The key is "field_specify_other", while UserData reads the other role from
     * "field_specify_others".
     */
    @SerializedName("field_specify_other")
    FieldValueArray otherRole;


    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public FieldValueArray getFullName() {
        return fullName;
    }

    public FieldValueArray getContactNumber() {
        return contactNumber;
    }

    public FieldValueUnd getSex() {
        return sex;
    }

    public FieldValueLongArray getRoles() {
        return roles;
    }

    public FieldValueArray getOtherRole() {
        return otherRole;
    }



    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFullName(FieldValueArray fullName) {
        this.fullName = fullName;
    }

    public void setContactNumber(FieldValueArray contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setSex(FieldValueUnd sex) {
        this.sex = sex;
    }

    public void setRoles(FieldValueLongArray roles) {
        this.roles = roles;
    }

    public void setOtherRole(FieldValueArray otherRole) {
        this.otherRole = otherRole;
    }
}
