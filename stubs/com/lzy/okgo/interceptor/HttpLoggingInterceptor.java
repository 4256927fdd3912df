/* Stand-in for OkGo 2.1.x (com.lzy.okgo.interceptor), not served by any registry here: OkGo's
 * logging interceptor. The app only constructs it with a log tag and never raises its print level,
 * whose default in OkGo is "none": it hands every request on unchanged and logs nothing. */
package com.lzy.okgo.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    private final String tag;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
