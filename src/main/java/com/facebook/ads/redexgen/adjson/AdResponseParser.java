/*
 * Reads ad text fields from a JSON object to build summary and native ad config objects. Each
 * getter looks up the same nested object, whose key is decoded from the static byte table, and
 * returns one string field from it. When the nested object or the field is absent, the getter
 * returns its own default, also decoded from the table. parseAdInfo feeds two of these getters
 * into AdInfoSummaryBuilder, and parseConfig feeds five into NativeAdConfigBuilder. The static
 * initializer fills the table when the class loads, before any outside call to these methods.
 */
package com.facebook.ads.redexgen.adjson;

import java.util.Arrays;

import org.json.JSONObject;

public final class AdResponseParser {
    /**
     * Every decodeString call indexes into this table; for example, (46, 12) is the nested-object
     * key that all getters share.
     */
    public static byte[] encodedStrings;

    public static String getDescriptionText(JSONObject json) {
        String str;
        // optJSONObject gives null both when the key is missing and when its value is not an
        // object, so either case takes the default branch.
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(285, 8, 38);
        } else {
            // The same default slice (285, 8) serves when the nested object exists but lacks the
            // field, so callers cannot tell the two cases apart.
            str = genericText.optString(decodeString(335, 8, 42), decodeString(285, 8, 38));
        }
        return str;
    }

    public static AdInfoSummary parseAdInfo(JSONObject json) {
        AdInfoSummaryBuilder adInfoSummaryBuilder = new AdInfoSummaryBuilder();
        // The summary holds only the call-to-action text and the placement key, either of which
        // may be its decoded default.
        return adInfoSummaryBuilder.setCallToActionText(getCallToActionText(json)).setPlacementKey(getPlacementKey(json)).build();
    }

    public static NativeAdConfig parseConfig(JSONObject json) {
        NativeAdConfigBuilder nativeAdConfigBuilder = new NativeAdConfigBuilder();
        // Each getter looks up the nested object on its own, so key (46, 12) is decoded and looked
        // up five times per call.
        return nativeAdConfigBuilder.setSocialContext(getSocialContext(json)).setIconUrl(getIconUrl(json)).setAdvertiser(getAdvertiser(json)).setDescriptionText(getDescriptionText(json)).setBody(getBody(json)).build();
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{18, 62, 63, 37, 56, 63, 36, 52, 113, 38, 48, 37, 50, 57, 56, 63, 54, 113, 37, 62, 113, 35, 52,
                50, 52, 56, 39, 52, 113, 48, 63, 113, 56, 63, 124, 54, 48, 60, 52, 113, 35, 52, 38, 48, 35, 53, 120,
                122, 113, 122, 109, 118, 124, 64, 107, 122, 103, 107, 23, 32, 50, 36, 55, 33, 101, 44, 43, 101, 30, 54,
                32, 38, 54, 24, 54, 15, 12, 19, 18, 15, 19, 14, 25, 24, 65, 86, 68, 82, 65, 87, 108, 90, 93, 108, 75,
                122, 98, 96, 121, 38, 10, 11, 17, 12, 11, 16, 0, 69, 50, 4, 17, 6, 13, 12, 11, 2, 72, 100, 101, 127, 98,
                101, 126, 110, 43, 124, 106, 127, 104, 99, 98, 101, 108, 43, 127, 100, 43, 121, 110, 104, 110, 98, 125,
                110, 43, 112, 122, 126, 106, 101, 127, 98, 127, 114, 118, 112, 104, 126, 121, 121, 110, 101, 104, 114,
                118, 69, 84, 73, 69, 110, 83, 68, 83, 83, 93, 84, 110, 70, 80, 88, 69, 88, 95, 86, 110, 87, 94, 67, 110,
                67, 84, 70, 80, 67, 85, 13, 46, 49, 48, 45, 49, 44, 59, 58, 99, 91, 89, 64, 103, 107, 106, 112, 109,
                106, 113, 97, 91, 115, 101, 112, 103, 108, 109, 106, 99, 73, 127, 101, 55, 124, 124, 48, 98, 117, 115,
                117, 121, 102, 117, 48, 107, 97, 101, 113, 126, 100, 121, 100, 105, 109, 107, 115, 101, 98, 98, 117,
                126, 115, 105, 109, 48, 121, 118, 48, 105, 127, 101, 48, 103, 113, 100, 115, 120, 48, 100, 120, 121, 99,
                48, 102, 121, 116, 117, 127, 62, 89, 118, 117, 105, 127, 58, 91, 126, 59, 57, 50, 57, 46, 53, 63, 3, 46,
                57, 43, 61, 46, 56, 116, 120, 121, 99, 126, 121, 98, 114, 72, 96, 118, 99, 116, 127, 126, 121, 112, 72,
                113, 120, 101, 72, 101, 114, 96, 118, 101, 115, 117, 122, 121, 101, 115, 73, 119, 114};
    }

    static {
        // Runs at class initialization, so the table is filled before an outside caller can reach
        // decodeString.
        initEncodedStrings();
    }

    public static String getAdvertiser(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(99, 17, 89);
        } else {
            str = genericText.optString(decodeString(208, 17, 56), decodeString(99, 17, 89));
        }
        return str;
    }

    public static String getBody(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(225, 60, 44);
        } else {
            // This default is the longest slice the class reads: 60 bytes starting at offset 225.
            str = genericText.optString(decodeString(165, 30, 13), decodeString(225, 60, 44));
        }
        return str;
    }

    public static String getCallToActionText(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(58, 17, 121);
        } else {
            str = genericText.optString(decodeString(84, 11, 15), decodeString(58, 17, 121));
        }
        return str;
    }

    public static String getPlacementKey(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(204, 4, 12);
        } else {
            str = genericText.optString(decodeString(95, 4, 53), decodeString(204, 4, 12));
        }
        return str;
    }

    // Decodes an XOR-obfuscated string from the encoded byte table.
    public static String decodeString(int offset, int length, int key) {
        // The XOR constant here, 0x3c, differs from the other classes' constants, so these offsets
        // and keys only make sense against this class's own table.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x3c);
        }
        return new String(bytes);
    }

    public static String getIconUrl(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(116, 49, 55);
        } else {
            str = genericText.optString(decodeString(307, 28, 43), decodeString(116, 49, 55));
        }
        return str;
    }

    public static String getLabelText(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            str = decodeString(195, 9, 98);
        } else {
            str = genericText.optString(decodeString(75, 9, 64), decodeString(195, 9, 98));
        }
        return str;
    }

    public static String getSocialContext(JSONObject json) {
        String str;
        JSONObject genericText = json.optJSONObject(decodeString(46, 12, 35));
        if (genericText == null) {
            // This default is the 46-byte slice at the very start of the table, offset 0.
            str = decodeString(0, 46, 109);
        } else {
            str = genericText.optString(decodeString(293, 14, 96), decodeString(0, 46, 109));
        }
        return str;
    }
}
