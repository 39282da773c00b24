/*
 * Runs the push registration service on the test thread and compares the token-sent preference
 * with whether the site holds the token. Each check of the site deletes the token there, so a
 * check is only made where the token should be absent. The service talks to the site only when
 * logged in with the flag unset, or logged out with the flag set.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.quavitix.ncellappcamp.gcm.GcmRegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The push registration acts only when the login state and the token's sent flag disagree.
 */
public class GcmRegistrationTest extends AppTest {

    @Test
    public void registersWhenLoggedInAndUnregistersWhenLoggedOut() throws IOException {
        SettingsJobTest.logIn("ana-silva");
        // Logged in with the flag already set: the run changes nothing and registers no token.
        preferences().setTokenSent(true);
        runRegistration();
        assertTrue(preferences().isTokenSent());
        assertFalse(tokenRegistered());

        preferences().setTokenSent(false);
        runRegistration();
        assertTrue(preferences().isTokenSent());

        // Logging out with the flag set makes the run unregister and clear the flag.
        preferences().setLoggedOut();
        runRegistration();
        assertFalse(preferences().isTokenSent());
        assertFalse(tokenRegistered());

        runRegistration();
        assertFalse(preferences().isTokenSent());
        assertFalse(tokenRegistered());
    }

    @Test
    public void anUnregisterThatFailsIsTriedAgainOnTheNextRun() throws IOException {
        SettingsJobTest.logIn("ana-silva");
        runRegistration();
        preferences().setLoggedOut();
        // With the site unreachable the unregister fails, so the flag stays set and the next run
        // tries again.
        offline(GcmRegistrationTest::runRegistration);
        assertTrue(preferences().isTokenSent());

        runRegistration();
        assertFalse(preferences().isTokenSent());
        assertFalse(tokenRegistered());
    }

    private static void runRegistration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcmRegistrationIntentService.class);
        // handleIntent runs the service's work synchronously here, so its effects are visible on
        // return.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, intent).create().handleIntent();
    }

    /** Whether the site held this app's push token; asking removes it. */
    private static boolean tokenRegistered() throws IOException {
        String token = InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken(null, "GCM", null);
        // A 200 answer from the session DELETE means the site held the token, and the same call
        // removes it.
        return SettingsJobTest.statusWithSession("DELETE", "push_notifications/" + token) == 200;
    }
}
