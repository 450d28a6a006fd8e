/*
 * Checks four key types built from a name. On each, A02 is expected to pair the key with the
 * value's toString text, or with a string from the type's own static A00 when the value is null.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.UUID;

import org.junit.Test;

public class TypedValuesTest {
    @Test
    public void valuesBecomeTextAndNullBecomesTheCodedDefault() {
        UUID uuid = UUID.randomUUID();
        _0t uuidKey = new _0t("id");
        _0m pair = uuidKey.A02(uuid);
        assertSame(uuidKey, pair.A00);
        assertEquals("id", pair.A00.A00);
        assertEquals(uuid.toString(), pair.A01);
        // Null does not go through toString. The expected text comes from the same type's A00,
        // called with that type's own three arguments, so each key type has its own null text.
        assertEquals(_0t.A00(0, 4, 95), uuidKey.A02(null).A01);

        assertEquals("42", new _0u("count").A02(42).A01);
        assertEquals(_0u.A00(0, 4, 70), new _0u("count").A02(null).A01);
        assertEquals("-7", new _0v("time").A02(-7L).A01);
        assertEquals(_0v.A00(0, 4, 121), new _0v("time").A02(null).A01);
        assertEquals("text", new _0w("name").A02("text").A01);
        assertEquals(_0w.A00(0, 4, 94), new _0w("name").A02(null).A01);
    }
}
