/*
 * Chained setters collect the fields, and build passes their current values to a new
 * NativeAdConfig. Setters can be called in any order and repeated; the last value set wins.
 */
package com.facebook.ads.redexgen.adjson;

public final class NativeAdConfigBuilder {
    public String socialContext;
    public String iconUrl;
    public String advertiser;
    public String descriptionText;
    public String body;

    public final NativeAdConfigBuilder setSocialContext(String socialContext) {
        this.socialContext = socialContext;
        return this;
    }

    public final NativeAdConfigBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public final NativeAdConfigBuilder setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        return this;
    }

    public final NativeAdConfigBuilder setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    public final NativeAdConfigBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * Each call builds a separate config. Fields that were never set become null, and the builder
     * keeps its state so it can be reused.
     */
    public final NativeAdConfig build() {
        return new NativeAdConfig(this.socialContext, this.iconUrl, this.advertiser, this.descriptionText, this.body);
    }
}
