/*
 * Holds call-to-action text and a placement key; either may be null when the builder never set it.
 */
package com.facebook.ads.redexgen.adjson;

public final class AdInfoSummary {
    public final String callToActionText;
    public final String placementKey;

    public AdInfoSummary(String callToActionText, String placementKey) {
        this.callToActionText = callToActionText;
        this.placementKey = placementKey;
    }
}
