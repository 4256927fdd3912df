/*
 * Reads a reply wrapped in a subsonic-response object into the subsonicapi BaseResponse, following
 * the same rules as the Navidrome adapter. The fixed keys fill status, version, type,
 * serverVersion, openSubsonic and error; the first other key holds the endpoint's payload and is
 * parsed as the dataType chosen at construction. write hands the value to Gson's adapter for the
 * raw BaseResponse class.
 */
package com.selnolia.navidrome_musicapi.help;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.selnolia.navidrome_musicapi.bean.ErrorInfo;
import com.selnolia.navidrome_musicapi.subsonicapi.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 自定义TypeAdapter适配动态data字段
 */
public class SubsonicResponseAdapter<T> extends TypeAdapter<BaseResponse<T>> {
    private static final Set<String> STATIC_FIELDS = new HashSet<>(
            Arrays.asList("status", "version", "type", "serverVersion", "openSubsonic", "error")
    );
    private final Gson gson;
    private final Type dataType;

    public SubsonicResponseAdapter(Gson gson, Type dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    @Override
    public void write(JsonWriter out, BaseResponse<T> value) throws IOException {
        gson.getAdapter(TypeToken.get(BaseResponse.class)).write(out, value);
    }

    @Override
    public BaseResponse<T> read(JsonReader in) throws IOException {
        JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
        // The root must be a JSON object containing a subsonic-response object; every field is
        // read from inside it.
        JsonObject subsonic = root.getAsJsonObject("subsonic-response");
        BaseResponse<T> response = new BaseResponse<>();
        response.status = getString(subsonic, "status");
        response.version = getString(subsonic, "version");
        response.type = getString(subsonic, "type");
        response.serverVersion = getString(subsonic, "serverVersion");
        response.openSubsonic = subsonic.has("openSubsonic") && subsonic.get("openSubsonic").getAsBoolean();
        if (subsonic.has("error")) {
            response.error = gson.fromJson(subsonic.get("error"), ErrorInfo.class);
        }

        // 动态提取data字段（第一个非标准字段）
        for (Map.Entry<String, JsonElement> entry : subsonic.entrySet()) {
            String key = entry.getKey();
            if (STATIC_FIELDS.contains(key)) continue;
            response.data = gson.fromJson(entry.getValue(), dataType);
            break;
        }
        return response;
    }

    private String getString(JsonObject obj, String key) {
        JsonElement elem = obj.get(key);
        // A missing or JSON-null value gives null instead of a string.
        return (elem != null && !elem.isJsonNull()) ? elem.getAsString() : null;
    }
}
