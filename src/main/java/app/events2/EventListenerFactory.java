/*
 * Declares the hook that builds an EventListener for a load request, given whether events are
 * enabled.
 */
package app.events2;

import app.request.LoadRequest;

public interface EventListenerFactory {
    EventListener create(LoadRequest loadRequest, boolean eventsEnabled);
}
