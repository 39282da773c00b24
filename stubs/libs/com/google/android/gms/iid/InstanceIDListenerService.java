// Stand-in for Google Play services' com.google.android.gms.iid.InstanceIDListenerService, the
// service told when the app's push token must be refreshed. Here starting the service is that
// notice: each start calls onTokenRefresh.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called when the token may have changed; the app should get it again and resend it.
     */
    public void onTokenRefresh() {
    }
}
