/*
 * Five text fields of a native ad, fixed at construction. Any field the builder was not given
 * arrives as null.
 */
package com.facebook.ads.redexgen.adjson;

public final class NativeAdConfig {
    public final String socialContext;
    public final String iconUrl;
    public final String advertiser;
    public final String descriptionText;
    public final String body;

    public NativeAdConfig(String socialContext, String iconUrl, String advertiser, String descriptionText, String body) {
        this.socialContext = socialContext;
        this.iconUrl = iconUrl;
        this.advertiser = advertiser;
        this.descriptionText = descriptionText;
        this.body = body;
    }
}
