/*
 * Supplies an EventListener that matches nothing, and a factory that hands out one shared instance
 * for every request, whatever the events flag. Callers reach that factory through getFactory.
 */
package app.events2;

import app.request.LoadRequest;

public class NoOpEventListener implements EventListener {
    static final NoOpEventListener INSTANCE = new NoOpEventListener();
    private static final EventListenerFactory FACTORY = new NoOpFactory();

    public static EventListenerFactory getFactory() {
        return FACTORY;
    }

    @Override
    public boolean matches(Object listenerClass, Listener eventListener) {
        // Always reports no match, so this listener never claims any listener class.
        return false;
    }

    public static class NoOpFactory implements EventListenerFactory {
        @Override
        public EventListener create(LoadRequest loadRequest, boolean eventsEnabled) {
            return NoOpEventListener.INSTANCE;
        }
    }
}
