/*
 * Receives a selected list item, or an action code with extra data.
 */
package com.quavitix.ncellappcamp.interfaces;

import android.os.Bundle;

import com.quavitix.ncellappcamp.dao.DAO;

public interface ListItemSelectListener {
    void onListItemSelected(DAO data);
    void onListAction(int listType, int action, Bundle data);
}
