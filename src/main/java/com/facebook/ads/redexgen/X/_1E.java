/*
 * Callbacks that a URL action's caller can use to follow its URL, its result and its acceptance.
 */
package com.facebook.ads.redexgen.X;

/**
 * Result listener of a URL action, which a caller may hand to _16.
 */
public abstract class _1E
{
    // Called once the result is accepted.
    public abstract void A05();

    /**
     * Receives the action's outcome.
     */
    public abstract void A06(_10 result);

    // Called with the URL before the action runs.
    public abstract void A07(String url);
}
