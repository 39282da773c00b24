/*
 * Shows the seminar list in a swipe-to-refresh RecyclerView: a two-column grid in landscape and a
 * single column otherwise. Data comes either from the cache entry through loadFromCache or from
 * the network. For the network, runInitialRequests, retryRequest and onRefresh all call
 * reloadSeminars, which starts a SeminarsLoader whose result arrives in onRequestComplete. A
 * parsed response is sorted, handed to the adapter and the activity, then stored under the same
 * "cached-seminars" key that cacheKeys and cacheMetadata use. onLoaderInitiated turns the refresh
 * spinner on, and each completion path turns it off.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.SeminarsLoader;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeminarsFragment extends MainFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoaderInitiateListener {

    /**
     * Set from the host activity in onAttach and cleared in onDetach. onAttach runs before
     * onActivityCreated, so the listener is set when the adapter is built there.
     */
    ListItemSelectListener listener;
    @InjectView(R.id.seminarsList)
    MyRecyclerView seminarsListView;

    @InjectView(R.id.main_content)
    SwipeRefreshLayout swipeContainer;

    @InjectView(R.id.empty_state)
    LinearLayout emptyContainer;

    /**
     * Set true after each response that parses and displays without an exception.
     */
    boolean seminarsLoaded = false;

    private List<Seminar> seminarList;
    private ListAdapter listAdapter;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_seminars;
    }

    @Override
    public Drawable getEmptyStateDrawable() {
        return new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_web)
                .color(Color.parseColor("#EC008C"));
    }

    @Override
    public String getEmptyStateMessage() {
        return getString(R.string.no_seminars_found);
    }

    @Override
    public boolean isPullToRefresh() {
        return true;
    }

    /**
     * This key must match the one read in cacheMetadata and written in onRequestComplete.
     */
    @Override
    public String[] cacheKeys() {
        return new String[]{"cached-seminars"};
    }

    @Override
    public CacheMetadata cacheMetadata() {
        // Stays null when reading the cache entry throws IOException, so the caller gets no
        // metadata instead of an exception.
        CacheMetadata cacheMetadata = null;
        try {
            cacheMetadata = getCache().getString("cached-seminars")
                    .getMetadata();
        } catch (IOException e) {
        }
        return cacheMetadata;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        TextView emptyStateText = ButterKnife.findById(emptyContainer, R.id.empty_state_message);
        emptyStateText.setText(getString(R.string.no_seminars_found));

        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.seminars_section_title));

        swipeContainer.setOnRefreshListener(this);
        seminarsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the first item's top is at or below the
                // list top, so a downward swipe mid-list scrolls instead of refreshing.
                // An empty list counts as top 0.
                int topRowVerticalPosition =
                        (seminarsListView == null || seminarsListView.getChildCount() == 0) ? 0 :
                                Utils.UI.firstItemTop(seminarsListView);
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
                initParallax(dy);
            }
        });
        TextView emptyText = ButterKnife.findById(
                ButterKnife.findById(getView(), R.id.empty_state),
                R.id.empty_state_message);

        emptyText.setText(getString(R.string.no_seminars_found));

        // Landscape gets a two-column GridLayoutManager spaced by StaggeredGridDecor. Any other
        // orientation gets a linear list spaced by SpaceItemDecorator, using the small and
        // standard margins.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e("CONFIG_DEBUG", "sw600dp detected");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            seminarsListView.setLayoutManager(gridLayoutManager);
            seminarsListView.addItemDecoration(
                    new StaggeredGridDecor(
                            getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        } else {
            Logger.e("CONFIG_DEBUG", "default screen detected");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            seminarsListView.setLayoutManager(layoutManager);
            seminarsListView.addItemDecoration(
                    new SpaceItemDecorator(
                            getResources().getDimensionPixelOffset(R.dimen.margin_small),
                            getResources().getDimensionPixelOffset(R.dimen.margin_standard)));
        }
        seminarList = new ArrayList<>();

        listAdapter = new ListAdapter(getActivity(), listener);

        // The list and adapter are created before super.onActivityCreated. They therefore already
        // exist if the base class goes on to call loadFromCache or runInitialRequests, which both
        // use them.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void runInitialRequests() {
        reloadSeminars();
    }

    @Override
    public void loadFromCache() {
        super.loadFromCache();
        seminarList = getCacheEntry().getSeminarsCache();
        // Cached seminars are sorted with the same comparator as network results, so the order is
        // the same whichever source the data came from.
        Collections.sort(seminarList, Utils.getSeminarsComparator());
        listAdapter.setData(seminarList);
        seminarsListView.setAdapter(listAdapter);

        seminarsListView.setEmptyView(ButterKnife.findById(getView(), R.id.empty_state));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ListItemSelectListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description, so a host that does not implement
            // ListItemSelectListener fails at attach time with a message naming it.
            throw new ClassCastException(activity.toString()
                    + " must implement ListItemSelectListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void retryRequest() {
        reloadSeminars();
    }

    @Override
    public void onRefresh() {
        reloadSeminars();
    }

    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, final String data) {
        if (success) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<SeminarResponse> type
                // that erasure would lose, so Gson builds SeminarResponse elements rather than
                // generic maps.
                Type listType = new TypeToken<List<SeminarResponse>>() {
                }.getType();
                seminarList = Seminar.copyFrom(gson.fromJson(data, listType));

                Collections.sort(seminarList, Utils.getSeminarsComparator());
                listAdapter.setData(seminarList);
                getBaseActivity().setSeminars(seminarList);

                seminarsListView.setAdapter(listAdapter);
                seminarsListView.setEmptyView(ButterKnife.findById(getView(), R.id.empty_state));

                seminarsLoaded = true;
                // initialRequestFinished is called only on the first success; later refreshes skip
                // it.
                if (!isInitialRequestFinished()) {
                    initialRequestFinished();
                }
                // The raw JSON string is cached with the current timestamp, not the parsed list.
                // The write comes after parsing and display, so a response that throws above is
                // never written.
                CacheMetadata cacheMetadata = new CacheMetadata();
                cacheMetadata.setTimestamp(Utils.getTimeStamp());
                getCache().put("cached-seminars", data, cacheMetadata);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("TAG_ERROR", "message: " + e.getMessage());
                Logger.e("TAG_ERROR", "error: " + e.getClass().getSimpleName());

                // Any exception while parsing, displaying or caching lands here, and the retry
                // snackbar is posted to the main thread.
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().getSnackbarFragment().showRetrySnackbar(
                                -1,
                                getString(R.string.unknown_error_snackbar));
                    }
                });
            }
        } else {
            // A failed request shows the message passed in with the result.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getBaseActivity().getSnackbarFragment().showSnackBar(message);
                }
            });
        }
        // Runs after both branches, so the spinner started in onLoaderInitiated is stopped
        // whatever the outcome.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // Posting queues the call on the view's UI thread instead of running it immediately.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

    private void reloadSeminars() {
        if (Utils.checkInternetConnection(getActivity())) {
            // The loader gets the application context rather than the activity. Every reload uses
            // the same loader id.
            SeminarsLoader loader = new SeminarsLoader(
                    getActivity().getApplicationContext(),
                    this);

            RetrofitLoaderManager.init(getLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_SEMINARS, loader, this);
        } else {
            // With no connection no loader starts, so the spinner a swipe may have started is
            // stopped here and a network snackbar is shown.
            swipeContainer.setRefreshing(false);
            getBaseActivity().getSnackbarFragment().showNetworkSnackbar();
        }
    }
}
