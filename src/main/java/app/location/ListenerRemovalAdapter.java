/*
 * Adapts a listener holder and a task source to ListenerRegistration. It reports the holder it was
 * built with, refuses replacement, and on removal passes null to the task source's e.
 */
package app.location;

public final class ListenerRemovalAdapter implements ListenerRegistration {
    final com.google.android.gms.common.api.internal.c listenerKey;
    final t2.k_2 taskSource;

    @Override
    public final void onRemoved() {
        taskSource.e(null);
    }

    @Override
    public final void replaceListenerHolder(com.google.android.gms.common.api.internal.c listenerHolder) {
        // The holder is fixed at construction, and any attempt to swap it throws
        // IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final com.google.android.gms.common.api.internal.c getListenerHolder() {
        return listenerKey;
    }

    ListenerRemovalAdapter(FieldCheck service, com.google.android.gms.common.api.internal.c listenerHolder, t2.k_2 source) {
        listenerKey = listenerHolder;
        taskSource = source;
    }
}
