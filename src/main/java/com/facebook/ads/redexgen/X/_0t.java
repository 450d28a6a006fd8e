/*
 * Wraps nullable UUID values for the _0o base: A02 turns a value into a _0m that pairs this field
 * with the UUID's string form, and substitutes a four-byte decoded string when the value is null.
 * The static initializer fills the byte table through A01, so the table exists before A02 can
 * decode from it.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.UUID;

public final class _0t extends _0o<UUID>
{
    public static byte[] A00;

    public _0t(String name) {
        super(name);
    }

    public final _0m A02(@Nullable UUID value) {
        return new _0m(this, value == null ? A00(0, 4, 95)
                : value.toString());
    }

    static {
        A01();
    }

    // Decodes a slice of the encoded string table.
    public static String A00(int offset, int length, int key) {
        // Works on a copy, so the shared table stays unchanged across calls; each copied byte then
        // has the key and a fixed 115 subtracted, wrapping within byte range.
        byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
        int state = 1;
        int index = 0;
        while (true) {
            switch (state) {
                case 0:
                    bytes[index] = (byte) ((bytes[index] - key) - 115);
                    index++;
                    state = 1;
                    continue;
                case 1:
                    if (index < bytes.length) {
                        state = 0;
                    } else {
                        state = 2;
                    }
                    continue;
                case 2:
                    return new String(bytes);
            }
        }
    }

    public static void A01() {
        A00 = new byte[]{64, 71, 62, 62};
    }
}
