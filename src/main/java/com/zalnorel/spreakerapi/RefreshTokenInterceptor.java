/*
 * Adds the stored access token to requests on the users and me paths, and renews the token once
 * when the server answers 401 or 403. The renewal goes through SpreakerApi.refreshToken, whose
 * request re-enters this interceptor on the token path. There handleRefreshToken parses the reply
 * and saves it with SPUtils, and intercept then re-reads the token and retries. Each branch runs
 * inside synchronized(this), so requests through one instance handle tokens one at a time. A
 * failed refresh clears the account data.
 */
package com.zalnorel.spreakerapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.spreakerapi.bean.Token;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class RefreshTokenInterceptor implements Interceptor {

    private static final String TAG = "RefreshTokenInterceptor";

    private final Context mContext;

    public RefreshTokenInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder().build();
        Log.d(TAG, "intercept: url=" + url);
        // Paths are matched with contains, so a path holding /oauth2/token, /users or /me anywhere
        // takes that branch; a DELETE on the token path is passed through untouched but still
        // under the lock.
        if (url.encodedPath().contains(SpreakerApi.TOKEN_URL) && "DELETE".equals(request.method())) {
            synchronized (this) {
                return chain.proceed(request);
            }
        } else if (url.encodedPath().contains(SpreakerApi.TOKEN_URL)) {
            synchronized (this) {
                Log.d(TAG, "intercept: is token url");
                // Only a form body with grant_type=refresh_token is allowed on the token path; any
                // other grant type, for example authorization_code, or a non-form body throws
                // IllegalArgumentException out of the chain to the caller.
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    String grantType = null;
                    for (int i = 0; i < body.size(); i++) {
                        if ("grant_type".equals(body.encodedName(i))) {
                            grantType = body.encodedValue(i);
                            break;
                        }
                    }
                    if ("refresh_token".equals(grantType)) {
                        Log.d(TAG, "intercept: refresh token");
                        return handleRefreshToken(chain, request);
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    Log.w(TAG, "intercept: not form body");
                    throw new IllegalArgumentException();
                }
            }
        } else if (url.encodedPath().contains(SpreakerApi.USERS_URL) || url.encodedPath().contains(SpreakerApi.ME_URL)) {
            synchronized (this) {
                // getToken never returns null, only a Token whose fields may be null, so this
                // empty check is what detects the signed-out state.
                Token token = SPUtils.getToken(mContext);
                if (TextUtils.isEmpty(token.getAccessToken())) {
                    Log.w(TAG, "intercept: TextUtils.isEmpty(token.getAccessToken())");
                    SPUtils.cleanAccountData(mContext);
                    Log.w(TAG, "intercept: refresh token fail");
                    // With no access token the account data is wiped and the request goes out
                    // without an Authorization header.
                    return chain.proceed(request);
                }

                Log.d(TAG, "intercept: add header");
                Request newRequest = chain.request()
                        .newBuilder()
                        .header("Authorization", token.getTokenType() + " " + token.getAccessToken())
                        .build();

                Response response = chain.proceed(newRequest);

                if (!response.isSuccessful()) {
                    if (response.code() == 401 || response.code() == 403) {
                        Log.w(TAG, "intercept: token expire");

                        // The refresh runs synchronously on this thread and comes back through
                        // intercept; Java monitors are reentrant, so when this same instance
                        // handles it the nested synchronized block can take the lock this thread
                        // already holds.
                        boolean newToken = getNewToken();
                        if (newToken) {
                            Log.d(TAG, "intercept: refresh success");

                            // Re-read from preferences because handleRefreshToken, not
                            // getNewToken, is what stored the new token.
                            Token newTokenBean = SPUtils.getToken(mContext);

                            Request retryRequest = chain.request()
                                    .newBuilder()
                                    .header("Authorization", newTokenBean.getTokenType() + " " + newTokenBean.getAccessToken())
                                    .build();
                            Log.d(TAG, "intercept: retry request url");
                            // The rejected response is closed before the retry so its connection
                            // is released; the retry's answer is returned without another check,
                            // so a second 401 reaches the caller as is.
                            response.close();
                            return chain.proceed(retryRequest);
                        } else {
                            // After a failed refresh, control falls through and the original 401
                            // or 403 response is returned.
                            SPUtils.cleanAccountData(mContext);
                            Log.w(TAG, "intercept: refresh token fail");
                        }
                    } else {
                        return response;
                    }
                }
                return response;
            }
        }
        Log.d(TAG, "intercept: other url");
        return chain.proceed(request);
    }

    /**
     * Sends the refresh request and, on a 2xx answer, parses the body into a Token and stores it.
     * If getBodyString yields null, Gson returns null and setToken then clears the stored token
     * fields. A non-2xx answer wipes the account data, and the response is returned unchanged
     * either way.
     */
    private Response handleRefreshToken(Chain chain, Request request) throws IOException {
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            String json = getBodyString(response);
            Log.d(TAG, "intercept: refresh token response received");

            Token tokenBean = new Gson().fromJson(json, Token.class);
            SPUtils.setToken(mContext, tokenBean);

            Log.d(TAG, "intercept: refresh token success");
        } else {
            SPUtils.cleanAccountData(mContext);
            Log.w(TAG, "intercept: refresh token fail");
        }
        return response;
    }

    /**
     * Reports only whether the refresh call succeeded; an IOException counts as failure.
     */
    private static boolean getNewToken() {
        try {
            retrofit2.Response<Token> response = SpreakerApi.refreshToken().execute();
            return response.isSuccessful();
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Reads the body without consuming it: the whole stream is buffered and a clone is decoded, so
     * the caller can still read the response. Returns null for a missing body, an unsupported
     * charset, binary-looking content or a declared length of 0; an unknown length of -1 is still
     * read.
     */
    private static String getBodyString(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }

        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();

        Charset UTF8 = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // The charset comes from Content-Type, for example application/json;
                // charset=ISO-8859-1, and falls back to UTF-8 when none is named.
                UTF8 = contentType.charset(StandardCharsets.UTF_8);
            } catch (UnsupportedCharsetException e) {
                return null;
            }
        }

        if (!isPlaintext(buffer)) {
            return null;
        }

        if (contentLength != 0) {
            return buffer.clone().readString(UTF8);
        }
        return null;
    }

    /**
     * Returns true if {@code buffer} is likely to be human-readable.
     * <p>
     * Checks up to the first 16 code points of the first 64 bytes and returns false if any
     * control character other than whitespace is found.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Only the first 64 bytes are inspected: a 200-byte body copies 64, a 10-byte body
            // copies 10.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
