package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;

import java.util.Arrays;

public abstract class BaseRequest {
    public static byte[] encodedData;
    public byte[] body;
    public String contentType;
    public String url;
    public RequestType type;

    /**
     * The url starts from a decoded default, is replaced by url when url is non-null, and gets a
     * decoded separator plus the query string appended only when config is non-null.
     */
    public BaseRequest(String url, @Nullable RequestConfig config) {
        this.url = decodeString(0, 0, 50);
        if (url != null) {
            this.url = url;
        }
        if (config != null) {
            this.url += decodeString(0, 1, 28) + config.getQueryString();
        }
    }

    public final RequestType getType() {
        return this.type;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final byte[] getBody() {
        return this.body;
    }

    static {
        // Runs on first class load, so the table is filled before any constructor or subclass
        // calls decodeString.
        loadEncodedData();
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int key) {
        // Copies bytes start to start+length. Bytes past the table end are filled with zeros, and
        // a start beyond the table end throws.
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] - key - 12);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{103};
    }
}
