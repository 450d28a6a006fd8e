/*
 * Handles clicks on an ad view for its AdController. When the controller's ready flag is set and
 * it holds an ad view, the click sends a CLICK event through the controller's event sender; when
 * the flag is unset, it logs a message and ignores the click. The tag and message come from
 * decodeString over a static byte table filled at class load.
 */
package com.facebook.ads.redexgen.adjson;

import android.util.Log;
import android.view.View;

import java.util.Arrays;

public final class AdClickListener implements View.OnClickListener {
    public static byte[] encodedData;
    public final AdController owner;

    public AdClickListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // When ErrorReporter.checkGuard returns true, the click is dropped before any controller
        // state is read.
        if (ErrorReporter.checkGuard(this)) {
            return;
        }
        try {
            if (!AdController.getReadyFlag(this.owner).get()) {
                Log.i(decodeString(52, 10, 26), decodeString(0, 52, 91));
                return;
            } else if (AdController.getAdView(this.owner) != null) {
                AdController.getAdEventSender(this.owner).sendEvent(AdEventType.CLICK);
            }
        } catch (Throwable th) {
            // A Throwable from any controller call is reported here instead of reaching the view's
            // click dispatch.
            ErrorReporter.reportError(th, this);
        }
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int xorKey) {
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            // Each byte is XORed with the key and then 0x2C; for example, key 1 gives an effective
            // mask of 0x2D.
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] ^ xorKey ^ 0x2C);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{34, 4, 18, 5, 87, 20, 27, 30, 20, 28, 18, 19, 87, 4, 28, 30, 7, 87, 21, 18, 17, 24, 5, 18, 87, 3, 31, 18, 87, 22, 19, 4, 87, 30, 4, 87, 22, 27, 27, 24, 0, 18, 19, 87, 3, 24, 87, 4, 28, 30, 7, 89, 101, 93, 95, 70, 102, 90, 67, 81, 95, 88};
    }

    static {
        loadEncodedData();
    }
}
