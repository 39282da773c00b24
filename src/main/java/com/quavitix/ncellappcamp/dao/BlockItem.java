package com.quavitix.ncellappcamp.dao;

/**
 * A titled header row that opens a block of the home screen list.
 */
public class BlockItem extends DAO {
    private String title;

    public BlockItem(String title) {
        setDataType(4);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
