/*
 * Declares one Retrofit binding that posts a code form field and returns the matching HiFi zone
 * wrapped in ApiResult.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.HiFiZoneBean;
import com.zalnorel.neteaseapi.response.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HiFiApiService {

    @FormUrlEncoded
    @POST("/openapi/music/basic/hifi/zone/get")
    Observable<ApiResult<HiFiZoneBean>> getHiFiModule(@Field("code") String code);
}
