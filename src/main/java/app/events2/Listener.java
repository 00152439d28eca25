package app.events2;

/**
 * A listener that an {@link EventListener} may stand for.
 */
public interface Listener {
}
