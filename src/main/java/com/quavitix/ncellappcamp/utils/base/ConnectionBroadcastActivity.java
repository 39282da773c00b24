/*
 * Base activity that follows network connectivity and routes snackbar retries to the current
 * content fragment. A receiver registered in onResume and removed in onPause sets networkStatus,
 * then calls the onConnectionEstablished or onConnectionAbsent hook and then any
 * ConnectionListener. A headless snackbar fragment is created on first use, retained and wired
 * back to this activity for retry and login refresh callbacks. onAttachFragment records the tag of
 * the latest content fragment, and onRequestRetryFromSnackbar uses it to ask a MainFragment to
 * retry.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.interfaces.ConnectionListener;
import com.quavitix.ncellappcamp.interfaces.LoginViewRefresh;
import com.quavitix.ncellappcamp.interfaces.SnackbarRetry;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;

import icepick.Icicle;

public abstract class ConnectionBroadcastActivity extends BaseActivity implements SnackbarRetry,
        LoginViewRefresh {

    // Connection Status
    public static final int NETWORK_CONNECTED = 0;
    public static final int NETWORK_DISCONNECTED = 1;

    /**
     * Starts as connected and only changes when a broadcast arrives while the receiver is
     * registered.
     */
    public int networkStatus = NETWORK_CONNECTED;

    public String TAG = "connection-broadcast";

    /**
     * May stay null; the receiver checks it before each call.
     */
    ConnectionListener connectionListener;


    @InjectView(R.id.main_content)
    @Optional
    public ViewGroup mainContainer;

    @InjectView(R.id.fab)
    @Optional
    public View fab;

    /**
     * Kept in saved state so retries can still look the fragment up by tag after recreation.
     */
    @Icicle
    String fragmentTag;

    public int getNetworkStatus() {
        return networkStatus;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }


    public void onConnectionEstablished() {
    }

    public void onConnectionAbsent() {
    }


    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null &&
                    intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A broadcast without this extra counts as connected, since the default is false.
                boolean noConnectivity = intent.
                        getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                if (!noConnectivity) {
                    networkStatus = NETWORK_CONNECTED;
                    // The subclass hook runs before the listener in both branches.
                    onConnectionEstablished();
                    if (connectionListener != null)
                        connectionListener.onNetworkConnected();
                } else {
                    networkStatus = NETWORK_DISCONNECTED;
                    onConnectionAbsent();
                    if (connectionListener != null)
                        connectionListener.onNetworkDisconnected();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new filter is built on each resume, while the receiver object is the same one removed
        // in onPause.
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // and catching it lets onPause finish normally.
        try {
            unregisterReceiver(connectionReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public ViewGroup getMainContent() {
        return mainContainer;
    }

    public View getFabView() {
        return fab;
    }


    public void setFabView(View fab) {
        this.fab = fab;
        // getSnackbarFragment creates and adds the fragment if none exists yet, so this also works
        // before any snackbar was shown.
        getSnackbarFragment().setFab(this.fab);
    }

    public PersistentSnackbarFragment getSnackbarFragment() {
        PersistentSnackbarFragment snackbarFragment = (PersistentSnackbarFragment) getSupportFragmentManager()
                .findFragmentByTag(MyConstants.Fragment.FRAGMENT_SNACKBAR);
        // A new fragment is wired to this activity for retry and login refresh callbacks. It is
        // added by tag only, with no container view.
        if (snackbarFragment == null) {
            snackbarFragment = new PersistentSnackbarFragment();
            snackbarFragment.setRetryCallback(this);
            snackbarFragment.setLoginViewRefreshCallback(this);
            snackbarFragment.setRetainInstance(true);

            getSupportFragmentManager().beginTransaction()
                    .add(snackbarFragment, MyConstants.Fragment.FRAGMENT_SNACKBAR)
                    .commit();
        }
        return snackbarFragment;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Logger.e("ATTACH_DEBUG", "Attached: " + fragment.getTag());
        // Null tags and the progress dialog, snackbar and join team tags (compared
        // case-insensitively) are skipped, so fragmentTag keeps the last other tagged fragment.
        if (fragment.getTag() != null && !fragment.getTag()
                .equalsIgnoreCase(MyConstants.Fragment.FRAGMENT_PROGRESS_DIALOG) &&
                !fragment.getTag().equalsIgnoreCase(MyConstants.Fragment.FRAGMENT_SNACKBAR)&&
                !fragment.getTag().equalsIgnoreCase(MyConstants.Fragment.FRAGMENT_JOIN_TEAM)) {
            fragmentTag = fragment.getTag();
        }

    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    @Override
    public void onRequestRetryFromSnackbar(int snackbarLoaderId) {
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // An id of -1 asks the fragment for its default retry, and any other value retries that
        // loader id. Fragments of other types are ignored.
        if(fragment!=null&&fragment instanceof MainFragment){
            if(snackbarLoaderId==-1) {
                ((MainFragment)fragment).retryRequest();
            } else {
                ((MainFragment)fragment).retryRequest(snackbarLoaderId);
            }
        }
    }
}
