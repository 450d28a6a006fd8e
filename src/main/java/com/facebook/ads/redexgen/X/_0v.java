/*
 * Wraps nullable Long values for the _0o base: A02 turns a value into a _0m that pairs this field
 * with the number's decimal string, and substitutes a four-byte decoded string when the value is
 * null. The static initializer runs A01 so the byte table is filled before A02 first decodes from
 * it.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;

public final class _0v extends _0o<Long>
{
    public static byte[] A00;

    public _0v(String name) {
        super(name);
    }

    public final _0m A02(@Nullable Long value) {
        return new _0m(this, value == null ? A00(0, 4, 121)
                : value.toString());
    }

    static {
        A01();
    }

    // Decodes a slice of the encoded string table.
    public static String A00(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
        int state = 1;
        int index = 0;
        while (true) {
            switch (state) {
                case 0:
                    // The key and a fixed 104 are subtracted from each copied byte, wrapping
                    // within byte range; the shared table itself is left as it was.
                    bytes[index] = (byte) ((bytes[index] - key) - 104);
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
        A00 = new byte[]{79, 86, 77, 77};
    }
}
