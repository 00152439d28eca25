/*
 * Singleton factory that builds a DependencyProvider from the resolver's provider for DialogState,
 * passing the provider rather than an instance.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import services.DependencyProvider;
import services.DialogState;

public final class ListenerFactory implements ComponentFactory {
    public static final ListenerFactory INSTANCE = new ListenerFactory();

    private ListenerFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new DependencyProvider(componentResolver.getProvider(DialogState.class));
    }
}
