/*
 * Base activity that ties a set of initial requests to connectivity and switches between a main
 * content area, a no-connection panel and an error panel. onResume registers a connectivity
 * receiver while the initial requests are unfinished, and it calls runInitialRequests, which
 * subclasses can override. Calling initialRequestsComplete or doesNotHaveInitialRequests marks
 * that work done, after which broadcasts and failures no longer switch panels. The Icicle-saved
 * flags carry this status across recreation. The activity also hosts a retained snackbar fragment
 * and routes that fragment's retry and login callbacks back through itself.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoginViewRefresh;
import com.quavitix.ncellappcamp.interfaces.SnackbarRetry;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;

import icepick.Icicle;

public abstract class RequestActivity extends BaseActivity implements ApiResponseCallback, LoginViewRefresh, SnackbarRetry {
    /**
     * When false, onResume does not register the connectivity receiver. doesNotHaveInitialRequests
     * clears it and marks the requests complete in the same call.
     */
    @Icicle
    public boolean hasInitialRequests = true;
    /**
     * Once true, connectivity broadcasts and onFailure stop changing panels, and onResume stops
     * re-running the initial requests.
     */
    @Icicle
    public boolean isInitialRequestComplete = false;
    /**
     * Starts true and is cleared in onResume when the receiver is not registered. onPause and
     * initialRequestsComplete unregister only while it is true.
     */
    @Icicle
    public boolean wasBroadcastRegistered = true;
    @InjectView(R.id.connection_error_container)
    @Optional
    public View connectionErrorContainer;
    @InjectView(R.id.no_connection_container)
    @Optional
    public View noConnectionContainer;
    @InjectView(R.id.main_content)
    @Optional
    public ViewGroup mainContent;
    /**
     * While true, onResume does nothing beyond the superclass call, so neither registration nor
     * runInitialRequests happens.
     */
    @Icicle
    public boolean ignoreResumeCall = false;
    @InjectView(R.id.progress_dialog_mask)
    @Optional
    public ViewGroup progressDialogMask;
    @InjectView(R.id.fab)
    @Optional
    View fab;
    /**
     * EXTRA_NO_CONNECTIVITY defaults to false when absent, so a broadcast without that extra
     * counts as connected. Both branches act only before the initial requests complete.
     */
    BroadcastReceiver connectionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    if (!noConnectivity) {
                        if (!isInitialRequestComplete) {
                            onConnectionEstablished();
                        }
                    } else {
                        if (!isInitialRequestComplete) {
                            onConnectionAbsent();
                        }
                    }
                }
            }
        }
    };

    public void setIgnoreResumeCall(boolean status) {
        ignoreResumeCall = status;
    }

    /**
     * onConnectionAbsent, onConnectionEstablished and onConnectionError each make one of the three
     * panels visible and hide the other two, skipping any panel the layout lacks.
     */
    public void onConnectionAbsent() {
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.VISIBLE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
    }

    public void onConnectionEstablished() {
        if (mainContent != null) {
            mainContent.setVisibility(View.VISIBLE);
        }
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
    }

    public void onConnectionError() {
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.VISIBLE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ignoreResumeCall) {
            if (hasInitialRequests && !isInitialRequestComplete) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(connectionListener, filter);
            } else {
                wasBroadcastRegistered = false;
            }
            // This runs on every resume until completion is marked, so the initial requests are
            // repeated each time the activity returns to the foreground.
            if (!isInitialRequestComplete) {
                runInitialRequests();
            }
        }
    }

    public void doesNotHaveInitialRequests() {
        hasInitialRequests = false;
        isInitialRequestComplete = true;
    }

    /**
     * The catch absorbs the IllegalArgumentException that unregisterReceiver throws for a receiver
     * that is not registered, for example after onPause has already removed it.
     */
    public void initialRequestsComplete() {
        isInitialRequestComplete = true;
        try {
            if (wasBroadcastRegistered) {
                unregisterReceiver(connectionListener);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The default only shows main content and hides both panels. It is called from onResume and
     * from the try-again button.
     */
    public void runInitialRequests() {
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, String message, String response) {

    }

    /**
     * Snackbar retries are forwarded to onSnackbarRetry, which is an empty hook here.
     */
    @Override
    public void onRequestRetryFromSnackbar(int loaderId) {
        onSnackbarRetry(loaderId);
    }

    public void onSnackbarRetry(int loaderId) {

    }

    @Override
    public void onUserLoggedIn() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are non-null here only if they were bound during super.onCreate.
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
            // Assumes the no-connection layout contains R.id.connect_network; without it the findById
            // result is null and the next line throws.
            TextView enableWifi = ButterKnife.findById(noConnectionContainer, R.id.connect_network);
            enableWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
            // Tapping the try-again button reruns runInitialRequests, which shows main content
            // again before any new result arrives.
            ViewGroup tryAgain = ButterKnife.findById(connectionErrorContainer, R.id.try_again);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runInitialRequests();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The receiver is unregistered even when ignoreResumeCall made onResume skip
            // registration. In that case the catch absorbs the resulting IllegalArgumentException.
            if (wasBroadcastRegistered) {
                unregisterReceiver(connectionListener);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public ViewGroup getMainContent() {
        return mainContent;
    }

    public View getFab() {
        return fab;
    }

    public void setFab(View fab) {
        this.fab = fab;
    }

    public PersistentSnackbarFragment getSnackbarFragment() {
        // Finds the snackbar fragment by its tag and creates and adds it only when none exists.
        // setRetainInstance keeps the fragment instance across configuration changes.
        PersistentSnackbarFragment snackbarFragment = (PersistentSnackbarFragment) getSupportFragmentManager().findFragmentByTag(MyConstants.Fragment.FRAGMENT_SNACKBAR);
        if (snackbarFragment == null) {
            snackbarFragment = new PersistentSnackbarFragment();
            snackbarFragment.setRetainInstance(true);
            snackbarFragment.setRetryCallback(this);
            snackbarFragment.setLoginViewRefreshCallback(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(snackbarFragment, MyConstants.Fragment.FRAGMENT_SNACKBAR)
                    .commit();
        }
        return snackbarFragment;
    }

    @Override
    public void onFailure(Exception ex) {
        // The visibility changes are posted so that they run on the main thread, whatever thread
        // reports the failure. The no-connection panel is left unchanged.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                if (!isInitialRequestComplete) {
                    if (mainContent != null) {
                        mainContent.setVisibility(View.GONE);
                    }
                    if (connectionErrorContainer != null) {
                        connectionErrorContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Requires a layout that contains progress_dialog_mask, because the optional field is
     * otherwise null and this call throws NullPointerException.
     */
    public void showDialogMask(boolean show) {
        progressDialogMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each passed view is disabled while the mask shows and enabled again when it hides.
     */
    public void showDialogMask(boolean show, View... views) {
        progressDialogMask.setVisibility(show ? View.VISIBLE : View.GONE);
        for (View v : views) {
            v.setEnabled(!show);
        }
    }

}
