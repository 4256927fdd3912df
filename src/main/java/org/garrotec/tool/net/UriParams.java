package org.garrotec.tool.net;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a URL, or of a bare query string such as {@code ip=1.2.3.4&share=/x}.
 * Values are %-decoded ('+' stays as it is); a key given twice keeps its first value. Numbers
 * that are missing or not numbers read as 0.
 */
public class UriParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public UriParams(String url) {
        if (url == null) return;
        String query = url;
        int question = url.indexOf('?');
        if (question != -1) {
            query = url.substring(question + 1);
        } else if (url.contains("://")) {
            // A URL without a query has no parameters.
            return;
        }
        int hash = query.indexOf('#');
        if (hash != -1) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq == -1 ? pair : pair.substring(0, eq));
            String value = eq == -1 ? "" : Uri.decode(pair.substring(eq + 1));
            if (!params.containsKey(key)) {
                params.put(key, value);
            }
        }
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    /** Null when the parameter is missing. */
    public String getString(String key) {
        return params.get(key);
    }

    public String getString(String key, String defaultValue) {
        String value = params.get(key);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key) {
        String value = params.get(key);
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        String value = params.get(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
