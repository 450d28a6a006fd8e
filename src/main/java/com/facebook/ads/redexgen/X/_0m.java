/*
 * Pairs a typed key with the text form of its value; both fields are final.
 */
package com.facebook.ads.redexgen.X;

/**
 * One parameter key with its value text.
 */
public final class _0m
{
    public final _0o A00;
    public final String A01;

    public _0m(_0o key, String value) {
        this.A00 = key;
        this.A01 = value;
    }
}
