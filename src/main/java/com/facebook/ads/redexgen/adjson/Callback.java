/*
 * Each impression arrives as a token string together with a map of parameters.
 */
package com.facebook.ads.redexgen.adjson;

import java.util.Map;

/**
 * Receives the impressions of the carousel's cards; supplied by the library's caller.
 */
public interface Callback {
    void onImpression(String token, Map<String, String> params);
}
