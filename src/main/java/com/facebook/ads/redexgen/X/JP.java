/*
 * Writes one debug message to the Android log, tagged with this class's simple name.
 */
package com.facebook.ads.redexgen.X;

import android.util.Log;

import com.facebook.ads.redexgen.adjson.AppContext;

/**
 * Debug messages of the library, written to the Android log.
 */
public final class JP
{
    public static void A02(AppContext context, String message) {
        Log.d(JP.class.getSimpleName(), message);
    }
}
