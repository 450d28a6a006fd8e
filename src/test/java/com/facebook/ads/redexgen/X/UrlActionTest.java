/*
 * Robolectric tests for _17, which is built from an app context, an ad listener, a URL, an
 * optional result listener and a report flag, and is then run with A02. Each test inspects three
 * things: the activity the shadow application recorded as started, the calls RecordingListener
 * stored as Object arrays, and the events the inner result listener appended to results, in order.
 * Between them, the tests cover a normal open, a null result listener, a URL no activity can open,
 * and the report flag turned off.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.facebook.ads.redexgen.adjson.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UrlActionTest {
    private static final String URL = "https://example.com/landing";
    private Application app;
    private RecordingListener listener;
    /**
     * Each callback appends its own name, plus its argument when it has one, so a single list
     * equality checks both which events happened and their order.
     */
    private final List<String> results = new ArrayList<>();
    private final _1E resultListener = new _1E() {
        @Override
        public void A05() {
            results.add("A05");
        }

        @Override
        public void A06(_10 result) {
            results.add("A06 " + result);
        }

        @Override
        public void A07(String url) {
            results.add("A07 " + url);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        listener = new RecordingListener();
        // Clearing here means the log count in the first test starts from zero and can expect
        // exactly one entry under JP's tag.
        ShadowLog.clear();
    }

    @Test
    public void openedUrlIsReportedToBothListeners() {
        new _17(new AppContext(app), listener, URL, resultListener, true).A02();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
        // The flag is tested as one bit because the intent may carry other flags as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, listener.calls.size());
        assertEquals("A5p", listener.calls.get(0)[0]);
        assertEquals(URL, listener.calls.get(0)[1]);
        // The URL event comes first, then the outcome _10.A04, and A05 last. A05 does not appear
        // in the test where no activity opens the URL.
        assertEquals(Arrays.asList("A07 " + URL, "A06 " + _10.A04, "A05"), results);
        assertEquals(1, ShadowLog.getLogsForTag(JP.class.getSimpleName()).size());
        assertEquals(_16.A00(9, 12, 24), ShadowLog.getLogsForTag(JP.class.getSimpleName()).get(0).msg);
    }

    @Test
    public void withoutResultListenerTheOutcomeGoesToTheAdListener() {
        // With a null result listener, the outcome is expected as a second call on the ad listener
        // rather than as result events.
        new _17(new AppContext(app), listener, URL, null, true).A02();

        assertEquals(2, listener.calls.size());
        assertEquals("A5p", listener.calls.get(0)[0]);
        assertEquals("A5s", listener.calls.get(1)[0]);
        // The third element of the second call is read as a map. Its keys are strings from
        // _16.A00; two entries are expected to be "-1" and the third to be the name of _10.A03.
        Map<?, ?> outcome = (Map<?, ?>) listener.calls.get(1)[2];
        assertEquals("-1", outcome.get(_16.A00(21, 10, 44)));
        assertEquals("-1", outcome.get(_16.A00(0, 9, 124)));
        assertEquals(_10.A03.name(), outcome.get(_16.A00(31, 7, 78)));
    }

    @Test
    public void urlThatNoActivityOpensIsNotAccepted() {
        // checkActivities(true) makes the shadow application refuse intents that no registered
        // activity resolves. Nothing is started, the outcome becomes _10.A03, and no A05 follows.
        shadowOf(app).checkActivities(true);
        new _17(new AppContext(app), listener, URL, resultListener, true).A02();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("A07 " + URL, "A06 " + _10.A03), results);
    }

    @Test
    public void noReportUnlessAsked() {
        // With false as the last argument, the activity is still started, but neither listener
        // receives an outcome; only the A07 event is recorded.
        new _17(new AppContext(app), listener, URL, resultListener, false).A02();

        assertEquals(URL, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(listener.calls.isEmpty());
        assertEquals(Arrays.asList("A07 " + URL), results);
    }
}
