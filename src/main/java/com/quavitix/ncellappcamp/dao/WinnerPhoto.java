/*
 * Gson-mapped winner entry. Gson reads nid from a JSON field of that name, and reads the photo URL
 * and winner type from winner_photo and winner_type. Idea.getIdeaForWinner matches nid against
 * cached idea ids.
 */
package com.quavitix.ncellappcamp.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinnerPhoto implements Serializable {
    long nid;
    @SerializedName("winner_photo")
    String photoURL;

    @SerializedName("winner_type")
    String winnerType;

    public long getNid() {
        return nid;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getWinnerType() {
        return winnerType;
    }

    @Override
    public String toString() {
        return "nid: " + nid + " winnerType: "+winnerType;
    }
}
