/*
 * Abstract base that holds the context, listener and URL for subclasses; subclasses supply the
 * action A02, and A09 returns null unless it is overridden.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.adjson.AppContext;

public abstract class _11
{
  public final AppContext A00;
  public final Gl A01;
  public final String A02;

  public _11(AppContext context, Gl listener, String url) {
    this.A00 = context;
    this.A01 = listener;
    this.A02 = url;
  }

  public abstract void A02();

  @Nullable
  public _10 A09()
  {
    return null;
  }
}
