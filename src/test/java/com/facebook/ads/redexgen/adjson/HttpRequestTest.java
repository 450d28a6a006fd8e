/*
 * Checks that HttpRequest with a URL and a RequestConfig builds a POST whose body is the
 * form-encoded params. It also checks that the four-argument form keeps the given content type and
 * body, and moves the params into the URL query after BaseRequest's separator.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HttpRequestTest {
    @Test
    public void requestsFromUrlConfigAndBody() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        params.put("ü", "1");
        RequestConfig config = new RequestConfig(params);
        // In form encoding, a space becomes +, & becomes %26, and ü becomes its UTF-8 bytes
        // %C3%BC. LinkedHashMap keeps q before ü.
        String query = "q=a+b%26c&%C3%BC=1";

        HttpRequest form = new HttpRequest("https://example.com/ads", config);
        assertEquals("https://example.com/ads", form.getUrl());
        assertEquals(RequestType.POST, form.getType());
        assertEquals(HttpRequest.decodeString(0, 47, 73), form.getContentType());
        assertArrayEquals(query.getBytes(StandardCharsets.UTF_8), form.getBody());
        assertNull(new HttpRequest("https://example.com/ads", null).getBody());

        byte[] body = {1, 2, 3};
        HttpRequest custom = new HttpRequest("https://example.com/ads", config, "application/octet-stream", body);
        assertEquals("https://example.com/ads" + BaseRequest.decodeString(0, 1, 28) + query, custom.getUrl());
        assertEquals(RequestType.POST, custom.getType());
        assertEquals("application/octet-stream", custom.getContentType());
        assertArrayEquals(body, custom.getBody());
        assertEquals("https://example.com/ads", new HttpRequest("https://example.com/ads", null, null, null).getUrl());
        // A null URL gives an empty string rather than null.
        assertEquals("", new HttpRequest(null, null, null, null).getUrl());
    }
}
