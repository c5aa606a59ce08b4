/*
 * Keeps string overrides keyed by int in one static SparseArray, so every caller shares the same
 * map for the whole process.
 */
package app.checkout.support;

import android.util.SparseArray;

public final class DebugOverrides {

    public static final SparseArray<String> debugOverrides = new SparseArray<>();
    public static final DebugOverrides instance = new DebugOverrides();

    public final void setOverride(int key, String value) {
        debugOverrides.put(key, value);
    }

    public final boolean hasOverride(int key) {
        // Also true for a key stored with a null value, while getOverride returns null both then
        // and when the key is absent.
        return debugOverrides.indexOfKey(key) >= 0;
    }

    public final void clear() {
        debugOverrides.clear();
    }

    public final String getOverride(int key) {
        return debugOverrides.get(key);
    }
}
