package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class DownloadApiModel {

    public DownloadApiModel(Retrofit retrofit) {
    }
}
