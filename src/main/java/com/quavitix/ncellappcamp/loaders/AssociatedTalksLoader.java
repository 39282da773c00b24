/*
 * Loader that fetches the talks associated with one id and returns the raw response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssociatedTalksLoader extends AbstractLoader<Response> {

    ApiRequest request;
    private long nid;

    public AssociatedTalksLoader(Context context, LoaderInitiateListener listener, long nid) {
        super(context, listener);
        request = new ApiRequest();
        this.nid = nid;
    }

    @Override
    public Response loadInBackground() {
        Response talks = null;
        try {
            talks = request.fetchAssociatedTalks(nid);
        } catch (RetrofitError e) {
            talks = e.getResponse();
        }
        return talks;
    }
}
