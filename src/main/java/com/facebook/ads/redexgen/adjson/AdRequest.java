/*
 * Wraps a request's parameter map; the map is stored as given, not copied.
 */
package com.facebook.ads.redexgen.adjson;

import java.util.Map;

/**
 * The request a card's ad came from, with the parameters its impression carries.
 */
public final class AdRequest {
    public final Map<String, String> params;

    public AdRequest(Map<String, String> params) {
        this.params = params;
    }
}
