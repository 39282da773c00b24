/*
 * Fetches the people list through ApiRequest.fetchPeople, which takes no credentials, and returns
 * the raw Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PeopleFetchLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();

  public PeopleFetchLoader(Context context, LoaderInitiateListener initiateListener) {
    super(context, initiateListener);
  }

  @Override
  public Response loadInBackground() {
    // Starts as null and stays null on any RetrofitError, whose response is not kept. Every failed
    // request, whatever its status, therefore reaches RetrofitLoaderManager as a network failure.
    Response response = null;
    try {
      response = request.fetchPeople();
    } catch (RetrofitError error) {
      if(error.getKind() == RetrofitError.Kind.CONVERSION) {
        Logger.e("Conversion Error");
      } else if(error.getKind() == RetrofitError.Kind.HTTP) {
        Logger.e("HTTP Error");
      } else if(error.getKind() == RetrofitError.Kind.NETWORK) {
        Logger.e("Network Error");
      } else {
        Logger.e("Unexpected Error");
      }
    }
    return response;
  }
}
