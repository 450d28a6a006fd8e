package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;

import java.util.Arrays;

public final class HttpRequest extends BaseRequest {
    public static byte[] encodedData;

    /**
     * Passing null to super skips the query string. The url is then set exactly as given, even
     * when it is null. The body is taken from config only when config is non-null.
     */
    public HttpRequest(String url, RequestConfig config) {
        super(url, null);
        this.type = RequestType.POST;
        this.url = url;
        this.contentType = decodeString(0, 47, 73);
        if (config != null) {
            this.body = config.getPostBody();
        }
    }

    /**
     * Keeps the url built by BaseRequest, query string included. Content type and body are taken
     * exactly as passed.
     */
    public HttpRequest(String url, @Nullable RequestConfig config, String contentType, byte[] postBody) {
        super(url, config);
        this.type = RequestType.POST;
        this.contentType = contentType;
        this.body = postBody;
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int xorKey) {
        // Hides BaseRequest.decodeString, so calls inside this class read this class's own
        // encodedData and use XOR instead of subtraction.
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] ^ xorKey ^ 0x5A);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{114, 99, 99, 127, 122, 112, 114, 103, 122, 124, 125, 60, 107, 62, 100, 100, 100, 62, 117, 124, 97, 126, 62, 102, 97, 127, 118, 125, 112, 124, 119, 118, 119, 40, 112, 123, 114, 97, 96, 118, 103, 46, 70, 71, 85, 62, 43};
    }

    static {
        // The superclass is initialized first, so both tables are loaded before any constructor
        // runs.
        loadEncodedData();
    }
}
