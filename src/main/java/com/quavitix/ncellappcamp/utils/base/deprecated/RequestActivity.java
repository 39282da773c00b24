package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import icepick.Icicle;

/**
 * Base activity that shows connection states, retries its initial requests when connectivity
 * returns, and keeps snackbar timing across rotation.
 */
@Deprecated
public abstract class RequestActivity extends BaseActivity {

    @InjectView(R.id.no_connection_container)
    @Optional
    public View noConnectionContainer;

    @InjectView(R.id.connection_error_container)
    @Optional
    public View connectionErrorContainer;

    @InjectView(R.id.main_content)
    @Optional
    public ViewGroup mainContent;

    @Icicle
    boolean isSnackBarMultiline = false;

    /**
     * Times come from SystemClock.elapsedRealtime() in milliseconds; 0 in SNACKBAR_START_TIME
     * means no snackbar is tracked.
     */
    @Icicle
    long
            SNACKBAR_START_TIME = 0,
            SCREEN_ROTATION_TIME = 0,
            SNACKBAR_DURATION = 5000;

    /**
     * The SNACKBAR_START_TIME denotes the time value at which the snackbar will be shown.
     * If there is a screen rotation, duration for which the snackbar was shown is calculated.
     * SCREEN_ROTATION_TIME denotes that time. SCREEN_ROTATION_TIME - SNACKBAR_START_TIME gives
     * the duration for which snackbar was shown. If this duration is less than SNACKBAR_DURATION,
     * show the snackbar again with duration SNACKBAR_DURATION - duration_for_which_snackbar_was_shown_previously.
     * If duration for which snackbar was shown is greater than the SNACKBAR_DURATION,
     * clear the values. See these methods at the bottom: resetValues()
     */

    @Icicle
    String snackBarMessage = null;

    @Override
    public void saveState() {
        // Records when the activity was torn down, so restoreState() can work out how long the
        // snackbar was already shown.
        if (SNACKBAR_START_TIME != 0) {
            SCREEN_ROTATION_TIME = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (SNACKBAR_START_TIME != 0) {
            // Example: start 1000, rotation 3000, duration 5000 gives interval 2000, so the
            // snackbar is shown again for 3000.
            long interval = SCREEN_ROTATION_TIME - SNACKBAR_START_TIME;
            if (interval < SNACKBAR_DURATION) {
                // The shortened duration is kept and counted from now, so each later rotation
                // takes off only the time shown since this one.
                SNACKBAR_DURATION = SNACKBAR_DURATION - interval;
                SNACKBAR_START_TIME = SystemClock.elapsedRealtime();
                if (isSnackBarMultiline) showSnackBarMultiLine(snackBarMessage);
                else showSnackBar(snackBarMessage);
            } else {
                // The full time has passed, so all snackbar state goes back to its defaults.
                resetValues();
            }
        }
    }

    @Icicle
    public boolean hasInitialRequests = true;

    @Icicle
    public boolean isInitialRequestComplete = false;

    @Icicle
    public boolean wasBroadcastRegistered = true;

    public void onConnectionAbsent() {
        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.VISIBLE);
        if (mainContent != null)
            mainContent.setVisibility(View.GONE);
        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.GONE);

    }

    public void onConnectionEstablished() {
        if (mainContent != null)
            mainContent.setVisibility(View.VISIBLE);

        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.GONE);

        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.GONE);

        // On a regained connection the requests are retried at once.
        runInitialRequests();
    }

    public void onConnectionError() {
        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.VISIBLE);

        if (mainContent != null)
            mainContent.setVisibility(View.GONE);

        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasInitialRequests && !isInitialRequestComplete) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectionListener, intentFilter);
        } else {
            wasBroadcastRegistered = false;
        }
        // Requests are tried on every resume until completion, whether or not connectivity was
        // reported.
        if (!isInitialRequestComplete) runInitialRequests();
    }

    /**
     * Unlike the fragment, this does not unregister the receiver; the next onPause() does that.
     */
    public void doesNotHaveInitialRequests() {
        hasInitialRequests = false;

        //keeps onResume() from calling runInitialRequests() again
        isInitialRequestComplete = true;
    }

    public void initialRequestsComplete() {
        // Set before unregistering so that a broadcast already in flight is ignored by the
        // listener.
        isInitialRequestComplete = true;

        // unregisterReceiver() throws IllegalArgumentException if the receiver is not
        // registered or was already unregistered.

        try {
            if (wasBroadcastRegistered)
                unregisterReceiver(connectionListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void runInitialRequests() {

    }

    /*
    Listens for connectivity changes while the initial requests are not yet complete
     */

    BroadcastReceiver connectionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (!noConnectivity) {
                    if (!isInitialRequestComplete)
                        onConnectionEstablished();
                } else {
                    if (!isInitialRequestComplete)
                        onConnectionAbsent();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retry button is looked up only when the container exists; the layout must then
        // contain connect_network, or findById gives null.
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);

            Button enableWifi = ButterKnife.findById(noConnectionContainer, R.id.connect_network);
            enableWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi settings screen.
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });

        }

        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The catch covers the case where initialRequestsComplete() has already unregistered
            // the receiver.
            if (wasBroadcastRegistered)
                unregisterReceiver(connectionListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /*
    Keep the snackbar state so it can be restored after a screen rotation
     */

    public void showSnackBar(String message) {
        // These methods only record the message and options; none of them sets
        // SNACKBAR_START_TIME.
        snackBarMessage = message;
    }

    public void showSnackBar(String message, long duration) {
        snackBarMessage = message;
        SNACKBAR_DURATION = duration;
    }

    public void showSnackBarMultiLine(String message) {
        snackBarMessage = message;
        isSnackBarMultiline = true;
    }

    public void showSnackBarMultiLine(String message, long duration) {
        snackBarMessage = message;
        SNACKBAR_DURATION = duration;
        isSnackBarMultiline = true;
    }

    private void resetValues() {
        SCREEN_ROTATION_TIME = 0;
        SNACKBAR_START_TIME = 0;
        // 5000 is the default duration, matching the field initializer.
        SNACKBAR_DURATION = 5000;
        snackBarMessage = null;
        isSnackBarMultiline = false;
    }
}
