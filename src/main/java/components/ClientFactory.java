/*
 * Singleton container factory: each create call resolves a ContextProvider from the resolver and
 * wraps it in a new ErrorMessages.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import messages.ErrorMessages;

import services.ContextProvider;

public final class ClientFactory implements ComponentFactory {
    public static final ClientFactory INSTANCE = new ClientFactory();

    private ClientFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new ErrorMessages((ContextProvider) componentResolver.get(ContextProvider.class));
    }
}
