package app.session2;

import core.DependencyProvider;
import component.ComponentFactory;
import component.ComponentResolver;

public final class QueueFactoryComponent implements ComponentFactory {
    public static final QueueFactoryComponent INSTANCE = new QueueFactoryComponent();

    private QueueFactoryComponent() {
    }

    @Override
    public final Object create(ComponentResolver resolver) {
        // Each call makes a new SessionHandler; the resolver must return these two types, or the
        // casts throw.
        return new SessionHandler(
                resolver.get(ControllerFactory.class),
                resolver.get(DependencyProvider.class)
        );
    }
}
