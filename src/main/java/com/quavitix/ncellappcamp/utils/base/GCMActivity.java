package com.quavitix.ncellappcamp.utils.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.quavitix.ncellappcamp.gcm.GcmRegistrationIntentService;
import com.quavitix.ncellappcamp.services.NotificationService;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;

/**
 * Base of the main screen: starts the debriefing reminders when the app starts, and the push
 * registration on every resume, listening for its completion broadcast while resumed.
 */
public abstract class GCMActivity extends ConnectionBroadcastActivity {

    private static final String TAG = "GCM_DEBUG";

    /**
     * A single field instance, so the receiver registered in onResume is the same one unregistered
     * in onPause.
     */
    BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs. The sent flag is read from preferences when the broadcast arrives.
            Logger.i(TAG, "push registration complete, token sent: " + getPreference().isTokenSent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service schedules the reminders itself and sets none once the event is over.
        startService(new Intent(this, NotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the service starts, so a completion broadcast that comes quickly is
        // not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter(MyConstants.Intent.GCM_REGISTRATION_COMPLETE));
        // Run on every resume, so a login or logout made in another screen reaches the server
        // when the user comes back; the service sends or removes the token only when its sent
        // flag and the login state disagree.
        startService(new Intent(this, GcmRegistrationIntentService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Broadcasts sent while paused are dropped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }
}
