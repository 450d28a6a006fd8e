/*
 * The check loop runs on the main looper: start posts check, and each check either fires the task
 * or reposts itself after checkInterval ms. visibleSince carries the on-screen timer from one
 * check to the next. It resets whenever the view drops below the threshold or the task fires.
 * check reads the repeating, minimum-time and interval settings on every pass, so changing them
 * takes effect at the next check.
 */
package com.facebook.ads.redexgen.adjson;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Tracks how much of a view is on screen. Once started, it checks on the main thread every
 * interval; when at least minVisiblePercent of the view has stayed on screen for the minimum time,
 * it runs its task, once unless it is repeating.
 */
public final class AssetDownloader {
    public final View view;
    public final int minVisiblePercent;
    public final BaseTask task;
    public final AppContext appContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so that stop can remove the exact callback that start and check
     * posted.
     */
    public final Runnable checkRunnable = this::check;
    public boolean repeating;
    public int minVisibleTime;
    /**
     * The delay in ms between checks; if left at 0, each check reposts with no delay.
     */
    public int checkInterval;
    public boolean running;
    /**
     * Set only by stop. A tracker that ended after its single run is not running, but it is not
     * marked stopped either.
     */
    public boolean stopped;
    // When the view last came on screen, or -1 while it is not.
    public long visibleSince = -1;
    // The visible percentage of the last check.
    public int visiblePercent;

    public AssetDownloader(View view, int minVisiblePercent, BaseTask task, AppContext appContext) {
        this.view = view;
        this.minVisiblePercent = minVisiblePercent;
        this.task = task;
        this.appContext = appContext;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public final void setMinVisibleTime(int minVisibleTime) {
        this.minVisibleTime = minVisibleTime;
    }

    public final void setCheckInterval(int checkInterval) {
        this.checkInterval = checkInterval;
    }

    // Starting a running tracker does nothing.
    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.stopped = false;
        // Resets the timer so that time spent on screen before a restart does not count.
        this.visibleSince = -1;
        this.handler.post(this.checkRunnable);
    }

    public final void stop() {
        this.running = false;
        this.stopped = true;
        this.handler.removeCallbacks(this.checkRunnable);
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void check() {
        if (!this.running) {
            return;
        }
        this.visiblePercent = getVisiblePercent(this.view);
        if (this.visiblePercent < this.minVisiblePercent) {
            this.visibleSince = -1;
        } else {
            long now = SystemClock.uptimeMillis();
            if (this.visibleSince < 0) {
                this.visibleSince = now;
            }
            // Example: with minVisibleTime 1000 and checks every 250 ms, a view that reaches the
            // threshold at t=0 has the task run at the check at t=1000. With minVisibleTime 0, the
            // task runs at the first visible check.
            if (now - this.visibleSince >= this.minVisibleTime) {
                // Reset before the task runs, so a repeating tracker waits the full minimum time
                // again before its next run.
                this.visibleSince = -1;
                this.task.run();
                if (!this.repeating) {
                    this.running = false;
                    return;
                }
            }
        }
        // The task may have stopped this tracker.
        if (this.running) {
            this.handler.postDelayed(this.checkRunnable, this.checkInterval);
        }
    }

    public static int getVisiblePercent(View view) {
        Rect rect = new Rect();
        // Computed as a long so that width times height of a large view cannot overflow an int.
        long area = (long) view.getWidth() * view.getHeight();
        // A view with zero size, one that is not shown, or one that is entirely off screen counts
        // as 0%.
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        // Example: a 200x100 view whose visible rect is 200x50 gives 100*10000/20000 = 50. Integer
        // division rounds down, so 99.9% counts as 99.
        return (int) (100L * rect.width() * rect.height() / area);
    }
}
