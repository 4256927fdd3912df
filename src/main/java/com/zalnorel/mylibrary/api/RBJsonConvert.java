/*
 * Parses any response body into the subclass's type argument, whatever the status code, so unlike
 * OnlineJsonConvert it has no 403 handling or clock update.
 */
package com.zalnorel.mylibrary.api;

import android.util.Log;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.exception.ForbiddenException;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class RBJsonConvert<T extends BaseRespose> implements Converter<T> {
    private static Gson gson = new Gson();

    @Override
    public T convertSuccess(Response response) throws ForbiddenException {
        // The type comes from the generic superclass, so instances must be anonymous subclasses.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            ResponseBody body = response.body();
            if (body == null) {
                Log.e("JsonConvert", "返回 body 为null");
                return null;
            }
            T t = null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            jsonReader.setLenient(true);
            t = (T) JsonUtils.fromJson(jsonReader, type);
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
