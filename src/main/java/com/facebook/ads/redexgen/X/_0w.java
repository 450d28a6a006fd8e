/*
 * Wraps nullable String values for the _0o base: A02 builds a _0m that pairs this field with the
 * string unchanged, and substitutes a four-byte decoded string only when the value is null. The
 * static initializer runs A01 so the byte table is ready before any decode.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;

public final class _0w extends _0o<String>
{
    public static byte[] A00;

    public _0w(String name) {
        super(name);
    }

    public final _0m A02(@Nullable String value) {
        return new _0m(this, value == null ? A00(0, 4, 94)
                : value);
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
                    // Each copied byte is XORed with the key and a fixed 86; because XOR is
                    // applied per byte to a copy, the table stays intact across calls.
                    bytes[index] = (byte) (bytes[index] ^ key ^ 86);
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
        A00 = new byte[]{102, 125, 100, 100};
    }
}
