/*
 * Plain holders for one carousel card: its position, its content (split into media, text and
 * call-to-action) and its impression extras. All fields are final and are set only by the
 * constructors. The getters return the stored references, so the extras map is the same object the
 * caller passed in.
 */
package com.facebook.ads.redexgen.adjson;

import java.util.Map;

/**
 * One card of the carousel: its position, its ad's content and the extras its impression carries.
 */
public final class AdItem {
    /**
     * The card's index as the caller gave it; it is not checked against any range.
     */
    public final int position;
    public final AdData adData;
    /**
     * Not copied, so changes the caller makes to this map after construction show through
     * getExtras.
     */
    public final Map<String, String> extras;

    public AdItem(int position, AdData adData, Map<String, String> extras) {
        this.position = position;
        this.adData = adData;
        this.extras = extras;
    }

    public final int getPosition() {
        return this.position;
    }

    public final AdData getAdData() {
        return this.adData;
    }

    public final Map<String, String> getExtras() {
        return this.extras;
    }

    /**
     * Groups a card's media, its text and its call-to-action label.
     */
    public static final class AdData {
        public final Media media;
        public final Text text;
        public final String callToAction;

        public AdData(Media media, Text text, String callToAction) {
            this.media = media;
            this.text = text;
            this.callToAction = callToAction;
        }

        public final Media getMedia() {
            return this.media;
        }

        public final Text getText() {
            return this.text;
        }

        public final String getCallToAction() {
            return this.callToAction;
        }
    }

    // A card with a video URL plays the video and shows the image as its placeholder.
    public static final class Media {
        /**
         * The image shown on its own, or used as the placeholder for a video card.
         */
        public final String imageUrl;
        public final String videoUrl;

        public Media(String imageUrl, String videoUrl) {
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getVideoUrl() {
            return this.videoUrl;
        }
    }

    /**
     * The card's title and body text.
     */
    public static final class Text {
        public final String title;
        public final String body;

        public Text(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getBody() {
            return this.body;
        }
    }
}
