/*
 * Loader that fetches the details of one idea by id and returns the raw response. On a Retrofit
 * error it logs the kind and returns the error's response, which is null when none was received.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdeaDetailsFetchLoader extends AbstractLoader<Response> {
    ApiRequest request;
    long id;

    public IdeaDetailsFetchLoader(Context context, LoaderInitiateListener listener, long id) {
        super(context, listener);
        request = new ApiRequest();
        this.id = id;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            response = request.fetchIdeaDetails(id);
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
            // An HTTP error therefore reaches the caller as a non-null response with its error
            // status.
            response = error.getResponse();
        }
        return response;
    }
}
