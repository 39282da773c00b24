/*
 * Sends a join-team request in the background: loadInBackground passes the stored cookie, token
 * and JoinRequestData to ApiRequest.joinTeam and returns its Response. When Retrofit throws, the
 * error's response is kept, so an HTTP error status still reaches RetrofitLoaderManager, while a
 * failure with no response yields null.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.JoinRequestData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class JoinTeamLoader extends AbstractLoader<Response> {
  String cookie;
  String token;
  ApiRequest apiRequest = new ApiRequest();
  JoinRequestData data;

  public JoinTeamLoader(Context context, LoaderInitiateListener listener, String cookie, String token, JoinRequestData data) {
    super(context, listener);
    this.cookie = cookie;
    this.token = token;
    this.data = data;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = apiRequest.joinTeam(cookie, token, data);
    } catch (RetrofitError error) {
      // Taking the response before the kind checks means every branch below returns the same
      // value; the checks only choose the log text.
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
