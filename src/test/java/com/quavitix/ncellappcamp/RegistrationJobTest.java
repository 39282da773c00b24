/*
 * Tests registration from the login screen. registrationIntent clicks Register and checks that the
 * recorded intent targets RegistrationActivity. fillForm then starts that activity, waits for the
 * role checkboxes and fills every field, ticking the last role and its free-text field. One test
 * submits a unique name, expects the form to finish with the email in its result, and feeds that
 * result to the login screen for the activation message. It then logs in over HTTP to check what
 * was stored. The other test expects a taken name to be refused with the site's message while the
 * form stays open.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationJobTest extends AppTest {

    private static Intent registrationIntent(LoginActivity login) {
        login.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RegistrationActivity fillForm(Intent intent, String name) {
        RegistrationActivity form = start(RegistrationActivity.class, intent);
        LinearLayout roles = form.rolesContainer;
        // The role checkboxes are added after the form starts, so the last one exists only once
        // the container has children.
        waitUntil("the roles", () -> roles.getChildCount() > 0);
        form.etUsername.setText(name);
        form.email.setText(name + "@mail.example");
        form.password.setText("secret-1");
        form.confirmPassword.setText("secret-1");
        form.etFullName.setText("Kai Test");
        form.contactNumber.setText("9800000099");
        form.findViewById(R.id.radioFemale).performClick();
        ((CheckBox) roles.getChildAt(roles.getChildCount() - 1)).setChecked(true);
        form.otherRole.setText("Tester");
        return form;
    }

    @Test
    public void aNewAccountIsHeldByTheServerAndCanLogIn() throws Exception {
        // nanoTime gives a name the site cannot already hold.
        String name = "kai-" + System.nanoTime();
        LoginActivity login = start(LoginActivity.class);
        Intent intent = registrationIntent(login);
        RegistrationActivity form = fillForm(intent, name);
        form.submit.performClick();
        waitUntil("the registration", form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(name + "@mail.example", result.getStringExtra("registration_email"));
        // The login screen receives the form's result as if it had returned, and must show the
        // activation message naming the email.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, result);
        waitUntil("the activation message", () -> LoginJobTest.showsSnackbar(login, name + "@mail.example. Please activate"));

        String session = LoginJobTest.http("POST", "user/login",
                "{\"username\":\"" + name + "\",\"password\":\"secret-1\"}", null);
        assertTrue(session, session.contains("Kai Test"));
        assertTrue(session, session.contains("female"));
        assertTrue(session, session.contains("Tester"));
    }

    @Test
    public void aTakenNameIsRefusedWithTheServersReason() {
        RegistrationActivity form = fillForm(registrationIntent(start(LoginActivity.class)), "alex-doe");
        // A fresh email is set, so only the taken name can cause the refusal.
        form.email.setText("kai-" + System.nanoTime() + "@mail.example");
        form.submit.performClick();
        waitUntil("the server's reason", () -> LoginJobTest.showsSnackbar(form, "The name alex-doe is already taken"));
        // After the refusal the form stays open so the user can correct the name.
        assertFalse(form.isFinishing());
    }
}
