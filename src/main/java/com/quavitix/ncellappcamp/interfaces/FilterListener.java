/*
 * Single callback signalling that a filter has been set.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface FilterListener {
    void onFilterSet();
}
