/*
 * Turns the news list from the server into list rows. copyFrom builds one News per NewsResponse in
 * the same order, and the constructor tags each one with the news data type that adapters switch
 * on, the same type RecentNews uses for its paging row.
 */
package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.NewsResponse;
import com.quavitix.ncellappcamp.utils.MyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item of the news list, copied from a NewsResponse; the date is the server's creation
 * timestamp.
 */
public class News extends DAO {
    private String title;
    private long date;
    private String imageURL;
    private String url;

    public News() {
        setDataType(MyConstants.Adapter.TYPE_NEWS);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns a new list: an empty input gives an empty list, and a null input throws at the loop.
     * Title, date and link are copied as the response gives them.
     */
    public static List<News> copyFrom(List<NewsResponse> data) {
        List<News> list = new ArrayList<>();
        for (NewsResponse response : data) {
            News news = new News();
            news.setId(response.getId());
            news.setTitle(response.getTitle());
            news.setDate(response.getDate());
            news.setUrl(response.getUrl());
            // A news item without a cover image keeps a null image URL.
            if (response.getCoverImage() != null) {
                news.setImageURL(response.getCoverImage().getUrl());
            }
            list.add(news);
        }
        return list;
    }
}
