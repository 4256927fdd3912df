/*
 * Declares the Retrofit endpoints of the account server: a GET that asks for the authorize page,
 * and two form-encoded POSTs to the same token path that differ only in their grant fields.
 * Callers pass the grant type and Content-Type header as plain strings rather than fixed
 * annotations.
 */
package com.selnolia.soundcloudapi.api;

import com.selnolia.soundcloudapi.bean.SoundLoginInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SoundCloudAuthService {

    /**
     * The Accept header asks for HTML, so the reply stays a raw ResponseBody and Gson does not
     * convert it.
     */
    @GET("/connect")
    @Headers({"Accept:text/html"})
    Call<ResponseBody> connect(@Query("client_id") String clientId,
                               @Query("redirect_uri") String redirectUri,
                               @Query("response_type") String responseType);

    /**
     * Exchanges an authorization code. The redirect_uri sent here is the one the authorize request
     * used.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<SoundLoginInfo> loginAndGetToken(@Header("Content-Type") String contentType,
                                      @Field("grant_type") String grantType,
                                      @Field("client_id") String clientId,
                                      @Field("client_secret") String clientSecret,
                                      @Field("redirect_uri") String redirectUri,
                                      @Field("code") String code);

    /**
     * Same path as the code exchange, but it sends refresh_token in place of code and
     * redirect_uri.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<SoundLoginInfo> reFreshToken(@Header("Content-Type") String contentType,
                                        @Field("grant_type") String grantType,
                                        @Field("client_id") String clientId,
                                        @Field("client_secret") String clientSecret,
                                        @Field("refresh_token") String refreshToken);

}
