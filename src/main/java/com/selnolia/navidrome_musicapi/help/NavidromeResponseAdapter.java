/*
 * Parses a Subsonic-style JSON reply into the navidromeapi BaseResponse, whose payload sits under
 * a key that changes per endpoint. read loads the whole document, takes the subsonic-response
 * object, copies the fixed status fields and any error, then parses the first remaining key with
 * the dataType given to the constructor. Writing defers to Gson's own adapter for the raw
 * BaseResponse class.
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
import com.selnolia.navidrome_musicapi.navidromeapi.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 自定义TypeAdapter适配动态data字段
 */
public class NavidromeResponseAdapter<T> extends TypeAdapter<BaseResponse<T>> {
    /**
     * Keys that are never the payload; any other key of subsonic-response is taken as data.
     */
    private static final Set<String> STATIC_FIELDS = new HashSet<>(
            Arrays.asList("status", "version", "type", "serverVersion", "openSubsonic", "error")
    );
    private final Gson gson;
    private final Type dataType;

    public NavidromeResponseAdapter(Gson gson, Type dataType) {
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
        JsonObject subsonic = root.getAsJsonObject("subsonic-response");
        BaseResponse<T> response = new BaseResponse<>();
        response.status = getString(subsonic, "status");
        response.version = getString(subsonic, "version");
        response.type = getString(subsonic, "type");
        response.serverVersion = getString(subsonic, "serverVersion");
        // A missing openSubsonic key reads as false.
        response.openSubsonic = subsonic.has("openSubsonic") && subsonic.get("openSubsonic").getAsBoolean();
        if (subsonic.has("error")) {
            response.error = gson.fromJson(subsonic.get("error"), ErrorInfo.class);
        }

        // 动态提取data字段（非标准字段）
        for (Map.Entry<String, JsonElement> entry : subsonic.entrySet()) {
            String key = entry.getKey();
            if (STATIC_FIELDS.contains(key)) continue;
            response.data = gson.fromJson(entry.getValue(), dataType);
            break; // 取第一个非标准字段
        }
        return response;
    }

    private String getString(JsonObject obj, String key) {
        JsonElement elem = obj.get(key);
        return (elem != null && !elem.isJsonNull()) ? elem.getAsString() : null;
    }
}
