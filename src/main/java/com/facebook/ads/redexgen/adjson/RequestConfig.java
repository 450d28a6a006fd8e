/*
 * Encodes a parameter map as form-urlencoded text, either as a string or as bytes.
 */
package com.facebook.ads.redexgen.adjson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The request's parameters, as a query string or as a form body.
 */
public final class RequestConfig {
    public final Map<String, String> params;

    public RequestConfig(Map<String, String> params) {
        this.params = params;
    }

    // The parameters as key=value pairs joined by '&', each part URL-encoded in UTF-8.
    public final String getQueryString() {
        StringBuilder query = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, so a HashMap gives no fixed order.
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // URLEncoder turns a space into '+': {"a b":"c&d"} becomes a+b=c%26d. A null key
                // or value throws NullPointerException.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    public final byte[] getPostBody() {
        // The same text as the query string, as UTF-8 bytes; an empty map gives an empty array.
        return getQueryString().getBytes(StandardCharsets.UTF_8);
    }
}
