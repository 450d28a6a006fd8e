/*
 * Keeps a card's root view in a final field for subclasses to use.
 */
package com.facebook.ads.redexgen.adjson;

import android.view.View;

/**
 * Base of a card holder: keeps the card's view.
 */
public abstract class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
