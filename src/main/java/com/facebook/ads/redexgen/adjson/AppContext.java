/*
 * A ContextWrapper that passes every call on to the context it was built with.
 */
package com.facebook.ads.redexgen.adjson;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The library's context, built on the app's context.
 */
public class AppContext extends ContextWrapper {
    public AppContext(Context context) {
        super(context);
    }
}
