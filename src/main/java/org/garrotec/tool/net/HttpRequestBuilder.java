package org.garrotec.tool.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A blocking GET on OkHttp: {@code HttpRequestBuilder.builder(url).addParam("id", 3).get()}.
 * Parameters are URL-encoded and appended to the URL's query. Timeouts are in seconds (10 each
 * unless set). Call it off the main thread.
 */
public class HttpRequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final StringBuilder url;
    private boolean hasQuery;
    private int connectTimeout = 10;
    private int readTimeout = 10;
    private int writeTimeout = 10;

    private HttpRequestBuilder(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
        this.hasQuery = this.url.indexOf("?") != -1;
    }

    public static HttpRequestBuilder builder(String url) {
        return new HttpRequestBuilder(url);
    }

    /** Appends key=value (value via String.valueOf, so null becomes "null"). */
    public HttpRequestBuilder addParam(String key, Object value) {
        url.append(hasQuery ? '&' : '?').append(encode(key)).append('=').append(encode(String.valueOf(value)));
        hasQuery = true;
        return this;
    }

    public HttpRequestBuilder setConnectTimeout(int seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public HttpRequestBuilder setReadTimeout(int seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public HttpRequestBuilder setWriteTimeout(int seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    /**
     * The reply body; null when the URL is unusable, the request fails or the status is not 2xx.
     */
    public String get() {
        Request request;
        try {
            request = new Request.Builder().url(url.toString()).get().build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** {@link #get()} read as a JSON object. */
    public JsonHttpResponse getRespose() {
        return new JsonHttpResponse(get());
    }

    /** {@link #get()} read as a JSON array. */
    public JsonArrayHttpResponse getArrayRespose() {
        return new JsonArrayHttpResponse(get());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
