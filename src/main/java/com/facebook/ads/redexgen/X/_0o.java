/*
 * Base class for typed parameter keys; A00 keeps the name exactly as it was given to the
 * constructor.
 */
package com.facebook.ads.redexgen.X;

/**
 * A typed parameter key: the subclasses turn a value of type T into a {@link _0m} pair.
 */
public abstract class _0o<T>
{
    public final String A00;

    public _0o(String name) {
        this.A00 = name;
    }
}
