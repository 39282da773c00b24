/*
 * Lets list entries report an integer item type to their adapter.
 */
package com.quavitix.ncellappcamp.adapters.listitem;

public interface BaseItem {
    public int getItemType();
}
