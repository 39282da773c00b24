/*
 * Fragment base that switches among a no-connection panel, a connection-error panel and the main
 * content, and listens for connectivity broadcasts until its initial requests are marked done.
 * onResume registers connectionListener only while hasInitialRequests is true and
 * isInitialRequestComplete is false. Otherwise it clears wasBroadcastRegistered, so onPause and
 * the two completion methods skip unregistering. Calling initialRequestsComplete or
 * doesNotHaveInitialRequests sets isInitialRequestComplete, which silences the listener and keeps
 * later resumes from registering it. The flags survive recreation through the Icepick helper, and
 * the views come from the ButterKnife injector and may be null.
 */
package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.base.BaseFragment;

import icepick.Icicle;

@Deprecated
public abstract class MyRequestFragment<T extends AppCompatActivity>
        extends BaseFragment {

    /**
     * Together with isInitialRequestComplete, this decides in onResume whether the connectivity
     * receiver is registered.
     */
    @Icicle
    public boolean hasInitialRequests = true;
    @Icicle
    public boolean isInitialRequestComplete = false;
    /**
     * Starts true and is only ever set to false, in the else branch of onResume. It guards each
     * unregisterReceiver call.
     */
    @Icicle
    public boolean wasBroadcastRegistered = true;
    /**
     * All three views are optional, so a layout may omit any of them; each use is null-checked.
     */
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
     * Unchecked cast of the host activity to T; getActivity() returns null while the fragment is
     * not attached.
     */
    public T getBaseActivity() {
        return (T) getActivity();
    }

    /**
     * Shows only the no-connection panel and hides both main content and the error panel.
     */
    public void onConnectionAbsent() {
        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.VISIBLE);
        if (mainContent != null)
            mainContent.setVisibility(View.GONE);
        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.GONE);

    }

    /**
     * Hides the two panels but leaves mainContent's visibility as it was, for example still GONE
     * after onConnectionAbsent.
     */
    public void onConnectionEstablished() {
        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.GONE);

        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.GONE);

        Logger.e(this.getClass().getSimpleName()+" "+" ---- onConnectionEstablished, call to runInitialRequest()");
    }

    /**
     * Mirrors onConnectionAbsent, with the error panel visible instead of the no-connection panel.
     */
    public void onConnectionError() {
        if (connectionErrorContainer != null)
            connectionErrorContainer.setVisibility(View.VISIBLE);

        if (mainContent != null)
            mainContent.setVisibility(View.GONE);

        if (noConnectionContainer != null)
            noConnectionContainer.setVisibility(View.GONE);

    }


    /**
     * Marks the fragment as having nothing to load. Later resumes then take the else branch of
     * onResume and clear wasBroadcastRegistered.
     */
    public void doesNotHaveInitialRequests() {

        Logger.e(this.getClass().getSimpleName()+" "+"does not have initial requests");
        hasInitialRequests = false;
        //keeps onResume() from registering the connection listener again
        isInitialRequestComplete = true;

        // unregisterReceiver() throws IllegalArgumentException if the receiver is not
        // registered or was already unregistered.

        try {
            // getActivity() is dereferenced here, so this must run while the fragment is attached.
            if (wasBroadcastRegistered)
                getActivity().unregisterReceiver(connectionListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Once isInitialRequestComplete is true, the listener ignores broadcasts, and later resumes
     * stop registering the receiver.
     */
    public void initialRequestsComplete() {
        Logger.e(this.getClass().getSimpleName()+" "+"initial requests completed");
        isInitialRequestComplete = true;

        Logger.e(this.getClass().getSimpleName()+" "+" isInitialRequestComplete: "+isInitialRequestComplete);

        // unregisterReceiver() throws IllegalArgumentException if the receiver is not
        // registered or was already unregistered.

        try {
            if (wasBroadcastRegistered)
                getActivity().unregisterReceiver(connectionListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void runInitialRequests() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.e(this.getClass().getSimpleName()+" isInitialRequestComplete boolean check onActivityCreated: "+isInitialRequestComplete);
        // Both panels start hidden, and mainContent is left as the layout defines it.
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }

        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with defaults (true, false) the receiver is registered; after
        // initialRequestsComplete (true, true) the else branch runs instead.
        if (hasInitialRequests && !isInitialRequestComplete) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectionListener, intentFilter);
        } else {
            // Once false, onPause and the completion methods never call unregisterReceiver again
            // for this instance.
            wasBroadcastRegistered = false;
        }

        Logger.e(this.getClass().getSimpleName()+" isInitialRequestComplete boolean check onResume: "+isInitialRequestComplete);
    }

    /*
    Listens for connectivity changes while the initial requests are not yet complete
     */

    BroadcastReceiver connectionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because the filter holds only CONNECTIVITY_ACTION, getAction() is set here; the
            // equals check still guards against other intents.
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A missing extra defaults to false, so such a broadcast is treated as connected.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (!noConnectivity) {
                    // Both branches check the flag, so broadcasts that arrive after completion
                    // change no views.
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
    public void onPause() {
        super.onPause();
        try {
            // The catch covers a pause when the receiver was never registered or was already
            // unregistered by a completion method.
            if (wasBroadcastRegistered)
                getActivity().unregisterReceiver(connectionListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
