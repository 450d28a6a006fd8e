/*
 * A test double for Gl that appends each call, in order, to a public list the tests inspect.
 */
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The caller's ad listener, recording each call as its method name, its first argument and its map.
 */
public class RecordingListener implements Gl {
    /**
     * Each entry is {method name, first argument, map}. The map is stored as passed, so a null map
     * stays null.
     */
    public final List<Object[]> calls = new ArrayList<>();

    @Override
    public void A5b(String token, Map<String, String> map) {
        calls.add(new Object[]{"A5b", token, map});
    }

    @Override
    public void A5c(String url, Map<String, String> map) {
        calls.add(new Object[]{"A5c", url, map});
    }

    @Override
    public void A5p(String url, Map<String, String> map) {
        calls.add(new Object[]{"A5p", url, map});
    }

    @Override
    public void A5s(String url, Map<String, String> map) {
        calls.add(new Object[]{"A5s", url, map});
    }
}
