/*
 * Maps the detail view of one idea: its text answers, chosen platforms and roles, team members,
 * logo file and the top_150, top_24 and top_4 flags. Flags arrive as numbers and are exposed
 * through boolean getters that compare against 1. Nested lists reuse MemberData and IdeaField, and
 * the logo is a nested ProductLogo record. The getters only return fields as stored; nothing is
 * converted or validated.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdeaDetailResponse implements Serializable {
    // parse "problem_solve":"Ncell is good"
    @SerializedName("problem_solve")
    String problemSolutions;

    // parse "other_platform":"DOTA 2"
    @SerializedName("other_platform")
    String otherPlatform;

    // parse "target_audience":"Slow phones should not hang at any time."
    @SerializedName("target_audience")
    String targetAudience;

    // parse "main_benefit":"Improved performance"
    @SerializedName("main_benefit")
    String userBenefits;

    // parse "main_function":"Much faster"
    @SerializedName("main_function")
    String functionalElements;

    // parse "team_member_kind"
    @SerializedName("team_member_kind")
    String typeOfMember;

    /**
     * Platforms are read as IdeaField objects here, whereas IdeaResponse reads the same "platform"
     * key as plain strings.
     */
    @SerializedName("platform")
    List<IdeaField> platforms;

    @SerializedName("roles")
    List<IdeaField> roles;

    // parse "looking":"1"
    @SerializedName("looking")
    int isLooking;

    // parse "looking_who"
    @SerializedName("looking_who")
    List<String> lookingFor;

    // parse "category":"Ceyy"
    @SerializedName("category")
    String category;
    // parse "category_id"
    @SerializedName("category_id")
    long categoryId;

    // parse "team_members"
    @SerializedName("team_members")
    List<MemberData> teamMembers;

    // parse "product_logo"
    @SerializedName("product_logo")
    ProductLogo productLogo;

    // parse "node_title":"Snake"
    @SerializedName("node_title")
    String teamName;

    // parse "nid":"23"
    @SerializedName("nid")
    long id;

    // parse "description":"Snake is best"
    @SerializedName("description")
    String description;

    // parse "created_by":"Snake"
    @SerializedName("created_by")
    String submittedBy;

    // parse "created":"1470223337"
    @SerializedName("created")
    long submittedOn;

    // parse "top_150" : 1
    @SerializedName("top_150")
    int ideaTop150;
    // parse "top_24" : 0
    @SerializedName("top_24")
    int ideaTop24;
    // parse "top_4" : 0
    @SerializedName("top_4")
    int ideaTop4;


    public ProductLogo getProductLogo() {
        return productLogo;
    }

    public long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getFunctionalElements() {
        return functionalElements;
    }

    public String getProblemSolutions() {
        return problemSolutions;
    }

    public String getTargetAudience() {
        return targetAudience;
    }

    public String getUserBenefits() {
        return userBenefits;
    }

    public List<IdeaField> getPlatforms() {
        return platforms;
    }

    public List<MemberData> getTeamMembers() {
        return teamMembers;
    }

    /**
     * True only when "looking" held 1; 0, a missing key (default 0) or any other number such as 2
     * gives false.
     */
    public boolean isLookingForMembers() {
        return isLooking == 1;
    }

    public List<String> getLookingFor() {
        return lookingFor;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    /**
     * Returns the "created" number unchanged, e.g. 1470223337 from the sample above; no unit
     * conversion happens here.
     */
    public long getSubmittedOn() {
        return submittedOn;
    }

    public List<IdeaField> getRoles() {
        return roles;
    }

    public String getTypeOfMember() {
        return typeOfMember;
    }

    public String getOtherPlatform() {
        return otherPlatform;
    }

    /**
     * Same rule for all three rank flags: only 1 counts, so a missing key leaves 0 and returns
     * false.
     */
    public boolean isInTop150() {
        return ideaTop150 == 1;
    }

    public boolean isInTop24() {
        return ideaTop24 == 1;
    }

    public boolean isInTop4() {
        return ideaTop4 == 1;
    }

    @Override
    public String toString() {
        // With a logo, this gives "logo info: " plus the logo's own description; without one it
        // falls back to Object's class-and-hash text.
        return productLogo != null ? "logo info: " + productLogo.toString() : super.toString();
    }


    /**
     * Holds the file record behind "product_logo"; with no SerializedName, each field is matched
     * by its own name, so "fid" fills fid and "uri" fills uri. All values, including sizes and
     * dimensions, stay strings.
     */
    public class ProductLogo implements Serializable {
        /**
         * Expose only has an effect when the Gson instance is set to exclude fields lacking it.
         */
        @Expose
        private String fid;
        @Expose
        private String uid;
        @Expose
        private String filename;
        @Expose
        private String uri;
        @Expose
        private String filemime;
        @Expose
        private String filesize;
        @Expose
        private String status;
        @Expose
        private String timestamp;
        @Expose
        private String width;
        @Expose
        private String height;

        public String getFid() {
            return fid;
        }

        public String getUid() {
            return uid;
        }

        public String getFilename() {
            return filename;
        }

        public String getUri() {
            return uri;
        }

        public String getFilemime() {
            return filemime;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getStatus() {
            return status;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        @Override
        public String toString() {
            // For fid "11", a uri, width "2000" and height "1528" this yields "img_fid: 11
            // img_uri: <uri> width: 2000 height: 1528"; missing parts print as null.
            return "img_fid: " + getFid() + " img_uri: " + getUri() + " width: " + getWidth() + " height: " + getHeight();
        }
    }

}
