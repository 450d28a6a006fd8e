/*
 * A single callback; NativeAdLayout calls it after an image has been shown.
 */
package com.facebook.ads.redexgen.adjson;

public interface CompletionListener {
    void onComplete();
}
