package com.quavitix.ncellappcamp.dao;

import java.io.Serializable;

/**
 * Base of the list models: an id and the data type that adapters switch on to pick a row layout
 * (0 news, 1 idea, 2 schedule, 3 event, 4 block header, 5 seminar, 6 person).
 */
public class DAO implements Serializable {
    private long id;
    private int dataType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
