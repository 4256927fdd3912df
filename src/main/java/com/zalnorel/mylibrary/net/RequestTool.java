/*
 * Fetches JSON from the HTTP server of a ZcpDevice and turns it into objects. Each public call
 * takes a String.format pattern plus arguments. build URL-encodes the string arguments and fills
 * in the pattern, toUrl prefixes the device host and port, and the request then goes through
 * HttpRequestBuilder. get and getInt read the response directly. getList parses a paged envelope
 * and converts each array item with the shared Gson, whose Aggregation deserializer picks a
 * payload class from the type field and recurses into nested aggregations. Failures inside the
 * request methods are printed and turned into null, 0 or an empty result instead of being thrown.
 */
package com.zalnorel.mylibrary.net;

import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.MovieCollection;
import com.zalnorel.mylibrary.posterbean.MovieInfo;
import com.zalnorel.mylibrary.posterbean.SeasonInfo;
import com.zalnorel.mylibrary.posterbean.TvShowInfo;
import com.zalnorel.mylibrary.posterbean.VideoInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.net.HttpRequestBuilder;

public class RequestTool {

    /**
     * Supplies the host and port for every URL. When it is null, build yields no request and each
     * request method returns its fallback value.
     */
    private ZcpDevice device;
    /**
     * Created lazily by getGson and then reused for all getList calls on this instance.
     */
    private Gson gson = null;

