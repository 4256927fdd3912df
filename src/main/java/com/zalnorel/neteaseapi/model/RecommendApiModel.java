package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class RecommendApiModel {

    public RecommendApiModel(Retrofit retrofit) {
    }
}
