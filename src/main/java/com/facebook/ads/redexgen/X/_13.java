/*
 * Three ways an ad's install check can treat the packages it lists.
 */
package com.facebook.ads.redexgen.X;

/**
 * How installed packages invalidate an ad: A02 when a listed package is installed, A03 never, A04
 * when none of them is installed.
 */
public enum _13
{
    A02,
    A03,
    A04
}
