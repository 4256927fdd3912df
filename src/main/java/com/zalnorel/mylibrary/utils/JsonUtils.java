package com.zalnorel.mylibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * Gson helpers shared by the app's modules. One Gson instance is used throughout.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses json into type (e.g. a TypeToken's type); Gson's exceptions reach the caller.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    /**
     * Lenient parse into a class: tolerates slightly malformed JSON and returns null, instead of
     * throwing, when the text cannot be read.
     */
    public static <T> T fromJson2(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return GSON.fromJson(reader, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }
}
