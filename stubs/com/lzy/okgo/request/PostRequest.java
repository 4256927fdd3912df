/* Stand-in for OkGo 2.1.x (com.lzy.okgo.request), not served by any registry here: a POST. Its
 * body is, in this order: the upJson text; a form (params) when it is not multipart and carries no
 * file; else a multipart form with the params and the files. T only names the result type callers
 * expect. The chained setters are declared again here so that a raw PostRequest keeps its type. */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<PostRequest<T>> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();
    private boolean isMultipart;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest<T> tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public PostRequest<T> params(String key, String value) {
        return super.params(key, value);
    }

    @Override
    public PostRequest<T> params(String key, int value) {
        return super.params(key, value);
    }

    @Override
    public PostRequest<T> params(String key, boolean value) {
        return super.params(key, value);
    }

    /** A file part of a multipart form, sent under its own file name. */
    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) fileParams.put(key, file);
        return this;
    }

    @Override
    public PostRequest<T> headers(String key, String value) {
        return super.headers(key, value);
    }

    @Override
    public PostRequest<T> connTimeOut(long connTimeOut) {
        return super.connTimeOut(connTimeOut);
    }

    @Override
    public PostRequest<T> readTimeOut(long readTimeOut) {
        return super.readTimeOut(readTimeOut);
    }

    @Override
    public PostRequest<T> writeTimeOut(long writeTimeOut) {
        return super.writeTimeOut(writeTimeOut);
    }

    /** Sends the params as multipart/form-data even when no file is attached. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** The body becomes this JSON text (application/json), in place of any params. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, MEDIA_TYPE_JSON);
        } else if (!isMultipart && fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
            body = multipart.build();
        }
        return requestBuilder().url(url).post(body).build();
    }
}
