/*
 * Single callback signalling that a user has logged in.
 */
package com.quavitix.ncellappcamp.interfaces;

public interface LoginViewRefresh {
    void onUserLoggedIn();
}
