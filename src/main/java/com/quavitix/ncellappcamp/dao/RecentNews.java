package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.utils.MyConstants;

import java.util.List;

/**
 * The home screen row that pages through the latest news items.
 */
public class RecentNews extends DAO {
    private List<News> newsList;

    public RecentNews(List<News> newsList) {
        setDataType(MyConstants.Adapter.TYPE_NEWS);
        this.newsList = newsList;
    }

    public List<News> getNewsList() {
        return newsList;
    }
}
