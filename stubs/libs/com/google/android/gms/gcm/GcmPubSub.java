// Stand-in for Google Play services' com.google.android.gms.gcm.GcmPubSub, which subscribes a GCM
// token to topics. With no push service behind this stand-in, a subscription only has its topic
// name checked, as the real one does before contacting the service.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {

    private static GcmPubSub instance;

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * Never throws IOException here, unlike the real subscribe.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
    }
}
