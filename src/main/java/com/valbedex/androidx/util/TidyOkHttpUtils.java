package com.valbedex.androidx.util;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Blocking helpers for Retrofit calls.
 */
public class TidyOkHttpUtils {

    /**
     * Runs the call on the calling thread (so never on the main thread) and returns the body of a
     * 2xx reply; null on any other status or a network error.
     */
    public static <T> T execute(Call<T> call) {
        if (call == null) return null;
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
