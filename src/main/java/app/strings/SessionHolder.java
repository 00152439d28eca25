/*
 * Keeps at most one ResultListener registered with native code: attach unregisters the previous
 * one through native a, then stores and registers the new one through native b.
 */
package app.strings;

import android.content.Context;

/**
 * Holds the listener currently registered with native code.
 *
 * @see ResultListener
 */
public final class SessionHolder {

    public static void attach(final Context context, final ResultListener listener) {
        // Releasing first means a listener attached twice is unregistered and then registered
        // again.
        release();
        session = listener;
        b(context, listener);
    }

    public static void release() {
        final ResultListener current = session;
        if (current != null) {
            a(current);
            session = null;
        }
    }

    public static native void b(Context context, ResultListener listener);
    public static native void a(ResultListener listener);

    private static ResultListener session;
}
