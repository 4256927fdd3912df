/*
 * Declares the calls that print logged HTTP traffic: one pair covers requests and responses with
 * file bodies, and one pair covers JSON bodies.
 */
package com.zalnorel.aurumixapi.http.interceptor.log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public interface FormatPrinter {
    void printFileRequest(Request request);
    void printFileResponse(long tookMs, boolean isSuccessful, int code, String headers, List<String> segmentList, String message, String responseBody);

    void printJsonRequest(Request request, String requestBody);
    /**
     * Unlike the file variant, this response call also receives the media type and the body
     * string.
     */
    void printJsonResponse(long tookMs, boolean isSuccessful, int code, String headers, MediaType mediaType, String bodyString, List<String> segmentList, String message, String responseBody);
}
