/*
 * Base screen that decides, once per fragment, whether to show cached data, run a network request,
 * or show a no-connection, error or empty state. onActivityCreated hides each optional container
 * and wires its button, then calls initViews. initViews reads the activity's network status and
 * the subclass's cacheKeys and cacheMetadata to choose a path. The network listener callbacks call
 * initViews again until isInitialRequestFinished becomes true. That flag and isRefreshing are the
 * shared state, saved across recreation. Subclasses supply the requests, the cache loading and the
 * empty-state text and image through the overridable hooks.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;
import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.ConnectionListener;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.SimpleDiskCache;
import com.quavitix.ncellappcamp.utils.Utils;

import icepick.Icicle;

public abstract class MainFragment extends MyFragment<MainActivity> implements ConnectionListener, ApiResponseCallback {

    String TAG = "main-fragment-debug";

    @InjectView(R.id.main_content)
    @Optional
    public ViewGroup mainContent;

    @InjectView(R.id.no_connection_container)
    @Optional
    public ViewGroup noConnectionContainer;

    @InjectView(R.id.connection_error_container)
    @Optional
    ViewGroup connectionErrorContainer;

    @InjectView(R.id.empty_state_container)
    @Optional
    ViewGroup emptyContainer;

    @InjectView(R.id.loading_container)
    @Optional
    ViewGroup loadingContainer;

    @InjectView(R.id.parallax_background)
    @Optional
    View parallaxBackground;

    /**
     * Once true, initViews and the network callbacks no longer start requests. It is set only by
     * initialRequestFinished and nothing here sets it back to false.
     */
    @Icicle
    boolean isInitialRequestFinished = false;

    /**
     * When true, a network loss shows the network snackbar even if content is already on screen.
     */
    @Icicle
    boolean isRefreshing = false;

    /**
     * Y of the parallax background captured in onActivityCreated; initParallax never translates it
     * above this value.
     */
    float initialY;
    /**
     * Kept from onAttach so getMainThread still has a Looper when getActivity() returns null.
     */
    Activity activity;

    @Override
    public void onNetworkDisconnected() {
        Logger.e("on network disconnected()");
        if (!isInitialRequestFinished) {
            initViews();
        }
        if (isRefreshing) {
            // Posted through getMainThread so the snackbar is shown on the UI thread.
            getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getBaseActivity().getSnackbarFragment()
                            .showNetworkSnackbar();
                }
            });
        }
    }

    @Override
    public void onNetworkConnected() {
        if (!isInitialRequestFinished) {
            initViews();
        }
    }

    public void initParallax(int dY) {
        if (parallaxBackground != null) {
            // getY already includes the current translation, so calls add up. dY / 2 is integer
            // division: dY = 5 moves by 2. Example: getY 100, initialY 100, dY 40 gives 80, which
            // is applied. dY -40 gives 120, which is clamped to 100.
            float backgroundTranslation = parallaxBackground.getY() - dY / 2;
            if (backgroundTranslation <= initialY) {
                parallaxBackground
                        .setTranslationY(backgroundTranslation);
            } else {
                parallaxBackground.setTranslationY(initialY);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers for onNetworkConnected and onNetworkDisconnected, which re-run initViews.
        getBaseActivity().setConnectionListener(this);

        if (parallaxBackground != null) {
            initialY = parallaxBackground.getY();
        }

        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
            // Each container is optional, but once present it must contain its child view, or the
            // findById result is null and the listener call throws.
            TextView enableWifi = ButterKnife.findById(noConnectionContainer, R.id.connect_network);
            enableWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
            ViewGroup tryAgain = ButterKnife.findById(connectionErrorContainer, R.id.try_again);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the error container and shows the content before the requests are
                    // retried.
                    initNetworkAvailableView();
                    runInitialRequests();
                }
            });
        }

        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
            Button refresh = ButterKnife.findById(emptyContainer, R.id.empty_state_button);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runInitialRequests();
                }
            });
            IconicsImageView emptyStateImage = ButterKnife.findById(emptyContainer, R.id.empty_state_drawable);
            TextView emptyStateText = ButterKnife.findById(emptyContainer, R.id.empty_state_message);
            // A null message from the hook keeps the text defined in the layout.
            if (getEmptyStateMessage() != null) {
                emptyStateText.setText(getEmptyStateMessage());
            }
            if (getEmptyStateDrawable() != null) {
                emptyStateImage.setImageDrawable(getEmptyStateDrawable());
            }
            // The text is read after the custom message is set. So "No items" becomes "No items",
            // a line separator, then the pull_to_refresh string. The button is hidden in favour of
            // the gesture.
            if (isPullToRefresh()) {
                refresh.setVisibility(View.GONE);
                String message = emptyStateText.getText().toString().concat(
                        System.getProperty("line.separator")).concat(getString(R.string.pull_to_refresh));
                emptyStateText.setText(message);
            }
        }

        // Runs last, after every container is hidden and its listener wired, so initViews starts
        // from a known state.
        initViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Hook for the empty-state image; null keeps the image from the layout.
     */
    public Drawable getEmptyStateDrawable() {
        return null;
    }

    public String getEmptyStateMessage() {
        return null;
    }

    /**
     * Hook; true hides the empty-state button and adds the pull-to-refresh hint to the message.
     */
    public boolean isPullToRefresh() {
        return false;
    }

    public void runInitialRequests() {
    }

    public void retryRequest() {
    }

    public void retryRequest(int loaderId) {
    }

    public void loadFromCache() {
    }

    /**
     * Keys checked with Utils.isInCache in initViews and onFailure to decide whether cached data
     * exists.
     */
    public abstract String[] cacheKeys();

    /**
     * Its timestamp decides whether cached data counts as fresh. A null result means cache is
     * loaded but never counts as fresh when connected.
     */
    public abstract CacheMetadata cacheMetadata();

    @Override
    public ApplicationCache.CacheEntry getCacheEntry() {
        return getBaseActivity().getApplicationCache().getCacheEntry();
    }

    public SimpleDiskCache getCache() {
        return getBaseActivity().getCache();
    }

    public ApplicationCache getApplicationCache() {
        return getBaseActivity().getApplicationCache();
    }

    /**
     * Does nothing until an activity is available. The connected branch loads the cache when
     * present, then shows content, then requests unless fresh cache marked the work finished.
     */
    public void initViews() {

        Logger.i("MainFragment_initViews", "init view called");
        if (getBaseActivity() != null) {
            if (getBaseActivity().getNetworkStatus() == ConnectionBroadcastActivity.NETWORK_CONNECTED && !isInitialRequestFinished) {

                if (Utils.isInCache(getActivity(), cacheKeys())) {
                    loadFromCache();
                    if (cacheMetadata() != null) {
                        // Example: cache written 90 minutes ago gives diff 90, which is below 120,
                        // so the flag is set and runInitialRequests is skipped. At 150 minutes the
                        // cache is shown but the request still runs.
                        int diff = Utils.timestampDifferenceInMinutes(Utils.getTimeStamp(), cacheMetadata().getTimestamp());
                        Logger.i("MainFragment_initViews", "time diff: " + diff);
                        // cached data younger than two hours is treated as fresh
                        if (diff < 120) {
                            initialRequestFinished();
                        }
                    }
                }
                // Runs whether or not cache was loaded, so a later request fills the visible
                // content area.
                initNetworkAvailableView();
                if (!isInitialRequestFinished()) {
                    Logger.i("MainFragment_initViews", "run initial request");
                    runInitialRequests();
                }
            } else if (getBaseActivity().getNetworkStatus() == ConnectionBroadcastActivity.NETWORK_DISCONNECTED
                    && !isInitialRequestFinished) {

                // While offline, cached data is preferred over the no-connection screen, with a
                // snackbar to say the network is down.
                if (Utils.isInCache(getActivity(), cacheKeys())) {
                    loadFromCache();
                    getBaseActivity().getSnackbarFragment().showNetworkSnackbar();
                } else {
                    initNetworkUnavailableView();
                }
            } else {
                // Any other status, or a request already finished, only reloads cached data when
                // present.
                if (Utils.isInCache(getActivity(), cacheKeys())) {
                    loadFromCache();
                }
            }

        }
    }

    @Override
    public void onFailure(final Exception ex) {

        // The full-screen error is used only when nothing is cached and no request has finished.
        // Otherwise the content stays visible and a retry snackbar carries the message, with -1 as
        // its first argument.
        if (!Utils.isInCache(getActivity(), cacheKeys()) && !isInitialRequestFinished) {
            initResponseErrorView(ex.getMessage());
        } else {
            if (getActivity() != null) {
                getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Failures while showing the snackbar are caught and printed so the
                            // posted task cannot throw.
                            getBaseActivity().getSnackbarFragment().showRetrySnackbar(-1, ex.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * This and the next three methods each make exactly one container visible and hide the others;
     * each skips containers missing from the layout.
     */
    public void initNetworkAvailableView() {
        if (mainContent != null) {
            mainContent.setVisibility(View.VISIBLE);
        }
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }

        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }

        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }

        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    public void initNetworkUnavailableView() {
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.VISIBLE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }

        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }

        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }

        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    public void initEmptyView() {
        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.VISIBLE);
        }

        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.GONE);
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the connection-error container and hides the content, empty, no-connection and loading
     * views.
     */
    public void initResponseErrorView(String errorMessage) {
        if (connectionErrorContainer != null) {
            connectionErrorContainer.setVisibility(View.VISIBLE);
        }
        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.GONE);
        }
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }

        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    public Handler getMainThread() {
        // Builds a new Handler on every call, falling back to the activity stored in onAttach when
        // getActivity() is null.
        return getActivity() != null ? new Handler(getActivity().getMainLooper()) : new Handler(activity.getMainLooper());
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setIsRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public boolean isInitialRequestFinished() {
        return isInitialRequestFinished;
    }

    /**
     * One-way switch; once set, initViews and the network callbacks stop issuing requests.
     */
    public void initialRequestFinished() {
        this.isInitialRequestFinished = true;
    }

    @Override
    public Picasso getPicasso() {
        // Reads getActivity() directly, without the stored-activity fallback used by
        // getBaseActivity.
        return ((BaseActivity) getActivity()).getPicasso();
    }
}
