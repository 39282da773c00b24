/*
 * Submits edited profile fields for the user with userId. loadInBackground passes token, cookie,
 * the ProfileSubmissionData and the id to ApiRequest.editProfile and returns the Response.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.ProfileSubmissionData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileEditLoader extends AbstractLoader<Response> {
  ApiRequest request = new ApiRequest();
  ProfileSubmissionData data;
  String cookie;
  String token;
  long userId;

  public ProfileEditLoader(Context context, LoaderInitiateListener initiateListener, String cookie, String token, ProfileSubmissionData data, long userId) {
    super(context, initiateListener);
    this.data = data;
    this.cookie = cookie;
    this.token = token;
    this.userId = userId;
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.editProfile(token, cookie, data, userId);
    } catch (RetrofitError error) {
      // The error's response is taken before logging, so an edit answered with a 4xx status is
      // returned with its status and reason; only a failure with no response gives null.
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
