/*
 * Base loader that reloads itself on a timer. Each forced load reposts one callback after the
 * interval; the callback marks content changed, which starts the next load while the loader is
 * started. A cancelled load also marks content changed, and reset removes the pending callback.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;
import android.os.Handler;

import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;

public abstract class AutoRefreshLoader<T> extends AbstractLoader<T> {

    private long interval;
    private Handler handler;

    public AutoRefreshLoader(Context context, long refreshInterval, LoaderInitiateListener listener) {
        super(context, listener);
        this.interval = refreshInterval;
        handler = new Handler();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // Removing the callback first leaves at most one pending refresh when loads are forced
        // early.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, interval);
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
        onContentChanged();
    }

    @Override
    protected void onReset() {
        super.onReset();
        handler.removeCallbacks(timeoutRunnable);
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onContentChanged();
        }
    };
}
