/*
 * Requests a password reset for one username through ApiRequest.resetPassword, with no cookie or
 * token, and returns the server's Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PasswordResetLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  String name;

  public PasswordResetLoader(Context context, LoaderInitiateListener initiateListener, String username) {
    super(context, initiateListener);
    this.name = username;
  }

  @Override
  public Response loadInBackground() {
    // Logged at error level on every run, before the request is made.
    Logger.e("called password reset loader --->"+ " loadInBackground");
    Response response;
    try {
      response = request.resetPassword(name);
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
      // After the kind is logged, the error's response is returned. RetrofitLoaderManager turns a
      // null response into onFailure and a 4xx reply into onRequestComplete with success false.
      response = error.getResponse();
    }
    return response;
  }
}
