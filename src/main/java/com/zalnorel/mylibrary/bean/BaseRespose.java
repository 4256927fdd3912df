package com.zalnorel.mylibrary.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Envelope of the device's JSON replies: code and msg, and the HTTP-like status.
 * <p>
 * Several subclasses map the reply's own "status" key to a field of theirs (e.g. a String
 * statusX), so status is not a Gson field here, which would clash with them; a reply read as
 * BaseRespose itself gets all three through the adapter below (it applies to this exact class
 * only, subclasses are read field by field).
 */
@JsonAdapter(BaseRespose.Adapter.class)
public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public transient int status;

    public static class Adapter implements JsonDeserializer<BaseRespose<?>> {
        @Override
        public BaseRespose<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            BaseRespose<Object> respose = new BaseRespose<>();
            if (json != null && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                respose.code = asString(object.get("code"));
                respose.msg = asString(object.get("msg"));
                JsonElement status = object.get("status");
                if (status != null && status.isJsonPrimitive()) {
                    try {
                        respose.status = status.getAsInt();
                    } catch (NumberFormatException e) {
                        respose.status = 0;
                    }
                }
            }
            return respose;
        }

        private static String asString(JsonElement element) {
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }
    }
}
