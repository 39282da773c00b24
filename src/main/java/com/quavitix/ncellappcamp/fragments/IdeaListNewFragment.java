/*
 * Shows one page of ideas for one category. Once the activity exists, onActivityCreated sets up
 * the list's layout, spacing and scroll handling, then shows the loading state. Later a caller
 * passes the full idea list to showData, which filters it by the saved category id and winner
 * flags, sorts it and gives it to a new adapter. Three visibility methods switch between the
 * loading, list and no-connection containers. A pull-to-refresh is passed on to a
 * SwipeRefreshListener, and dismissRefreshSymbol stops the spinner.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.interfaces.SwipeRefreshListener;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseFragment;

import icepick.Icicle;

import java.util.Collections;
import java.util.List;

public class IdeaListNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.connection_error_container)
    ViewGroup noConnectionContainer;
    @InjectView(R.id.empty_state_container)
    ViewGroup emptyStateContainer;
    @InjectView(R.id.loading_container)
    ViewGroup loadingContainer;
    @InjectView(R.id.idea_list)
    MyRecyclerView ideaListing;
    @InjectView(R.id.swipeContainer) SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.header_view)
    View headerView;
    @Icicle
    long categoryId;
    @Icicle
    boolean isCategoryWinnerSection;
    @Icicle
    boolean isOverallWinnerSection;
    ListAdapter listAdapter;
    SwipeRefreshListener refreshCallback;
    List<Idea> ideaList;
    public static IdeaListNewFragment newInstance(long categoryId, SwipeRefreshListener refreshCallback) {
        IdeaListNewFragment listFragment = new IdeaListNewFragment();
        listFragment.categoryId = categoryId;
        // The long is compared to the unboxed Long value, so newInstance(3000, cb) sets only the
        // category-winner flag, 2900 sets only the overall flag, and any other id leaves both
        // false.
        listFragment.isCategoryWinnerSection = categoryId == Long.valueOf(3000);
        listFragment.isOverallWinnerSection = categoryId == Long.valueOf(2900);
        // The callback is a plain field without @Icicle, so it is not restored with the saved
        // state and is null after re-creation; onRefresh then takes the hosting fragment.
        listFragment.refreshCallback = refreshCallback;
        return listFragment;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_new_idea_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read once, before any scrolling, and used as the upper limit for the header's
        // translation.
        final float initialY = headerView.getY();
        refreshLayout.setOnRefreshListener(this);
        ideaListing.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh is only enabled while the first item's top is at or below the list top,
                // so a swipe down mid-list scrolls rather than refreshes.
                int topRowVerticalPosition = (ideaListing == null || ideaListing.getChildCount() == 0) ? 0
                        : Utils.UI.firstItemTop(ideaListing);
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                if (headerView != null) {
                    // Moves the header at half the scroll speed, using integer division, so dy 5
                    // moves it by 2. With y 0 and dy 40 the result is -20. Scrolling back with dy
                    // -40 from -20 gives 0, and any result above initialY is replaced by initialY.
                    float backgroundTranslation = headerView.getY()
                            - dy / 2;
                    if (backgroundTranslation <= initialY) {
                        headerView.setTranslationY( backgroundTranslation);
                    }
                    else headerView.setTranslationY( initialY);
                }
            }
        });
        // Orientation, not screen width, decides the layout. Landscape gets a two-column grid with
        // StaggeredGridDecor spacing, and anything else gets one column with SpaceItemDecorator
        // margins.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e("CONFIG_DEBUG", "sw600dp detected");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            ideaListing.setLayoutManager(gridLayoutManager);
            ideaListing.addItemDecoration(
                    new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        } else {
            Logger.e("CONFIG_DEBUG", "default screen detected");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            ideaListing.setLayoutManager(layoutManager);
            ideaListing.addItemDecoration(new SpaceItemDecorator(getResources()
                    .getDimensionPixelOffset(R.dimen.margin_small),
                    getResources().getDimensionPixelOffset(R.dimen.margin_standard)));
        }
        // The list stays hidden behind the loading container until showData or initNoNetworkView
        // changes the visibility.
        initLoadingView();
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The empty-state container is not touched here; showData hands it to the list through
     * setEmptyView.
     */
    public void initLoadingView(){
        loadingContainer.setVisibility(View.VISIBLE);
        noConnectionContainer.setVisibility(View.GONE);
        ideaListing.setVisibility(View.GONE);

    }
    public void initRecyclerView(){
        ideaListing.setVisibility(View.VISIBLE);
        noConnectionContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
    }
    public void initNoNetworkView(){
        noConnectionContainer.setVisibility(View.VISIBLE);
        ideaListing.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
    }

    public void showData(List<Idea> filteredIdea) {
        // Data can arrive after the fragment is detached or its views are cleared, and then it is
        // dropped without any change.
        if (!isAdded() || ideaListing == null) return;
        initRecyclerView();
        listAdapter = new ListAdapter(getActivity(), getBaseActivity());
        listAdapter.setActivityInstance(getBaseActivity());
        if(Utils.UI.isSmallestWidth(600, getResources())){
            listAdapter.setIsSw600dp(true);
        }
        // Long.MAX_VALUE means all ideas are shown unfiltered.
        if(categoryId == Long.MAX_VALUE){
            ideaList = filteredIdea;
        }
        else {
            if (isCategoryWinnerSection || isOverallWinnerSection) {
                // The flag decides the kind of winners, so false here selects overall winners.
                ideaList = Idea.getWinners(filteredIdea, isCategoryWinnerSection);
            } else {
                ideaList = Idea.sortByCategory(filteredIdea, categoryId);
            }
        }
        // The list is sorted in place. When the id is Long.MAX_VALUE, this is the caller's own
        // list, so the caller sees the new order too.
        Collections.sort(ideaList, Utils.getIdeasComparator());
        listAdapter.setData(ideaList);
        ideaListing.setAdapter(listAdapter);
        // This is set after the adapter, so the list can decide whether to show the empty-state
        // container for the data it now holds.
        ideaListing.setEmptyView(emptyStateContainer);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The cast throws if the host activity is not a MainActivity. While detached, getActivity
     * returns null, and so does this method.
     */
    public MainActivity getBaseActivity(){
        return (MainActivity)getActivity();
    }


    @Override
    public void onRefresh() {
        // The ideas fragment that made this page through its pager adapter is its parent.
        if (refreshCallback == null)
            refreshCallback = (SwipeRefreshListener) getParentFragment();
        // If neither a callback nor a listener parent is found, the refresh request goes nowhere.
        if(refreshCallback != null)
            refreshCallback.onRefresh();
    }

    public void dismissRefreshSymbol() {
        // Callers may finish loading after the fragment is gone, so a missing layout is skipped.
        if (!isAdded() || refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
    }
}
