package com.selnolia.kkboxapi.service;

import com.selnolia.kkboxapi.bean.BoxToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The service's OAuth token path, relative to the account host (KKBoxConfig.getAuthHost).
 */
public interface KKBoxAuthService {

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<BoxToken> getToken(@Field("grant_type") String grantType, @Field("code") String code,
                            @Field("client_id") String clientId, @Field("redirect_uri") String redirectUri);
}
