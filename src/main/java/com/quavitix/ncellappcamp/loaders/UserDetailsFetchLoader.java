/*
 * Fetches the details of the user with userId, sending cookie, token and the id to
 * ApiRequest.fetchUserDetails, and returns the raw Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserDetailsFetchLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  long userId;
  String cookie, token;

  public UserDetailsFetchLoader(Context context, LoaderInitiateListener loaderInitiateListener, String cookie, String token, long userId) {
    super(context, loaderInitiateListener);
    this.userId = userId;
    this.cookie = cookie;
    this.token = token;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.fetchUserDetails(cookie, token, userId);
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
      // Logging comes first, then the error's response is returned, so a 4xx reply reaches the
      // caller with its status while a failure with no response gives null.
      response = error.getResponse();
    }
    return response;
  }
}
