/*
 * Sign-up result read by Gson: the new user's numeric id and a URI string, exposed through getters
 * only.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("uri")
    private String URI;
    @SerializedName("uid")
    private int userId;

    public int getUserId() {
        return userId;
    }

    public String getURI() {
        return URI;
    }


}
