/*
 * Receives the id of a loader once it has been initiated.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface LoaderInitiateListener {
    void onLoaderInitiated(int id);
}
