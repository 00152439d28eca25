/*
 * Firebase component factory that makes a ControllerFactory from the container's ContextProvider;
 * the private constructor leaves INSTANCE as the only instance.
 */
package app.session2;

import core.ContextProvider;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ControllerFactoryComponent implements ComponentFactory {
    public static final ControllerFactoryComponent INSTANCE = new ControllerFactoryComponent();

    private ControllerFactoryComponent() {
    }

    @Override
    public final Object create(ComponentContainer resolver) {
        return new ControllerFactory(resolver.get(ContextProvider.class));
    }
}
