package com.quavitix.ncellappcamp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.fragments.RecentNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of news cards, one per news item in the given order, followed by a "see more" card.
 */
public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<News> news = new ArrayList<>();

    public NewsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNews(List<News> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The page after the last news item gets no news, which RecentNewsFragment shows as
        // "see more".
        return RecentNewsFragment.newInstance(position < news.size() ? news.get(position) : null);
    }

    @Override
    public int getCount() {
        return news.size() + 1;
    }

    /**
     * Every page is built again after setNews, so the cards show the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
