package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class FmApiModel {

    public FmApiModel(Retrofit retrofit) {
    }
}
