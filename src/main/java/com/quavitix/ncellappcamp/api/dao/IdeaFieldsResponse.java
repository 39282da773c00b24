/*
 * Maps the option lists offered for ideas, keyed by the JSON names "Category", "Participant Role",
 * "Platforms" and "Participant Profession".
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdeaFieldsResponse implements Serializable {
    /**
     * Each list starts empty, so a key absent from the response leaves its getter returning an
     * empty list rather than null.
     */
    @SerializedName("Category")
    List<IdeaField> category = new ArrayList<>();

    @SerializedName("Participant Role")
    List<IdeaField> roles = new ArrayList<>();

    @SerializedName("Platforms")
    List<IdeaField> platforms = new ArrayList<>();

    @SerializedName("Participant Profession")
    List<IdeaField> professions = new ArrayList<>();

    public List<IdeaField> getCategory() {
        return category;
    }

    public List<IdeaField> getRoles() {
        return roles;
    }

    public List<IdeaField> getPlatforms() {
        return platforms;
    }

    public List<IdeaField> getProfessions() {
        return professions;
    }
}
