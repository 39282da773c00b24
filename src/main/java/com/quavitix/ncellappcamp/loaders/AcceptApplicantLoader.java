/*
 * Loader that sends an accept request for one application, authenticated with the given cookie and
 * token, and returns the raw HTTP response. On a Retrofit error it logs the error kind with its
 * message. It then returns the response carried by the error, which is null when no HTTP response
 * was received, as with a network failure.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AcceptApplicantLoader extends AbstractLoader<Response> {
    ApiRequest request;
    long applicationId;
    String cookie, token;

    public AcceptApplicantLoader(Context context, LoaderInitiateListener listener, String cookie, String token, long applicationId) {
        super(context, listener);
        request = new ApiRequest();
        this.applicationId = applicationId;
        this.token = token;
        this.cookie = cookie;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            response = request.acceptApplicant(cookie, token, applicationId);
        } catch (RetrofitError error) {
            if (error.getKind() == RetrofitError.Kind.CONVERSION) {
                Logger.e("Conversion Error-" + error.getMessage());
            } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                Logger.e("HTTP Error-" + error.getMessage());
            } else if (error.getKind() == RetrofitError.Kind.NETWORK) {
                Logger.e("Network Error-" + error.getMessage());
            } else {
                Logger.e("Unexpected Error-" + error.getMessage());
            }
            // Returning the error's response lets callers read an HTTP error status instead of
            // only seeing null.
            response = error.getResponse();
        }
        return response;
    }
}
