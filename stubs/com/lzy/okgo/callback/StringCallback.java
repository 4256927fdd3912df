/* Stand-in for OkGo 2.1.x (com.lzy.okgo.callback), not served by any registry here: reads the
 * whole body as a String (charset from the Content-Type, else UTF-8) and closes the response. */
package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        String s = body == null ? null : body.string();
        response.close();
        return s;
    }
}
