/* Stand-in for OkGo 2.1.x (com.lzy.okgo.request), not served by any registry here: a GET; the
 * params go into the url's query. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        Request.Builder builder = requestBuilder().get();
        if (urlParams.isEmpty()) {
            return builder.url(url).build();
        }
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(httpUrl.build()).build();
    }
}
