package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.NeteaseApi;

import retrofit2.Retrofit;

public class LoginApiModel {
    private NeteaseApi api;

    public LoginApiModel(NeteaseApi api, Retrofit retrofit) {
        this.api = api;
    }
}
