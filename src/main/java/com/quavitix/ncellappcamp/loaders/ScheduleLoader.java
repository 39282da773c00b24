/*
 * Fetches the schedule through ApiRequest.fetchSchedule, passing loadLatestOnly. It is false from
 * the two-argument constructor and the caller's choice from the three-argument one.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleLoader extends AbstractLoader<Response> {
  boolean loadLatestOnly = false;
  ApiRequest request = new ApiRequest();

  public ScheduleLoader(Context context, LoaderInitiateListener initiateListener) {
    super(context, initiateListener);
    loadLatestOnly = false;
  }

  public ScheduleLoader(Context context, LoaderInitiateListener initiateListener, boolean loadLatestOnly) {
    super(context, initiateListener);
    this.loadLatestOnly = loadLatestOnly;
  }

  @Override
  public Response loadInBackground() {
    // Any RetrofitError leaves this null because the error's response is not kept. Even an HTTP
    // 4xx reply is then reported by RetrofitLoaderManager through onFailure rather than
    // onRequestComplete.
    Response response = null;
    try {
      response = request.fetchSchedule(loadLatestOnly);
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
