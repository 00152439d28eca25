/*
 * Adapts a listener holder and a task source to ListenerRegistration: it reports the held
 * listener, and when removal is signalled it completes the task with a null result.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalAdapter implements ListenerRegistration {
    final ListenerHolder listenerHolder;
    final TaskCompletionSource taskSource;

    @Override
    public final void onRemoved() {
        taskSource.setResult(null);
    }

    @Override
    public final void replaceListenerHolder(ListenerHolder listenerHolder) {
        // Replacing the holder is refused outright, so the holder given at construction stays for
        // the adapter's whole life.
        throw new IllegalStateException();
    }

    @Override
    public final ListenerHolder getListenerHolder() {
        return listenerHolder;
    }

    ListenerRemovalAdapter(FieldCheck service, ListenerHolder listenerHolder, TaskCompletionSource source) {
        this.listenerHolder = listenerHolder;
        taskSource = source;
    }
}
