package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * A listener registered with the location service, through the holder it was registered with.
 * FieldCheck keeps each one under its holder's key until it is removed.
 */
public interface ListenerRegistration {
    /**
     * Called once the service has dropped the registration.
     */
    void onRemoved();

    void replaceListenerHolder(ListenerHolder listenerHolder);

    ListenerHolder getListenerHolder();
}
