/*
 * Fetches the winner pictures through ApiRequest on the loader's background thread and returns the
 * raw Retrofit Response, or null when the request fails with a RetrofitError. Failures are only
 * logged by their kind, so callers must treat a null result as the only failure signal.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WinnerPhotoLoader extends AbstractLoader<Response> {
    ApiRequest mApiRequest = new ApiRequest();

    public WinnerPhotoLoader(Context context, LoaderInitiateListener listener) {
        super(context, listener);
    }

    @Override
    public Response loadInBackground() {
        Response response;
        try {
            response = mApiRequest.fetchPictures();
        } catch (RetrofitError error) {
            // Only RetrofitError is caught here; any other exception propagates out of
            // loadInBackground.
            response = null;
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
        return response;
    }
}
