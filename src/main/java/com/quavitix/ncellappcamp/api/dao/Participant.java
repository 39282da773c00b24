/*
 * Holds one participant's id, username and full name, read from JSON through the Gson key names on
 * the fields and Serializable for Java serialization. The constructor trims both names. toString
 * gives the bare full name, while getTextForAdapter builds a styled "Full Name (@user)" label. Two
 * participants are equal when their ids match and their usernames match ignoring case.
 */
package com.quavitix.ncellappcamp.api.dao;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Participant implements Serializable {
    @SerializedName("uid")
    Long id;
    @SerializedName("username")
    String userName;
    @SerializedName("full_name")
    String fullName;

    /**
     * Both strings must be non-null, since trim is called on each before storing; the primitive id
     * is boxed into the Long field.
     */
    public Participant(long id, String userName, String fullName) {
        this.setId(id);
        this.setUserName(userName.trim());
        this.setFullName(fullName.trim());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName.trim();
    }

    @Override
    public String toString() {
        return fullName;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Unlike setUserName, this stores the value without trimming.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Spannable getTextForAdapter() {
        String mainText = fullName.concat(" ").concat("(@").concat(userName).concat(")");

        int startSpan = mainText.length() - (userName.length() + 3);
        int endSpan = mainText.length();

        Spannable spanText = new SpannableString(mainText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#652d86"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.80f);
        spanText.setSpan(span, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(sizeSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Participant) {
            Participant that = (Participant) o;
            // this.id must be non-null because equals is called on it. The usernames are compared
            // ignoring case, so "Ana" and "ana" with the same id are equal.
            if (this.id.equals(that.getId()) && this.userName.equalsIgnoreCase(that.getUserName())) {
                result = true;
            }
        }
        return result;
    }
}
