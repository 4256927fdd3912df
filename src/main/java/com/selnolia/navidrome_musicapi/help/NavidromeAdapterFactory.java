package com.selnolia.navidrome_musicapi.help;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.selnolia.navidrome_musicapi.navidromeapi.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads every navidromeapi.BaseResponse&lt;T&gt; with NavidromeResponseAdapter, which takes the payload
 * as T; other types are left to Gson.
 */
public class NavidromeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != BaseResponse.class) {
            return null;
        }
        Type dataType = type.getType() instanceof ParameterizedType
                ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
        return (TypeAdapter<T>) new NavidromeResponseAdapter<>(gson, dataType);
    }
}
