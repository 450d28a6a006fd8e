/*
 * Opens a URL through an ACTION_VIEW intent. When the A01 flag is set, it passes the outcome to
 * A0B along with an empty map.
 */
package com.facebook.ads.redexgen.X;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.adjson.AppContext;

import java.util.HashMap;

/**
 * Opens the URL in whatever activity handles it, and reports the outcome when asked to.
 */
public final class _17 extends _16
{
    public _17(AppContext context, Gl listener, String url, @Nullable _1E resultListener, boolean shouldReport) {
        super(context, listener, url, resultListener, shouldReport);
    }

    @Override
    public final void A0A() {
        // _16 hides _11's context and URL fields with its own A00 and A02.
        _11 action = this;
        // Starts as opened. Only a missing handler activity turns it into A03; any other exception
        // from startActivity propagates out of A0A.
        _10 result = _10.A04;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.A02));
            // Lets the activity start even when the wrapped context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.A00.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            result = _10.A03;
        }
        if (this.A01) {
            A0B(new HashMap<>(), result);
        }
    }
}
