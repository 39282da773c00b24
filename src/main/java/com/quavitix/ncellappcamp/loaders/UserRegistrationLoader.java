/*
 * Registers a new account by sending the caller's RegistrationData through
 * ApiRequest.registerUser, without a cookie or token, and returns the Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.RegistrationData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserRegistrationLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  RegistrationData data;

  public UserRegistrationLoader(Context context, LoaderInitiateListener loaderInitiateListener, RegistrationData data) {
    super(context, loaderInitiateListener);
    this.data = data;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.registerUser(data);
    } catch (RetrofitError error) {
      // The response is pulled from the error before the kind is logged. A registration answered
      // with a 4xx status therefore still reaches onRequestComplete with its reason, while a
      // failure with no reply returns null.
      response = error.getResponse();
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
