/*
 * Holds the ad view, the event sender and a ready flag. Its static accessors return those same
 * objects without copying them.
 */
package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owner of the skip button: the ad view, its event sender and a flag that its owner sets once the
 * ad is ready.
 */
public final class AdController {
    /**
     * Atomic so that different threads can set and read it safely; it starts false until the owner
     * marks the ad ready.
     */
    public final AtomicBoolean readyFlag = new AtomicBoolean(false);
    @Nullable
    public final View adView;
    public final AdEventSender adEventSender;

    public AdController(@Nullable View adView, AdEventSender adEventSender) {
        this.adView = adView;
        this.adEventSender = adEventSender;
    }

    public static AtomicBoolean getReadyFlag(AdController adController) {
        return adController.readyFlag;
    }

    /**
     * Returns null when the controller was built without a view.
     */
    @Nullable
    public static View getAdView(AdController adController) {
        return adController.adView;
    }

    public static AdEventSender getAdEventSender(AdController adController) {
        return adController.adEventSender;
    }
}
