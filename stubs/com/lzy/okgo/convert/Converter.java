/* Stand-in for OkGo 2.1.x (com.lzy.okgo.convert), not served by any registry here: turns the raw
 * okhttp3 response into the result object. Called on the network thread. */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
