package org.garrotec.tool.net;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A reply body read as one JSON array; what {@link HttpRequestBuilder#getArrayRespose()} gives.
 */
public class JsonArrayHttpResponse {
    private final String body;

    JsonArrayHttpResponse(String body) {
        this.body = body;
    }

    /**
     * The array mapped by Gson into a modifiable list, e.g. {@code toList(Music[].class)}; null
     * when the request failed or the body is no array of that type.
     */
    public <T> List<T> toList(Class<T[]> arrayType) {
        if (body == null) return null;
        try {
            T[] array = new Gson().fromJson(body, arrayType);
            return array == null ? null : new ArrayList<>(Arrays.asList(array));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
