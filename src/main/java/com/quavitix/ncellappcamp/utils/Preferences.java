package com.quavitix.ncellappcamp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static com.quavitix.ncellappcamp.utils.MyConstants.Preferences.*;

/**
 * Typed access to the app's SharedPreferences file: the logged-in user and session, push token
 * state, idea filters, cached basic pages, feature flags, version code and reminder flags.
 */
public class Preferences {

    /**
     * Every setter uses apply(): readers of this file see the value at once, and the disk write
     * happens later.
     */
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // ---- login state and user ----

    public boolean isLoggedIn() {
        return preferences.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /**
     * Forgets the user and the seminar registration state. The cookie and token are kept, so a
     * push token that was sent can still be unregistered with them.
     */
    public void setLoggedOut() {
        // One editor and one apply, so all these changes land together.
        preferences.edit()
                .putBoolean(LOGGED_IN, false)
                .remove(USER_ID)
                .remove(USER_FULL_NAME)
                .remove(USER_EMAIL)
                .remove(USER_IMAGE_URL)
                .remove(KEY_SHOW_REGISTRATION)
                .apply();
    }

    /**
     * Long.MIN_VALUE when nobody is logged in.
     */
    public long getUserId() {
        // Callers must test for Long.MIN_VALUE, not 0, to see that nobody is logged in.
        return preferences.getLong(USER_ID, Long.MIN_VALUE);
    }

    public void setUserId(long userId) {
        preferences.edit().putLong(USER_ID, userId).apply();
    }

    public String getUserFullName() {
        return preferences.getString(USER_FULL_NAME, null);
    }

    public void setUserFullName(String fullName) {
        preferences.edit().putString(USER_FULL_NAME, fullName).apply();
    }

    public String getEmail() {
        return preferences.getString(USER_EMAIL, null);
    }

    public void setUserEmail(String email) {
        preferences.edit().putString(USER_EMAIL, email).apply();
    }

    /**
     * The stored image URI as a loadable URL (see Utils.getFormattedImageUrl).
     */
    public String getImageUrl() {
        // A missing value and a stored empty string both give null.
        return Utils.getFormattedImageUrl(preferences.getString(USER_IMAGE_URL, null));
    }

    public void setImageUrl(String imageUrl) {
        preferences.edit().putString(USER_IMAGE_URL, imageUrl).apply();
    }

    // ---- session ----

    /**
     * The session cookie as sent in the Cookie header, "sessionName=sessionId".
     */
    public String getCookie() {
        return preferences.getString(COOKIE, null);
    }

    public void setCookie(String sessionName, String sessionId) {
        // e.g. "sid" and "abc" are stored as "sid=abc"; a null part is written as the text "null".
        preferences.edit().putString(COOKIE, sessionName + "=" + sessionId).apply();
    }

    /**
     * The CSRF token sent in the X-CSRF-Token header.
     */
    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    // ---- push ----

    public boolean isTokenSent() {
        return preferences.getBoolean(GCM_TOKEN_SENT_TO_SERVER, false);
    }

    public void setTokenSent(boolean sent) {
        preferences.edit().putBoolean(GCM_TOKEN_SENT_TO_SERVER, sent).apply();
    }

    // ---- idea field lists, stored as JSON ----

    public String getUserRoles() {
        return preferences.getString(USER_ROLES, null);
    }

    public void setUserRoles(String rolesJson) {
        preferences.edit().putString(USER_ROLES, rolesJson).apply();
    }

    public String getPlatforms() {
        return preferences.getString(PLATFORMS, null);
    }

    public void setPlatforms(String platformsJson) {
        preferences.edit().putString(PLATFORMS, platformsJson).apply();
    }

    public String getProfessions() {
        return preferences.getString(PROFESSIONS, null);
    }

    public void setProfessions(String professionsJson) {
        preferences.edit().putString(PROFESSIONS, professionsJson).apply();
    }

    // ---- idea search filters ----

    /**
     * Maps "filterCategory", "filterRoles" and "filterPlatform" to copies of the stored sets; a
     * set never stored maps to null.
     */
    public HashMap<String, Set<String>> getFilterPreferences() {
        HashMap<String, Set<String>> filters = new HashMap<>();
        // Copies are returned because the set from getStringSet must not be modified.
        filters.put(FILTER_CATEGORY, copyOf(preferences.getStringSet(FILTER_CATEGORY, null)));
        filters.put(FILTER_ROLES, copyOf(preferences.getStringSet(FILTER_ROLES, null)));
        filters.put(FILTER_PLATFORM, copyOf(preferences.getStringSet(FILTER_PLATFORM, null)));
        return filters;
    }

    /**
     * A null set removes that filter.
     */
    public void setFilterPreferences(Set<String> categories, Set<String> platforms, Set<String> roles) {
        // The order here is categories, platforms, roles; copies keep later changes to the
        // caller's sets out of what is stored.
        preferences.edit()
                .putStringSet(FILTER_CATEGORY, copyOf(categories))
                .putStringSet(FILTER_PLATFORM, copyOf(platforms))
                .putStringSet(FILTER_ROLES, copyOf(roles))
                .apply();
    }

    private static Set<String> copyOf(Set<String> set) {
        // Null stays null, so an absent filter is kept absent.
        return set == null ? null : new HashSet<>(set);
    }

    // ---- basic pages, cached as HTML ----

    public String getTermsConditions() {
        return preferences.getString(TERMS_CONDITIONS, null);
    }

    public void setTermsConditions(String html) {
        preferences.edit().putString(TERMS_CONDITIONS, html).apply();
    }

    public String getAboutUs() {
        return preferences.getString(ABOUT, null);
    }

    public void setAboutUs(String html) {
        preferences.edit().putString(ABOUT, html).apply();
    }

    public String getFaq() {
        return preferences.getString(FAQ, null);
    }

    public void setFaq(String html) {
        preferences.edit().putString(FAQ, html).apply();
    }

    // ---- feature flags ----

    public boolean isWinnersEnabled() {
        // Both flags read false until they are stored, so the features stay hidden by default.
        return preferences.getBoolean(SHOW_WINNERS, false);
    }

    public boolean isTop24Enabled() {
        return preferences.getBoolean(SHOW_TOP_24, false);
    }

    // ---- changelog and version ----

    public boolean showChangelogDialog() {
        // True until the flag is stored as false.
        return preferences.getBoolean(KEY_CHANGELOG_DIALOG_SHOW_STATUS, true);
    }

    /**
     * The version code the changelog was last handled for; 0 before the first time.
     */
    public int getAppVersionCode() {
        return preferences.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public void setAppVersionCode(int versionCode) {
        preferences.edit().putInt(KEY_APP_VERSION_CODE, versionCode).apply();
    }

    // ---- seminar registration ----

    /**
     * 1 when the user's team may register for seminars, 0 when not, Integer.MIN_VALUE when not yet
     * checked.
     */
    public int checkForRegistration() {
        return preferences.getInt(KEY_SHOW_REGISTRATION, Integer.MIN_VALUE);
    }

    public void showSeminarRegistration(int status) {
        preferences.edit().putInt(KEY_SHOW_REGISTRATION, status).apply();
    }

    public boolean showSeminarRegistration() {
        // Both 0 and the unchecked Integer.MIN_VALUE count as hidden.
        return checkForRegistration() == 1;
    }

    // ---- permissions ----

    public boolean isInitialPermissionRequestForWriteStorage() {
        // True until the first request is recorded as done.
        return preferences.getBoolean(PERMISSION_WRITE_STORAGE_INITIAL_ASKING, true);
    }

    public void setInitialPermissionRequestForWriteStorage(boolean initial) {
        preferences.edit().putBoolean(PERMISSION_WRITE_STORAGE_INITIAL_ASKING, initial).apply();
    }

    // ---- debriefing reminders (19 to 22 August) ----

    /**
     * True when c falls on a reminder day whose notification has not been shown yet.
     */
    public boolean showDebriefingNotification(Calendar c) {
        String key = debriefingKey(c);
        // Days outside 19 to 22 have no key and never show.
        return key != null && !preferences.getBoolean(key, false);
    }

    public void setDebriefingNotificationShown(Calendar c) {
        String key = debriefingKey(c);
        // On other days nothing is written.
        if (key != null) {
            preferences.edit().putBoolean(key, true).apply();
        }
    }

    private static String debriefingKey(Calendar c) {
        // e.g. day 20 gives KEY_20_AUG_NOTIFICATION_STATUS; any other day gives null.
        switch (c.get(Calendar.DAY_OF_MONTH)) {
            case 19:
                return KEY_19_AUG_NOTIFICATION_STATUS;
            case 20:
                return KEY_20_AUG_NOTIFICATION_STATUS;
            case 21:
                return KEY_21_AUG_NOTIFICATION_STATUS;
            case 22:
                return KEY_22_AUG_NOTIFICATION_STATUS;
            default:
                return null;
        }
    }

    /**
     * True while the future reminder alarms have not been set.
     */
    public boolean setFutureDebriefingAlarms() {
        // Inverted: true until futureDebriefingAlarmsSet has been called.
        return !preferences.getBoolean(KEY_FUTURE_ALARM_DEBRIEFING_STATUS, false);
    }

    public void futureDebriefingAlarmsSet() {
        // No method here clears this flag again.
        preferences.edit().putBoolean(KEY_FUTURE_ALARM_DEBRIEFING_STATUS, true).apply();
    }
}
