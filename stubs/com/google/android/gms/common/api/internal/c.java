// Stand-in for the shrunk name of Play services' ListenerHolder (c in
// com.google.android.gms.common.api.internal), which no published jar holds under this name. The
// real ListenerHolder is final, so this holds one; the registration builder f_2 hands it on.
package com.google.android.gms.common.api.internal;

/** Holds a listener and the looper or executor it is called on. */
public final class c<L> {
    private final ListenerHolder<L> holder;

    c(ListenerHolder<L> holder) {
        this.holder = holder;
    }

    /** The real ListenerHolder. */
    public ListenerHolder<L> holder() {
        return holder;
    }
}
