package com.quavitix.ncellappcamp.dao;

/**
 * A team member of an idea, copied from the idea's MemberData; the id is the user's uid and the
 * image URL is "" when the member has no picture.
 */
public class User extends DAO {
    private String username;
    private String imageUrl;
    /**
     * A member is not a leader until setIsLeader(true) is called.
     */
    private boolean isLeader = false;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isLeader() {
        return isLeader;
    }

    /**
     * The setter is named setIsLeader, while the getter is isLeader.
     */
    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }
}
