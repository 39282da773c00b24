/*
 * Fragment showing the test layout that keeps a five-second snackbar countdown consistent across
 * screen rotation. saveState records the moment of rotation while a countdown runs. restoreState
 * subtracts the time already shown from the remaining duration, or resets the countdown if it has
 * run out. The timing fields survive recreation through Icepick state, and onActivityCreated sets
 * the toolbar title from the arguments.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;

import icepick.Icicle;

public class TestFragment extends MyFragment<MainActivity> {
    @InjectView(R.id.test_text)
    TextView testText;
    @Icicle
    long SNACKBAR_START_TIME = 0;
    @Icicle
    long SNACKBAR_DURATION = 5 * 1000;
    @Icicle
    long SCREEN_ROTATION_TIME;

    @Override
    public void saveState() {
        // A start time of zero means no countdown is running. elapsedRealtime is unaffected by
        // wall-clock changes.
        if (SNACKBAR_START_TIME != 0) {
            SCREEN_ROTATION_TIME = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void restoreState() {
        if (SNACKBAR_START_TIME != 0) {
            // Example: a start at 10,000 ms and a rotation at 12,000 ms give an interval of 2,000,
            // which is under the 5,000 duration, so 3,000 ms remain. An interval of 6,000 would
            // reset the countdown.
            long interval = SCREEN_ROTATION_TIME - SNACKBAR_START_TIME;
            Logger.e("start time: " + SNACKBAR_START_TIME);
            Logger.e("rotation time: " + SCREEN_ROTATION_TIME);
            Logger.e("interval: " + interval);
            if (interval < SNACKBAR_DURATION) {
                // The rest of the duration counts from now, so a further rotation takes off only
                // the time shown since this one.
                SNACKBAR_DURATION = SNACKBAR_DURATION - interval;
                SNACKBAR_START_TIME = SystemClock.elapsedRealtime();
            } else {
                SNACKBAR_START_TIME = 0;
                SNACKBAR_DURATION = 5 * 1000;
            }
        }
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_test;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes arguments were set and that the activity has a support action bar; if either is
        // missing, this line throws NullPointerException.
        getBaseActivity().getSupportActionBar().setTitle(getArguments().getString(MyConstants.Intent.INTENT_TOOLBAR_TITLE));
    }
}
