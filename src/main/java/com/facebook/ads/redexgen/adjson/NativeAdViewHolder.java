/*
 * Binds one AdItem to its NativeAdLayout. It sets a fixed width, left and right margins picked by
 * position, image or video media, text, the call to action and extras, and then prepares
 * impression tracking. The logged-impressions array and the shared downloader come from the
 * constructor, while the item downloader is replaced on each bind. AssetPreloadTask and
 * AssetsLoadedListener reach these through the static getters, so this state is shared across
 * them.
 */
package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

public final class NativeAdViewHolder extends BaseViewHolder {
    /**
     * Task for the current bind, rebuilt only for positions not yet logged.
     */
    public BaseTask preloadTask;
    public AssetDownloader sharedDownloader;
    @Nullable
    public AssetDownloader itemDownloader;
    public final int itemWidth;
    public final int outerMargin;
    public final int innerMargin;
    /**
     * Total item count, used only to find the last position when choosing margins.
     */
    public final int itemCount;
    public final AppContext appContext;
    /**
     * Keyed by adapter position; AssetPreloadTask reads it and sets entries once an impression is
     * reported.
     */
    public final SparseBooleanArray loggedImpressions;
    public final NativeAdLayout adLayout;
    
    public NativeAdViewHolder(NativeAdLayout adLayout, SparseBooleanArray loggedImpressions, AssetDownloader sharedDownloader, int itemWidth, int outerMargin, int innerMargin, int itemCount, AppContext appContext) {
        super(adLayout);
        this.appContext = appContext;
        this.adLayout = adLayout;
        this.loggedImpressions = loggedImpressions;
        this.sharedDownloader = sharedDownloader;
        this.itemWidth = itemWidth;
        this.outerMargin = outerMargin;
        this.innerMargin = innerMargin;
        this.itemCount = itemCount;
    }
    
    /**
     * Positions that were already logged get no new downloader, so rebinding a counted ad only
     * releases what the view's last ad had armed.
     */
    private void startAssetPreload(Callback callback, AdRequest adRequest, String token, AdItem adItem) {
        // The previous ad's downloader is stopped first, so a recycled view stops watching for the
        // item it showed before.
        if (this.itemDownloader != null) {
            this.itemDownloader.stop();
            this.itemDownloader = null;
        }
        if (this.loggedImpressions.get(adItem.getPosition())) {
            // Clearing the listener keeps a later asset load from starting downloaders for this
            // logged position.
            this.adLayout.setOnAssetsLoadedListener(null);
            return;
        }
        this.preloadTask = new AssetPreloadTask(this, token, adItem, callback, adItem.getExtras(), adRequest);
        // The downloader only receives the task here and is not started; AssetsLoadedListener
        // starts it when the layout's assets load.
        this.itemDownloader = new AssetDownloader(this.adLayout, 10, this.preloadTask, this.appContext);
        this.itemDownloader.setRepeating(false);
        this.itemDownloader.setMinVisibleTime(100);
        this.itemDownloader.setCheckInterval(100);
        this.adLayout.setOnAssetsLoadedListener(new AssetsLoadedListener(this, adItem));
    }
    
    public static SparseBooleanArray getLoggedImpressions(NativeAdViewHolder nativeAdViewHolder) {
        return nativeAdViewHolder.loggedImpressions;
    }
    
    public static AssetDownloader getSharedDownloader(NativeAdViewHolder nativeAdViewHolder) {
        return nativeAdViewHolder.sharedDownloader;
    }
    
    public static AssetDownloader getItemDownloader(NativeAdViewHolder nativeAdViewHolder) {
        return nativeAdViewHolder.itemDownloader;
    }
    
    public final void bind(AdItem adItem, Callback callback, UrlResolver urlResolver, AdRequest adRequest, String token) {
        int adapterPosition = adItem.getPosition();
        // Records the adapter position on the layout view itself under a fixed tag key.
        this.adLayout.setTag(-1593835536, adapterPosition);
        // The height follows the content and the width is fixed.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first and last items get the outer margin on their open side
        int startMargin;
        // With itemCount 3, position 0 gets outer then inner, 1 gets inner on both sides, and 2
        // gets inner then outer; with itemCount 1, position 0 gets outer on both sides.
        if (adapterPosition == 0) {
            startMargin = this.outerMargin;
        } else {
            startMargin = this.innerMargin;
        }
        int endMargin;
        if (adapterPosition >= this.itemCount - 1) {
            endMargin = this.outerMargin;
        } else {
            endMargin = this.innerMargin;
        }
        layoutParams.setMargins(startMargin, 0, endMargin, 0);
        String imageUrl = adItem.getAdData().getMedia().getImageUrl();
        String videoUrl = adItem.getAdData().getMedia().getVideoUrl();
        // Video is flagged whenever a video URL is present, but shouldPlayVideo still decides
        // whether the image path is used.
        this.adLayout.setIsVideo(!TextUtils.isEmpty(videoUrl));
        if (this.adLayout.shouldPlayVideo()) {
            this.adLayout.setVideoPlaceholderUrl(imageUrl);
            // Only the video URL goes through the resolver; the placeholder uses the image URL
            // unchanged.
            this.adLayout.setVideoUrl(urlResolver.resolveUrl(videoUrl));
        } else {
            this.adLayout.setImageUrl(imageUrl);
        }
        this.adLayout.setLayoutParams(layoutParams);
        this.adLayout.setAdTitleAndDescription(adItem.getAdData().getText().getTitle(), adItem.getAdData().getText().getBody());
        this.adLayout.setCTAInfo(adItem.getAdData().getCallToAction(), adItem.getExtras());
        this.adLayout.bindExtras(adItem.getExtras());
        // Tracking is set up last, after all content and layout for this item are in place.
        startAssetPreload(callback, adRequest, token, adItem);
    }
}
