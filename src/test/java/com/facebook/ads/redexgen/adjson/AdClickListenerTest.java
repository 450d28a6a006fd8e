/*
 * Tests AdClickListener, which forwards clicks to an AdController built from a view and a sender
 * of event types. A click is expected to be sent only when the controller's ready flag is set and
 * it holds a view. A sender that throws is caught, and the listener is left guarded so later
 * clicks send nothing.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdClickListenerTest {
    /**
     * One list serves as the sender target for both controllers in the first test, so its size
     * counts sends across them.
     */
    private final List<AdEventType> sent = new ArrayList<>();

    @Test
    public void clickIsSentOnlyWhenReadyWithAView() {
        View adView = new View(RuntimeEnvironment.getApplication());
        AdController controller = new AdController(adView, sent::add);
        AdClickListener listener = new AdClickListener(controller);

        ShadowLog.clear();
        listener.onClick(adView);
        assertTrue(sent.isEmpty());
        // The click before the ready flag is set sends nothing. It leaves one log entry under the
        // tag taken from AdClickListener's table.
        assertEquals(1, ShadowLog.getLogsForTag(AdClickListener.decodeString(52, 10, 26)).size());

        AdController.getReadyFlag(controller).set(true);
        listener.onClick(adView);
        assertEquals(Collections.singletonList(AdEventType.CLICK), sent);

        AdController withoutView = new AdController(null, sent::add);
        AdController.getReadyFlag(withoutView).set(true);
        new AdClickListener(withoutView).onClick(adView);
        // The size is still one because the controller with a null view sent nothing, even though
        // its flag was set.
        assertEquals(1, sent.size());
    }

    @Test
    public void throwingSenderIsCaughtAndGuardsTheListener() {
        View adView = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda count its calls.
        int[] calls = {0};
        AdController controller = new AdController(adView, type -> {
            calls[0]++;
            throw new IllegalStateException("sender failed");
        });
        AdController.getReadyFlag(controller).set(true);
        AdClickListener listener = new AdClickListener(controller);

        assertFalse(ErrorReporter.checkGuard(listener));
        listener.onClick(adView);
        assertTrue(ErrorReporter.checkGuard(listener));
        listener.onClick(adView);
        assertEquals(1, calls[0]);
    }
}
