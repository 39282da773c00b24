/*
 * Declares the portal's HTTP endpoints as Retrofit 1 interfaces, grouped by area, which ApiRequest
 * turns into proxies with RestAdapter.create. Each method binds one verb and path: @Query adds a
 * URL parameter, @Path fills a {placeholder}, @Body sends a serialized object and @Field sends a
 * form field. Every method sends Accept: application/json and returns the raw Response, so the
 * caller parses the body itself. Calls that need a session take Cookie and X-CSRF-Token headers,
 * but the order of those two parameters differs between methods.
 */
package com.quavitix.ncellappcamp.api;

import com.quavitix.ncellappcamp.api.dao.ApplicantAcceptData;
import com.quavitix.ncellappcamp.api.dao.IdeaSubmissionData;
import com.quavitix.ncellappcamp.api.dao.ImageUploadData;
import com.quavitix.ncellappcamp.api.dao.JoinRequestData;
import com.quavitix.ncellappcamp.api.dao.LoginData;
import com.quavitix.ncellappcamp.api.dao.ProfileSubmissionData;
import com.quavitix.ncellappcamp.api.dao.RegistrationData;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public class ApiServices {

    /**
     * News reads send no session headers.
     */
    public interface NewsService {

        @GET("/api/v1/news-list")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchNews();

        /**
         * The -5 path is the one ApiRequest.fetchNews(true) uses.
         */
        @GET("/api/v1/news-list-5")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchLatestNews();

        /**
         * nid 42 gives GET /api/v1/news-detail?nid=42.
         */
        @GET("/api/v1/news-detail")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchNewsDetails(@Query("nid") long nid);


    }

    /**
     * Reads here need no session, while creating, editing and accepting send both Cookie and
     * X-CSRF-Token.
     */
    public interface IdeasService {

        @GET("/api/v1/winner-photo")
        @Headers("Accept: application/json")
        retrofit.client.Response getWinnerPhoto();

        /**
         * Retrofit binds headers by annotation, not by name. The first parameter fills Cookie and
         * the second fills X-CSRF-Token, so callers must pass the cookie first.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/node")
        retrofit.client.Response submitIdea(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body IdeaSubmissionData data);

        /**
         * nid fills the path, so idea 42 is sent as PUT /api/v1/node/42 with the serialized object
         * as the body.
         */
        @Headers("Accept: application/json")
        @PUT("/api/v1/node/{nid}")
        retrofit.client.Response editIdea(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body IdeaSubmissionData data,
                @Path("nid") long nid);

        /**
         * Same path and headers as the overload above, but the TypedInput body is written as-is,
         * with the caller choosing its bytes and content type.
         */
        @Headers("Accept: application/json")
        @PUT("/api/v1/node/{nid}")
        retrofit.client.Response editIdea(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body TypedInput data,
                @Path("nid") long id);


        /**
         * getAllFields sends no vname, while getFields below adds ?vname=<value> on the same path.
         */
        @GET("/api/v1/ncell_terms/retrieve")
        @Headers("Accept: application/json")
        retrofit.client.Response getAllFields();

        @GET("/api/v1/ncell_terms/retrieve")
        @Headers("Accept: application/json")
        retrofit.client.Response getFields(@Query("vname") String machineName);

        @GET("/api/v1/ideas-list")
        @Headers("Accept: application/json")
        retrofit.client.Response getIdeaList();

        @GET("/api/v1/ideas-list-5")
        @Headers("Accept: application/json")
        retrofit.client.Response getLatestIdeaList();

        @GET("/api/v1/user-ideas")
        @Headers("Accept: application/json")
        retrofit.client.Response getIdeaListByUser(@Query("uid") long uid);

        @GET("/api/v1/idea-detail")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchIdeaDetails(@Query("nid") long nid);

        /**
         * The query key is idea, not nid, despite the Java parameter name.
         */
        @GET("/api/v1/application-list")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchApplicants(@Query("idea") long nid);

        /**
         * The body carries the application id wrapped in ApplicantAcceptData.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/application/accept")
        retrofit.client.Response acceptApplicant(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body ApplicantAcceptData data);
    }

    public interface UserService {

        @GET("/api/v1/user-detail")
        @Headers("Accept: application/json")
        retrofit.client.Response fetchUserDetails(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Query("uid") long uid
        );

        /**
         * Unlike most session calls here, the token header comes first, so callers pass token,
         * then cookie.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/user/logout")
        retrofit.client.Response logout(
                @Header("X-CSRF-Token") String token,
                @Header("Cookie") String cookie
        );

        /**
         * Login and registration send only a JSON body, with no session headers.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/user/login")
        retrofit.client.Response login(@Body LoginData loginData);

        @Headers("Accept: application/json")
        @POST("/api/v1/user/register")
        retrofit.client.Response registerUser(@Body RegistrationData data);

        /**
         * resetPassword("demo") sends the body name=demo as application/x-www-form-urlencoded.
         */
        @FormUrlEncoded//Important use for form in POST body
        @Headers("Accept: application/json")
        @POST("/api/v1/user/request_new_password")
        retrofit.client.Response resetPassword(@Field("name") String name);

        /**
         * Despite the remove in the path, this is a POST.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/application/team-remove/{nid}")
        retrofit.client.Response leaveTeam(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Path("nid") long nid
        );

        /**
         * Token first, like logout.
         */
        @GET("/api/v1/participant-list")
        @Headers("Accept: application/json")
        retrofit.client.Response getParticipantsList(
                @Header("X-CSRF-Token") String token,
                @Header("Cookie") String cookie);

        /**
         * Posts to the same node path as submitIdea; only the body type tells the two apart.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/node")
        retrofit.client.Response joinTeam(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body JoinRequestData data);

        /**
         * uid 7 gives PUT /api/v1/user/7 with the profile data as the body.
         */
        @Headers("Accept: application/json")
        @PUT("/api/v1/user/{uid}")
        retrofit.client.Response editProfile(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body ProfileSubmissionData data,
                @Path("uid") long uid);

        /**
         * The image travels inside a serialized body object, not as a multipart upload.
         */
        @Headers("Accept: application/json")
        @POST("/api/v1/file")
        retrofit.client.Response uploadImage(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Body ImageUploadData data);
    }

    /**
     * The -5 path is the one ApiRequest.fetchSchedule(true) uses.
     */
    public interface ScheduleService {
        @Headers("Accept: application/json")
        @GET("/api/v1/schedule-list")
        Response fetchSchedule();

        @Headers("Accept: application/json")
        @GET("/api/v1/schedule-list-5")
        Response fetchLatestSchedule();
    }

    public interface SeminarsService {

        @Headers("Accept: application/json")
        @GET("/api/v1/seminar-training")
        Response fetchSeminars();
    }

    public interface PeopleService {

        @Headers("Accept: application/json")
        @GET("/api/v1/speakers-mentors-judges")
        Response fetchPeople();

        /**
         * The query key speaker_nid differs from the parameter name, e.g. 12 gives
         * ?speaker_nid=12.
         */
        @Headers("Accept: application/json")
        @GET("/api/v1/associated-seminars")
        Response fetchAssociatedTalks(@Query("speaker_nid") long nid);
    }

    public interface BasicPageService {

        /**
         * The caller's string is sent verbatim as the machine_name query.
         */
        @Headers("Accept: application/json")
        @GET("/api/v1/basic-page")
        Response fetchBasicPageData(@Query("machine_name") String machineName);
    }

    public interface GcmService {

        /**
         * Form-encoded, so a call with id abc and type android sends token=abc&type=android
         * alongside the session headers.
         */
        @Headers("Accept: application/json")
        @FormUrlEncoded
        @POST("/api/v1/push_notifications")
        Response registerTokenToServer(
                @Header("Cookie") String cookie,
                @Header("X-CSRF-Token") String token,
                @Field("token") String regId,
                @Field("type") String type);

        /**
         * The token becomes the last path segment, and no session headers are sent.
         */
        @Headers("Accept: application/json")
        @DELETE("/api/v1/push_notifications/{token}")
        Response unregisterTokenFromServer(@Path("token") String token);

    }
}
