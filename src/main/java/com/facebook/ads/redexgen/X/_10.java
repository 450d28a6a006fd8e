/*
 * A two-valued outcome of a URL action, with a success test that accepts null.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * Outcome of a URL action: A03 when it is not tracked or could not be opened, A04 when it was opened.
 */
public enum _10
{
    A03,
    A04;

    /**
     * Compares by identity, so both null and A03 give false.
     */
    public static boolean A02(@Nullable _10 result) {
        return result == A04;
    }
}
