/*
 * Shows MainActivity's ideas in a RecyclerView inside a swipe-to-refresh container. onCreate takes
 * categoryId from the arguments. onActivityCreated then wires the refresh listener, the top-only
 * scroll listener, a linear layout manager and the adapter, and fills it through showData. A pull
 * calls the SwipeRefreshListener given to newInstance and shows the spinner; dismissRefreshSymbol
 * reloads from the activity and hides it.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.interfaces.SwipeRefreshListener;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MyFragment;

import icepick.Icicle;

import java.util.List;

/**
 * Swipe to refresh list of ideas, optionally filtered by category
 */
public class IdeaListFragment extends MyFragment<MainActivity> implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.ideasList)
    MyRecyclerView ideaListView;
    @InjectView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @InjectView(R.id.emptyView)
    RelativeLayout emptyView;

    @InjectView(R.id.networkError)
    LinearLayout networkError;

    @InjectView(R.id.emptyData)
    LinearLayout emptyData;


    /**
     * Called from onRefresh; set through newInstance or setRefreshListener, not stored in the
     * arguments bundle.
     */
    SwipeRefreshListener refreshListener;

    @Icicle
    long categoryId;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Last list handed to the adapter by showData, either all ideas or the category subset.
     */
    private List<Idea> data;
    private ListAdapter listAdapter;

    public static IdeaListFragment newInstance(long categoryId, SwipeRefreshListener refreshListener) {
        IdeaListFragment listFragment = new IdeaListFragment();
        listFragment.setRefreshListener(refreshListener);
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        listFragment.setArguments(args);
        return listFragment;
    }

    public void setRefreshListener(SwipeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_idea_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives Long.MIN_VALUE, which showData treats as an ordinary category id,
        // not the show-all value Long.MAX_VALUE.
        categoryId = getArguments().getLong("categoryId", Long.MIN_VALUE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeContainer.setOnRefreshListener(this);
        ideaListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Swipe-to-refresh is enabled only at the top of the list: the first item's top
                // is at or below zero, or the list is empty.
                int topRowVerticalPosition = 0;
                if (ideaListView != null && ideaListView.getChildCount() != 0) {
                    topRowVerticalPosition = Utils.UI.firstItemTop(ideaListView);
                }
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        ideaListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        ideaListView.setLayoutManager(layoutManager);
        //a listAdapter for showing the data in recylerview is created and set to view
        listAdapter = new ListAdapter(getActivity(),getBaseActivity());
        ideaListView.setAdapter(listAdapter);
        ideaListView.setEmptyView(emptyView);
        // A NullPointerException from showData is printed and swallowed so setup finishes; the
        // adapter then keeps what it held when created.
        try {
            showData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner is turned on in a posted runnable, which runs from the view's message queue
     * after this call returns, and stays on until dismissRefreshSymbol.
     */
    @Override
    public void onRefresh() {
        refreshListener.onRefresh();
        swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                }
            });
    }

    /**
     * Rebuilds the list from the activity's current ideas before hiding the spinner; here a
     * NullPointerException from showData is not caught and the spinner stays on.
     */
    public void dismissRefreshSymbol() {
        showData();
        swipeContainer.setRefreshing(false);

    }

    /**
     * Needs listAdapter from onActivityCreated and an attached MainActivity. Long.MAX_VALUE shows
     * every idea; any other id, the Long.MIN_VALUE default included, filters through
     * Idea.sortByCategory.
     */
    public void showData() throws NullPointerException {
        if (categoryId != Long.MAX_VALUE) {
            data = Idea.sortByCategory(getBaseActivity().getIdeas(), categoryId);
        } else {
            data = getBaseActivity().getIdeas();
        }
        listAdapter.setData(data);
    }
}
