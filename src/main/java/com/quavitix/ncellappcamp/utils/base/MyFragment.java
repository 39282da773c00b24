/*
 * Keeps the host activity, cast to T, from onAttach. getBaseActivity returns that stored reference
 * whenever getActivity() is null, otherwise the current activity cast to T.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public abstract class MyFragment<T extends AppCompatActivity> extends BaseFragment {

    T mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mActivity = (T) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public T getBaseActivity() {
        return getActivity() == null ? mActivity : (T) getActivity();
    }
}
