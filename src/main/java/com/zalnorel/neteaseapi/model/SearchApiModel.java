package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class SearchApiModel {

    public SearchApiModel(Retrofit retrofit) {
    }
}
