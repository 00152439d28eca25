package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Registration of one update listener. LocationUpdatesCall hands it to the service together with
 * the request, and LocationClient registers it as the removal step: run as a call, it takes the
 * listener of its holder off the service through the removal it was built with.
 */
public final class AlertDialogs implements S1.i_2, ListenerRegistration {
    /**
     * Removes the registration of a listener key from the service and settles the source.
     */
    interface Removal {
        void remove(FieldCheck service, ListenerHolder.ListenerKey<?> key, boolean notifyRemoved, TaskCompletionSource source)
                throws RemoteException;
    }

    private final Removal removal;
    private ListenerHolder listenerHolder;

    AlertDialogs(LocationClient client, ListenerHolder listenerHolder, Removal removal) {
        this.listenerHolder = listenerHolder;
        this.removal = removal;
    }

    /**
     * The removal step: the service drops the listener of the current holder, and this
     * registration is told so.
     */
    @Override
    public final void c(Object o, Object o1) throws RemoteException {
        FieldCheck service = (FieldCheck) o;
        TaskCompletionSource source = (TaskCompletionSource) o1;
        removal.remove(service, getListenerHolder().getListenerKey(), true, source);
    }

    /**
     * The listener gets no more calls once it is removed.
     */
    @Override
    public final void onRemoved() {
        getListenerHolder().clear();
    }

    @Override
    public final synchronized void replaceListenerHolder(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final synchronized ListenerHolder getListenerHolder() {
        return listenerHolder;
    }
}
