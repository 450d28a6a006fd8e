/*
 * Wraps nullable Integer values for the _0o base: A02 turns a value into a _0m that pairs this
 * field with the number's decimal string, and substitutes a four-byte decoded string when the
 * value is null. The static initializer runs A01 to fill the byte table before any decode can read
 * it.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;

public final class _0u extends _0o<Integer>
{
    public static byte[] A00;

    public _0u(String name) {
        super(name);
    }

    public final _0m A02(@Nullable Integer value) {
        return new _0m(this, value == null ? A00(0, 4, 70)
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
                    // Each copied byte is XORed with the key and a fixed 9; only the copy changes,
                    // so the table can be decoded again on later calls.
                    bytes[index] = (byte) (bytes[index] ^ key ^ 9);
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
        A00 = new byte[]{33, 58, 35, 35};
    }
}
