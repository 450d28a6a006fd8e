/*
 * Adds an optional result listener and a boolean flag to _11, and defines how a finished request
 * is reported. A02 notifies the result listener with the URL before it runs the subclass's A0A.
 * A0B sends the request data to the shared listener, then passes the request result to the result
 * listener, and ends with a JP.A02 call on the context. A00 decodes the strings it uses from the
 * static table A02.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.redexgen.adjson.AppContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class _16 extends _11
{
    public static byte[] A02;
    public final _1E A00;
    public final boolean A01;

    public _16(AppContext context, Gl listener, String url, @Nullable _1E resultListener, boolean shouldReport) {
        super(context, listener, url);
        this.A00 = resultListener;
        this.A01 = shouldReport;
    }

    public abstract void A0A();

    @Override
    public final void A02() {
        // The result listener is optional, so A07 runs only when one was given, and it runs before
        // A0A.
        if (this.A00 != null) {
            this.A00.A07(super.A02);
        }
        A0A();
    }

    public final void A0B(Map<String, String> map, @Nullable _10 requestResult) {
        boolean isValid = false;
        // A null or empty URL skips every listener call and goes straight to the closing JP.A02
        // call.
        int state = TextUtils.isEmpty(super.A02) ? 7 : 2;
        while (true) {
            switch (state) {
                case 2:
                    // _17 instances report through A5p and all others through A5c; both paths then
                    // go on to the validity check in state 4.
                    if (this instanceof _17) {
                        state = 3;
                    } else {
                        state = 9;
                    }
                    continue;
                case 3:
                    super.A01.A5p(super.A02, map);
                    state = 4;
                    continue;
                case 4:
                    isValid = _10.A02(requestResult);
                    state = this.A00 != null ? 5 : 8;
                    continue;
                case 5:
                    // A06 receives the result whether or not it is valid, and A05 follows only
                    // when _10.A02 accepts it.
                    this.A00.A06(requestResult);
                    if (isValid) {
                        state = 6;
                    } else {
                        state = 7;
                    }
                    continue;
                case 6:
                    this.A00.A05();
                    state = 7;
                    continue;
                case 7:
                    JP.A02(super.A00, A00(9, 12, 24));
                    return;
                case 8:
                    // With no result listener, the local map is replaced by a new one that holds
                    // three decoded keys, two set to "-1" and one to the name of _10.A03. It is
                    // sent through A5s after the earlier A5p or A5c call, and the caller's map is
                    // not modified.
                    map = new HashMap<>();
                    map.put(A00(21, 10, 44), Long.toString(-1));
                    map.put(A00(0, 9, 124), Long.toString(-1));
                    map.put(A00(31, 7, 78), _10.A03.name());
                    super.A01.A5s(super.A02, map);
                    state = 7;
                    continue;
                case 9:
                    super.A01.A5c(super.A02, map);
                    state = 4;
                    continue;
                default:
            }
        }
    }

    static {
        A01();
    }

    // Decodes a slice of the encoded string table.
    public static String A00(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A02, offset, offset + length);
        int state = 1;
        int index = 0;
        while (true) {
            switch (state) {
                case 0:
                    bytes[index] = (byte) ((bytes[index] - key) - 21);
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
        A02 = new byte[]{-13, -14, -12, -4, -16, 5, -6, -2, -10, 112, -103, -106, -112, -104, 77, -103, -100, -108, -108, -110, -111, -83, -90, -94, -73, -90, -96, -75, -86, -82, -90, -46, -40, -41, -58, -46, -48, -56};
    }
}
