/*
 * Loader that requests idea fields for the given field name and returns the raw response. A
 * Retrofit error is logged by kind, and the error's response, null if none was received, is
 * returned in its place.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdeaFieldsFetchLoader extends AbstractLoader<Response> {

    ApiRequest request;
    String field;

    public IdeaFieldsFetchLoader(Context context, LoaderInitiateListener listener, String field) {
        super(context, listener);
        request = new ApiRequest();
        this.field = field;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            response = request.getIdeaFields(field);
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
            // Callers tell success from failure by the response status, and must also allow for a
            // null result.
            response = error.getResponse();
        }
        return response;
    }
}
