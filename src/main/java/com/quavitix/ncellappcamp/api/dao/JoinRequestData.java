/*
 * Request body for a join request, pairing a message with the linked idea id.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p> JSon Data for a request to join a team.</p>
 */
public class JoinRequestData implements Serializable {
    /**
     * Lacking SerializedName, this is sent under "type" and is fixed at "application", with no
     * setter.
     */
    String type = "application";

    /**
     * The message goes out as "body" via FieldValueArray.
     */
    @SerializedName("body")
    FieldValueArray message;

    @SerializedName("field_idea_link")
    FieldValueLongArray ideaId;

    public FieldValueArray getMessage() {
        return message;
    }

    public void setMessage(FieldValueArray message) {
        this.message = message;
    }

    public FieldValueLongArray getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(FieldValueLongArray ideaId) {
        this.ideaId = ideaId;
    }
}
