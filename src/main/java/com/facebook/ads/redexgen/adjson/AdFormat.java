/*
 * Ad formats, looked up by their exact enum name.
 */
package com.facebook.ads.redexgen.adjson;

public enum AdFormat {
    DEFAULT,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED_VIDEO;

    // An unknown or null name gives DEFAULT.
    public static AdFormat fromName(String name) {
        for (AdFormat format : values()) {
            // The match is case-sensitive, so "banner" does not match BANNER and falls through to
            // DEFAULT.
            if (format.name().equals(name)) {
                return format;
            }
        }
        return DEFAULT;
    }
}
