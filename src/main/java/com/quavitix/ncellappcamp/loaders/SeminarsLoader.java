/*
 * Fetches the seminar list through ApiRequest.fetchSeminars with no credentials. Any RetrofitError
 * is logged as its kind name and message, for example "NETWORK: " followed by the message. null is
 * then returned, so the caller only sees a failure.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SeminarsLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();

  public SeminarsLoader(Context context, LoaderInitiateListener initiateListener) {
    super(context, initiateListener);
  }

  @Override
  public Response loadInBackground() {
    Response response = null;
    try {
      response = request.fetchSeminars();
    } catch (RetrofitError error) {
      Logger.e(error.getKind().name()+": "+error.getMessage());
    }
    return response;
  }
}
