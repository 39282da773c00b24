package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A taxonomy term: category, platform, participant role or profession.
 * <pre>
 *      {"tid": "77", "name_field": "Category 1"}
 * </pre>
 */
public class IdeaField implements Serializable {
    /**
     * Boxed, so callers compare ids with equals.
     */
    @SerializedName("tid")
    Long id;

    @SerializedName("name_field")
    String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, so list adapters that print the item show it.
     */
    @Override
    public String toString() {
        return name;
    }
}
