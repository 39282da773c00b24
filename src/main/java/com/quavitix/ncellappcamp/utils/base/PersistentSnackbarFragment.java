/*
 * Shows Snackbars of four kinds: plain, no-connectivity with a Wi-Fi settings action, login, and
 * retry. Each is anchored either to the host's main content view or to a FAB, and the fragment
 * keeps what it needs to show them again after the host activity is recreated. Each show method
 * stores the message, records in shownSnackbar which method last succeeded, and on failure sets a
 * pending flag that makes runnable try again a second later. Icepick saves these fields. On
 * recreation onActivityCreated restores them, reads anchors and callbacks from the host, and then
 * restoreState retries what is pending and re-shows what onPause found still on screen.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quavitix.ncellappcamp.LoginActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.interfaces.LoginViewRefresh;
import com.quavitix.ncellappcamp.interfaces.SnackbarRetry;
import com.quavitix.ncellappcamp.utils.Logger;

import icepick.Icepick;
import icepick.Icicle;

//Snackbars cannot be recreated on configuration change. PersistentSnackbarFragment serves to regenerate
// Snackbar on configuration changes.
public class PersistentSnackbarFragment extends Fragment {

    @Icicle
    String snackBarMessage=null;
    @Icicle
    boolean isSnackBarShown=false;
    @Icicle
    boolean hasPendingSnackbar=false;
    @Icicle
    boolean hasPendingNetworkSnackbar=false;
    @Icicle
    boolean hasPendingLoginSnackbar=false;
    @Icicle
    boolean hasPendingRetrySnackbar=false;
    @Icicle
    boolean viewHasFab=false;
    @Icicle
    boolean hasActivityResult = false;
    @Icicle
    int loaderId = -1;
    /**
     * The show method that put up the last snackbar shown, one of the SHOWN_ values, so that
     * restoreState can put it up again on the new host when it was still on screen at the pause.
     */
    @Icicle
    int shownSnackbar = 0;
    /**
     * These are the codes kept in shownSnackbar, one per show method. 0, the initial value,
     * matches none of them, so restoreState re-shows nothing until some show call has succeeded.
     */
    private static final int SHOWN_PLAIN = 1, SHOWN_PLAIN_UNDER_FAB = 2, SHOWN_NETWORK = 3,
            SHOWN_NETWORK_UNDER_FAB = 4, SHOWN_LOGIN = 5, SHOWN_LOGIN_FOR_RESULT = 6,
            SHOWN_LOGIN_UNDER_FAB = 7, SHOWN_LOGIN_UNDER_FAB_FOR_RESULT = 8, SHOWN_RETRY = 9,
            SHOWN_RETRY_UNDER_FAB = 10;
    /**
     * These are set in onActivityCreated from the host activity and are not saved. After
     * recreation they are read again from the new host before anything is replayed.
     */
    View fab;
    LoginViewRefresh refreshCallback;
    SnackbarRetry retryCallback;
    /**
     * Points at the last snackbar built by a show call; onPause reads its visibility.
     */
    public Snackbar snackbar;
    View view;
    /**
     * Request code that onActivityResult matches to notify refreshCallback after the login screen
     * returns.
     */
    private final int INTENT_LOGIN = 5345;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment, and runnable runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * Each failed show call posts this after 1000 ms, replacing a run already queued. Every
     * pending flag still set is tried again with the same anchor type, and a call that fails again
     * reposts it. The retries therefore repeat about once a second until a show succeeds, view is
     * null or the fragment is detached.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // All four flags are cleared here on view alone, so fab-anchored pending snackbars are
            // dropped too, even when fab is set.
            if (view == null) {
                hasPendingSnackbar = false;
                hasPendingNetworkSnackbar = false;
                hasPendingLoginSnackbar = false;
                hasPendingRetrySnackbar = false;
            }
            // viewHasFab picks the anchor for every pending kind at once. It reflects the last
            // fab-anchored call, not each flag separately.
            if (!viewHasFab) {
                if (hasPendingSnackbar) {
                    showSnackBar(snackBarMessage);
                }
                if (hasPendingNetworkSnackbar) {
                    showNetworkSnackbar();
                }
                // hasActivityResult chooses between the two login variants, so a retried login
                // keeps whether its action starts LoginActivity for a result.
                if (hasPendingLoginSnackbar && !hasActivityResult) {
                    showLoginSnackbar(snackBarMessage);
                } else if (hasPendingLoginSnackbar && hasActivityResult) {
                    showLoginSnackbarWithActivityResult(snackBarMessage);
                }
                if (hasPendingRetrySnackbar) {
                    showRetrySnackbar(loaderId,snackBarMessage);
                }
            } else {
                if (hasPendingSnackbar) {
                    showSnackBarUnderFab(snackBarMessage);
                }
                if (hasPendingNetworkSnackbar) {
                    showNetworkSnackbarUnderFab();
                }
                if (hasPendingLoginSnackbar && !hasActivityResult) {
                    showLoginSnackbarUnderFab(snackBarMessage);
                } else if (hasPendingLoginSnackbar && hasActivityResult) {
                    showLoginSnackbarUnderFabWithActivityResult(snackBarMessage);
                }
                if (hasPendingRetrySnackbar) {
                    showRetrySnackbarUnderFab(loaderId,snackBarMessage);
                }
            }
        }
    };
    public PersistentSnackbarFragment() {
    }


    /**
     * Icepick restores the saved flags first, then the anchors and callbacks are read from the
     * host, and only then is anything replayed. A host that is neither ConnectionBroadcastActivity
     * nor RequestActivity leaves view and fab unset, so every show call goes to the delayed retry
     * path.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // ConnectionBroadcastActivity is checked first, so a host of both types supplies its
        // getFabView rather than getFab.
        if (this.getActivity() instanceof ConnectionBroadcastActivity) {
            view = ((ConnectionBroadcastActivity) this.getActivity()).getMainContent();
            fab = ((ConnectionBroadcastActivity) this.getActivity()).getFabView();
            retryCallback = (ConnectionBroadcastActivity) this.getActivity();
            refreshCallback = (ConnectionBroadcastActivity) this.getActivity();
        } else if(this.getActivity() instanceof RequestActivity ){
            view = ((RequestActivity) this.getActivity()).getMainContent();
            fab = ((RequestActivity) this.getActivity()).getFab();
            retryCallback = (RequestActivity) this.getActivity();
            refreshCallback = (RequestActivity) this.getActivity();
        }
        // A null Bundle means first creation, where nothing can be pending or on screen yet, so
        // nothing is replayed.
        if (savedInstanceState != null) {
            restoreState();
        }
    }
    /**
     * Replaces the anchor used by every under-fab method. A host matched in onActivityCreated
     * overwrites a value set before that callback.
     */
    public void setFab(View fab){
        this.fab=fab;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes every @Icicle field into outState, so the flags, message, loaderId and
        // shownSnackbar survive recreation.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (snackbar != null) {
            // isShown turns false once the LENGTH_LONG snackbar has been dismissed, so only one
            // still on screen at the pause is put up again. When snackbar is null, the previously
            // saved value is kept.
            isSnackBarShown = snackbar.getView().isShown();
        }
    }

    /**
     * Replaces the callback read in onActivityCreated. It is read when a retry snackbar is built,
     * so it must be set before showRetrySnackbar for the try_again action to appear.
     */
    public void setRetryCallback(SnackbarRetry callback) {
        retryCallback = callback;
    }

    public void setLoginViewRefreshCallback(LoginViewRefresh callback) {
        refreshCallback = callback;
    }

    /**
     * Tries the pending snackbars again on the new host, then puts up again, with the same show
     * method, the snackbar that was on screen at the last pause. With none on screen it only
     * clears snackBarMessage.
     */
    public void restoreState() {
        // Runs synchronously, so each flag pending before recreation is tried at once with the new
        // anchors; a failure here queues the one-second retry.
        runnable.run();
        if (isSnackBarShown) {
            // For example, shownSnackbar 9 with loaderId 3 calls showRetrySnackbar(3,
            // snackBarMessage), building the action against the retryCallback just read from the
            // new host.
            switch (shownSnackbar) {
                case SHOWN_PLAIN: showSnackBar(snackBarMessage); break;
                case SHOWN_PLAIN_UNDER_FAB: showSnackBarUnderFab(snackBarMessage); break;
                case SHOWN_NETWORK: showNetworkSnackbar(); break;
                case SHOWN_NETWORK_UNDER_FAB: showNetworkSnackbarUnderFab(); break;
                case SHOWN_LOGIN: showLoginSnackbar(snackBarMessage); break;
                case SHOWN_LOGIN_FOR_RESULT: showLoginSnackbarWithActivityResult(snackBarMessage); break;
                case SHOWN_LOGIN_UNDER_FAB: showLoginSnackbarUnderFab(snackBarMessage); break;
                case SHOWN_LOGIN_UNDER_FAB_FOR_RESULT: showLoginSnackbarUnderFabWithActivityResult(snackBarMessage); break;
                case SHOWN_RETRY: showRetrySnackbar(loaderId, snackBarMessage); break;
                case SHOWN_RETRY_UNDER_FAB: showRetrySnackbarUnderFab(loaderId, snackBarMessage); break;
            }
        } else {
            resetValues();
        }
    }

    public void showSnackBar(String message) {
        // Stored before the attempt so the retry can reuse it. Every kind shares this one field,
        // so a later call replaces the text that any pending retry will show.
        snackBarMessage = message;
        try {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            // shownSnackbar and the pending flag change only after both make and show have
            // returned.
            snackbar.show();
            shownSnackbar = SHOWN_PLAIN;
            hasPendingSnackbar = false;
        } catch (NullPointerException npe) {
            hasPendingSnackbar = true;
            activateDelayedSnackbar();

        }
    }

    public void showSnackBarUnderFab(String message) {
        snackBarMessage = message;
        try {
            //uses the fab as an anchor
            snackbar = Snackbar.make(fab, message, Snackbar.LENGTH_LONG);
            snackbar.show();
            shownSnackbar = SHOWN_PLAIN_UNDER_FAB;
            // Only the fab-anchored methods change viewHasFab. After a fab failure, the runnable
            // uses fab methods for every pending kind until one of them succeeds.
            viewHasFab = false;
            hasPendingSnackbar = false;
        } catch (NullPointerException npe) {
            viewHasFab = true;
            hasPendingSnackbar = true;
            activateDelayedSnackbar();
        }
    }

    public void showNetworkSnackbar() {
        try {
            // The text comes from the no_connectivity resource, not from a parameter. getString
            // also fails when the fragment is not attached to a host, and the catch below turns
            // that into a retry.
            snackBarMessage=getString(R.string.no_connectivity);
            snackbar = Snackbar.make(view, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.enable_wifi), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_NETWORK;
            hasPendingNetworkSnackbar = false;
        } catch (Exception e) {
            hasPendingNetworkSnackbar = true;
            activateDelayedSnackbar();
        }
    }

    public void showNetworkSnackbarUnderFab() {
        try {
            // Same as showNetworkSnackbar but anchored to fab. Its failure also switches the
            // runnable to fab-anchored methods.
            snackBarMessage=getString(R.string.no_connectivity);
            snackbar = Snackbar.make(fab, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.enable_wifi), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_NETWORK_UNDER_FAB;
            viewHasFab = false;
            hasPendingNetworkSnackbar = false;
        } catch (Exception e) {
            hasPendingNetworkSnackbar = true;
            viewHasFab = true;
            activateDelayedSnackbar();
        }
    }

    public void showNetworkSnackbarUnderFab(View fab) {
        // The given fab is stored before trying, so the retry runnable and later under-fab calls
        // use it as well.
        this.fab=fab;
        try {
            snackBarMessage=getString(R.string.no_connectivity);
            snackbar = Snackbar.make(fab, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.enable_wifi), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_NETWORK_UNDER_FAB;
            viewHasFab = false;
            hasPendingNetworkSnackbar = false;
        } catch (Exception e) {
            hasPendingNetworkSnackbar = true;
            viewHasFab=true;
            activateDelayedSnackbar();
        }
    }

    public void showLoginSnackbar(String message) {
        try {
            snackBarMessage = message;
            snackbar = Snackbar.make(view, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.user_login_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started without a request code, so onActivityResult is never reached from
                    // this snackbar and refreshCallback is not told of a login.
                    Intent intent = new Intent(PersistentSnackbarFragment.this.getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_LOGIN;
            hasPendingLoginSnackbar = false;
        } catch (Exception e) {
            hasPendingLoginSnackbar = true;
            activateDelayedSnackbar();
        }
    }

    public void showLoginSnackbarWithActivityResult(String message) {
        try {
            snackBarMessage = message;
            snackbar = Snackbar.make(view, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.user_login_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersistentSnackbarFragment.this.getActivity(), LoginActivity.class);
                    // Request code INTENT_LOGIN routes the login screen's result back to
                    // onActivityResult, which calls refreshCallback.
                    startActivityForResult(intent, INTENT_LOGIN);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_LOGIN_FOR_RESULT;
            hasActivityResult = false;
            hasPendingLoginSnackbar = false;
        } catch (Exception e) {
            hasPendingLoginSnackbar = true;
            // Recorded so the runnable retries with this for-result variant rather than
            // showLoginSnackbar.
            hasActivityResult = true;
            activateDelayedSnackbar();
        }
    }

    public void showLoginSnackbarUnderFab(String message) {
        try {
            snackBarMessage = message;
            snackbar = Snackbar.make(fab, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.user_login_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersistentSnackbarFragment.this.getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_LOGIN_UNDER_FAB;
            viewHasFab = false;
            hasPendingLoginSnackbar = false;
        } catch (Exception e) {
            viewHasFab = true;
            hasPendingLoginSnackbar = true;
            activateDelayedSnackbar();
        }
    }

    public void showLoginSnackbarUnderFabWithActivityResult(String message) {
        try {
            snackBarMessage=message;
            // Combines both switches: on failure the runnable takes the fab branch and the
            // for-result login variant.
            snackbar = Snackbar.make(fab, snackBarMessage,
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.user_login_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersistentSnackbarFragment.this.getActivity(), LoginActivity.class);
                    startActivityForResult(intent, INTENT_LOGIN);
                }
            });
            snackbar.show();
            shownSnackbar = SHOWN_LOGIN_UNDER_FAB_FOR_RESULT;
            viewHasFab = false;
            hasActivityResult = false;
            hasPendingLoginSnackbar = false;
        } catch (Exception e) {
            viewHasFab = true;
            hasPendingLoginSnackbar = true;
            hasActivityResult = true;
            activateDelayedSnackbar();
        }
    }

    public void showRetrySnackbar(final int loaderId,String message) {
        // Stored before the attempt so a retry, or a replay after recreation, passes the same id.
        // The listener uses the final parameter captured here.
        this.loaderId=loaderId;
        try {
            snackBarMessage = message;
            // With no retryCallback the snackbar gets no action. A callback set later is not added
            // to a snackbar already shown.
            if (retryCallback != null) {
                snackbar = Snackbar.make(view, snackBarMessage,
                        Snackbar.LENGTH_LONG).setAction(getString(R.string.try_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryCallback.onRequestRetryFromSnackbar(loaderId);
                    }
                });
            } else {
                snackbar = Snackbar.make(view, snackBarMessage, Snackbar.LENGTH_LONG);
            }
            snackbar.show();
            shownSnackbar = SHOWN_RETRY;
            hasPendingRetrySnackbar = false;
        } catch (Exception e) {
            hasPendingRetrySnackbar = true;
            activateDelayedSnackbar();
        }
    }

    public void showRetrySnackbarUnderFab(final int loaderId,String message) {
        // For example, a call with loaderId 7 that fails leaves loaderId at 7, so the runnable
        // calls showRetrySnackbarUnderFab(7, snackBarMessage) a second later.
        this.loaderId=loaderId;
        try {
            snackBarMessage = message;
            if (retryCallback != null) {
                snackbar = Snackbar.make(fab, snackBarMessage,
                        Snackbar.LENGTH_LONG).setAction(getString(R.string.try_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryCallback.onRequestRetryFromSnackbar(loaderId);
                    }
                });
            } else {
                snackbar = Snackbar.make(fab, snackBarMessage, Snackbar.LENGTH_LONG);
            }
            snackbar.show();
            shownSnackbar = SHOWN_RETRY_UNDER_FAB;
            hasPendingRetrySnackbar = false;
            viewHasFab = false;
        } catch (Exception e) {
            viewHasFab=true;
            hasPendingRetrySnackbar = true;
            activateDelayedSnackbar();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("persistent snackbar activity result");
        // resultCode is not checked; a matching request code alone, with a callback set, triggers
        // onUserLoggedIn.
        if (requestCode == INTENT_LOGIN&&refreshCallback!=null) {
            refreshCallback.onUserLoggedIn();
        }
    }
    private void resetValues() {
        // Only the message is cleared; the pending flags, loaderId and shownSnackbar keep their
        // values.
        snackBarMessage = null;
    }
    /**
     * A run already queued is dropped first, so several failures in a row leave one run that
     * replays each pending snackbar once.
     */
    public void activateDelayedSnackbar(){
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
    }

    /**
     * The queued retry is dropped with the host; a host created again replays what is pending in
     * restoreState.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacks(runnable);
    }
}
