package com.quavitix.ncellappcamp.customViews;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.FragmentManager;

import com.quavitix.ncellappcamp.fragments.dialog.ProgressDialogFragment;

/***
 * Progress dialog that locks the activity's orientation while it is shown
 */
public class MyProgressDialog extends ProgressDialogFragment {
    /**
     * The activity passed in at creation, replaced by the host activity on each attach, so a
     * recreated instance has its new activity here.
     */
    Activity mActivity;
    public static MyProgressDialog newInstance(String title, String message,Activity activity) {
        MyProgressDialog progressDialogFragment = new MyProgressDialog();
        progressDialogFragment.message = message;
        progressDialogFragment.title = title;
        progressDialogFragment.mActivity = activity;
        return progressDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Locks the orientation to its current value before showing, so a rotation does not recreate
     * the activity under the dialog.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (mActivity.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Hands orientation back to the sensor after dismissal.
        super.dismiss();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
