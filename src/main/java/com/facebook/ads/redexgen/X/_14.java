/*
 * The model that _15.A03 reads: package names, token and invalidation type.
 */
package com.facebook.ads.redexgen.X;

import java.util.Collection;

/**
 * The ad model that _15.A03 checks, implemented by the library's caller.
 */
public interface _14
{
    // The package names, as _15.A01 makes them.
    Collection<String> A4Z();

    // The ad's token.
    String A4V();

    /**
     * The invalidation rule; the tests expect a null value to make A03 return false.
     */
    _13 A4l();
}
