/*
 * Supplies one IdeaListNewFragment page per idea category to a ViewPager, passing the parent
 * IdeasNewFragment as each page's SwipeRefreshListener. Page ids and titles come from the
 * categories, and getFragmentByName finds a page that was already added by the tag
 * FragmentPagerAdapter gives it.
 */
package com.quavitix.ncellappcamp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.fragments.IdeaListNewFragment;
import com.quavitix.ncellappcamp.fragments.IdeasNewFragment;
import com.quavitix.ncellappcamp.interfaces.SwipeRefreshListener;

import java.util.List;

/**
 * View Pager Adapter for Idea view pager.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so its size and order define the pages.
     */
    private List<IdeaCategory> categories;
    private SwipeRefreshListener listener;
    private FragmentManager fm;
    private IdeasNewFragment parentFragment;

    public ViewPagerAdapter(FragmentManager fm, IdeasNewFragment parentFragment, List<IdeaCategory> categories) {
        super(fm);
        this.fm = fm;
        this.listener = parentFragment;
        this.categories = categories;
        this.parentFragment = parentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with this page's tag exists yet in
        // the FragmentManager.
        return IdeaListNewFragment.newInstance(categories.get(position).getId(), listener);
    }

    @Override
    public long getItemId(int position) {
        // The category id takes the place of the position in the fragment tag, so a page keeps its
        // fragment when the categories are reordered.
        return categories.get(position).getId();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: a category named All or ALL is titled All ideas, and one named design becomes
        // DESIGN.
        return categories.get(position).getName().toLowerCase().equals("all") ? "All ideas" : categories.get(position).getName().toUpperCase();
    }


    public IdeaListNewFragment getFragmentByName(int viewPagerId, int position) {
        // Rebuilds the tag FragmentPagerAdapter uses, android:switcher: followed by the pager id
        // and the item id; the lookup returns null if that page was never created.
        return (IdeaListNewFragment) fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position));
    }
}
