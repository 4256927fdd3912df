/*
 * Turns an OkGo HTTP response into a BaseBean subtype named by the type argument of an anonymous
 * subclass, such as new JsonConvert<Foo>() {}. The type comes from getGenericSuperclass, and a
 * lenient JsonReader over the body goes to JsonUtils.fromJson.
 */
package com.selnolia.control.phone.tool;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.zalnorel.mylibrary.bean.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConvert<T extends BaseBean> implements Converter<T> {

    private static Gson gson = new Gson();

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        try {
            ResponseBody body = response.body();
            if (body == null) {
                Log.e("JsonConvert", "返回 body 为null");
                return null;
            }
            JsonReader jsonReader = new JsonReader(body.charStream());
            jsonReader.setLenient(true);

            T t = JsonUtils.fromJson(jsonReader, type);
            response.close();
            return t;
        } catch (Exception e) {

            e.printStackTrace();
            response.close();
            // Every failure closes the response first. An IllegalStateException is rethrown with
            // its message kept; any other exception becomes a RuntimeException with no message or
            // cause.
            if (e instanceof IllegalStateException) {
                throw new IllegalStateException(e.getMessage());
            } else {
                throw new RuntimeException();
            }

        }
    }

}
