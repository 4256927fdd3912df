/*
 * Plugs the reflection-based XML parser into Retrofit. Every response body, whatever type is
 * requested, is converted by streaming it through GenericXmlParser.
 */
package com.selnolia.jriverapi.factory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class XmlConverterFactory extends Converter.Factory {

    public static XmlConverterFactory create() {
        return new XmlConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type filtering is done, so this factory claims every response type Retrofit asks it
        // about.
        return new XmlResponseBodyConverter<>(type);
    }

    private static class XmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        XmlResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            // try-with-resources closes the body stream after parsing. The cast assumes the
            // requested type is a plain class; a parameterized type throws ClassCastException,
            // which the catch rewraps as an IOException. Parse errors come back as a null result
            // rather than an exception.
            try (InputStream inputStream = body.byteStream()) {
                GenericXmlParser<T> parser = new GenericXmlParser<>((Class<T>) type);
                return parser.parse(inputStream);
            } catch (Exception e) {
                throw new IOException("XML解析失败", e);
            }
        }
    }
}
