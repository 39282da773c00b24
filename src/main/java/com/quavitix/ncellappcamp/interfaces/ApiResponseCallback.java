/*
 * Reports an API request's result, keyed by loader id, or its exception.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface ApiResponseCallback {
    void onRequestComplete(boolean success, int loaderId, String message, String response);
    void onFailure(Exception e);
}
