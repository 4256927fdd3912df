package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.bean.QRCode;
import com.zalnorel.neteaseapi.bean.QRCodeStatus;
import com.zalnorel.neteaseapi.response.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApiService {

    @FormUrlEncoded
    @POST("/openapi/music/basic/user/oauth2/qrcodekey/get")
    Observable<ApiResult<QRCode>> getLoginQRCode(@Field("type") int type, @Field("size") String size);

    @FormUrlEncoded
    @POST("/openapi/music/basic/user/oauth2/qrcodekey/status/get")
    Observable<ApiResult<QRCodeStatus>> getQRCodeStatus(@Field("uniKey") String uniKey);

    /**
     * The tokens for the code the sign-in page hands back.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/oauth2/login/token/get")
    Observable<ApiResult<AccessToken>> getAccessToken(@Field("code") String code);
}
