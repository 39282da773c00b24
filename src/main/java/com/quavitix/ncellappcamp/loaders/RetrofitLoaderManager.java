/*
 * Binds a prepared Loader<Response> to a LoaderManager under a given id and turns its result into
 * ApiResponseCallback calls. init builds callbacks whose onCreateLoader hands back that same
 * loader, then starts or restarts it. onLoadFinished sorts the Response by status into a success
 * with the JSON body, a client-error result or a failure.
 */
package com.quavitix.ncellappcamp.loaders;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.utils.Logger;

import javax.net.ssl.HttpsURLConnection;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class RetrofitLoaderManager {
  public static <D> void init(LoaderManager loaderManager,
                              final int loaderId,
                              final Loader<Response> loader,
                              final ApiResponseCallback callback) {
    LoaderManager.LoaderCallbacks<Response> loaderCallbacks = new LoaderManager.LoaderCallbacks<Response>() {
      @Override
      public Loader<Response> onCreateLoader(int i, Bundle bundle) {
        return loader;
      }

      @Override
      public void onLoadFinished(Loader<Response> loader, Response response) {
        // A null Response, which the loaders return when they have no reply to give, is reported
        // as a network failure.
        if (response != null) {
          int statusCode = response.getStatus();
          // Only status 200 counts as success; any status outside 200 and 400 to 499, such as 201
          // or 500, falls to the last branch and onFailure.
          if (statusCode == HttpsURLConnection.HTTP_OK) {
            // The body must be a TypedByteArray; its bytes are decoded with the platform default
            // charset.
            TypedByteArray typedByteArray = (TypedByteArray) response.getBody();
            String json = new String(typedByteArray.getBytes());
            Logger.e("API_RESPONSE", json);
            callback.onRequestComplete(true, loaderId, response.getReason(), json);
          } else if (statusCode >= 400 && statusCode < 500) {
            callback.onRequestComplete(false, loaderId, response.getReason(), null);
          } else {
            callback.onFailure(new Exception("Undefined Response status"));
          }
        } else {
          callback.onFailure(new Exception("Network Error"));
        }
      }

      @Override
      public void onLoaderReset(Loader<Response> loader) {

      }
    };
    // If a loader already exists under this id, restartLoader replaces it with the new loader
    // passed in; initLoader would keep the existing one and redeliver its last result.
    if (loaderManager.getLoader(loaderId) != null)
      loaderManager.restartLoader(loaderId, Bundle.EMPTY, loaderCallbacks);
    else
      loaderManager.initLoader(loaderId, Bundle.EMPTY, loaderCallbacks);
  }
}
