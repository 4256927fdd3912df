package org.garrotec.tool.net;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply body read as one JSON object. A failed request or a body that is no JSON object gives
 * an empty response: objects read as null, numbers as 0 (or the given default), strings as null.
 */
public class JsonHttpResponse {
    private final String body;
    private final JSONObject json;

    JsonHttpResponse(String body) {
        this.body = body;
        JSONObject parsed = null;
        if (body != null) {
            try {
                parsed = new JSONObject(body);
            } catch (JSONException e) {
                parsed = null;
            }
        }
        this.json = parsed;
    }

    /** The whole body mapped by Gson, or null. */
    public <T> T toObject(Class<T> type) {
        if (json == null) return null;
        try {
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getInt(String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return json == null ? defaultValue : json.optLong(key, defaultValue);
    }

    /** The field as text (objects and arrays as their JSON text), or null when it is missing. */
    public String getString(String key) {
        if (json == null || !json.has(key) || json.isNull(key)) return null;
        return json.opt(key).toString();
    }
}
