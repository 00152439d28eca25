// Stand-in for the shrunk name of Play services' ListenerHolders (d in
// com.google.android.gms.common.api.internal), which no published jar holds under this name: each
// call goes to the real ListenerHolders.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

/** Makes listener holders and keys. */
public final class d {
    private d() {
    }

    /** A holder calling {@code listener} on {@code looper}. */
    public static <L> c<L> a(L listener, Looper looper, String listenerType) {
        return new c<>(ListenerHolders.createListenerHolder(listener, looper, listenerType));
    }

    /** The key of {@code listener}. */
    public static <L> ListenerHolder.ListenerKey<L> c(L listener, String listenerType) {
        return ListenerHolders.createListenerKey(listener, listenerType);
    }
}
