package com.quavitix.ncellappcamp;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PasswordResetJobTest extends AppTest {

    private static View requestReset(String name) {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.forgotPassword).performClick();
        waitUntil("the dialog", () -> login.getSupportFragmentManager().findFragmentByTag("forgot-password-dialog") != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgot-password-dialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.name)).setText(name);
        window.findViewById(R.id.submit).performClick();
        return window;
    }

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
        name.setText("");
        window.findViewById(R.id.submit).performClick();
        assertEquals("Field is missing.", name.getError());
    }
}
