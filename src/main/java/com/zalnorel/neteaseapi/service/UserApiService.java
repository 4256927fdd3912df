package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.Profile;
import com.zalnorel.neteaseapi.response.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApiService {

    @POST("/openapi/music/basic/user/profile/get/v2")
    Observable<ApiResult<Profile>> fetchUserDetail();
}
