/*
 * Single callback signalling that a refresh was requested.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface SwipeRefreshListener {
    void onRefresh();
}
