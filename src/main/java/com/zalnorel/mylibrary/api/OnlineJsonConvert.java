/*
 * Turns OkGo responses into beans of the type argument given by an anonymous subclass. A 200 reply
 * is parsed leniently. A 403 reply updates OnlineApi's clock offset and public IP from the Date
 * and X-Client-Ip headers, then throws ForbiddenException so callers can retry with a fresh
 * signature. Any other status becomes an IllegalStateException that carries the code and message.
 */
package com.zalnorel.mylibrary.api;

import android.util.Log;

import com.zalnorel.mylibrary.bean.BaseBean;
import com.zalnorel.mylibrary.exception.ForbiddenException;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class OnlineJsonConvert<T extends BaseBean> implements Converter<T> {
    private static Gson gson = new Gson();

    @Override
    public T convertSuccess(Response response) throws ForbiddenException {
        // This works only on an anonymous subclass such as new OnlineJsonConvert<X>() {}. Used
        // directly, the cast fails outside the try block.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        URL resUrl = response.request().url().url();
        try {
            ResponseBody body = response.body();
            if (body == null) {
                Log.e("JsonConvert", "返回 body 为null");
                return null;
            }
            T t = null;
            if (response.code() == 200){
                JsonReader jsonReader = new JsonReader(body.charStream());
                // Lenient mode lets the reader accept JSON that strict parsing rejects.
                jsonReader.setLenient(true);
                t = (T) JsonUtils.fromJson(jsonReader, type);
                response.close();
            }else if(response.code() == 403){
                String str = response.header("Date");
                String publicIp = response.header("X-Client-Ip");
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                str = str.replace("GMT", "").trim();
                Date date = sdf.parse(str);
                long disParams = date.getTime();
                // For example, a local clock 2000 ms ahead of the server's Date gives an offset of
                // 2000, which later signatures use.
                long offset = System.currentTimeMillis() - disParams;
                OnlineApi.mOffset = offset;
                OnlineApi.mPublicIP = publicIp;

                ForbiddenException exception = new ForbiddenException(offset, publicIp, resUrl.toString());
                throw exception;
            }else {
                throw new IllegalStateException("" + response.code() + "  " + response.message());
            }
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            response.close();
            if (e instanceof IllegalStateException) {
                throw new IllegalStateException(e.getMessage());
            } else if (e instanceof ForbiddenException) {
                ForbiddenException forbiddenException = (ForbiddenException)e;
                ForbiddenException exception = new ForbiddenException(forbiddenException.getOffset(), forbiddenException.getPublicIp(), resUrl.toString());
                throw exception;
            } else {
                throw new RuntimeException();
            }
        }
    }
}
