/*
 * Covers the login screen: opening it from the drawer header, a correct login that stores the
 * session and finishes with RESULT_OK, field validation, the server's error message, and that
 * message being shown again after recreation. The http helper calls the API directly with the
 * stored cookie and CSRF token, proving the saved session is accepted by the server. Snackbar
 * checks go through showsSnackbar, which moves the main looper clock on by a second before
 * looking.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quavitix.ncellappcamp.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends AppTest {

    /** Snackbars that find no view yet are retried a second later, so the clock moves on too. */
    static boolean showsSnackbar(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shows(activity, text);
    }

    /** One call to the stand-in site, as the given session if any; fails unless it answers 200. */
    static String http(String method, String path, String json, Preferences session) throws Exception {
        // Every path is resolved under /api/v1/ on the inherited server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        // With no session, neither the cookie nor the token header is sent.
        if (session != null) {
            c.setRequestProperty("Cookie", session.getCookie());
            c.setRequestProperty("X-CSRF-Token", session.getToken());
        }
        // A body is written only when json is given, so a GET sends none.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(UTF_8));
            }
        }
        // The response message is the assertion text, so a failure reports the server's reason.
        assertEquals(c.getResponseMessage(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    @Test
    public void rightPasswordStoresTheSessionAndFinishesOk() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        main.findViewById(R.id.drawerHeaderBlock).performClick();
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), opened.intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, opened.intent);
        // The username is padded with spaces, and the later session checks show that the login
        // still matches the account.
        login.etUsername.setText(" nora-fox ");
        login.etPassword.setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitUntil("the login", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Preferences session = preferences();
        assertTrue(session.isLoggedIn());
        assertEquals(8, session.getUserId());
        assertEquals("Nora Fox", session.getUserFullName());
        assertEquals("nora.fox@mail.example", session.getEmail());
        // The call asserts 200, so the stored cookie and token must be accepted.
        http("GET", "participant-list", null, session);

        // The result is delivered to the main activity by hand, as the system would on return.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TeamJobsTest.waitForSnackbar(main, main.getString(R.string.login_success));
        assertEquals("Nora Fox", ((TextView) main.findViewById(R.id.account_header_drawer_name)).getText().toString());
    }

    @Test
    public void emptyFieldsShowErrorsAndAWrongPasswordShowsTheServersReason() {
        LoginActivity login = start(LoginActivity.class);
        // Clicking with both fields empty sets an error on each field and also shows the form
        // message.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.login_username_error_msg), login.etUsername.getError());
        assertEquals(login.getString(R.string.login_password_error_msg), login.etPassword.getError());
        waitUntil("the form message", () -> showsSnackbar(login, login.getString(R.string.login_form_validation_msg)));

        login.etUsername.setText("nora-fox");
        login.etPassword.setText("not-" + PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitUntil("the server's reason", () -> showsSnackbar(login, "Wrong username or password"));
        // After a wrong password the screen stays open and nothing is stored as logged in.
        assertFalse(login.isFinishing());
        assertFalse(preferences().isLoggedIn());
    }

    @Test
    public void theServersReasonIsShownAgainAfterARotation() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.etUsername.setText("nora-fox");
        login.etPassword.setText("not-" + PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitUntil("the server's reason", () -> showsSnackbar(login, "Wrong username or password"));

        controller.recreate();
        // Only recreate happens in between; the new activity shows the message again without
        // another click.
        assertTrue(showsSnackbar(controller.get(), "Wrong username or password"));
    }
}
