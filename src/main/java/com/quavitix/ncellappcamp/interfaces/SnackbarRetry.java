/*
 * Receives a retry request, identified by its code, from a snackbar.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface SnackbarRetry {
    void onRequestRetryFromSnackbar(int requestCode);
}
