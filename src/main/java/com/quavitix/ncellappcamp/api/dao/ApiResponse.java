/*
 * Holds a response's "data" list of T items plus its "message" and "status" strings, read-only.
 */
package com.quavitix.ncellappcamp.api.dao;

import java.util.List;

public class ApiResponse<T> {
    List<T> data;
    String message;
    String status;

    public List<T> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
