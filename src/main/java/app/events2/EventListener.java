package app.events2;

/**
 * Listener of the events of one load; tells whether it stands for a given listener.
 */
public interface EventListener {
    boolean matches(Object listenerClass, Listener eventListener);
}
