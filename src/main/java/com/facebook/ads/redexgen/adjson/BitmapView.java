/*
 * A plain View created from the library's context, with no drawing code of its own.
 */
package com.facebook.ads.redexgen.adjson;

import android.view.View;

/**
 * A plain view that shows the drawable set as its background.
 */
public final class BitmapView extends View {
    public BitmapView(AppContext appContext) {
        super(appContext);
    }
}
