/*
 * Callbacks through which the caller's listener hears about an ad, each passing one string
 * together with a map of parameters.
 */
package com.facebook.ads.redexgen.X;

import java.util.Map;

/**
 * The ad's listener, supplied by the library's caller.
 */
public interface Gl
{
    // The ad with this token was invalidated.
    void A5b(String token, Map<String, String> map);

    void A5c(String url, Map<String, String> map);

    void A5p(String url, Map<String, String> map);

    // The outcome of a URL action that no result listener tracks.
    void A5s(String url, Map<String, String> map);
}
