package com.zalnorel.mylibrary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the presenter and model of a base screen from the screen's type arguments.
 */
public class TUtil {

    /**
     * A new instance of the i-th type argument of o's generic superclass, or null when there is
     * none or it cannot be instantiated (an interface, an abstract class, no no-arg constructor).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type superType = o.getClass().getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                return null;
            }
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[i];
            Class<?> clazz = arg instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) arg).getRawType() : (Class<?>) arg;
            return (T) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
