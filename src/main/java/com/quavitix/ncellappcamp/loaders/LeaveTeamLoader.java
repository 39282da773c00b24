/*
 * Asks the server to remove the user from the team whose id is nid, passing token first and then
 * cookie to ApiRequest.leaveTeam. A RetrofitError is caught without logging, and its response,
 * null when no reply came, is returned.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LeaveTeamLoader extends AbstractLoader<Response> {
  ApiRequest request;
  String cookie;
  String token;
  long nid;
  LoaderInitiateListener listener;

  public LeaveTeamLoader(Context context, String cookie, String token, long nid, LoaderInitiateListener listener) {
    super(context, listener);
    this.listener = listener;
    this.cookie = cookie;
    this.token = token;
    this.nid = nid;
    this.request = new ApiRequest();
  }

  @Override
  public Response loadInBackground() {
    Response response;
    try {
      response = request.leaveTeam(token, cookie, nid);
    } catch (RetrofitError error) {
      response = error.getResponse();
    }
    return response;
  }
}
