/*
 * Holds one java.sql.Timestamp behind a getter and setter, and implements Serializable so it can
 * be written with Java serialization.
 */
package com.quavitix.ncellappcamp.utils;

import java.io.Serializable;
import java.sql.Timestamp;

public class CacheMetadata implements Serializable {
    Timestamp timestamp;

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
