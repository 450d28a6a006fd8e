/*
 * Finds an Activity by reflection. It loads a class by decoded name, gets an instance from a
 * static method, reads a private map of records, and returns the activity of the first record
 * whose boolean field is false. findCurrentActivity wraps this so that callers get null instead of
 * an exception. All names come from decodeString over a static byte table filled at class load.
 */
package com.facebook.ads.redexgen.adjson;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;

public final class ResumedActivityFinder {
    public static byte[] encodedData;

    @Nullable
    public static Activity findCurrentActivity() {
        // Any failure, including a missing class, method or field, also ends as null, so null
        // means either that nothing was found or that the lookup failed.
        try {
            return findResumedActivity();
        } catch (Exception e) {
            return null;
        }
    }

    // Returns the activity of the first reflectively read record whose boolean flag is unset.
    public static Activity findResumedActivity() throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InvocationTargetException, IllegalAccessException {
        Class<?> reflectedClass = Class.forName(decodeString(0, 26, 51));
        Object instance = reflectedClass.getMethod(decodeString(32, 21, 107)).invoke(null);
        Field recordsField = reflectedClass.getDeclaredField(decodeString(53, 11, 68));
        recordsField.setAccessible(true);
        Map<?, ?> records = (Map<?, ?>) recordsField.get(instance);
        if (records == null) {
            return null;
        }
        // The map's iteration order decides which record is returned when several have the flag
        // unset.
        for (Object record : records.values()) {
            Class<?> recordClass = record.getClass();
            Field flagField = recordClass.getDeclaredField(decodeString(26, 6, 92));
            flagField.setAccessible(true);
            // getBoolean throws IllegalArgumentException if the field is not a boolean, and
            // findCurrentActivity turns that into null.
            if (!flagField.getBoolean(record)) {
                Field activityField = recordClass.getDeclaredField(decodeString(64, 8, 28));
                activityField.setAccessible(true);
                return (Activity)activityField.get(record);
            }
        }
        return null;
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int key) {
        // Works on a copy, so the shared table stays the same for every later call.
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            // Each byte is shifted down by key + 10 and wraps within the byte range.
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] - key - 10);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{-98, -85, -95, -81, -84, -90, -95, 107, -98, -83, -83, 107, 126, -96, -79, -90, -77, -90, -79, -74, -111, -91, -81, -94, -98, -95, -42, -57, -37, -39, -53, -54, -40, -22, -25, -25, -38, -29, -23, -74, -40, -23, -34, -21, -34, -23, -18, -55, -35, -25, -38, -42, -39, -69, -113, -79, -62, -73, -60, -73, -62, -73, -77, -63, -121, -119, -102, -113, -100, -113, -102, -97};
    }

    static {
        // Runs once at class initialization, so encodedData is set before any decodeString call.
        loadEncodedData();
    }
}
