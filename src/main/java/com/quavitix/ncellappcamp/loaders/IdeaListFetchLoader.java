/*
 * Loader that fetches a list of ideas, either across all users or for one user, and returns the
 * raw response. The user id selects the request. A Retrofit error is logged by kind and replaced
 * by its response, which may be null.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdeaListFetchLoader extends AbstractLoader<Response> {
    ApiRequest request;
    long userId;
    /**
     * Read only by the all-users request; it has no effect when a real user id is given.
     */
    boolean loadLatestOnly = false;

    public IdeaListFetchLoader(Context context, LoaderInitiateListener listener, long userId) {
        super(context, listener);
        request = new ApiRequest();
        this.userId = userId;
        this.loadLatestOnly = false;
    }

    public IdeaListFetchLoader(Context context, LoaderInitiateListener listener, long userId, boolean loadLatestOnly) {
        super(context, listener);
        request = new ApiRequest();
        this.userId = userId;
        this.loadLatestOnly = loadLatestOnly;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            // Long.MIN_VALUE acts as the no-user marker. For example, MIN_VALUE with
            // loadLatestOnly true calls getIdeaList(true), while userId 42 calls
            // getIdeaListByUser(42) whatever the flag.
            response = userId == Long.MIN_VALUE ? request.getIdeaList(loadLatestOnly) : request.getIdeaListByUser(userId);
        } catch (RetrofitError error) {
            if (error.getKind() == RetrofitError.Kind.CONVERSION) {
                Logger.e("Conversion Error");
            } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                Logger.e("HTTP Error");
            } else if (error.getKind() == RetrofitError.Kind.NETWORK) {
                Logger.e("Network Error");
            } else {
                Logger.e("Unexpected Error");
            }
            response = error.getResponse();
        }
        return response;
    }
}
