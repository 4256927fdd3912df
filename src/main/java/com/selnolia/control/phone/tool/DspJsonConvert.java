/*
 * Converts an OkGo HTTP response into a BaseRespose subtype: it reads the target type from the
 * class's generic superclass and hands a lenient Gson JsonReader over the body to
 * JsonUtils.fromJson. It must be created as an anonymous subclass with a concrete type argument,
 * such as new DspJsonConvert<Foo>() {}; otherwise the cast to ParameterizedType fails before any
 * reading.
 */
package com.selnolia.control.phone.tool;

import android.util.Log;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DspJsonConvert<T extends BaseRespose> implements Converter<T> {

    private static Gson gson = new Gson();

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            ResponseBody body = response.body();
            // A missing body yields null rather than an exception.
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
            if (e instanceof IllegalStateException) {
                throw new IllegalStateException(e.getMessage());
            } else {
                throw new RuntimeException();
            }

        }
    }

}
