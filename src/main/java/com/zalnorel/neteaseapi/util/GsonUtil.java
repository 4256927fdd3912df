package com.zalnorel.neteaseapi.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning the API's loose resource objects into beans.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
