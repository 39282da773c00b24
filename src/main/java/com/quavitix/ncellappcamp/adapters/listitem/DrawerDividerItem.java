package com.quavitix.ncellappcamp.adapters.listitem;

import com.quavitix.ncellappcamp.utils.MyConstants;

/**
 * A row with no data of its own that separates groups of entries in the navigation drawer.
 */
public class DrawerDividerItem implements BaseItem {

    @Override
    public int getItemType() {
        // item type of the navigation drawer divider
        return MyConstants.Adapter.DRAWER_DIVIDER;
    }
}
