/*
 * Request body for uploading one image: target URI, file name, MIME type and file content, each
 * under its own JSON key.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Json Request Data for uploading images.</p>
 */
public class ImageUploadData {
    @SerializedName("target_uri")
    String targetUri;
    @SerializedName("filename")
    String fileName;
    /**
     * Starts as "image/jpeg", so callers uploading another format must call setMimeType.
     */
    @SerializedName("filemime")
    String mimeType = "image/jpeg";
    @SerializedName("file")
    String file;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFile(String file) {/*base64 file*/
        this.file = file;
    }
}
