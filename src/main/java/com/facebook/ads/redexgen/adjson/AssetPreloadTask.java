/*
 * Reports a single impression for one ad position once its view has been watched, and is handed to
 * the item's AssetDownloader by NativeAdViewHolder. It reads the holder's shared downloader, its
 * logged-impressions array and its item downloader through static getters. It builds the
 * impression request from the ad's extras, the item downloader and the ad request, then marks the
 * position as logged.
 */
package com.facebook.ads.redexgen.adjson;

import android.text.TextUtils;

import java.util.Map;

public final class AssetPreloadTask extends BaseTask {
    public final NativeAdViewHolder holder;
    public final AdItem adItem;
    public final AdRequest adRequest;
    public final Callback callback;
    public final String token;
    public final Map<String, String> extras;
    
    public AssetPreloadTask(NativeAdViewHolder holder, String token, AdItem adItem, Callback callback, Map<String, String> extras, AdRequest adRequest) {
        this.holder = holder;
        this.token = token;
        this.adItem = adItem;
        this.callback = callback;
        this.extras = extras;
        this.adRequest = adRequest;
    }
    
    @Override // com.facebook.ads.redexgen.adjson.BaseTask
    public final void run() {
        // The shared downloader, passed in when the holder was built, gates every item's report:
        // once it is stopped, nothing goes out.
        if (NativeAdViewHolder.getSharedDownloader(this.holder).isStopped()) {
            return;
        }
        // Each position reports its impression only once
        if (TextUtils.isEmpty(this.token) || NativeAdViewHolder.getLoggedImpressions(this.holder).get(this.adItem.getPosition())) {
            return;
        }
        // The callback fires before the position is marked, so if onImpression throws, the
        // position stays unlogged and a later run may report it again.
        this.callback.onImpression(this.token, new RequestBuilder(this.extras).setDownloader(NativeAdViewHolder.getItemDownloader(this.holder)).setAdRequest(this.adRequest).build());
        NativeAdViewHolder.getLoggedImpressions(this.holder).put(this.adItem.getPosition(), true);
    }
}
