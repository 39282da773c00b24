/*
 * Receives notice when the network connects or disconnects.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface ConnectionListener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
