/*
 * Parses an ad's creative from response JSON into a media count and text, so the objects stay
 * serializable. fromJson fills in only the creative. The single flag stays false and json stays
 * null until their setters are called.
 */
package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of a response, read from its "creative" object. JSON is kept as text, so that the ad
 * stays serializable.
 */
public final class AdInfo implements Serializable {
    public final Creative creative;
    public boolean single;
    public String json;

    public AdInfo(Creative creative) {
        this.creative = creative;
    }

    public static AdInfo fromJson(JSONObject json) {
        // optJSONObject gives null when "creative" is missing or is not an object, and
        // Creative.fromJson turns that null into an empty creative.
        return new AdInfo(Creative.fromJson(json.optJSONObject("creative")));
    }

    public final void setSingle(boolean single) {
        this.single = single;
    }

    public final void setJson(JSONObject json) {
        // Stores the text at the time of the call, so later changes to the JSONObject are not
        // reflected here.
        this.json = json.toString();
    }

    public final Creative getCreative() {
        return this.creative;
    }

    /**
     * What the ad shows: its "media" entries and its "media_item" object.
     */
    public static final class Creative implements Serializable {
        /**
         * The number of entries in the "media" array, not the entries themselves.
         */
        public final int mediaCount;
        @Nullable
        public final String mediaItem;

        public Creative(int mediaCount, @Nullable String mediaItem) {
            this.mediaCount = mediaCount;
            this.mediaItem = mediaItem;
        }

        // A missing creative has no media.
        public static Creative fromJson(@Nullable JSONObject json) {
            if (json == null) {
                return new Creative(0, null);
            }
            JSONArray media = json.optJSONArray("media");
            JSONObject mediaItem = json.optJSONObject("media_item");
            // For example, {"media":[{},{}]} gives mediaCount 2 and mediaItem null. A "media"
            // value that is not an array counts as 0.
            return new Creative(media == null ? 0 : media.length(), mediaItem == null ? null : mediaItem.toString());
        }

        public final int getMediaCount() {
            return this.mediaCount;
        }

        // The media item's JSON text, or null without one.
        @Nullable
        public final String getMediaItem() {
            return this.mediaItem;
        }
    }
}
