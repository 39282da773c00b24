/*
 * Logs a user in: the constructor wraps the user name and password in a LoginData.
 * loadInBackground sends it through ApiRequest.userLogin, with no cookie or token, and returns the
 * Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.LoginData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLoginLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  LoginData data;
  public UserLoginLoader(Context context, LoaderInitiateListener loaderInitiateListener, String userName, String password) {
    super(context, loaderInitiateListener);
    data = new LoginData(userName, password);
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.userLogin(data);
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
      // Returning the error's response lets a 4xx reply arrive in RetrofitLoaderManager as a
      // result with success false rather than as a failure; it is null only when no reply came.
      response = error.getResponse();
    }
    return response;
  }
}
