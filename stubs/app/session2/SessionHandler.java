// Plain stand-in for a shrunk part of an ML Kit detector library (package app.session2), which no
// registry serves here: the factory of detector clients, which keeps the session factory (the
// app's ControllerFactory, named here by its base so this stand-in needs no project class) and the
// executor selector it is built with.
package app.session2;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import core.DependencyProvider;

/** Makes detector clients from the sessions of a session factory. */
public final class SessionHandler {
    private final LazyInstanceMap sessionFactory;
    private final DependencyProvider executorSelector;

    public SessionHandler(LazyInstanceMap sessionFactory, DependencyProvider executorSelector) {
        this.sessionFactory = sessionFactory;
        this.executorSelector = executorSelector;
    }
}
