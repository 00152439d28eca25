// Stand-in for androidx.databinding.adapters.ListenerUtil (databinding-adapters, not served by Maven Central).
package androidx.databinding.adapters;

import android.view.View;

import androidx.annotation.Nullable;

/** Keeps one listener per view under a tag key, so that a rebind replaces it instead of adding another. */
public final class ListenerUtil {
    private ListenerUtil() {
    }

    /**
     * Stores {@code listener} on {@code view} under {@code listenerResourceId} and returns the
     * listener stored there before (null when none, or when {@code view} is null).
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(@Nullable View view, @Nullable T listener, int listenerResourceId) {
        if (view == null) {
            return null;
        }
        T previous = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return previous;
    }

    /** The listener stored on {@code view} under {@code listenerResourceId}, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
