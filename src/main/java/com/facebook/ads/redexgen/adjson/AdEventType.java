/*
 * The kinds of ad event an AdEventSender receives; CLICK is the only one.
 */
package com.facebook.ads.redexgen.adjson;

public enum AdEventType {
    CLICK
}
