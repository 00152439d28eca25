package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalAdapter implements ListenerRegistration {
    final com.google.android.gms.common.api.internal.c listenerKey;
    final TaskCompletionSource taskSource;

    /**
     * Removal completes taskSource with null.
     */
    @Override
    public final void onRemoved() {
        taskSource.setResult(null);
    }

    /**
     * The holder is fixed at construction, so any attempt to replace it throws.
     */
    @Override
    public final void replaceListenerHolder(com.google.android.gms.common.api.internal.c listenerHolder) {
        throw new IllegalStateException();
    }

    @Override
    public final com.google.android.gms.common.api.internal.c getListenerHolder() {
        return listenerKey;
    }

    ListenerRemovalAdapter(FieldCheck service, com.google.android.gms.common.api.internal.c listenerHolder, TaskCompletionSource source) {
        listenerKey = listenerHolder;
        taskSource = source;
    }
}
