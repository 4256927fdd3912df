package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.SearchHotRecord;
import com.zalnorel.neteaseapi.bean.SearchSuggestResult;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchApiService {

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/hot/keyword/get/v2")
    Observable<ApiResult<List<SearchHotRecord>>> queryHotSearchWords(@Field("limit") int limit);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/suggest/keyword/get/v2")
    Observable<ApiResult<SearchSuggestResult>> queryHotSearchSuggest(@Field("keyword") String keyword);
}
