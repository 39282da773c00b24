/*
 * Exercises the forgot-password dialog on LoginActivity. requestReset opens the dialog, waits for
 * the fragment tagged for it, types a name and submits. It returns the dialog's decor view,
 * because the dialog's texts live in that window and not in the activity. The tests cover an
 * accepted address, an unknown name, and an empty field. A last test runs offline and expects a
 * failed request not to be sent again after the activity is stopped and restarted.
 */
package com.quavitix.ncellappcamp;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PasswordResetJobTest extends AppTest {

    private static View requestReset(String name) {
        return requestReset(start(LoginActivity.class), name);
    }

    /**
     * Takes an activity that is already started, so a caller can keep its ActivityController and
     * drive the lifecycle around the request.
     */
    private static View requestReset(LoginActivity login, String name) {
        login.findViewById(R.id.forgotPassword).performClick();
        waitUntil("the dialog", () -> login.getSupportFragmentManager().findFragmentByTag("forgot-password-dialog") != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgot-password-dialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.name)).setText(name);
        window.findViewById(R.id.submit).performClick();
        return window;
    }

    /**
     * Substring matching lets a check name only part of a longer text, such as the server's reason
     * built around the submitted name.
     */
    private static boolean shows(View window, String text) {
        return texts(window).stream().anyMatch(shown -> shown.contains(text));
    }

    @Test
    public void aKnownNameOrEmailIsAccepted() {
        View window = requestReset("tom.berg@mail.example");
        waitUntil("the confirmation", () -> shows(window,
                window.getContext().getString(R.string.reset_password_success_message)));
    }

    @Test
    public void anUnknownNameIsRefusedAndAnEmptyOneNotSent() {
        View window = requestReset("nobody-here");
        waitUntil("the server's reason", () -> shows(window, "nobody-here is not recognized"));

        MaterialEditText name = (MaterialEditText) window.findViewById(R.id.name);
        // An empty name is refused before any request, and the test asserts the field error at
        // once without waiting.
        name.setText("");
        window.findViewById(R.id.submit).performClick();
        assertEquals("Field is missing.", name.getError());
    }

    @Test
    public void aFailedRequestIsNotSentAgainWhenTheAppReturns() throws IOException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        offline(() -> {
            View window = requestReset(controller.get(), "tom.berg@mail.example");
            waitUntil("the failure", () -> shows(window, "Network Error"));
            window.findViewById(R.id.cancel).performClick();
            // Pausing and stopping, then idling the main looper, runs any work that was queued
            // before the restart. After the resume the login screen must show with no progress
            // dialog, so the failed request was not started again.
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idle();
            controller.restart().start().resume();
            waitUntil("the login screen", () -> shows(controller.get(), "Forgot password")
                    && controller.get().getSupportFragmentManager().findFragmentByTag("progress-dialog-fragment") == null);
        });
    }
}
