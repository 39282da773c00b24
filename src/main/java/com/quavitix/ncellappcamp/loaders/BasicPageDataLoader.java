/*
 * Loader that fetches the data for one page type and returns the raw response. Unlike the sibling
 * loaders, on a Retrofit error it only logs the kind and keeps the null result, even when the
 * server sent an HTTP error response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BasicPageDataLoader extends AbstractLoader<Response> {

    ApiRequest request;
    String pageType;

    public BasicPageDataLoader(Context context, LoaderInitiateListener listener, String pageType) {
        super(context, listener);
        request = new ApiRequest();
        this.pageType = pageType;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            response = request.getBasicPageData(pageType);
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
        }
        // A null result therefore stands for every kind of failure, and no error status can be
        // read from it.
        return response;
    }
}
