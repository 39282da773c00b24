package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Json Request Data for login with user credential</p>
 */
public class LoginData {
    /**
     * Holds the plain password; it is serialized into the request body as given.
     */
    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    public LoginData(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
