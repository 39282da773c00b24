/*
 * Shows the news list on a pull-to-refresh screen, filled from the disk cache entry or from a
 * loader request. The first request, a retry and a pull all go through reloadNews, which starts
 * loader 8261 when the device is online and otherwise stops the spinner and shows the network
 * snackbar. onLoaderInitiated starts the spinner when a load begins. onRequestComplete parses the
 * JSON into News, shows it through showNews, and writes the raw text back to the cache with a
 * timestamp. The listener taken in onAttach is handed to the adapter that onActivityCreated
 * creates.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.api.dao.NewsResponse;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.NewsLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Lists all news with pull-to-refresh, from the "cached-news" entry or from the network; a row
 * opens the news detail through the activity's ListItemSelectListener.
 */
public class NewsFragment extends MainFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoaderInitiateListener {

    /**
     * Set in onAttach and cleared in onDetach; the adapter gets the value it had when the adapter
     * was built.
     */
    ListItemSelectListener listener;

    @InjectView(R.id.newsList)
    MyRecyclerView newsListView;

    @InjectView(R.id.main_content)
    SwipeRefreshLayout swipeContainer;

    /**
     * The list last shown; showNews sorts it in place.
     */
    private List<News> newsList;
    private ListAdapter listAdapter;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public Drawable getEmptyStateDrawable() {
        return new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_description)
                .color(Color.parseColor("#EC008C"));
    }

    @Override
    public String getEmptyStateMessage() {
        return getString(R.string.no_news_found);
    }

    @Override
    public boolean isPullToRefresh() {
        return true;
    }

    @Override
    public String[] cacheKeys() {
        // The same key that cacheMetadata reads and onRequestComplete writes.
        return new String[]{"cached-news"};
    }

    @Override
    public CacheMetadata cacheMetadata() {
        CacheMetadata cacheMetadata = null;
        // An IOException while reading leaves the result null.
        try {
            cacheMetadata = getCache().getString("cached-news").getMetadata();
        } catch (IOException e) {
        }
        return cacheMetadata;
    }

    /**
     * The list is set up before super.onActivityCreated, which may load the cache or start the
     * request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.news_section_title));

        swipeContainer.setOnRefreshListener(this);
        newsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh only while the list is at its top.
                int topRowVerticalPosition = (newsListView == null || newsListView.getChildCount() == 0) ? 0
                        : Utils.UI.firstItemTop(newsListView);
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
                initParallax(dy);
            }
        });

        // Landscape lays the news out in two columns with grid spacing; portrait uses one column
        // with small and standard margins.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newsListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            newsListView.addItemDecoration(
                    new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        } else {
            newsListView.setLayoutManager(new LinearLayoutManager(getContext()));
            newsListView.addItemDecoration(new SpaceItemDecorator(
                    getResources().getDimensionPixelOffset(R.dimen.margin_small),
                    getResources().getDimensionPixelOffset(R.dimen.margin_standard)));
        }
        // Built here, after onAttach, so it receives the activity's listener.
        listAdapter = new ListAdapter(getActivity(), listener);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ListItemSelectListener; otherwise attaching fails with
        // a message that names the activity.
        try {
            listener = (ListItemSelectListener) activity;
        } catch (ClassCastException e) {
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
    public void runInitialRequests() {
        reloadNews();
    }

    @Override
    public void retryRequest() {
        reloadNews();
    }

    @Override
    public void onRefresh() {
        reloadNews();
    }

    @Override
    public void loadFromCache() {
        super.loadFromCache();
        // Cached news goes through the same showNews path as a fresh response, so it is sorted and
        // passed to the activity too.
        showNews(getCacheEntry().getNewsCache());
    }

    /**
     * Sorts the given list in place with the app's news comparator, then passes that list to the
     * activity and the adapter. The adapter is set again on each call, and the layout's
     * empty-state container is attached as the list's empty view.
     */
    private void showNews(List<News> news) {
        newsList = news;
        Collections.sort(newsList, Utils.getNewsComparator());
        getBaseActivity().setNews(newsList);
        listAdapter.setData(newsList);
        newsListView.setAdapter(listAdapter);
        newsListView.setEmptyView(ButterKnife.findById(getView(), R.id.empty_state_container));
    }

    /**
     * Only a response that parses is shown and cached; the refresh spinner stops in every case.
     */
    @Override
    public void onRequestComplete(boolean success, int loaderId, final String message, String data) {
        if (success) {
            try {
                // The anonymous subclass records the generic type List<NewsResponse>, which Gson
                // needs in order to build elements of that class.
                Type listType = new TypeToken<List<NewsResponse>>() {
                }.getType();
                showNews(News.copyFrom(new Gson().fromJson(data, listType)));
                // The guard calls initialRequestFinished only on the first good response.
                if (!isInitialRequestFinished()) {
                    initialRequestFinished();
                }
                // The raw JSON is cached, not the parsed list, and it is stamped with the fetch
                // time that cacheMetadata later reads back.
                CacheMetadata cacheMetadata = new CacheMetadata();
                cacheMetadata.setTimestamp(Utils.getTimeStamp());
                // A failing cache write is caught by the same catch, so the retry snackbar appears
                // even though the list is already shown.
                getCache().put("cached-news", data, cacheMetadata);
            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().getSnackbarFragment().showRetrySnackbar(
                        loaderId, getString(R.string.unknown_error_snackbar));
            }
        } else {
            // On an unsuccessful response, the message the loader passed in is shown as it is.
            getBaseActivity().getSnackbarFragment().showSnackBar(message);
        }
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        // Stops the spinner after the base class has handled the failure, just as
        // onRequestComplete does for answered requests.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // The change is posted to the view's queue. AbstractLoader calls this before the load
        // starts, so the post runs ahead of the result, whose handler then turns the spinner off.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

    private void reloadNews() {
        if (Utils.checkInternetConnection(getActivity())) {
            NewsLoader loader = new NewsLoader(getActivity().getApplicationContext(), this);
            // Each reload uses the fixed id 8261; the retry snackbar receives this id as loaderId,
            // and retryRequest reloads again.
            RetrofitLoaderManager.init(getLoaderManager(), 8261, loader, this);
        } else {
            // Offline: stop a pull spinner that is already running, since no load will end it.
            swipeContainer.setRefreshing(false);
            getBaseActivity().getSnackbarFragment().showNetworkSnackbar();
        }
    }
}
