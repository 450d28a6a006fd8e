/*
 * Robolectric tests for _15's package-list parsing and its install-based invalidation. setUp
 * installs one fake package in the shadow package manager, so checks see that package as installed
 * and every other name as missing. model builds a _14 stub from fixed values, and
 * RecordingListener captures whatever reaches the caller's listener.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.facebook.ads.redexgen.adjson.AppContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallInvalidationTest {
    private AppContext context;
    private RecordingListener listener;

    @Before
    public void setUp() {
        context = new AppContext(RuntimeEnvironment.getApplication());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Only this package is installed; com.example.missing stays absent, which the tests below
        // rely on.
        shadowOf(context.getPackageManager()).installPackage(installed);
        listener = new RecordingListener();
    }

    private static _14 model(_13 type, Collection<String> packages, String token) {
        return new _14() {
            @Override
            public Collection<String> A4Z() {
                return packages;
            }

            @Override
            public String A4V() {
                return token;
            }

            @Override
            public _13 A4l() {
                return type;
            }
        };
    }

    @Test
    public void packageListFromJsonArray() throws Exception {
        // Expects null, not an empty set, for both a null array and an empty one.
        assertNull(_15.A01(null));
        assertNull(_15.A01(new JSONArray()));
        // Duplicates collapse: ["a","b","a"] gives the set {a, b}.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), _15.A01(new JSONArray("[\"a\",\"b\",\"a\"]")));
    }

    @Test
    public void installedPackageInvalidatesTheAdThroughTheListener() throws Exception {
        Collection<String> packages = _15.A01(new JSONArray("[\"com.example.missing\",\"com.example.installed\"]"));
        // Type A02 with one installed package in the list is expected to return true.
        assertTrue(_15.A03(context, model(_13.A02, packages, "token-1"), listener));
        assertEquals(1, listener.calls.size());
        // The listener should receive A5b exactly once, with the model's token and a null map.
        assertArrayEquals(new Object[]{"A5b", "token-1", null}, listener.calls.get(0));
    }

    @Test
    public void noTokenIsReportedThroughTheLogger() {
        ShadowLog.clear();
        // With an empty token and nothing installed, A03 still returns true, but the listener
        // stays silent.
        assertTrue(_15.A03(context, model(_13.A04, Collections.singleton("com.example.missing"), ""), listener));
        assertTrue(listener.calls.isEmpty());
        // Exactly one log entry is expected under the tag that _15.A00 builds. Its text is checked
        // against another A00 result rather than a literal.
        assertEquals(1, ShadowLog.getLogsForTag(_15.A00(32, 3, 65)).size());
        assertTrue(ShadowLog.getLogsForTag(_15.A00(32, 3, 65)).get(0).msg.contains(_15.A00(0, 32, 86)));
    }

    @Test
    public void typeAndInstallStateDecideTheResult() {
        Collection<String> installed = Collections.singleton("com.example.installed");
        Collection<String> missing = Arrays.asList("", "com.example.missing");
        // A null type and A03 never invalidate, even when the package is installed.
        assertFalse(_15.A03(context, model(null, installed, "t"), listener));
        assertFalse(_15.A03(context, model(_13.A03, installed, "t"), listener));
        // A null or empty package list gives false.
        assertFalse(_15.A03(context, model(_13.A02, null, "t"), listener));
        assertFalse(_15.A03(context, model(_13.A02, Collections.emptySet(), "t"), listener));
        // A02 with none of its packages installed gives false; the empty name must not count as
        // installed.
        assertFalse(_15.A03(context, model(_13.A02, missing, "t"), listener));
        // A04 with a listed package installed gives false.
        assertFalse(_15.A03(context, model(_13.A04, installed, "t"), listener));
        // None of the false cases may reach the listener.
        assertTrue(listener.calls.isEmpty());
        // A04 with no listed package installed returns true and makes exactly one listener call.
        assertTrue(_15.A03(context, model(_13.A04, missing, "t"), listener));
        assertEquals(1, listener.calls.size());
    }
}
