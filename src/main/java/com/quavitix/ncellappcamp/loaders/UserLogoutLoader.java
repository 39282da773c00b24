/*
 * Logs the session out by sending token and cookie to ApiRequest.userLogout and returning the
 * server's Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLogoutLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  String token;
  String cookie;
  public UserLogoutLoader(Context context, LoaderInitiateListener loaderInitiateListener,String token, String cookie) {
    super(context, loaderInitiateListener);
    this.token = token;
    this.cookie = cookie;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.userLogout(token, cookie);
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
      // The error's response carries a 4xx status through to onRequestComplete with success false,
      // and a null response, when nothing came back, becomes onFailure.
      response = error.getResponse();
    }
    return response;
  }
}
