/*
 * Builds the request body for an idea, keyed with field_* names, as the caller fills each part
 * through setters. Text parts are wrapped in FieldValueArray, so each sits in an "und" list, and
 * id parts use FieldValueLongArray. The constructor presets the terms-and-conditions field, type
 * defaults to "idea", and setImageField turns a single file id into the nested product-logo shape.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdeaSubmissionData implements Serializable {
    /**
     * Has no SerializedName, so it is written under the key "type"; it starts as "idea" and
     * setType can change it.
     */
    String type = "idea";
    /**
     * The team name is sent as the node "title" and the description as "body".
     */
    @SerializedName("title")
    String teamName;
    /**
     * Wraps text, e.g. new FieldValueArray("An app") serializes as {"und":[{"value":"An app"}]}.
     */
    @SerializedName("body")
    FieldValueArray ideaDescription;
    @SerializedName("field_category")
    FieldValueLongArray ideaCategoryId;
    @SerializedName("field_team_leader")
    FieldValueLongArray teamLeader;
    @SerializedName("field_team_members")
    FieldValueLongArray teamMemberIds;
    /**
     * The looking-for flag is sent as text through FieldValueArray, while the roles sought go
     * through FieldValueLongArray.
     */
    @SerializedName("field_looking_for_members")
    FieldValueArray isLookingForTeamMember;
    @SerializedName("field_problem_solve")
    FieldValueArray problemSolution;
    @SerializedName("field_benefits")
    FieldValueArray userBenefits;
    @SerializedName("field_target_audience")
    FieldValueArray targetAudience;
    @SerializedName("field_functions_elements")
    FieldValueArray functionalElements;
    @SerializedName("field_kind_of_team")
    FieldValueArray kindOfTeamMember;
    @SerializedName("field_platforms_specify_others")
    FieldValueArray otherPlatform;
    /**
     * Platform choices go through FieldValueLongArray, while a free-text other platform goes
     * through otherPlatform as FieldValueArray.
     */
    @SerializedName("field_platforms_application")
    FieldValueLongArray platforms;
    @SerializedName("field_looking_for_role")
    FieldValueLongArray lookingFor;
    @SerializedName("field_terms_conditions")
    FieldValueLongArray termsAndConditions;
    @SerializedName("field_product_logo")
    ProductLogoData image;
    /**
     * Mapped to "nid" and boxed, so it stays null until setId is called.
     */
    @SerializedName("nid")
    Long id;

    /**
     * Presets termsAndConditions to a list holding the single value 1L; no setter replaces it, so
     * every instance built through this constructor sends that value.
     */
    public IdeaSubmissionData() {
        List<Long> accepted = new ArrayList<>();
        accepted.add(1L);
        termsAndConditions = new FieldValueLongArray(accepted);
    }

    /**
     * Replaces any earlier image; for fileId 42 the field serializes as {"und":[{"fid":42}]}.
     */
    public void setImageField(long fileId) {
        image = new ProductLogoData(fileId);
    }

    public FieldValueLongArray getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Inner class, so Java serialization of a ProductLogoData also carries its enclosing
     * IdeaSubmissionData.
     */
    public class ProductLogoData implements Serializable {
        @SerializedName("und")
        List<Data> imageData;

        /**
         * Always builds a list of exactly one Data entry.
         */
        public ProductLogoData(long fileId) {
            Data data = new Data(fileId);
            imageData = new ArrayList<>();
            imageData.add(data);
        }

        /**
         * Inner to ProductLogoData, so constructing one needs an enclosing ProductLogoData
         * instance.
         */
        public class Data implements Serializable {
            @SerializedName("fid")
            long fileId;

            public Data(long fileId) {
                this.fileId = fileId;
            }
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Setters replace the whole wrapper; passing null removes that part from the object.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public FieldValueArray getIdeaDescription() {
        return ideaDescription;
    }

    public void setIdeaDescription(FieldValueArray ideaDescription) {
        this.ideaDescription = ideaDescription;
    }

    public FieldValueLongArray getIdeaCategoryId() {
        return ideaCategoryId;
    }

    public void setIdeaCategoryId(FieldValueLongArray ideaCategoryId) {
        this.ideaCategoryId = ideaCategoryId;
    }

    public FieldValueLongArray getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(FieldValueLongArray teamLeader) {
        this.teamLeader = teamLeader;
    }

    public FieldValueLongArray getTeamMemberIds() {
        return teamMemberIds;
    }

    public void setTeamMemberIds(FieldValueLongArray teamMemberIds) {
        this.teamMemberIds = teamMemberIds;
    }

    public FieldValueArray getIsLookingForTeamMember() {
        return isLookingForTeamMember;
    }

    public void setIsLookingForTeamMember(FieldValueArray isLookingForTeamMember) {
        this.isLookingForTeamMember = isLookingForTeamMember;
    }

    public FieldValueArray getProblemSolution() {
        return problemSolution;
    }

    public void setProblemSolution(FieldValueArray problemSolution) {
        this.problemSolution = problemSolution;
    }

    public FieldValueArray getUserBenefits() {
        return userBenefits;
    }

    public void setUserBenefits(FieldValueArray userBenefits) {
        this.userBenefits = userBenefits;
    }

    public FieldValueArray getTargetAudience() {
        return targetAudience;
    }

    public void setTargetAudience(FieldValueArray targetAudience) {
        this.targetAudience = targetAudience;
    }

    public FieldValueArray getFunctionalElements() {
        return functionalElements;
    }

    public void setFunctionalElements(FieldValueArray functionalElements) {
        this.functionalElements = functionalElements;
    }

    public FieldValueArray getKindOfTeamMember() {
        return kindOfTeamMember;
    }

    public void setKindOfTeamMember(FieldValueArray kindOfTeamMember) {
        this.kindOfTeamMember = kindOfTeamMember;
    }

    public FieldValueArray getOtherPlatform() {
        return otherPlatform;
    }

    public void setOtherPlatform(FieldValueArray otherPlatform) {
        this.otherPlatform = otherPlatform;
    }

    public FieldValueLongArray getPlatforms() {
        return platforms;
    }

    public void setPlatforms(FieldValueLongArray platforms) {
        this.platforms = platforms;
    }

    public FieldValueLongArray getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(FieldValueLongArray lookingFor) {
        this.lookingFor = lookingFor;
    }

    @Override
    public String toString() {
        // Besides returning "looking for: " followed by lookingFor's own text, this writes the
        // same line to standard output on every call.
        System.out.println("looking for: " + lookingFor);
        return "looking for: " + lookingFor;
    }
}
