package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class LyricApiModel {

    public LyricApiModel(Retrofit retrofit) {
    }
}
