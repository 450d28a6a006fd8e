/*
 * A log entry that holds either a message alone or a throwable together with its message.
 */
package com.facebook.ads.redexgen.adjson;

import android.support.annotation.Nullable;

/**
 * One log entry: a message or a throwable.
 */
public final class LogEvent {
    @Nullable
    public final String message;
    @Nullable
    public final Throwable throwable;

    public LogEvent(String message) {
        this.message = message;
        this.throwable = null;
    }

    public LogEvent(Throwable throwable) {
        // The message comes from the throwable and may be null, because getMessage can return
        // null.
        this.message = throwable.getMessage();
        this.throwable = throwable;
    }
}
