/*
 * Fetches the news list through ApiRequest.fetchNews, with loadOnlyLatest chosen by the
 * constructor. The two-argument form always passes false; the three-argument form passes its flag.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  boolean loadOnlyLatest = false;

  public NewsLoader(Context context, LoaderInitiateListener initiateListener) {
    super(context, initiateListener);
    loadOnlyLatest = false;
  }

  public NewsLoader(Context context, LoaderInitiateListener initiateListener, boolean latest) {
    super(context, initiateListener);
    loadOnlyLatest = latest;
  }

  @Override
  public Response loadInBackground() {
    // A RetrofitError is logged by kind but its response is not kept. Any failure, an HTTP 404
    // included, therefore returns null here, and RetrofitLoaderManager reports it through
    // onFailure as a network error.
    Response response = null;
    try {
      response = request.fetchNews(loadOnlyLatest);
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
