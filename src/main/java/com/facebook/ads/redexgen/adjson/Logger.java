/*
 * Sends each report to the error log, using the category as the tag.
 */
package com.facebook.ads.redexgen.adjson;

import android.util.Log;

/**
 * Writes the library's error reports to the Android log, tagged with their category.
 */
public final class Logger {
    public static void log(AppContext appContext, String category, LogLevel level, LogEvent event) {
        // For example, BITMAP_ERROR with message "x" logs "BITMAP_ERROR: x". The throwable may be
        // null.
        Log.e(category, level.name() + ": " + event.message, event.throwable);
    }
}
