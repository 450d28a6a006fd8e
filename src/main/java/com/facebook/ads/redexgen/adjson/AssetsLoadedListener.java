/*
 * Set on the ad layout by NativeAdViewHolder, and starts the downloaders once the layout's assets
 * finish loading, so impression checks begin only after the ad content is in place.
 */
package com.facebook.ads.redexgen.adjson;

public final class AssetsLoadedListener implements CompletionListener {
    public final AdItem adItem;
    public final NativeAdViewHolder holder;
    
    public AssetsLoadedListener(NativeAdViewHolder holder, AdItem adItem) {
        this.holder = holder;
        this.adItem = adItem;
    }
    
    @Override // com.facebook.ads.redexgen.adjson.CompletionListener
    public final void onComplete() {
        // Only the item at position 0 starts the shared downloader, so binding later items never
        // starts it.
        if (this.adItem.getPosition() == 0) {
            NativeAdViewHolder.getSharedDownloader(this.holder).start();
        }
        NativeAdViewHolder.getItemDownloader(this.holder).start();
    }
}
