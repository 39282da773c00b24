package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the login call: the session cookie's name and id, the CSRF token for later
 * requests, and the logged-in user's record.
 */
public class LoginResponse {
    @SerializedName("sessid")
    String sessionId;

    @SerializedName("session_name")
    String sessionName;

    @SerializedName("token")
    String token;

    @SerializedName("user")
    UserData user;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getToken() {
        return token;
    }

    public UserData getUser() {
        return user;
    }
}
