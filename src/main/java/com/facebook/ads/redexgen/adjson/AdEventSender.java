/*
 * A one-method sink for ad events, implemented by the caller.
 */
package com.facebook.ads.redexgen.adjson;

/**
 * Sends the ad's events; supplied by the library's caller.
 */
public interface AdEventSender {
    void sendEvent(AdEventType type);
}
