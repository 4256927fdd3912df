package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class UserApiModel {

    public UserApiModel(Retrofit retrofit) {
    }
}
