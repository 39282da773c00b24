/*
 * Each route call starts RetrofitLoaderManager.init with loader id 7 and a FixedLoader that yields
 * a prepared Response. It records whichever callback fires as one string and waits for it. The
 * expected strings therefore spell out the success flag, loader id, message and data, or the
 * failure message.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.AsyncTaskLoader;

import com.quavitix.ncellappcamp.AppTest;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

/**
 * How RetrofitLoaderManager hands a loader's Response on: 200 as success with the body, 4xx as
 * failure with the site's reason, any other status or no response as onFailure. All runs share
 * one loader id, so each after the first goes through restartLoader.
 */
public class RetrofitLoaderManagerTest extends AppTest {

    @Test
    public void routesResponsesByStatus() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // For 200 the message is the reason, "OK", and the data is the body text.
        assertEquals("complete true 7 OK [{\"nid\":101}]", route(host, response(200, "OK", "[{\"nid\":101}]")));
        // For 404 the reason becomes the message and the data is null; the "{}" body is not passed
        // on.
        assertEquals("complete false 7 No idea with id 9 null", route(host, response(404, "No idea with id 9", "{}")));
        // A 500 goes to onFailure with a fixed message, not the server's reason.
        assertEquals("failure Undefined Response status", route(host, response(500, "Server Error", "{}")));
        // A null response also goes to onFailure.
        assertEquals("failure Network Error", route(host, null));
    }

    /**
     * A Retrofit Response with no headers and a UTF-8 JSON body; the URL is not checked.
     */
    private static Response response(int status, String reason, String body) {
        return new Response("http://site/api/v1/x", status, reason, Collections.emptyList(),
                new TypedByteArray("application/json", body.getBytes(UTF_8)));
    }

    private static String route(FragmentActivity host, Response response) {
        // One-element array, because the anonymous callback can only capture effectively final
        // locals.
        String[] outcome = new String[1];
        RetrofitLoaderManager.init(host.getSupportLoaderManager(), 7, new FixedLoader(host, response), new ApiResponseCallback() {
            @Override
            public void onRequestComplete(boolean success, int loaderId, String message, String data) {
                outcome[0] = "complete " + success + " " + loaderId + " " + message + " " + data;
            }

            @Override
            public void onFailure(Exception e) {
                outcome[0] = "failure " + e.getMessage();
            }
        });
        // The loader delivers asynchronously, so the test waits for either callback before reading
        // outcome.
        waitUntil("the routed response", () -> outcome[0] != null);
        return outcome[0];
    }

    /** A loader whose load yields the given response. */
    static class FixedLoader extends AsyncTaskLoader<Response> {
        private final Response response;

        FixedLoader(Context context, Response response) {
            super(context);
            this.response = response;
        }

        @Override
        protected void onStartLoading() {
            // AsyncTaskLoader loads nothing until forceLoad, so starting it is what triggers
            // loadInBackground.
            forceLoad();
        }

        @Override
        public Response loadInBackground() {
            // Returns the given response as is, including null.
            return response;
        }
    }
}
