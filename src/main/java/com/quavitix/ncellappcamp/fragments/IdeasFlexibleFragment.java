package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Host of IdeaListFlexibleFragment pages: its view is the pull-to-refresh container that a page
 * enables only while its list is at the top.
 */
public class IdeasFlexibleFragment extends Fragment {

    SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated. This bare container is the whole view, and nothing adds a child
        // to it here.
        swipeContainer = new SwipeRefreshLayout(getActivity());
        return swipeContainer;
    }

    /**
     * Null until onCreateView has run.
     */
    public SwipeRefreshLayout getSwipeContainer() {
        return swipeContainer;
    }

    /**
     * Called as a page's flexible header scrolls: refreshing is allowed only when it is unscrolled.
     */
    public void onScrollChanged(int scrollY, ObservableRecyclerView scrollable) {
        // Any scrollY at or below 0 counts as the top, so an overscroll past it still allows a
        // refresh.
        swipeContainer.setEnabled(scrollY <= 0);
    }
}
