package com.quavitix.ncellappcamp.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.quavitix.ncellappcamp.utils.Preferences;

/**
 * Reacts to token rotation by clearing the sent flag and rerunning registration.
 */
public class GcmInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Mark the token as not sent and register the new one again.
        new Preferences(this).setTokenSent(false);
        // The flag is cleared first so that registration treats the new token as unsent.
        startService(new Intent(this, GcmRegistrationIntentService.class));
    }
}
