/*
 * Reads JSON stored in one disk-backed cache and turns it back into model lists for the app.
 * getInstance builds the single ApplicationCache on first use. The constructor opens a
 * SimpleDiskCache and wraps it in a CacheEntry, and callers reach the typed reads through
 * getCacheEntry. Each CacheEntry getter fetches a string under a fixed key and parses it with the
 * shared Gson instance, mostly into API response types that the model's copyFrom then converts. On
 * IOException or NullPointerException a getter returns an empty list or an empty
 * IdeaFieldsResponse instead of throwing. Nothing here writes entries, so whatever stores them
 * must use the same keys and JSON shapes.
 */
package com.quavitix.ncellappcamp.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.api.dao.IdeaFieldsResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.api.dao.NewsResponse;
import com.quavitix.ncellappcamp.api.dao.PersonResponse;
import com.quavitix.ncellappcamp.api.dao.ScheduleResponse;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.dao.Event;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.dao.IdeaRoles;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.dao.WinnerPhoto;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ApplicationCache {

    /**
     * Set lazily by getInstance and reused after that; it is static, so it lasts as long as the
     * class stays loaded.
     */
    static ApplicationCache applicationCache;
    /**
     * Used only by the log call in getRandomTopIdeas.
     */
    private final String TAG = "CACHE_DEBUG";
    /**
     * Shared by every CacheEntry getter, because CacheEntry is an inner class that reads this
     * field of its enclosing instance.
     */
    private Gson gson = new Gson();
    /**
     * Stays null if opening the cache throws in the constructor.
     */
    private SimpleDiskCache simpleDiskCache;
    private CacheEntry cacheEntry;

    /**
     * Prefers the external cache directory and falls back to internal files when
     * getExternalCacheDir returns null, which Android does when shared storage is not available.
     */
    private ApplicationCache(Context context) {
        int APP_VERSION = 1;
        // 4 * 1024 * 1024 = 4,194,304, passed as the size argument to SimpleDiskCache.open.
        long CACHE_SIZE = 4 * 1024 * 1024 /*Mb*/;
        try {
            if (context.getExternalCacheDir() != null) {
                simpleDiskCache = SimpleDiskCache.open(context.getExternalCacheDir(), APP_VERSION, CACHE_SIZE);
            } else {
                simpleDiskCache = SimpleDiskCache.open(context.getFilesDir(), APP_VERSION, CACHE_SIZE);
            }

        } catch (IOException e) {
            // simpleDiskCache is left null here and CacheEntry is still built with it, so each
            // getter's first getString call throws NullPointerException and the getter returns its
            // empty fallback.
            e.printStackTrace();
        }
        cacheEntry = new CacheEntry(simpleDiskCache);
    }

    /**
     * The context matters only on the first call, where it picks the cache directory; every later
     * call returns the same instance and ignores its argument.
     */
    public static ApplicationCache getInstance(Context context) {
        if (applicationCache == null) {
            applicationCache = new ApplicationCache(context);
        }
        return applicationCache;
    }

    /**
     * Returns the raw cache, which is null if opening failed in the constructor.
     */
    public SimpleDiskCache getSimpleDiskCache() {
        return simpleDiskCache;
    }

    public CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    /**
     * As a non-static inner class, it needs an enclosing ApplicationCache and uses that instance's
     * gson; its own simpleDiskCache field shadows the outer one but gets the same reference from
     * the constructor.
     */
    public class CacheEntry {
        private SimpleDiskCache simpleDiskCache;

        public CacheEntry(SimpleDiskCache simpleDiskCache) {
            this.simpleDiskCache = simpleDiskCache;
        }

        //get stored category from cache
        public List<IdeaCategory> getIdeaCategories() {
            List<IdeaCategory> ideaCategoryList;
            try {
                // If getString yields null, or Gson parses the value to null, the next dereference
                // throws NullPointerException, and the catch turns that into an empty list.
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_FIELDS_RESPONSE);
                IdeaFieldsResponse fieldsResponse = gson.fromJson(stringEntry.getValue(), IdeaFieldsResponse.class);
                ideaCategoryList = IdeaCategory.copyFrom(fieldsResponse.getCategory());
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                ideaCategoryList = new ArrayList<>();
            }
            return ideaCategoryList;
        }

        //get stored roles from cache
        public List<IdeaRoles> getRoles() {
            List<IdeaRoles> roles;
            try {
                // Parses the same KEY_IDEA_FIELDS_RESPONSE entry again on each call, just as
                // getIdeaCategories does; only the field that is extracted differs.
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_FIELDS_RESPONSE);
                IdeaFieldsResponse fieldsResponse = gson.fromJson(stringEntry.getValue(), IdeaFieldsResponse.class);
                roles = IdeaRoles.copyFrom(fieldsResponse.getRoles());
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                roles = new ArrayList<>();
            }
            return roles;
        }

        //get stored platforms from cache
        public List<IdeaPlatforms> getPlatforms() {
            List<IdeaPlatforms> platforms;
            try {
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_FIELDS_RESPONSE);
                IdeaFieldsResponse fieldsResponse = gson.fromJson(stringEntry.getValue(), IdeaFieldsResponse.class);
                platforms = IdeaPlatforms.copyFrom(fieldsResponse.getPlatforms());
            } catch (IOException e) {
                e.printStackTrace();
                platforms = new ArrayList<>();
            } catch (NullPointerException e) {
                platforms = new ArrayList<>();
            }
            return platforms;
        }

        public List<WinnerPhoto> getPhotos() {
            List<WinnerPhoto> photoList;
            try {
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(MyConstants.Cache.KEY_WINNER_IMAGE);
                // The anonymous TypeToken subclass keeps the List element type, which a plain
                // List.class would lose to erasure; WinnerPhoto is parsed directly, with no
                // copyFrom step.
                Type listType = new TypeToken<List<WinnerPhoto>>() {
                }.getType();
                photoList = gson.fromJson(stringEntry.getValue(), listType);
            } catch (IOException | NullPointerException e) {
                photoList = new ArrayList<>();
            }
            return photoList;
        }

        public List<AppCampWinner> getWinners() {
            List<AppCampWinner> appCampWinnerList;
            try {
                // The key comes from AppCampWinner, not from MyConstants.Cache.
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(AppCampWinner.KEY_APP_CAMP_WINNER);
                Type listType = new TypeToken<List<AppCampWinner>>() {
                }.getType();
                appCampWinnerList = gson.fromJson(stringEntry.getValue(), listType);
            } catch (IOException | NullPointerException e) {
                appCampWinnerList = new ArrayList<>();
            }
            return appCampWinnerList;
        }

        public IdeaFieldsResponse getFieldResponse() {
            IdeaFieldsResponse ideaFieldsResponse;
            try {
                SimpleDiskCache.StringEntry stringEntry = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_FIELDS_RESPONSE);
                // Returned as parsed, without copyFrom; on failure a new IdeaFieldsResponse from
                // its no-argument constructor is returned instead of null.
                ideaFieldsResponse = gson.fromJson(stringEntry.getValue(), IdeaFieldsResponse.class);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                ideaFieldsResponse = new IdeaFieldsResponse();
            }
            return ideaFieldsResponse;
        }

        public List<Idea> getIdeaListCache() {
            List<Idea> cachedIdeaList;
            try {
                Type ideaListType = new TypeToken<List<IdeaResponse>>() {
                }.getType();
                // This is the full listing under KEY_IDEA_LISTING, the same entry that
                // getRandomTopIdeas samples from.
                SimpleDiskCache.StringEntry cachedIdeas = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_LISTING);
                List<IdeaResponse> ideaList = gson.fromJson(cachedIdeas.getValue(), ideaListType);
                cachedIdeaList = Idea.copyFrom(ideaList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                cachedIdeaList = new ArrayList<>();
            }
            return cachedIdeaList;
        }

        public List<News> getNewsCache() {
            List<News> cachedNewsList;
            try {
                Type newsListType = new TypeToken<List<NewsResponse>>() {
                }.getType();

                SimpleDiskCache.StringEntry cachedNews = simpleDiskCache.getString(MyConstants.Cache.KEY_NEWS);

                List<NewsResponse> newsList = gson.fromJson(cachedNews.getValue(), newsListType);

                cachedNewsList = News.copyFrom(newsList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                cachedNewsList = new ArrayList<>();
            }
            return cachedNewsList;
        }

        public List<Seminar> getSeminarsCache() {
            List<Seminar> cachedSeminarList;
            try {
                Type seminarListType = new TypeToken<List<SeminarResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedSeminars = simpleDiskCache.getString(MyConstants.Cache.KEY_SEMINARS);
                List<SeminarResponse> seminarList = gson.fromJson(cachedSeminars.getValue(), seminarListType);
                cachedSeminarList = Seminar.copyFrom(seminarList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                cachedSeminarList = new ArrayList<>();
            }
            return cachedSeminarList;
        }

        public List<Person> getPeopleCache() {
            List<Person> cachedPeopleList;
            try {
                Type peopleListType = new TypeToken<List<PersonResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedPeoples = simpleDiskCache.getString(MyConstants.Cache.KEY_PEOPLE);
                List<PersonResponse> peopleList = gson.fromJson(cachedPeoples.getValue(), peopleListType);
                cachedPeopleList = Person.copyFrom(peopleList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                cachedPeopleList = new ArrayList<>();
            }
            return cachedPeopleList;
        }

        public List<Schedule> getSchedulesCache() {
            List<Schedule> cachedScheduleList;
            try {
                Type scheduleListType = new TypeToken<List<ScheduleResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedSchedules = simpleDiskCache.getString(MyConstants.Cache.KEY_SCHEDULES);
                List<ScheduleResponse> scheduleList = gson.fromJson(cachedSchedules.getValue(), scheduleListType);
                cachedScheduleList = Schedule.copyFrom(scheduleList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                cachedScheduleList = new ArrayList<>();
            }
            return cachedScheduleList;
        }

        public List<Event> getRecentEventsCache() {
            List<Event> recentEvents;
            try {
                // Recent events are stored in the schedule response shape, so they are parsed as
                // ScheduleResponse and then converted by Event.copyFrom.
                Type eventListType = new TypeToken<List<ScheduleResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedEvents = simpleDiskCache.getString(MyConstants.Cache.KEY_RECENT_SCHEDULES);
                List<ScheduleResponse> eventList = gson.fromJson(cachedEvents.getValue(), eventListType);
                recentEvents = Event.copyFrom(eventList);

            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                recentEvents = new ArrayList<>();
            }
            return recentEvents;
        }

        public List<News> getRecentNewsCache() {
            List<News> recentNews;
            try {
                Type newsListType = new TypeToken<List<NewsResponse>>() {
                }.getType();
                // Parsed the same way as getNewsCache, but read from KEY_RECENT_NEWS.
                SimpleDiskCache.StringEntry cachedNews = simpleDiskCache.getString(MyConstants.Cache.KEY_RECENT_NEWS);
                List<NewsResponse> newsList = gson.fromJson(cachedNews.getValue(), newsListType);
                recentNews = News.copyFrom(newsList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                recentNews = new ArrayList<>();
            }
            return recentNews;
        }

        public List<Idea> getRecentIdeasCache() {
            List<Idea> recentIdeas;
            try {
                Type ideaListType = new TypeToken<List<IdeaResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedIdeas = simpleDiskCache.getString(MyConstants.Cache.KEY_RECENT_IDEAS);
                List<IdeaResponse> ideaList = gson.fromJson(cachedIdeas.getValue(), ideaListType);
                recentIdeas = Idea.copyFrom(ideaList);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                recentIdeas = new ArrayList<>();
            }
            return recentIdeas;
        }

        /**
         * Picks up to 10 different ideas on sw600 layouts, else 5, at random from the ideas that
         * listFilterOption keeps.
         */
        public List<Idea> getRandomTopIdeas(boolean isSw600, int listFilterOption) {
            List<Idea> randomTopIdeas;
            try {
                Type ideaListType = new TypeToken<List<IdeaResponse>>() {
                }.getType();
                SimpleDiskCache.StringEntry cachedIdeas = simpleDiskCache.getString(MyConstants.Cache.KEY_IDEA_LISTING);
                List<IdeaResponse> ideaList = gson.fromJson(cachedIdeas.getValue(), ideaListType);

                // The shuffle below throws away any ordering sortByListOption produces, so only
                // the set of ideas it returns affects the result.
                List<Idea> topIdeas = Idea.sortByListOption(Idea.copyFrom(ideaList), listFilterOption);
                randomTopIdeas = new ArrayList<>();
                // With no ideas, the method returns the empty randomTopIdeas created just above.
                if (!topIdeas.isEmpty()) {
                    int dataSize;
                    if (isSw600) {
                        dataSize = 10;
                    } else {
                        dataSize = 5;
                    }

                    Random random = new Random();
                    Logger.e(TAG, "iterating through cache");
                    Collections.shuffle(topIdeas, random);
                    // The bound is min(size, dataSize). With 3 ideas and a phone layout it is
                    // min(3, 5) = 3, so all three come back in shuffled order; with 14 ideas on
                    // sw600 it is min(14, 10) = 10.
                    for (int i = 0; i < (topIdeas.size() < dataSize ? topIdeas.size() : dataSize); i++) {
                        // The list is shuffled first, so the picks are random and each idea
                        // appears at most once.
                        randomTopIdeas.add(topIdeas.get(i));
                    }
                }
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                randomTopIdeas = new ArrayList<>();
            }
            return randomTopIdeas;
        }

    }
}
