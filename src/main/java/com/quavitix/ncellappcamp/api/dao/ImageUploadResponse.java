package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Json Response for an image upload.</p>
 */
public class ImageUploadResponse {
    /**
     * Returns 0 when "fid" is missing, which can't be told apart from a real id of 0.
     */
    @SerializedName("fid")
    long fileId;

    public long getFileId() {
        return fileId;
    }
}
