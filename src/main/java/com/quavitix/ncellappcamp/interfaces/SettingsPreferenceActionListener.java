/*
 * Receives the log-out and new-password requests raised by settings.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface SettingsPreferenceActionListener {
    void onActionLogOut();

    void onActionRequestNewPassword();
}
