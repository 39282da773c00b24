package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A single-choice field sent with its key straight under "und", e.g. "male" gives
 * {"und":"male"}.
 */
public class FieldValueUnd implements Serializable {
    @SerializedName("und")
    String value;

    public FieldValueUnd(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
