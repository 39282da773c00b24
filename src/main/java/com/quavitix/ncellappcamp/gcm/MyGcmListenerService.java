package com.quavitix.ncellappcamp.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyNotificationBuilder;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Every received message is handed to MyNotificationBuilder together with its whole data
        // bundle.
        Logger.e(data.toString());
        MyNotificationBuilder.buildFrom(this, data);
    }
}
