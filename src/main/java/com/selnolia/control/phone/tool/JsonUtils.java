package com.selnolia.control.phone.tool;

import com.google.gson.Gson;

/**
 * The shell's JSON helpers: those of {@link com.zalnorel.mylibrary.utils.JsonUtils} (inherited)
 * and covert, which reads an item the device hands over as JSON text (a search hit's resultJson)
 * as the given type.
 */
public class JsonUtils extends com.zalnorel.mylibrary.utils.JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * The JSON text as an object of clazz; null for null text.
     */
    public static <T> T covert(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
