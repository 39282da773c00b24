/*
 * Gives one synchronous method per portal endpoint, each returning the raw Retrofit Response for
 * the caller to parse. A constructor builds one shared RestAdapter on an OkHttp client with the
 * read and write timeouts it chooses. Each method then creates a service proxy from ApiServices on
 * that adapter and forwards its arguments, sometimes reordering the Cookie and X-CSRF-Token values
 * to match the interface. The base URL comes from the eventsite.url system property, falling back
 * to a built-in default. Calls block until the server answers, so callers must run them off the
 * Android main thread, and under Retrofit 1 a network or non-2xx failure is thrown as a
 * RetrofitError rather than returned.
 */
package com.quavitix.ncellappcamp.api;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.quavitix.ncellappcamp.api.dao.ApplicantAcceptData;
import com.quavitix.ncellappcamp.api.dao.IdeaSubmissionData;
import com.quavitix.ncellappcamp.api.dao.ImageUploadData;
import com.quavitix.ncellappcamp.api.dao.JoinRequestData;
import com.quavitix.ncellappcamp.api.dao.LoginData;
import com.quavitix.ncellappcamp.api.dao.ProfileSubmissionData;
import com.quavitix.ncellappcamp.api.dao.RegistrationData;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class ApiRequest {

    /**
     * Shared by every request method except uploadImage, which builds its own adapter; its timeout
     * and logging are fixed by whichever constructor ran.
     */
    RestAdapter restAdapter;
    /**
     * Gson set up for snake_case field names and the yyyy-MM-dd HH:mm:ss date pattern.
     */
    Gson gson;

    /**
     * Default setup: 45-second read and write timeouts, with BASIC logging under the API_LOG tag.
     */
    public ApiRequest() {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    // The strategy returns false for every field and every class, so it excludes
                    // nothing beyond Gson's own rules.
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .create();
        // Only the read and write timeouts are set; the connect timeout keeps OkHttp's default.
        OkHttpClient httpClient = new OkHttpClient();

        // 45000 ms is 45 seconds, and it applies to each socket read or write, not to the call as
        // a whole.
        httpClient.setReadTimeout(45000, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(45000, TimeUnit.MILLISECONDS);

        // BASIC logs each call's method, URL, status and time, but no headers or bodies, so the
        // cookie and token do not reach the log.
        restAdapter = new RestAdapter.Builder()
                 .setLog(new AndroidLog("API_LOG"))
                 .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(System.getProperty("eventsite.url", "https://contest-portal.example"))
                .setClient(new OkClient(httpClient))
                .build();
    }
    /**
     * Same as the default constructor except the caller picks the timeout in milliseconds (10000
     * gives 10-second reads and writes), and logs go under the myLog tag.
     */
    public ApiRequest(long timeout) {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .create();

        OkHttpClient httpClient = new OkHttpClient();

        httpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        restAdapter = new RestAdapter.Builder()
                .setLog(new AndroidLog("myLog"))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(System.getProperty("eventsite.url", "https://contest-portal.example"))
                .setClient(new OkClient(httpClient))
                .build();
    }

    /**
     * Uses the caller's millisecond timeout but sets no logger or log level, so calls made through
     * this instance are not logged.
     */
    public ApiRequest(Context context,long timeout) throws IOException {

        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .create();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("eventsite.url", "https://contest-portal.example"))
                .setClient(new OkClient(httpClient))
                .build();
    }

    public Response fetchNews(boolean loadLatestOnly) {
        // The proxy is built anew on each call; the adapter is the only state the methods share.
        ApiServices.NewsService newsService = restAdapter.create(ApiServices.NewsService.class);
        Response response = null;

        // false loads the full news-list path; true loads the news-list-5 path.
        if(!loadLatestOnly) {
            response = newsService.fetchNews();
        } else {
            response = newsService.fetchLatestNews();
        }

        return response;
    }

    public Response fetchPictures() {
        ApiServices.IdeasService mIdeasService = restAdapter.create(ApiServices.IdeasService.class);

        Response response = mIdeasService.getWinnerPhoto();
        return response;
    }

    public Response fetchSeminars() {
        ApiServices.SeminarsService seminarsService =
                restAdapter.create(ApiServices.SeminarsService.class);
        Response response = seminarsService.fetchSeminars();
        return response;
    }

    public Response fetchPeople() {
        ApiServices.PeopleService peopleService = restAdapter.create(ApiServices.PeopleService.class);
        Response response = peopleService.fetchPeople();
        return response;
    }

    /**
     * nid is sent as the speaker_nid query, so 12 gives GET
     * /api/v1/associated-seminars?speaker_nid=12.
     */
    public Response fetchAssociatedTalks(long nid) {
        ApiServices.PeopleService peopleService = restAdapter.create(ApiServices.PeopleService.class);
        Response response = peopleService.fetchAssociatedTalks(nid);
        return response;
    }


    public Response fetchSchedule(boolean loadLatestOnly) {
        ApiServices.ScheduleService scheduleService = restAdapter.create(ApiServices.ScheduleService.class);
        Response response = null;

        // Same switch as fetchNews: true selects schedule-list-5, false the full schedule-list.
        if(!loadLatestOnly) {
            response = scheduleService.fetchSchedule();
        } else {
            response = scheduleService.fetchLatestSchedule();
        }

        return response;
    }

    /**
     * Login sends only a JSON body and no session headers, since the session cookie and token come
     * from its response.
     */
    public Response userLogin(LoginData data) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.login(data);
        return response;
    }
    /**
     * Passes token then cookie straight through, because the logout interface declares
     * X-CSRF-Token first.
     */
    public Response userLogout(String token, String cookie) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.logout(token, cookie);
        return response;
    }

    /**
     * The order is swapped on purpose when calling into the service. Its first parameter fills the
     * Cookie header, so cookie must go first.
     */
    public Response leaveTeam(String token, String cookie, long nid) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.leaveTeam(cookie, token, nid);
        return response;
    }

    /**
     * The wrapper takes token before cookie but forwards cookie first, the service's header order;
     * userId fills the {uid} path, so 7 gives PUT /api/v1/user/7.
     */
    public Response editProfile(String token, String cookie, ProfileSubmissionData data, long userId) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.editProfile(cookie, token, data, userId);
        return response;
    }

    public Response registerUser(RegistrationData data) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.registerUser(data);
        return response;
    }

    /**
     * This wrapper already takes cookie first, so the arguments go through unchanged; check each
     * wrapper's order before calling, as it varies.
     */
    public Response fetchUserDetails(String cookie, String token, long userId) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.fetchUserDetails(cookie, token, userId);
        return response;
    }

    public Response submitIdea(String cookie, String token, IdeaSubmissionData data) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.submitIdea(cookie, token, data);
        return response;
    }

    /**
     * The node id comes from data.getId(), so data must be non-null and hold the id of the idea to
     * overwrite.
     */
    public Response editIdea(String cookie, String token, IdeaSubmissionData data) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.editIdea(cookie, token, data, data.getId());
        return response;
    }

    /**
     * Sends a caller-built raw body as it is, with the node id given separately rather than read
     * from the body.
     */
    public Response editIdea(String cookie, String token, TypedInput data, long nid) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.editIdea(cookie, token, data, nid);
        return response;
    }

    public Response getIdeaFields(String field) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = null;
        // A null field fetches every term; any other value goes out as the vname query, e.g. "x"
        // gives ?vname=x.
        if(field == null) {
            response = ideasService.getAllFields();
        } else {
            response = ideasService.getFields(field);
        }

        return response;
    }

    public Response getIdeaList(boolean loadLatestOnly) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = null;

        // false selects the full ideas-list path, true the ideas-list-5 path.
        if(!loadLatestOnly) {
            response = ideasService.getIdeaList();
        } else {
            response = ideasService.getLatestIdeaList();
        }

        return response;
    }

    /**
     * userId goes out as the uid query of the user-ideas path.
     */
    public Response getIdeaListByUser(long userId) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.getIdeaListByUser(userId);
        return response;
    }

    /**
     * Token before cookie, in the same order the interface declares them.
     */
    public Response getParticipantsList(String token, String cookie) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.getParticipantsList(token, cookie);
        return response;
    }

    public Response fetchIdeaDetails(long id) {

        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.fetchIdeaDetails(id);
        return response;
    }

    public Response fetchNewsDetails(long id) {

        ApiServices.NewsService newsService = restAdapter.create(ApiServices.NewsService.class);
        Response response = newsService.fetchNewsDetails(id);
        return response;
    }

    /**
     * id is sent as the idea query, selecting whose applications are listed.
     */
    public Response fetchApplicants(long id) {
        ApiServices.IdeasService ideasService = restAdapter.create(ApiServices.IdeasService.class);
        Response response = ideasService.fetchApplicants(id);
        return response;
    }

    /**
     * Sent as a URL-encoded form field named name, with no session headers.
     */
    public Response resetPassword(String name) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.resetPassword(name);
        return response;
    }

    public Response joinTeam(String cookie, String token, JoinRequestData data) {
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.joinTeam(cookie, token, data);
        return response;
    }

    /**
     * pageType goes out verbatim as the machine_name query.
     */
    public Response getBasicPageData(String pageType) {
        ApiServices.BasicPageService basicPageService =
                restAdapter.create(ApiServices.BasicPageService.class);
        Response response = basicPageService.fetchBasicPageData(pageType);
        return response;
    }

    public Response acceptApplicant(String cookie, String token, long applicationId) {
        ApiServices.IdeasService ideaService = restAdapter.create(ApiServices.IdeasService.class);
        // The bare id is wrapped in ApplicantAcceptData to form the JSON body the endpoint
        // expects.
        Response response = ideaService.acceptApplicant(cookie, token, new ApplicantAcceptData(applicationId));
        return response;
    }

    public Response uploadImage(String cookie, String token, ImageUploadData data) {

        // Uploads get 60-second timeouts instead of the instance's own, since an image body can
        // take longer to write.
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setReadTimeout(60000, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(60000, TimeUnit.MILLISECONDS);

        // A local adapter, so later calls on this ApiRequest keep the shared one with its own
        // timeout and logging.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("eventsite.url", "https://contest-portal.example"))
                .setClient(new OkClient(httpClient))
                .build();

        // This adapter sets no logger, so uploads are not logged, whichever constructor built this
        // instance.
        ApiServices.UserService userService = restAdapter.create(ApiServices.UserService.class);
        Response response = userService.uploadImage(cookie, token, data);
        return response;
    }

    public Response registerGcmTokenToServer(String cookie, String token, String gcmToken) {
        ApiServices.GcmService gcmService = restAdapter.create(ApiServices.GcmService.class);
        // Registers the push token as form fields, with the type field fixed to android, e.g.
        // token=abc&type=android.
        Response response = gcmService.registerTokenToServer(cookie, token, gcmToken, "android");
        return response;
    }

    public Response unRegisterGcmTokenFromServer(String cookie, String token, String gcmToken) {
        ApiServices.GcmService gcmService = restAdapter.create(ApiServices.GcmService.class);
        Response response = gcmService.unregisterTokenFromServer(gcmToken);
        return response;
    }

}