    public RequestTool(ZcpDevice device) {
        this.device = device;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = getAggregationGson();
        }
        return gson;
    }

    /**
     * Converts the whole response to tClass through the response's toObject. Returns null when the
     * device is null or any step throws, so callers cannot tell a failed request from an absent
     * result.
     */
    public <T> T get(Class<T> tClass, String format, Object... args) {
        try {
            HttpRequestBuilder builder = build(format, args);
            if (builder != null) {
                return builder.getRespose().toObject(tClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one int field named key from the response. Returns 0 on a missing device or any
     * exception, which looks the same as a real 0.
     */
    public int getInt(String key, String format, Object... args) {
        try {
            HttpRequestBuilder builder = build(format, args);
            if (builder != null) {
                return builder.getRespose().getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Expects an envelope with id, start, count, total and array. The returned ListResult is never
     * null.
     */
    public <T> ListResult<T> getList(Class<T> tClass, String format, Object... args) {
        ListResult<T> tListResult = new ListResult<>();
        try {
            HttpRequestBuilder builder = build(format, args);
            if (builder != null) {
                String json = builder.get();
                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt leaves missing paging fields at 0 instead of failing.
                    tListResult.setId(jsonObject.optInt("id"));
                    tListResult.setStart(jsonObject.optInt("start"));
                    tListResult.setCount(jsonObject.optInt("count"));
                    tListResult.setTotal(jsonObject.optInt("total"));
                    List<T> list = new ArrayList<>();
                    // getJSONArray throws when array is absent or is not an array. The catch then
                    // returns the ListResult with its paging fields set but no list set.
                    JSONArray array = jsonObject.getJSONArray("array");
                    // Elements go through the shared Gson so that Aggregation items use the custom
                    // deserializer. Each element is turned back into a string because the org.json
                    // and Gson trees are separate types.
                    Gson gson = getGson();
                    for (int i = 0; i < array.length(); i++) {
                        T t = gson.fromJson(array.get(i).toString(), tClass);
                        list.add(t);
                    }
                    tListResult.setList(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tListResult;
    }

    private HttpRequestBuilder build(String format, Object... args) {
        // Only String arguments are encoded, so "a b&c" becomes "a+b%26c" before it is inserted.
        // Numbers and other objects are formatted as given. The pattern itself is not encoded, so
        // its slashes and query syntax survive.
        Object[] os = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj instanceof String) {
                try {
                    obj = URLEncoder.encode((String) obj, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            os[i] = obj;
        }
        String string = toUrl(String.format(format, os));
        // An empty string from toUrl means there is no device. The null returned here tells every
        // caller to skip the request.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return HttpRequestBuilder.builder(string);
    }

    private String toUrl(String path) {
        if (device == null) {
            Log.e("toUrl", "device is null");
            return "";
        }
        return String.format("http://%s:%s%s",
                device.getHost(),
                device.getPort(),
                path);
    }

    /**
     * Builds a fresh Gson on each call. The deserializer calls this method again for nested lists,
     * so each nesting level gets its own instance.
     */
    private Gson getAggregationGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Aggregation.class, new JsonDeserializer<Aggregation>() {
                    @Override
                    public Aggregation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        JsonObject jsonObject = json.getAsJsonObject();
                        Aggregation aggregation = new Aggregation();
                        // These helpers return 0 or false for absent or JSON-null fields. A value
                        // of the wrong kind throws out of deserialize and fails the whole parse.
                        aggregation.setId(getAsInt(jsonObject, "id"));
                        aggregation.setParentId(getAsInt(jsonObject, "parentId"));
                        aggregation.setCollectionId(getAsInt(jsonObject, "collectionId"));
                        aggregation.setAggregationId(getAsInt(jsonObject, "aggregationId"));
                        aggregation.setType(getAsInt(jsonObject, "type"));
                        aggregation.setFavor(getAsBoolean(jsonObject, "favor"));
                        aggregation.setLock(getAsBoolean(jsonObject, "lock"));
                        aggregation.setVoteAverage(getAsDouble(jsonObject, "voteAverage"));
                        aggregation.setName(jsonObject.get("name").getAsString());
                        aggregation.setIsBluRay(getAsBoolean(jsonObject, "isBluRay"));
                        aggregation.setIs3d(getAsBoolean(jsonObject, "is3d"));
                        aggregation.setIs4k(getAsBoolean(jsonObject, "is4k"));
                        aggregation.setIsHdr(getAsBoolean(jsonObject, "isHdr"));
                        aggregation.setIsFHD(getAsBoolean(jsonObject, "isFHD"));
                        aggregation.setIs2k(getAsBoolean(jsonObject, "is2k"));
                        aggregation.setIsHD(getAsBoolean(jsonObject, "isHD"));
                        aggregation.setIsDvd(getAsBoolean(jsonObject, "isDvd"));
                        aggregation.setYear(getAsInt(jsonObject, "year"));
                        aggregation.setPosition(getAsInt(jsonObject, "position"));
                        aggregation.setDuration(getAsInt(jsonObject, "duration"));
                        aggregation.setWatched(getAsBoolean(jsonObject, "watched"));
                        // Plain Gson without the custom adapter, used only for the typed payload
                        // below.
                        Gson gson = new Gson();
                        //aggregation
                        try {
                            // A missing aggregation key makes get return null. The resulting
                            // exception is caught, so the object is returned without a payload.
                            JsonObject subJsonObject = jsonObject.get("aggregation").getAsJsonObject();

                            // type selects the payload class: 0 VideoInfo, 1 and 6 MovieInfo, 2
                            // MovieCollection, 3 TvShowInfo, 4 SeasonInfo, 5 EpisodeInfo. Any
                            // other value leaves the payload unset.
                            switch (aggregation.getType()) {
                                case 0:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, VideoInfo.class));
                                    break;
                                case 1:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, MovieInfo.class));
                                    break;
                                case 2:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, MovieCollection.class));
                                    break;
                                case 3:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, TvShowInfo.class));
                                    break;
                                case 4:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, SeasonInfo.class));
                                    break;
                                case 5:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, EpisodeInfo.class));
                                    break;
                                case 6:
                                    aggregation.setAggregation(gson.fromJson(subJsonObject, MovieInfo.class));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //aggregations
                        try {
                            // Children are Aggregations themselves and are parsed recursively
                            // through the custom deserializer. If the key is missing or any one
                            // child fails, the catch drops the whole child list.
                            JsonArray jsonArray = jsonObject.get("aggregations").getAsJsonArray();
                            List<Aggregation> aggregations = new ArrayList<>(jsonArray.size());
                            Gson aggregationGson = getAggregationGson();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject o = jsonArray.get(i).getAsJsonObject();
                                Aggregation a = aggregationGson.fromJson(o, Aggregation.class);
                                aggregations.add(a);
                            }
                            aggregation.setAggregations(aggregations);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return aggregation;
                    }
                })
                .create();
    }


    /**
     * Shared null guard used by all three readers: returns the default when the key is absent or
     * explicitly null.
     */
    private int getAsInt(JsonObject jsonObject, String name) {
        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            return jsonElement.getAsInt();
        }
        return 0;
    }

    private double getAsDouble(JsonObject jsonObject, String name) {
        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            return jsonElement.getAsDouble();
        }
        return 0;
    }

    private boolean getAsBoolean(JsonObject jsonObject, String name) {
        JsonElement jsonElement = jsonObject.get(name);
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            return jsonElement.getAsBoolean();
        }
        return false;
    }
}
