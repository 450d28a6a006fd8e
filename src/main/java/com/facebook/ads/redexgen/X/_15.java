/*
 * Decides from a response model whether a package-install condition holds. A01 turns a JSON array
 * of names into a set. A03 reads the model's type and package list, probes each name through A04
 * against the PackageManager, and compares the outcome with what the type expects. When they
 * match, it hands the model's message to the callback, or logs an invalidation error if there is
 * no message. A00 decodes strings from the static table, which A02 fills in the static
 * initializer.
 */
package com.facebook.ads.redexgen.X;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.ads.redexgen.adjson.AppContext;
import com.facebook.ads.redexgen.adjson.LogEvent;
import com.facebook.ads.redexgen.adjson.LogLevel;
import com.facebook.ads.redexgen.adjson.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

public final class _15
{
    public static byte[] A00;

    /**
     * Returns null, not an empty set, for a null or zero-length array, so callers must check for
     * null; otherwise it collects each element through optString into a HashSet, collapsing
     * duplicates, e.g. ["a","a","b"] yields {a, b}.
     */
    public static Collection<String> A01(JSONArray jsonArr) {
        int index = 0;
        Set<String> set = null;
        int state = jsonArr != null ? 2 : 3;
        while (true) {
            switch (state) {
                case 2:
                    if (jsonArr.length() != 0) {
                        state = 5;
                    } else {
                        state = 3;
                    }
                    continue;
                case 3:
                    set = null;
                    state = 4;
                    continue;
                case 4:
                    return set;
                case 5:
                    set = new HashSet<>();
                    index = 0;
                    state = 6;
                    continue;
                case 6:
                    if (index < jsonArr.length()) {
                        state = 7;
                    } else {
                        state = 4;
                    }
                    continue;
                case 7:
                    set.add(jsonArr.optString(index));
                    index++;
                    state = 6;
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Returns false when the type is missing or A03, when no package names are listed, or when the
     * install check disagrees with what the type expects. Otherwise it returns true, after passing
     * the message to the callback or, with no message, reporting through Logger.
     */
    public static boolean A03(AppContext appContext, _14 responseModel, Gl callback) {
        boolean result = true;
        boolean expected = false;
        boolean installed = false;
        String message = null;
        Collection<String> items = null;
        Iterator<String> it = null;
        _13 type = responseModel.A4l();
        // State 2 screens the type, states 5 to 8 fetch and check the package list, 9 to 11 probe
        // the packages, 12, 13 and 17 choose the expected install state, and 14 onward compare and
        // finish; every exit passes through state 4.
        int state = type != null ? 2 : 3;
        while (true) {
            switch (state) {
                case 2:
                    if (type != _13.A03) {
                        state = 5;
                    } else {
                        state = 3;
                    }
                    continue;
                case 3:
                    result = false;
                    state = 4;
                    continue;
                case 4:
                    return result;
                case 5:
                    installed = false;
                    items = responseModel.A4Z();
                    state = items != null ? 6 : 7;
                    continue;
                case 6:
                    if (items.isEmpty()) {
                        state = 7;
                    } else {
                        state = 8;
                    }
                    continue;
                case 7:
                    result = false;
                    state = 4;
                    continue;
                case 8:
                    it = items.iterator();
                    state = 9;
                    continue;
                case 9:
                    if (it.hasNext()) {
                        state = 10;
                    } else {
                        state = 12;
                    }
                    continue;
                case 10:
                    // Stops at the first installed package, so later names are not probed; if none
                    // is installed, the loop runs out with installed still false.
                    installed = A04(appContext, it.next());
                    state = installed ? 11 : 9;
                    continue;
                case 11:
                    installed = true;
                    state = 12;
                    continue;
                case 12:
                    if (type == _13.A02) {
                        state = 13;
                    } else {
                        state = 17;
                    }
                    continue;
                case 13:
                    // result is still true at this point, because every earlier path that sets it
                    // false goes straight to the return, so type A02 expects at least one listed
                    // package to be installed.
                    expected = result;
                    state = 14;
                    continue;
                case 14:
                    if (installed == expected) {
                        state = 15;
                    } else {
                        state = 19;
                    }
                    continue;
                case 15:
                    message = responseModel.A4V();
                    // A null or empty message is not sent to the callback; the Logger report runs
                    // instead, and the method still returns true.
                    state = !TextUtils.isEmpty(message) ? 16 : 18;
                    continue;
                case 16:
                    callback.A5b(message, null);
                    state = 4;
                    continue;
                case 17:
                    // Every type other than A02 and A03 expects no package installed. For example,
                    // with packages a and b where only b is installed, type A02 yields true and
                    // any such other type yields false.
                    expected = false;
                    state = 14;
                    continue;
                case 18:
                    // Logs an invalidation error built from two decoded strings taken from the
                    // table; this path still leads to a true result.
                    Logger.log(appContext, A00(32, 3, 65), LogLevel.INVALIDATION_ERROR, new LogEvent(A00(0, 32, 86)));
                    state = 4;
                    continue;
                case 19:
                    result = false;
                    state = 4;
                    continue;
                default:
                    continue;
            }
        }
    }

    public static boolean A04(AppContext appContext, String packageStr) {
        // Starts true and is cleared only when the lookup throws.
        boolean installed = true;
        // A null or empty name counts as not installed, and the PackageManager is not consulted.
        if (TextUtils.isEmpty(packageStr)) {
            return false;
        }
        PackageManager packageManager = appContext.getPackageManager();
        try {
            // A missing package or any runtime failure counts as not installed.
            packageManager.getPackageInfo(packageStr, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (RuntimeException e2) {
            installed = false;
        }
        return installed;
    }

    static {
        A02();
    }

    // Decodes a slice of the encoded string table.
    public static String A00(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
        int state = 1;
        int index = 0;
        while (true) {
            switch (state) {
                case 0:
                    // Each copied byte is XORed with the key and a fixed 40, so different slices
                    // of the one table can use different keys.
                    bytes[index] = (byte) (bytes[index] ^ key ^ 40);
                    index++;
                    state = 1;
                    continue;
                case 1:
                    if (index < bytes.length) {
                        state = 0;
                    } else {
                        state = 2;
                    }
                    continue;
                case 2:
                    return new String(bytes);
            }
        }
    }

    public static void A02() {
        // Runs from the static initializer, so the table is filled before A03 can reach the
        // logging path.
        A00 = new byte[]{63, 26, 94, 23, 13, 94, 23, 16, 8, 31, 18, 23, 26, 31, 10, 27, 26, 94, 9, 23, 10, 22, 17, 11, 10, 94, 10, 17, 21, 27, 16, 80, 8, 25, 0};
    }
}
