/*
 * Slot sizes, with a lookup by height.
 */
package com.facebook.ads.redexgen.adjson;

/**
 * The slot's size; the value is the height in dp, 0 for the default size.
 */
public enum AdSizeType {
    DEFAULT(0),
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90),
    RECTANGLE_HEIGHT_250(250);

    public final int value;

    AdSizeType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    // An unknown value gives DEFAULT.
    public static AdSizeType fromValue(int value) {
        for (AdSizeType type : values()) {
            // For example, fromValue(90) gives BANNER_HEIGHT_90. fromValue(100) matches nothing
            // and gives DEFAULT, as fromValue(0) does by a real match.
            if (type.value == value) {
                return type;
            }
        }
        return DEFAULT;
    }
}
