/*
 * Static helpers for finding the first match, mapping into a new list, running an action only for
 * non-null values and posting work to the main thread. The list helpers walk the Iterable once, in
 * its order.
 */
package app.ui.anim;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers for lists and nullable values.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The first item the predicate accepts, or null when none does.
     */
    public static <T> T find(Iterable<T> items, Predicate<T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                // Returns at the first match, so later items are never tested. A null item that
                // matches comes back as null, the same as no match.
                return item;
            }
        }
        return null;
    }

    /**
     * A new list of each item mapped, in the same order.
     */
    public static <T, R> List<R> map(Iterable<T> items, Function<T, R> mapper) {
        // Always a new ArrayList, even for empty input, so callers can change it without touching
        // the source.
        List<R> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return mapped;
    }

    /**
     * Runs the action with the value, or does nothing when the value is null.
     */
    public static <T> void ifNotNull(T value, Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    /**
     * Posts the action to the main thread.
     */
    public static void runOnUiThread(Runnable action) {
        // Always posts, even when called on the main thread, so the action runs after the current
        // message instead of at once.
        new Handler(Looper.getMainLooper()).post(action);
    }
}
