// Plain stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the factory of detector clients, which keeps the session factory and the
// executor selector it is built with.
package app.session2;

import core.DependencyProvider;

/** Makes detector clients from the sessions of a {@link ControllerFactory}. */
public final class SessionHandler {
    private final ControllerFactory controllerFactory;
    private final DependencyProvider executorSelector;

    public SessionHandler(ControllerFactory controllerFactory, DependencyProvider executorSelector) {
        this.controllerFactory = controllerFactory;
        this.executorSelector = executorSelector;
    }
}
