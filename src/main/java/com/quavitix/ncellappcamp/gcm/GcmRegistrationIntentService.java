package com.quavitix.ncellappcamp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.client.Response;

/**
 * Fetches the GCM token, subscribes it to topics, and syncs it with the server according to login
 * state. It always broadcasts completion at the end.
 */
public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = "GcmRegIntentService";

    /**
     * Each entry becomes a "/topics/<name>" subscription.
     */
    private static final String[] TOPICS = {"global"};
    Preferences pref;

    public GcmRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // pref is assigned before the try block so the catch blocks can reset the sent flag. When
        // logged out the flag is kept, so an unregister that failed or was never made is retried.
        pref = new Preferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
            String gcmToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            Logger.i(TAG, "GCM Registration Token: " + gcmToken);

            // Subscribe to topic channels
            subscribeTopics(gcmToken);

            // Register or unregister the token at the server depending on login state.
            sendRegistrationToServer(gcmToken);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            pref.setTokenSent(pref.isTokenSent() && !pref.isLoggedIn());
        } catch (IncompatibleClassChangeError e) {
            e.printStackTrace();
            pref.setTokenSent(pref.isTokenSent() && !pref.isLoggedIn());
        }
        // Notify that registration has completed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MyConstants.Intent.GCM_REGISTRATION_COMPLETE));
    }

    /**
     * Registers the token at the server when logged in and not yet sent,
     * or unregisters it when sent but no longer logged in.
     *
     * @param gcmToken The new token.
     */
    private void sendRegistrationToServer(String gcmToken) {
        // Register only when logged in and not yet sent. Unregister only when sent and logged out.
        // The other two states make no request.
        if (!pref.isTokenSent() && pref.isLoggedIn()) {
            ApiRequest request = new ApiRequest();
            Response registerTokenResponse = request.registerGcmTokenToServer(pref.getCookie(), pref.getToken(), gcmToken);
            Logger.e("gcm sent response:" + registerTokenResponse.getStatus() + "/" + registerTokenResponse.getReason());
            // Only HTTP 200 counts as sent. Any other status leaves the flag false, so a later run
            // retries.
            pref.setTokenSent(registerTokenResponse != null && registerTokenResponse.getStatus() == HttpURLConnection.HTTP_OK);
        } else if (pref.isTokenSent() && !pref.isLoggedIn()) {
            ApiRequest request = new ApiRequest();
            Response unregisterTokenResponse = request.unRegisterGcmTokenFromServer(pref.getCookie(), pref.getToken(), gcmToken);
            Logger.e("gcm unregister response:" + unregisterTokenResponse.getStatus() + "/" + unregisterTokenResponse.getReason());
            // The flag stays true unless the unregister returns 200, so a failed unregister is
            // retried.
            pref.setTokenSent(!(unregisterTokenResponse != null && unregisterTokenResponse.getStatus() == HttpURLConnection.HTTP_OK));
        }
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
