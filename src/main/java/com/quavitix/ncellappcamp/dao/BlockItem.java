package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.utils.MyConstants;

/**
 * A titled header row that opens a block of the home screen list.
 */
public class BlockItem extends DAO {
    private String title;

    public BlockItem(String title) {
        setDataType(MyConstants.Adapter.TYPE_HEADER_BLOCK);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
