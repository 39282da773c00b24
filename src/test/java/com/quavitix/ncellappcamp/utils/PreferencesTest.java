/*
 * Tests of Preferences: its unset values, which fields setLoggedOut clears and which it keeps, and
 * MainActivity's drawer header following the login state.
 */
package com.quavitix.ncellappcamp.utils;

import android.view.View;
import android.widget.TextView;

import com.quavitix.ncellappcamp.AppTest;
import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PreferencesTest extends AppTest {

    @Test
    public void logOutForgetsTheUserButKeepsTheSessionForUnregisteringThePushToken() {
        Preferences p = preferences();
        assertFalse(p.isLoggedIn());
        // An unset user id reads as Long.MIN_VALUE and an unset cookie as null.
        assertEquals(Long.MIN_VALUE, p.getUserId());
        assertNull(p.getCookie());
        assertFalse(p.isTokenSent());

        p.setToken("csrf-1");
        // The cookie is stored as name and value and read back joined with "=".
        p.setCookie("SESSab", "cd");
        p.setUserId(8);
        p.setUserFullName("Nora Fox");
        p.setUserEmail("nora.fox@mail.example");
        p.setImageUrl("public://userimages/profile_8.png");
        // Setting 1 makes the no-argument showSeminarRegistration read true.
        p.showSeminarRegistration(1);
        p.setTokenSent(true);
        p.setLoggedIn(true);
        assertEquals("SESSab=cd", p.getCookie());
        assertTrue(p.showSeminarRegistration());

        // Logging out clears the identity fields but keeps the cookie, CSRF token and token-sent
        // flag, which unregistering the push token still needs.
        p.setLoggedOut();
        assertFalse(p.isLoggedIn());
        assertEquals(Long.MIN_VALUE, p.getUserId());
        assertNull(p.getUserFullName());
        assertNull(p.getEmail());
        assertNull(p.getImageUrl());
        // The registration value falls back to Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, p.checkForRegistration());
        assertEquals("SESSab=cd", p.getCookie());
        assertEquals("csrf-1", p.getToken());
        assertTrue(p.isTokenSent());
    }

    @Test
    public void theDrawerHeaderFollowsTheLoginState() {
        Preferences p = preferences();
        p.setUserFullName("Nora Fox");
        p.setUserEmail("nora.fox@mail.example");
        p.setLoggedIn(true);
        // The preferences are set before setup, so the header is filled from them when the
        // activity is created.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("Nora Fox", ((TextView) main.findViewById(R.id.account_header_drawer_name)).getText().toString());
        assertEquals("nora.fox@mail.example", ((TextView) main.findViewById(R.id.account_header_drawer_email)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());

        p.setLoggedOut();
        // A pause and resume makes the same activity instance redraw its header for the logged-out
        // state.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_info).getVisibility());
    }
}
