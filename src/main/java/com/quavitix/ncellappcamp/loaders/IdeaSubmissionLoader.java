/*
 * Loader that submits a new idea or edits an existing one, authenticated with the given cookie and
 * token, and returns the raw response. The first constructor carries the idea as an
 * IdeaSubmissionData object. The second carries a prebuilt TypedInput body plus the id of the idea
 * to edit. loadInBackground picks the request from isEdit and from which of these was supplied.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.IdeaSubmissionData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class IdeaSubmissionLoader extends AbstractLoader<Response> {

    ApiRequest request;
    IdeaSubmissionData data;
    String cookie, token;
    boolean isEdit;
    TypedInput input;
    long nid;

    public IdeaSubmissionLoader(Context context, LoaderInitiateListener listener, IdeaSubmissionData data, String cookie, String token, boolean isEdit) {
        super(context, listener);
        request = new ApiRequest();
        this.data = data;
        this.token = token;
        this.cookie = cookie;
        this.isEdit = isEdit;
    }

    public IdeaSubmissionLoader(Context context, LoaderInitiateListener listener, TypedInput input, String cookie, String token, long nid, boolean isEdit) {
        super(context, listener);
        request = new ApiRequest();
        this.input = input;
        this.token = token;
        this.cookie = cookie;
        this.isEdit = isEdit;
        this.nid = nid;
    }

    @Override
    public Response loadInBackground() {
        Response response = null;
        try {
            // When isEdit is false, submitIdea is called with data regardless of constructor. When
            // isEdit is true with no input, the data-based editIdea is called. When isEdit is true
            // with an input, the body-based editIdea is called for nid.
            response = isEdit ? input == null ? request.editIdea(cookie, token, data) : request.editIdea(cookie, token, input, nid) : request.submitIdea(cookie, token, data);
        } catch (RetrofitError error) {
            // The error's response is captured before logging. It is null when no HTTP response
            // arrived.
            response = error.getResponse();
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
