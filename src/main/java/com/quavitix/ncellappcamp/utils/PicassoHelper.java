package com.quavitix.ncellappcamp.utils;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * One Picasso for the app, built over a memory cache that the settings screen can measure and
 * clear.
 */
public class PicassoHelper {

    /**
     * Lives as long as the process.
     */
    private static PicassoHelper instance;

    private final LruCache cache;
    private final Picasso picasso;

    private PicassoHelper(Context context) {
        // Picasso sizes this cache from the device's memory.
        cache = new LruCache(context);
        picasso = new Picasso.Builder(context).memoryCache(cache).build();
    }

    public static synchronized PicassoHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so no activity is held; contexts passed on later
            // calls are ignored.
            instance = new PicassoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public LruCache getCache() {
        return cache;
    }
}
