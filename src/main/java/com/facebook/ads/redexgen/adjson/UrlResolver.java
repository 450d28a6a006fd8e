/*
 * Maps a video URL to the address it is played from.
 */
package com.facebook.ads.redexgen.adjson;

/**
 * Tells where a video is played from; supplied by the library's caller.
 */
public interface UrlResolver {
    String resolveUrl(String url);
}
