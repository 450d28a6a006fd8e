/*
 * Collects the two summary fields through chained setters. build copies their current values, so a
 * field that was never set stays null in the summary.
 */
package com.facebook.ads.redexgen.adjson;

public final class AdInfoSummaryBuilder {
    public String callToActionText;
    public String placementKey;

    public final AdInfoSummaryBuilder setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
        return this;
    }

    public final AdInfoSummaryBuilder setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
        return this;
    }

    /**
     * Each call makes a new summary, so the builder can be changed and reused afterwards.
     */
    public final AdInfoSummary build() {
        return new AdInfoSummary(this.callToActionText, this.placementKey);
    }
}
