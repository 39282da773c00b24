package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field item as the user detail returns it, e.g. {"value":"John Doe"}; value is null when the
 * key is absent.
 */
public class FieldValueString implements Serializable {
    @SerializedName("value")
    String value;

    public String getValue() {
        return value;
    }
}
