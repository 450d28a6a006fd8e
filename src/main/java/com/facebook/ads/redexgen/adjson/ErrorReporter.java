/*
 * reportError marks an object and logs the throwable, and checkGuard lets other code skip work for
 * marked objects.
 */
package com.facebook.ads.redexgen.adjson;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Records which objects have failed, so that they can ignore further work. Objects are held
 * weakly and leave the record when they are collected.
 */
public final class ErrorReporter {
    /**
     * The synchronized wrapper lets several threads mark and check objects at once.
     */
    public static final Map<Object, Boolean> guardedObjects = Collections.synchronizedMap(new WeakHashMap<>());

    public static boolean checkGuard(Object object) {
        return guardedObjects.containsKey(object);
    }

    public static void reportError(Throwable throwable, Object object) {
        // Keys are compared with equals and hashCode, so any object equal to a reported one also
        // counts as guarded.
        guardedObjects.put(object, Boolean.TRUE);
        Log.e(ErrorReporter.class.getSimpleName(), object.getClass().getName(), throwable);
    }
}
