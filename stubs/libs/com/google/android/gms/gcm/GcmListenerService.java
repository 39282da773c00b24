// Stand-in for Google Play services' com.google.android.gms.gcm.GcmListenerService, the service
// that receives Google Cloud Messaging push messages. Here a message is an Intent that starts the
// service: its "from" extra is the sender and the other extras are the message data.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Bundle data = new Bundle(intent.getExtras());
            String from = data.getString("from");
            data.remove("from");
            // Runs onMessageReceived on the main thread, unlike Play services' background thread.
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called for each received message.
     *
     * @param from sender id, or "/topics/..." for a topic message
     * @param data the message's key/value pairs
     */
    public void onMessageReceived(String from, Bundle data) {
    }
}
