/*
 * Creates the card's views in the constructor in a fixed vertical order, then fills them through
 * setters. Each image load runs on a new background thread and posts the result back through
 * mainHandler, because views may only be touched on the main thread. The assets-loaded listener
 * fires after each image is shown. setImageUrl and setVideoPlaceholderUrl both load into the same
 * ImageView, so when two loads are in flight, whichever finishes last is the one shown.
 */
package com.facebook.ads.redexgen.adjson;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * One card of the carousel, built in code: the media image (a video's placeholder), the video,
 * the title, the description and the call-to-action button.
 */
public final class NativeAdLayout extends LinearLayout {
    public final ImageView imageView;
    public final VideoView videoView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final Button ctaButton;
    /**
     * Bound to the main looper, so posted image updates run on the UI thread no matter which
     * thread called loadImage.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isVideo;
    @Nullable
    public Map<String, String> extras;
    @Nullable
    public CompletionListener onAssetsLoadedListener;

    public NativeAdLayout(AppContext appContext) {
        super(appContext);
        setOrientation(VERTICAL);
        this.imageView = new ImageView(appContext);
        this.imageView.setAdjustViewBounds(true);
        this.videoView = new VideoView(appContext);
        // Hidden until setIsVideo(true); GONE also gives up its layout space.
        this.videoView.setVisibility(GONE);
        this.titleView = new TextView(appContext);
        this.descriptionView = new TextView(appContext);
        this.ctaButton = new Button(appContext);
        // The order of the addView calls sets the vertical order: image, video, title,
        // description, button.
        addView(this.imageView);
        addView(this.videoView);
        addView(this.titleView);
        addView(this.descriptionView);
        addView(this.ctaButton);
    }

    public final void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        this.videoView.setVisibility(isVideo ? VISIBLE : GONE);
    }

    public final boolean shouldPlayVideo() {
        return this.isVideo;
    }

    public final void setImageUrl(String url) {
        loadImage(url);
    }

    public final void setVideoPlaceholderUrl(String url) {
        loadImage(url);
    }

    public final void setVideoUrl(String url) {
        // Does not change visibility; only setIsVideo decides whether the video view is shown.
        this.videoView.setVideoURI(Uri.parse(url));
        this.videoView.start();
    }

    public final void setAdTitleAndDescription(String title, String description) {
        this.titleView.setText(title);
        this.descriptionView.setText(description);
    }

    public final void setCTAInfo(String callToAction, Map<String, String> extras) {
        this.ctaButton.setText(callToAction);
    }

    public final void bindExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final void setOnAssetsLoadedListener(CompletionListener listener) {
        this.onAssetsLoadedListener = listener;
    }

    /**
     * Loads the image off the main thread, then shows it and tells the listener on the main
     * thread. An image that fails to load is logged and the listener is not called.
     */
    public final void loadImage(final String url) {
        // Each call starts its own thread, and nothing cancels it.
        new Thread(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when opening succeeds but decoding throws.
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data that is not an image. That case ends the load
                // at the null check below without writing a warning.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w(NativeAdLayout.class.getSimpleName(), url, e);
            }
            final Bitmap loaded = bitmap;
            if (loaded == null) {
                return;
            }
            this.mainHandler.post(() -> {
                this.imageView.setImageBitmap(loaded);
                // Read at post time on the main thread, so a listener set after the load began is
                // still called.
                if (this.onAssetsLoadedListener != null) {
                    this.onAssetsLoadedListener.onComplete();
                }
            });
        }).start();
    }
}
