/*
 * Collects optional sources through chained setters. build merges them into a fresh map and leaves
 * the stored extras unchanged.
 */
package com.facebook.ads.redexgen.adjson;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an impression's parameters: the card's extras, the visible percentage its tracker last
 * measured and the parameters of the ad's request.
 */
public final class RequestBuilder {
    public final Map<String, String> extras;
    public AssetDownloader downloader;
    public AdRequest adRequest;

    public RequestBuilder(Map<String, String> extras) {
        this.extras = extras;
    }

    public final RequestBuilder setDownloader(AssetDownloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public final RequestBuilder setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
        return this;
    }

    public final Map<String, String> build() {
        Map<String, String> params = new HashMap<>(this.extras);
        if (this.downloader != null) {
            // Reads the tracker's last measured percentage at build time, so the value is whatever
            // the most recent check saw.
            params.put("visible_percent", Integer.toString(this.downloader.visiblePercent));
        }
        if (this.adRequest != null) {
            // Added last, so a request parameter with the same key replaces both an extra and
            // visible_percent.
            params.putAll(this.adRequest.params);
        }
        return params;
    }
}
