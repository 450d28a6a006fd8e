/*
 * Base class for the list of ads in one response; subclasses supply the media counts.
 */
package com.facebook.ads.redexgen.adjson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The ads of one response. The response is kept as JSON text, so that the list stays serializable.
 */
public abstract class AdInfoBase implements Serializable {
    public final ArrayList<AdInfo> ads;
    public String responseJson;
    public String type;

    public AdInfoBase(List<AdInfo> list) {
        // Copies the list, so later changes to the caller's list do not affect the ads.
        this.ads = new ArrayList<>(list);
    }

    public final AdInfo getPrimaryAd() {
        // The first ad. Throws IndexOutOfBoundsException when the list is empty.
        return this.ads.get(0);
    }

    public final void setResponseJson(JSONObject json) {
        this.responseJson = json.toString();
    }

    public final void setType(String type) {
        this.type = type;
    }

    public abstract int getMediaCount();

    public abstract int getMediaItemCount();
}
