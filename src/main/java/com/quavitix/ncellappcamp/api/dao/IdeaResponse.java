/*
 * Maps one idea in a listing: team name, description, category, platforms, members and numeric
 * flags. Boxed Long fields stay null when their key is missing, while the int flags default to 0
 * and are turned into booleans that test for 1. Setters let the object be filled in code rather
 * than only by parsing.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdeaResponse implements Serializable {

    // parse "looking":"1"
    @SerializedName("looking")
    Long lookingForMembers;

    // parse "looking_who"
    @SerializedName("looking_who")
    List<String> lookingFor;

    // parse "category":"Beauty Products"
    @SerializedName("category")
    String category;

    // parse "category_id":"90"
    @SerializedName("category_id")
    Long categoryId;

    // parse "team_members"
    @SerializedName("team_members")
    List<MemberData> members;

    // parse "platform"
    @SerializedName("platform")
    List<String> platforms;

    // parse "node_title":"ReadyMart"
    @SerializedName("node_title")
    String teamName;

    // parse "nid":"26"
    @SerializedName("nid")
    Long id;

    // parse "description":"This E-commerce platform will facilitate local businesses"
    @SerializedName("description")
    String description;

    // parse "top_150" : 1
    @SerializedName("top_150")
    int ideaTop150;

    /* parse "top_24" : 0 */
    @SerializedName("top_24")
    int ideaTop24;

    // parse "category_winner" : 1
    @SerializedName("category_winner")
    int ideaCategoryWinner;

    // parse "overall_winner" : 1
    @SerializedName("overall_winner")
    int ideaOverallWinner;

    public Long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getDescription() {
        return description;
    }

    public List<MemberData> getMembers() {
        return members;
    }

    /**
     * Returns the raw Long from "looking" without a boolean test, so callers must handle null,
     * which appears when the key was absent, before unboxing.
     */
    public Long getLookingForMembers() {
        return lookingForMembers;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Boxed like id, so it is null rather than 0 when "category_id" is missing.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public List<String> getPlatforms() {
        return platforms;
    }

    public List<String> getLookingFor() {
        return lookingFor;
    }

    /**
     * Only 1 counts; 0, other numbers or a missing key give false. The same holds for the top_24,
     * category winner and overall winner checks below.
     */
    public boolean isInTop150() {
        return ideaTop150 == 1;
    }

    public boolean isInTop24() {
        return ideaTop24 == 1;
    }

    public boolean isCategoryWinner() {
        return ideaCategoryWinner == 1;
    }

    public boolean isOverallWinner() {
        return ideaOverallWinner == 1;
    }

    /**
     * Setters store references as given; setMembers and the list setters keep the caller's list,
     * so later changes to it show through.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMembers(List<MemberData> members) {
        this.members = members;
    }

    public void setLookingForMembers(Long lookingForMembers) {
        this.lookingForMembers = lookingForMembers;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    public void setLookingFor(List<String> lookingFor) {
        this.lookingFor = lookingFor;
    }
}
