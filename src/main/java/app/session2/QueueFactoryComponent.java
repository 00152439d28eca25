/*
 * Firebase component factory that makes a SessionHandler from the container's ControllerFactory
 * and DependencyProvider. Both must be registered in the same container for resolution to succeed.
 */
package app.session2;

import core.DependencyProvider;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class QueueFactoryComponent implements ComponentFactory {
    public static final QueueFactoryComponent INSTANCE = new QueueFactoryComponent();

    private QueueFactoryComponent() {
    }

    @Override
    public final Object create(ComponentContainer resolver) {
        return new SessionHandler(
                resolver.get(ControllerFactory.class),
                resolver.get(DependencyProvider.class)
        );
    }
}
