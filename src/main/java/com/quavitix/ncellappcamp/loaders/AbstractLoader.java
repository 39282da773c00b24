package com.quavitix.ncellappcamp.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;

/**
 * Base of the app's loaders. It loads when started unless it already holds a result that is still
 * current, keeps that result to hand again to a restarted host, and tells its listener, with its
 * id, each time a load begins.
 */
public abstract class AbstractLoader<T> extends AsyncTaskLoader<T> {

    private LoaderInitiateListener initiateListener;
    private T result;

    public AbstractLoader(Context context, LoaderInitiateListener initiateListener) {
        super(context);
        this.initiateListener = initiateListener;
    }

    @Override
    protected void onStartLoading() {
        // A kept result is handed over at once, and a load still follows when the content has
        // changed since.
        if (result != null) {
            deliverResult(result);
        }
        // takeContentChanged also clears the flag, so one change causes one reload.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    /**
     * Runs on the main thread when a load is started, so the listener may update the UI. The
     * listener is told before the load starts, so that what it posts runs before the result
     * arrives.
     */
    @Override
    protected void onForceLoad() {
        initiateListener.onLoaderInitiated(getId());
        super.onForceLoad();
    }

    @Override
    public void deliverResult(T data) {
        // A reset loader drops late results.
        if (isReset()) {
            return;
        }
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        // Only the running load is cancelled; the kept result stays for the next start.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Cleared after stopping, so the next start always loads afresh.
        result = null;
    }
}
