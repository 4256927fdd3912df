package com.zalnorel.neteaseapi.model;

import retrofit2.Retrofit;

public class PlayBiLogApiModel {

    public PlayBiLogApiModel(Retrofit retrofit) {
    }
}
