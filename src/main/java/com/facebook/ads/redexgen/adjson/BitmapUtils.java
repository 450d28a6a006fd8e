/*
 * Turns a base64 image into a tiled BitmapDrawable, or into a BitmapView that carries it as its
 * background. Empty, undecodable or rejected input, or anything that throws, yields null instead
 * of an exception. While checkTransparency is set, an image is accepted only when every pixel is
 * nearly transparent. Errors are logged at BITMAP_ERROR with a tag and messages that decodeString
 * unmasks from a byte table, and initStrings must fill that table before any lookup.
 */
package com.facebook.ads.redexgen.adjson;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.util.Arrays;

public final class BitmapUtils {
    /**
     * Filled by initStrings; decodeString reads slices of it by offset and length.
     */
    public static byte[] encodedStrings;
    /**
     * Public and mutable, so callers can switch off the transparency check that
     * createBackgroundDrawable applies.
     */
    public static boolean checkTransparency;

    static {
        // Must run first, because every log call decodes its tag and message from this table.
        initStrings();
        checkTransparency = true;
    }

    public static void reportError(AppContext appContext, String message) {
        Logger.log(appContext, decodeString(41, 3, 47), LogLevel.BITMAP_ERROR, new LogEvent(message));
    }

    public static void initStrings() {
        encodedStrings = new byte[]{19, 62, 36, 39, 59, 54, 46, 26, 50, 35, 37, 62, 52, 36, 119, 62, 36, 119, 57, 34, 59, 59, 121, 30, 41, 63, 35, 57, 62, 47, 41, 63, 108, 37, 63, 108, 34, 57, 32, 32, 98, 51, 49, 50, 104, 95, 82, 87, 90, 95, 74, 87, 81, 80, 30, 88, 95, 87, 82, 91, 90, 16};
    }

    // Decodes a base64 image into a repeating drawable
    @Nullable
    public static BitmapDrawable createBackgroundDrawable(AppContext appContext, @Nullable String base64Image) {
        try {
            if (TextUtils.isEmpty(base64Image)) {
                return null;
            }
            // Malformed input throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and the next check
            // handles that case.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The null test must come first because isTransparent reads pixels, and the
            // transparency scan only runs while checkTransparency is set.
            if (bitmap == null || (checkTransparency && !isTransparent(appContext, bitmap))) {
                return null;
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // Repeating on both axes tiles the bitmap over any view size instead of stretching it.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Resources resources = appContext.getResources();
            // Missing resources or display metrics are logged but not fatal, and the drawable is
            // still returned without a target density.
            if (resources == null) {
                reportError(appContext, decodeString(23, 18, 61));
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics == null) {
                    reportError(appContext, decodeString(0, 23, 38));
                } else {
                    bitmapDrawable.setTargetDensity(displayMetrics.densityDpi);
                }
            }
            return bitmapDrawable;
        } catch (Throwable th) {
            Logger.log(appContext, decodeString(41, 3, 47), LogLevel.BITMAP_ERROR, new LogEvent(th));
            return null;
        }
    }

    @Nullable
    public static BitmapView createBackgroundView(AppContext appContext, @Nullable String base64Image) {
        try {
            // Checked here as well, so empty input returns before a view is ever built.
            if (TextUtils.isEmpty(base64Image)) {
                return null;
            }
            BitmapDrawable drawable = createBackgroundDrawable(appContext, base64Image);
            if (drawable == null) {
                return null;
            }
            BitmapView bitmapView = new BitmapView(appContext);
            // setBackground exists only from API 16 (JELLY_BEAN), so older releases use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bitmapView.setBackground(drawable);
            } else {
                bitmapView.setBackgroundDrawable(drawable);
            }
            // The view takes neither touches nor focus, so it only paints.
            bitmapView.setClickable(false);
            bitmapView.setFocusable(false);
            return bitmapView;
        } catch (Throwable th) {
            Logger.log(appContext, decodeString(41, 3, 47), LogLevel.BITMAP_ERROR, new LogEvent(th));
            return null;
        }
    }

    // True when no pixel is more than 3% opaque
    @VisibleForTesting
    public static boolean isTransparent(AppContext appContext, Bitmap bitmap) {
        // Scans column by column and stops at the first pixel over the limit. An alpha of 8 gives
        // 8/255 ≈ 0.031 and is rejected, while 7 gives ≈ 0.027 and passes. A bitmap with zero
        // width or height counts as transparent.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) / 255.0f > 0.03f) {
                    reportError(appContext, decodeString(44, 18, 79));
                    return false;
                }
            }
        }
        return true;
    }

    // XOR-decodes a slice of the encoded string table
    public static String decodeString(int offset, int length, int key) {
        // copyOfRange throws if offset is beyond the table. Each byte is XORed with both key and
        // 0x71, and the result is built with the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x71);
        }
        return new String(bytes);
    }
}
