/*
 * Loader that fetches the applicants for the given id and returns the raw response. A Retrofit
 * error is logged by kind only, without its message, and the response the error carries is
 * returned in place of a result.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApplicantsFetchLoader extends AbstractLoader<Response> {
    ApiRequest request;
    long id;

    public ApplicantsFetchLoader(Context context, LoaderInitiateListener listener, long id) {
        super(context, listener);
        request = new ApiRequest();
        this.id = id;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            response = request.fetchApplicants(id);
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
            // After a network failure no response exists, so the result is null. Consumers must
            // handle that case.
            response = error.getResponse();
        }
        return response;
    }
}
