/*
 * Holds one ad slot's settings, parsed from a nested object inside a JSON response. parseSlot
 * returns null when that nested object is absent. Otherwise it reads format, ids, size, timeout
 * and two flags from the slot object, the network name and page URL from a further object nested
 * in the slot, and the priority from the outer JSON. The constructor sets every field except
 * extraData, which starts null and changes only through setExtraData. Keys and default strings are
 * decoded from a static byte table filled at class initialization.
 */
package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

public final class AdSlotConfig implements Serializable {
    /**
     * Static, so it is not part of an instance's serialized form.
     */
    public static byte[] encodedStrings;
    public static final long serialVersionUID = -5352540123250859603L;
    public final AdFormat format;
    public final AdSizeType adSize;
    public final int timeoutMs;
    public final String pageUrl;
    public final int priority;
    public final boolean cacheable;
    public final String networkName;
    public final String displayName;
    public final boolean enabled;
    /**
     * The constructor does not set this, so it stays null until setExtraData is called.
     */
    public String extraData;
    public final String placementId;
    /**
     * Both defaults are assigned in the static block after the byte table is filled, and serve as
     * fallbacks in parseSlot and parseAdSize.
     */
    public static final AdFormat DEFAULT_FORMAT;
    public static final AdSizeType DEFAULT_SIZE_TYPE;

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{57, 59, 48, 59, 44, 55, 61, 1, 42, 59, 38, 42, 53, 40, 51, 63, 52, 46, 59, 46, 51, 53, 52, 46,
                57, 43, 61, 46, 56, 57, 56, 3, 44, 48, 61, 37, 3, 40, 57, 36, 40, 74, 88, 95, 98, 75, 84, 88, 74, 98,
                73, 84, 80, 88, 82, 72, 73, 98, 84, 83, 98, 80, 84, 81, 81, 84, 78, 88, 94, 82, 83, 89, 78, 97, 102,
                125, 53, 55, 32, 38, 36, 38, 45, 44, 43, 34, 26, 40, 32, 49, 45, 42, 33, 21, 20, 29, 16, 8, 46, 18, 29,
                24, 18, 26, 46, 5, 20, 9, 5, 4, 3, 25, 31, 2, 50, 14, 12, 31, 9, 50, 4, 14, 2, 3, 50, 24, 31, 1, 12, 7,
                8, 11, 5, 12, 54, 12, 7, 13, 54, 10, 8, 27, 13, 111, 115, 126, 102, 126, 125, 115, 122, 64, 123, 126,
                107, 126, 5, 50, 32, 54, 37, 51, 50, 51, 119, 7, 59, 54, 46, 14, 22, 20, 13, 13, 28, 31, 17, 24, 34, 14,
                24, 30, 18, 19, 25, 14, 125, 118, 121, 122, 116, 125, 71, 113, 118, 108, 106, 119, 71, 123, 121, 106,
                124, 89, 101, 104, 112, 41, 90, 125, 102, 123, 108, 41, 126, 96, 101, 101, 41, 104, 124, 125, 102, 100,
                104, 125, 96, 106, 104, 101, 101, 112, 41, 102, 121, 108, 103, 41, 96, 103, 41, 82, 122, 108, 106, 122,
                84, 122, 15, 20, 9, 17, 19, 10, 10, 27, 24, 22, 31, 37, 9, 31, 25, 21, 20, 30, 9};
    }

    // Decodes an XOR-obfuscated string from the encoded byte table.
    public static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with key and this class's constant 0x63; copyOfRange pads with
            // zero bytes if offset plus length runs past the table.
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x63);
        }
        return new String(bytes);
    }

    public static int parsePriority(JSONObject json) {
        // The first key wins whenever it is present, even if its value is not numeric, in which
        // case optInt yields 0. Only when it is absent is the second key read, also defaulting to
        // 0. For example, an object holding only the second key with value 7 returns 7.
        if (json.has(decodeString(169, 17, 30))) {
            return json.optInt(decodeString(169, 17, 30));
        }
        return json.optInt(decodeString(248, 19, 25), 0);
    }

    public static AdSizeType parseAdSize(JSONObject json) {
        // A missing key passes DEFAULT's int value through fromValue, so the result is whatever
        // fromValue maps that value to.
        return AdSizeType.fromValue(json.optInt(decodeString(12, 11, 57), DEFAULT_SIZE_TYPE.getValue()));
    }

    public static String parseNetworkName(JSONObject json) {
        String str;
        // parseSlot passes the slot object here, so this looks one level deeper, at key (0, 12)
        // inside the slot; if that object is missing, the default (156, 13) is returned.
        JSONObject genericText = json.optJSONObject(decodeString(0, 12, 61));
        if (genericText == null) {
            str = decodeString(156, 13, 52);
        } else {
            str = genericText.optString(decodeString(23, 18, 63), decodeString(156, 13, 52));
        }
        return str;
    }

    @Nullable
    public static AdSlotConfig parseSlot(JSONObject json) {
        JSONObject slot = json.optJSONObject(decodeString(143, 13, 124));
        if (slot == null) {
            return null;
        }
        // A missing format key falls back to DEFAULT_FORMAT's name, which fromName then resolves.
        AdFormat format = AdFormat.fromName(slot.optString(decodeString(76, 17, 38), DEFAULT_FORMAT.name()));
        // optString without a fallback returns an empty string for an absent key, so placementId
        // and displayName are not null here.
        String placementId = slot.optString(decodeString(73, 3, 119));
        String displayName = slot.optString(decodeString(109, 19, 14));
        // Priority is read from the outer json, not from slot.
        int priority = parsePriority(json);
        String networkName = parseNetworkName(slot);
        // The value from getTitle is stored as pageUrl.
        String pageUrl = getTitle(slot);
        AdSizeType adSize = parseAdSize(slot);
        // Timeout falls back to 5000 when the key is missing or not numeric.
        int timeoutMs = slot.optInt(decodeString(41, 32, 94), 5000);
        // Arguments follow the constructor's order: the first flag defaults to true and becomes
        // enabled, and the second defaults to false and becomes cacheable.
        return new AdSlotConfig(placementId, displayName, priority, networkName, pageUrl, adSize, timeoutMs, slot.optBoolean(decodeString(186, 17, 123), true), slot.optBoolean(decodeString(128, 15, 10)), format);
    }

    public final int getPriority() {
        return this.priority;
    }

    public final AdFormat getFormat() {
        return this.format;
    }

    public final AdSizeType getAdSize() {
        return this.adSize;
    }

    public final int getTimeoutMs() {
        return this.timeoutMs;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getExtraData() {
        return this.extraData;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getNetworkName() {
        return this.networkName;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public AdSlotConfig(String placementId, String displayName, int priority, String networkName, String pageUrl, AdSizeType adSizeType, int timeoutMs, boolean enabled, boolean cacheable, AdFormat format) {
        this.placementId = placementId;
        this.displayName = displayName;
        this.priority = priority;
        this.networkName = networkName;
        this.pageUrl = pageUrl;
        this.adSize = adSizeType;
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
        this.cacheable = cacheable;
        this.format = format;
    }

    static {
        // The table must be filled before any decode; the two defaults are set next, so both are
        // ready before any parse method runs.
        initEncodedStrings();
        DEFAULT_SIZE_TYPE = AdSizeType.DEFAULT;
        DEFAULT_FORMAT = AdFormat.DEFAULT;
    }

    public static String getTitle(JSONObject json) {
        String str;
        // Uses the same nested key (0, 12) as parseNetworkName, with field (93, 16) and a 45-byte
        // default at offset 203.
        JSONObject genericText = json.optJSONObject(decodeString(0, 12, 61));
        if (genericText == null) {
            str = decodeString(203, 45, 106);
        } else {
            str = genericText.optString(decodeString(93, 16, 18), decodeString(203, 45, 106));
        }
        return str;
    }
}
