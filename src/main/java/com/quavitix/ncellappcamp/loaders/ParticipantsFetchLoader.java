/*
 * Fetches the participants list with the user's token and cookie through
 * ApiRequest.getParticipantsList and returns the raw Response for RetrofitLoaderManager to read.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ParticipantsFetchLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  String token, cookie;

  public ParticipantsFetchLoader(Context context, LoaderInitiateListener loaderInitiateListener, String token, String cookie) {
    super(context, loaderInitiateListener);
    this.token = token;
    this.cookie = cookie;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.getParticipantsList(token, cookie);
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
      // Keeping the error's response lets a 4xx status reach onRequestComplete with success false;
      // with no response, such as after a network failure, null is returned and onFailure is
      // called.
      response = error.getResponse();
    }
    return response;
  }
}
