package com.zalnorel.mylibrary.tool;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that logs requests and responses under a tag through java.util.logging.
 * printLevel decides how much is written, colorLevel the log level the lines are written at.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,       // nothing
        BASIC,      // request and response lines
        HEADERS,    // lines and headers
        BODY        // lines, headers and text bodies
    }

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public MyHttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        }
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logRequest(request, chain);

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logResponse(response, tookMs);
    }

    private void logRequest(Request request, Chain chain) {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        RequestBody body = request.body();
        try {
            log("--> " + request.method() + ' ' + request.url() + ' '
                    + (chain.connection() != null ? chain.connection().protocol() : ""));
            if (logHeaders) {
                logHeaders(request.headers());
                if (logBody && body != null && isPlainText(body.contentType())) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    Charset charset = charsetOf(body.contentType());
                    log("\tbody:" + buffer.readString(charset));
                }
            }
        } catch (Exception e) {
            logger.log(java.util.logging.Level.WARNING, "request log failed", e);
        } finally {
            log("--> END " + request.method());
        }
    }

    private Response logResponse(Response response, long tookMs) {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        try {
            log("<-- " + response.code() + ' ' + response.message() + ' '
                    + response.request().url() + " (" + tookMs + "ms)");
            if (logHeaders) {
                logHeaders(response.headers());
                ResponseBody body = response.body();
                if (logBody && body != null && isPlainText(body.contentType())) {
                    // peek on a copy of the buffered source so the caller can still read the body
                    BufferedSource source = body.source();
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer().clone();
                    log("\tbody:" + buffer.readString(charsetOf(body.contentType())));
                }
            }
        } catch (Exception e) {
            logger.log(java.util.logging.Level.WARNING, "response log failed", e);
        } finally {
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    /**
     * Only text bodies are logged, so binary downloads are not read into memory.
     */
    private static boolean isPlainText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("html");
    }
}
