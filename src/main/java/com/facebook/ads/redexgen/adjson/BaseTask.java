/*
 * A single run method for work that an AssetDownloader fires from its check on the main thread.
 */
package com.facebook.ads.redexgen.adjson;

/**
 * Work that an AssetDownloader runs once its view has been on screen long enough.
 */
public abstract class BaseTask {
    public abstract void run();
}
