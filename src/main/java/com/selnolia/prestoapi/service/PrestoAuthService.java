/*
 * Declares the Retrofit calls for account endpoints, all sent as POST. Login, register and
 * password reset pass their values as URL query parameters, not as a body.
 */
package com.selnolia.prestoapi.service;

import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoLoginBean;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrestoAuthService {

    @POST("login")
    Call<PrestoLoginBean> login(@Query("email") String email, @Query("password") String password, @Query("platform") String platform);

    @POST("register")
    Call<PrestoLoginBean> register(@Query("email") String email, @Query("password") String password, @Query("name") String name, @Query("platform") String platform);

    @POST("reset-password")
    Call<PrestoBaseBean> resetPassword(@Query("email") String email);

    /**
     * Takes the token as an explicit Authorization header, so the caller decides which token is
     * sent.
     */
    @POST("auth")
    Call<PrestoLoginBean> reFreshToken(@Header("Authorization") String token);
}
