/*
 * Settings screen: the activity hosts a preference fragment and carries out the logout and
 * password-reset actions that the fragment forwards through SettingsPreferenceActionListener. Each
 * action first checks that the user is logged in and online, then starts a network loader under
 * its own id. The result comes back through onRequestComplete, which shows a snackbar on the main
 * thread and, for logout, updates the stored login state and refreshes the fragment's entries. The
 * fragment also clears caches, lists libraries, and reopens its dialogs after recreation using two
 * saved flags.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.quavitix.ncellappcamp.adapters.LibraryAdapter;
import com.quavitix.ncellappcamp.adapters.listitem.LibraryItem;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.interfaces.SettingsPreferenceActionListener;
import com.quavitix.ncellappcamp.loaders.PasswordResetLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.UserLogoutLoader;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.PicassoHelper;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import icepick.Icepick;
import icepick.Icicle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Settings extends RequestActivity implements SettingsPreferenceActionListener, ApiResponseCallback, LoaderInitiateListener {
    private static final String PREFERENCE_FRAGMENT_TAG = "preference_fragment";
    /**
     * The two loader ids tell the results apart in onRequestComplete, so they must stay different
     * from each other.
     */
    private static final int LOADER_USER_LOG_OUT = 92;
    private static final int LOADER_PASSWORD_RESET = 49;

    @Override
    public int activityLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doesNotHaveInitialRequests();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is found again by PREFERENCE_FRAGMENT_TAG after logout, so the tag must
        // stay the same. After recreation the restored fragment, with its dialog flags, is kept.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MyPreferenceFragment(), PREFERENCE_FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // The mask shown when a loader starts is hidden again at the end of onRequestComplete.
        showDialogMask(true);
    }

    @Override
    public void onRequestComplete(boolean success, final int loaderId, final String message, String data) {
        // UI work is posted to the main thread through Utils.getMainThread, so the snackbar and
        // fragment calls run there whichever thread delivers the result.
        if (success) {
            if (loaderId == LOADER_USER_LOG_OUT) {
                // The stored login state changes before the posted runnable runs, so
                // checkPreferenceDependency reads the logged-out state and disables the logout and
                // new-password entries.
                getPreference().setLoggedOut();
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getSnackbarFragment().showSnackBar(getString(R.string.logout_success_message));
                        MyPreferenceFragment fragment =
                                (MyPreferenceFragment) getFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
                        fragment.checkPreferenceDependency();
                    }
                });
            } else if (loaderId == LOADER_PASSWORD_RESET) {
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getSnackbarFragment().showSnackBar(getString(R.string.reset_password_success_message));
                    }
                });
            }
        } else {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    // On failure the message from the result is shown as is, whichever loader
                    // produced it.
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }
        // Removes the finished loader registered under this id from the support loader manager,
        // once for each result whether it succeeded or not.
        getSupportLoaderManager().destroyLoader(loaderId);
        showDialogMask(false);
    }

    @Override
    public void onFailure(final Exception ex) {
        // Only the exception's message is shown.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                getSnackbarFragment().showSnackBar(ex.getMessage());
            }
        });
    }

    @Override
    public void onActionLogOut() {
        // Nothing happens when the user is not logged in; when offline, a network snackbar is
        // shown and no loader starts.
        if(getPreference().isLoggedIn()) {
            if(Utils.checkInternetConnection(this)) {
                // The logout loader gets the stored token and cookie and reports back to this
                // activity as both its callback and its initiate listener.
                UserLogoutLoader loader = new UserLogoutLoader(this, this, getPreference().getToken(),
                        getPreference().getCookie());
                RetrofitLoaderManager.init(getSupportLoaderManager(), LOADER_USER_LOG_OUT, loader, this);
            } else {
                getSnackbarFragment().showNetworkSnackbar();
            }
        }
    }

    @Override
    public void onActionRequestNewPassword() {
        if(getPreference().isLoggedIn()) {
            if(Utils.checkInternetConnection(this)) {
                // The reset request uses the email in the stored preferences; when offline, a
                // connectivity snackbar is shown instead.
                PasswordResetLoader loader = new PasswordResetLoader(this, this, getPreference().getEmail());
                RetrofitLoaderManager.init(getSupportLoaderManager(), LOADER_PASSWORD_RESET, loader, this);
            } else {
                getSnackbarFragment().showSnackBar(getString(R.string.check_your_connectivity));
            }
        }
    }

    /**
     * Inflates the preferences XML, looks up its entries by key, and registers itself as the click
     * listener for each of them. Clicks are matched by key: account actions go to the host
     * activity, and the other entries are handled here.
     */
    public static class MyPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        SettingsPreferenceActionListener listener;
        Preference logOut;
        Preference requestNewPassword;
        Preference imageCache;
        Preference libraries;
        Preference version;
        Preference appChangelog;
        Preference partners;

        /**
         * These flags are true while the matching dialog is open. They are saved with the instance
         * state so that onCreate can open the dialog again.
         */
        @Icicle
        boolean isChangelogShowing = false;
        @Icicle
        boolean isLibrariesShowing = false;

        Activity activity;

        int count = 0;
        long prevTimeStamp = Long.MIN_VALUE;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Flags are restored before the checks at the end of onCreate that reopen the dialogs.
            Icepick.restoreInstanceState(this, savedInstanceState);
            // The entries must be added before findPreference, which can only find preferences
            // already in the hierarchy.
            addPreferencesFromResource(R.xml.preferences);
            logOut = findPreference(getString(R.string.pref_key_logout));
            requestNewPassword = findPreference(getString(R.string.pref_key_request_new_password));
            imageCache = findPreference(getString(R.string.pref_key_clear_app_cache));
            libraries = findPreference(getString(R.string.pref_os_licences));
            version = findPreference(getString(R.string.pref_key_app_version));
            appChangelog = findPreference(getString(R.string.pref_key_app_changelog));
            partners = findPreference(getString(R.string.pref_key_partners));

            version.setSummary("1.3.1");
            version.setOnPreferenceClickListener(this);
            logOut.setOnPreferenceClickListener(this);
            partners.setOnPreferenceClickListener(this);
            requestNewPassword.setOnPreferenceClickListener(this);
            imageCache.setOnPreferenceClickListener(this);
            libraries.setOnPreferenceClickListener(this);
            appChangelog.setOnPreferenceClickListener(this);
            updateCacheSummary();
            // Enables or disables the account entries to match the current login state as soon as
            // the screen is built.
            checkPreferenceDependency();

            if (isChangelogShowing) {
                showChangelogDialog();
            }

            if (isLibrariesShowing) {
                showLibrariesDialog();
            }
        }

        public void updateCacheSummary() {
            // Both sizes are in bytes and are summed before formatting; for example, 1,000,000 for
            // images plus 500,000 on disk gives 1,500,000 bytes to humanReadableByteCount.
            int imageCacheSize = (int) PicassoHelper.getInstance(getActivity()).getCache().size();
            int fileCacheSize = (int) ApplicationCache.getInstance(getActivity()).getSimpleDiskCache().getCache().size();
            String cacheStatus = getString(R.string.pref_summary_clear_application_cache)
                    .concat(" Current cache size: " +
                            Utils.humanReadableByteCount(imageCacheSize + fileCacheSize, true));
            imageCache.setSummary(cacheStatus);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            Icepick.saveInstanceState(this, outState);
        }

        /**
         * The cast assumes the host is a BaseActivity; if it has no preference object, the entries
         * are left as they are.
         */
        public void checkPreferenceDependency() {
            if(((BaseActivity) getActivity()).getPreference()!=null) {
                if (!((BaseActivity) getActivity()).getPreference().isLoggedIn()) {
                    Logger.e("new password and logout preferences disabled");
                    requestNewPassword.setEnabled(false);
                    logOut.setEnabled(false);
                } else {
                    requestNewPassword.setEnabled(true);
                    logOut.setEnabled(true);
                }
            }
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host activity must implement SettingsPreferenceActionListener; Settings does,
            // and any other host fails with a ClassCastException here.
            listener = (SettingsPreferenceActionListener) activity;
            // Kept so that library-link clicks can start activities from the dialog.
            this.activity = activity;
        }

        @Override
        public void onDetach() {
            super.onDetach();
            listener = null;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Keys are compared with string resources. The version and partners entries are
            // registered but match no branch, so clicking them does nothing here. Returning false
            // tells the framework the click was not consumed.
            if (preference.getKey().equals(getString(R.string.pref_key_logout))) {
                listener.onActionLogOut();
            } else if (preference.getKey().equals(getString(R.string.pref_key_request_new_password))) {
                listener.onActionRequestNewPassword();
            } else if (preference.getKey().equals(getString(R.string.pref_key_clear_app_cache))) {
                // Empties the in-memory image cache, then the disk cache. An IOException from the
                // disk cache only prints a stack trace, and the summary is refreshed in either
                // case.
                PicassoHelper.getInstance(getActivity()).getCache().evictAll();
                try {
                    ApplicationCache.getInstance(getActivity()).getSimpleDiskCache().clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                updateCacheSummary();
            } else if (preference.getKey().equals(getString(R.string.pref_os_licences))) {
                showLibrariesDialog();
            } else if (preference.getKey().equals(getString(R.string.pref_key_app_changelog))) {
                showChangelogDialog();
            }
            return false;
        }

        /**
         * The four arrays are parallel: index i in each one describes the same library.
         * showLibrariesDialog walks libraryTitles.length entries, so the other arrays need at
         * least that many, in the same order.
         */
        private String[] libraryTitles = {"Retrofit", "DiskLruCache", "Gson", "Icepick",
                "Android Compatibility Library v4", "Android Compatibility Library v7",
                "Android-Iconics", "Butter Knife", "Picasso", "MaterialEditText", "CircleImageView",
                "ViewPagerIndicator", "SmartTabLayout", "Android Design Support Library", "changeloglib"};

        private String[] authors = {"Square Inc.", "Jake Wharton", "Google", "Frankie Sardo", "Google", "Google",
                                   "Mike Penz", "Jake Wharton", "Square Inc.",
                                   "Kai Zhu", "Henning Dodenhof", "Jake Wharton",
                                   "ogaclejapan", "Google", "Gabriele Mariotti"};
        String[] licences = {"Apache License 2.0", "Apache License 2.0", "Apache License 2.0", "Eclipse Public License",
                             "Apache License 2.0", "Apache License 2.0", "Apache License 2.0",
                             "Apache License 2.0", "Apache License 2.0", "Apache License 2.0",
                             "Apache License 2.0", "Apache License 2.0", "Apache License 2.0",
                             "Apache License 2.0", "Apache License 2.0"};

        private String[] links = {"https://github.com/square/retrofit",
                                  "https://github.com/JakeWharton/DiskLruCache",
                                  "https://github.com/google/gson",
                                  "https://github.com/frankiesardo/icepick",
                                  "https://github.com/android/platform_frameworks_support/tree/master/v4",
                                  "https://github.com/android/platform_frameworks_support/tree/master/v7",
                                  "https://github.com/mikepenz/Android-Iconics",
                                  "https://github.com/JakeWharton/butterknife",
                                  "https://github.com/square/picasso",
                                  "https://github.com/rengwuxian/MaterialEditText",
                                  "https://github.com/hdodenhof/CircleImageView",
                                  "https://github.com/JakeWharton/ViewPagerIndicator",
                                  "https://github.com/ogaclejapan/SmartTabLayout",
                                  "https://github.com/android/platform_frameworks_support/tree/master/design",
                                  "https://github.com/gabrielemariotti/changeloglib"};

        private void showLibrariesDialog() {
            List<LibraryItem> libraryList = new ArrayList<>();
            for (int i = 0; i < libraryTitles.length; i++) {
                libraryList.add(LibraryItem.init(libraryTitles[i], authors[i], licences[i], links[i]));
            }
            // Items are sorted by name, ignoring case, so the dialog order differs from the array
            // order. Clicks resolve through adapter.getItem(which), which keeps each position tied
            // to the right link.
            Collections.sort(libraryList, new Comparator<LibraryItem>() {
                @Override
                public int compare(LibraryItem libraryItem, LibraryItem t) {
                    return libraryItem.getName().compareToIgnoreCase(t.getName());
                }
            });
            final LibraryAdapter adapter = new LibraryAdapter(getActivity(), libraryList);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LibraryItem item = adapter.getItem(which);
                            String url = item.getLink();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            // Uses the activity kept in onAttach; if it is null, the click does
                            // nothing.
                            if (activity != null) {
                                activity.startActivity(intent);
                            }
                        }
                    })
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Clearing the flag stops a recreated fragment from reopening a dialog
                            // the user closed.
                            isLibrariesShowing = false;
                        }
                    });
            AlertDialog dialog = builder.show();
            // The flag is set only after the dialog is actually showing, so a recreated fragment
            // reopens it only in that case.
            if (dialog.isShowing()) {
                isLibrariesShowing = true;
            }
        }

        private void showChangelogDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setView(R.layout.dialog_changelog)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Same pattern as the libraries dialog: the OK button clears the flag,
                            // and a successful show sets it.
                            isChangelogShowing = false;
                        }
                    });
            AlertDialog dialog = builder.show();
            if (dialog.isShowing()) {
                isChangelogShowing = true;
            }
        }
    }
}
