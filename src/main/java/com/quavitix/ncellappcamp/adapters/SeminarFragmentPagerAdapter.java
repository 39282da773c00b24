/*
 * Supplies the two tabs of a seminar screen, a detail page and a resources page, each created for
 * the same seminar. Tab titles come from a fixed array indexed by position.
 */
package com.quavitix.ncellappcamp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.fragments.SeminarDetailFragment;
import com.quavitix.ncellappcamp.fragments.SeminarResourcesFragment;

public class SeminarFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    /**
     * Must have PAGE_COUNT entries, since getPageTitle indexes it by position.
     */
    private String tabTitles[] = new String[]{"Detail", "Resources"};
    private Seminar seminar;

    private SeminarDetailFragment detailFragment;
    private SeminarResourcesFragment resourcesFragment;

    public SeminarFragmentPagerAdapter(FragmentManager fm, Seminar seminar) {
        super(fm);

        this.seminar = seminar;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the resources page. Each call builds a new fragment and
        // remembers it in the matching field.
        if (position == 0) {
            detailFragment = SeminarDetailFragment.newInstance(seminar);
            return detailFragment;
        } else {
            resourcesFragment = SeminarResourcesFragment.newInstance(seminar);
            return resourcesFragment;
        }
    }

    /**
     * Both getters return null until getItem has created that page.
     */
    public SeminarResourcesFragment getResourcesFragment(){
        return resourcesFragment;
    }

    public SeminarDetailFragment getDetailFragment(){
        return detailFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
