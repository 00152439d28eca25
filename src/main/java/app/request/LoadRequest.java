package app.request;

/**
 * A load that an {@link app.events2.EventListenerFactory} creates an event listener for.
 */
public interface LoadRequest {
}
