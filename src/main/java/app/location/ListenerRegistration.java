package app.location;

/**
 * A listener registered with the location service, through the holder it was registered with.
 * FieldCheck keeps each one under its holder's key until it is removed.
 */
public interface ListenerRegistration {
    /**
     * Called once the service has dropped the registration.
     */
    void onRemoved();

    void replaceListenerHolder(com.google.android.gms.common.api.internal.c listenerHolder);

    com.google.android.gms.common.api.internal.c getListenerHolder();
}
