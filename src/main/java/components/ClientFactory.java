/*
 * Firebase component factory that creates an ErrorMessages object around the ContextProvider
 * component, which it resolves from the container when create runs.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import messages.ErrorMessages;

import services.ContextProvider;

public final class ClientFactory implements ComponentFactory {
    public static final ClientFactory INSTANCE = new ClientFactory();

    private ClientFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new ErrorMessages(componentResolver.get(ContextProvider.class));
    }
}
