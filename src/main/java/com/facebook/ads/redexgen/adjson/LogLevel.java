/*
 * Categories of logged errors; each name becomes the prefix of its logged message.
 */
package com.facebook.ads.redexgen.adjson;

public enum LogLevel {
    BITMAP_ERROR,
    INVALIDATION_ERROR
}
