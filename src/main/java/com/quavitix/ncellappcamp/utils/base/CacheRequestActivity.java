/*
 * On resume, when Utils.isInCache reports the cacheKeys as cached, marks the initial requests done
 * and loads from cache. Both happen before the parent's onResume runs, with the ignore flag
 * already set.
 */
package com.quavitix.ncellappcamp.utils.base;

import com.quavitix.ncellappcamp.utils.Utils;

public abstract class CacheRequestActivity extends RequestActivity {

    public abstract String[] cacheKeys();

    @Override
    protected void onResume() {
        if (Utils.isInCache(getApplicationContext(), cacheKeys())) {
            setIgnoreResumeCall(true);
            initialRequestsComplete();
            loadFromCache();
        }
        super.onResume();
    }

    public void loadFromCache() {

    }
}
