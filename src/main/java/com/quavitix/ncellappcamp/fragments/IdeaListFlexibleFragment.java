/*
 * Shows MainActivity's ideas in a RecyclerView that scrolls under a flexible header space,
 * filtered by category unless the id is Long.MAX_VALUE. newInstance puts the category and a
 * starting scroll offset in the arguments, and onActivityCreated reads them back. It then builds
 * the header view and adapter, restores the scroll once the list is laid out and places the list
 * background. updateFlexibleSpace moves the background and forwards the offset to the
 * IdeasFlexibleFragment held by MainActivity, while a scroll listener enables that fragment's
 * swipe container only at the top.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.FlexibleHeaderAdapter;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.FlexibleSpaceFragment;
import com.quavitix.ncellappcamp.utils.base.MyObservableHeaderRecyclerView;

import icepick.Icicle;

import java.util.List;

public class IdeaListFlexibleFragment extends FlexibleSpaceFragment<MyObservableHeaderRecyclerView> {

    @InjectView(R.id.scroll)
    MyObservableHeaderRecyclerView recyclerView;
    @InjectView(R.id.list_background)
    View recyclerViewBackground;

    View headerView;

    String TAG = "SCROLL_CALCULATIONS";

    /**
     * Set from the arguments in onActivityCreated and kept across state saves by the Icicle
     * injector.
     */
    @Icicle
    long categoryId;

    /**
     * The keys "categoryId" and "ARG_SCROLL_Y" are the ones onActivityCreated reads back.
     */
    public static IdeaListFlexibleFragment newInstance(int scrollY, long categoryId) {
        IdeaListFlexibleFragment listFragment = new IdeaListFlexibleFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putInt("ARG_SCROLL_Y", scrollY);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_flexible_idea_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(false);
        // With no parent given, the layout's own size attributes are not applied, so the params
        // below set full width and exactly the flexible image height.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recycler_header, null, false);
        int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_ideas_hero_image_height);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flexibleSpaceImageHeight));


        final Bundle args = getArguments();
        // Without a categoryId argument no adapter is set here, so the list shows no ideas.
        if (args != null && args.containsKey("categoryId")) {
            categoryId = args.getLong("categoryId");
            showData(categoryId, headerView);
        }
        recyclerView.setTouchInterceptionViewGroup((ViewGroup)getView().findViewById(R.id.fragment_root));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Swipe-to-refresh is enabled only while the first item's top is at or below
                // zero, that is, the list is scrolled to the very top; an empty list counts as the
                // top.
                int topRowVerticalPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    topRowVerticalPosition = Utils.UI.firstItemTop(recyclerView);
                }
                getMainFragment().getSwipeContainer().setEnabled(topRowVerticalPosition >= 0);

            }
        });
        if (args != null && args.containsKey("ARG_SCROLL_Y")) {
            final int scrollY = args.getInt("ARG_SCROLL_Y", 0);
            // The jump waits for the next global layout, when the list has rows. Only the
            // remainder of scrollY by the header height is used, as a negative offset on item 0:
            // with a 300 px header and scrollY 450, offset is 150 and item 0 starts 150 px above
            // the top.
            ScrollUtils.addOnGlobalLayoutListener(recyclerView, new Runnable() {
                @Override
                public void run() {
                    int offset = scrollY % flexibleSpaceImageHeight;
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm != null && lm instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) lm).scrollToPositionWithOffset(0, -offset);
                    }
                }
            });

            Logger.e(TAG, "contains args_scroll_y: " + scrollY);
            // The background is placed at once; the list itself only moves when the layout
            // listener above fires.
            updateFlexibleSpace(scrollY, getView());
        } else {
            Logger.e(TAG, "does not contain args_scroll_y: ");
            updateFlexibleSpace(0, getView());
        }
        recyclerView.setScrollViewCallbacks(this);
    }

    /**
     * Long.MAX_VALUE shows every idea, and any other id goes through Idea.sortByCategory. Each
     * call builds a new adapter with headerView passed in, and uses the layout's
     * empty_state_container as the empty view.
     */
    public void showData(long categoryId, View headerView) {
        List<Idea> data;
        if (categoryId != Long.MAX_VALUE) {
            data = Idea.sortByCategory(getBaseActivity().getIdeas(), categoryId);
        } else {
            data = getBaseActivity().getIdeas();
        }
        FlexibleHeaderAdapter adapter = new FlexibleHeaderAdapter<>(getActivity(), data, getBaseActivity(), headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(getView().findViewById(R.id.empty_state_container));
    }

    public MainActivity getBaseActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Below or at threshold, item 0 is shifted by scrollY. Above it, every row is taken to be as
     * tall as the first visible child: scrollY 500, threshold 200 and a 180 px child give item 2
     * with offset 140. Nothing moves when the view, the list or a child is missing.
     */
    @Override
    public void setScrollY(int scrollY, int threshold) {
        View view = getView();
        if (view == null) {
            return;
        }
        ObservableRecyclerView recyclerView = (ObservableRecyclerView) view.findViewById(R.id.scroll);
        if (recyclerView == null) {
            return;
        }
        View firstVisibleChild = recyclerView.getChildAt(0);
        if (firstVisibleChild != null) {
            int offset = scrollY;
            int position = 0;
            if (threshold < scrollY) {
                Logger.e("doing extra calculation for position and offset");
                int baseHeight = firstVisibleChild.getHeight();
                position = scrollY / baseHeight;
                offset = scrollY % baseHeight;
            }
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                Logger.e(TAG, "scrolling to position: " + position + " with offset: " + offset);
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, -offset);
            }
        }
    }

    /**
     * translateY is the header height minus scrollY, floored at zero: with a 300 px header,
     * scrollY 120 puts the background 180 px down, and scrollY 300 or more puts it at the top.
     */
    @Override
    public void updateFlexibleSpace(int scrollY, View view) {
        // Move the list background along with the flexible space
        int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_ideas_hero_image_height);
        int translateY = Math.max(0, -scrollY + flexibleSpaceImageHeight);
        Logger.e(TAG, "translateY calculation: " + translateY);
        ViewHelper.setTranslationY(recyclerViewBackground, translateY);

        IdeasFlexibleFragment parentFragment = getMainFragment();
        if (parentFragment != null) {
            parentFragment.onScrollChanged(scrollY, (ObservableRecyclerView) view.findViewById(R.id.scroll));
        }
    }

    /**
     * Matches updateFlexibleSpace for scrollY 0 without notifying the parent; setScrollY(0, 0)
     * takes the simple branch because 0 is not below 0, so the list goes to item 0 with no offset.
     */
    public void resetViews() {
        int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_ideas_hero_image_height);
        ViewHelper.setTranslationY(recyclerViewBackground, flexibleSpaceImageHeight);
        setScrollY(0, 0);
    }

    /**
     * Needs the fragment attached to a MainActivity, since the activity is cast without a check.
     */
    public IdeasFlexibleFragment getMainFragment() {
        MainActivity parentActivity = (MainActivity) getActivity();
        return parentActivity.getFlexibleFragment();
    }
}
