/*
 * Shows a snackbar whose action hands a stored member and its list position back through a
 * callback, so a caller can put back an item it removed. The member, position and view are fixed
 * at construction. showUndoSnackbar can be called with any message, action label and duration.
 */
package com.quavitix.ncellappcamp.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.quavitix.ncellappcamp.api.dao.MemberData;

public class UndoSnackbar {

    MemberData memberData;
    SnackbarCallback callback;
    int position;
    View view;

    public UndoSnackbar(View v, MemberData memberData, SnackbarCallback callback, int position) {
        this.callback = callback;
        this.memberData = memberData;
        this.view = v;
        this.position = position;
    }

    public void showUndoSnackbar(String snackbarMessage, String actionMessage, int duration) {
        Snackbar.make(view, snackbarMessage, duration)
                .setAction(actionMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onMemberRestored(memberData, position);
                    }
                }).show();
    }


    public interface SnackbarCallback {
        void onMemberRestored(MemberData memberData, int position);
    }

}
