package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ids of a reference or term field, listed straight under "und": the ids 77 and 78 give
 * {"und":[77,78]}.
 */
public class FieldValueLongArray implements Serializable {
    @SerializedName("und")
    List<Long> values;

    /**
     * Keeps the caller's list, so later changes to it are sent too.
     */
    public FieldValueLongArray(List<Long> values) {
        this.values = values;
    }

    public List<Long> getValues() {
        return values;
    }
}
