/*
 * Reads an image field whose "und" array holds file records, keeping only each record's "uri";
 * getUrl is a shortcut to the first record.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Class to parse image json
 * <pre>
 *      "field_news_cover_image": {
 *            "und": [
 *                  {
 *                      "fid": "11",
 *                      "uid": "6",
 *                      "filename": "photo.jpg",
 *                      "uri": "http://dashboard.example/sites/default/files/photo.jpg",
 *                      "filemime": "image/jpeg",
 *                      "filesize": "554305",
 *                      "status": "1",
 *                      "timestamp": "1470022695",
 *                      "rdf_mapping": [ ],
 *                      "width": "2000",
 *                      "height": "1528"
 *                      }
 *             ]
 *       }
 * </pre>
 */
public class FieldValueArrayImage implements Serializable {

    @SerializedName("und")
    List<ImageData> image;

    public List<ImageData> getImage() {
        return image;
    }

    /**
     * For the sample above this returns the single record's "uri"; a missing "und" key gives
     * NullPointerException and an empty array gives IndexOutOfBoundsException.
     */
    public String getUrl() {
        return getImage().get(0).getUrl();
    }

    /**
     * Every other key in a record, such as "fid" or "width", is ignored because no field matches
     * it.
     */
    public class ImageData implements Serializable {
        @SerializedName("uri")
        String url;

        public String getUrl() {
            return url;
        }
    }
}
