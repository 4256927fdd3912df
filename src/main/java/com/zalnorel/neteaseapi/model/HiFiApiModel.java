package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class HiFiApiModel {

    public HiFiApiModel(Retrofit retrofit) {
    }
}
