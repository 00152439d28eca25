/*
 * Firebase component factory that builds a DependencyProvider holding a Provider for DialogState,
 * so DialogState is looked up through that provider rather than at creation time.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import services.DependencyProvider;
import services.DialogState;

public final class ListenerFactory implements ComponentFactory {
    public static final ListenerFactory INSTANCE = new ListenerFactory();

    private ListenerFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new DependencyProvider(componentResolver.getProvider(DialogState.class));
    }
}
