/*
 * Fetches one news item by id through ApiRequest.fetchNewsDetails, which takes no cookie or token.
 * On a RetrofitError the kind is logged first and then the error's response is returned. An HTTP
 * error status therefore still reaches the caller, while a network failure with no response
 * returns null.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsDetailsFetchLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  long id;

  public NewsDetailsFetchLoader(Context context, LoaderInitiateListener initiateListener, long id) {
    super(context, initiateListener);
    this.id = id;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.fetchNewsDetails(id);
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
      response = error.getResponse();
    }
    return response;
  }
}
