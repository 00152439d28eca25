/*
 * Singleton factory that resolves a ContextProvider and constructs a new providers.Caption from
 * it; services.Caption is a different type.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import providers.Caption;

import services.ContextProvider;

public final class PoolFactory implements ComponentFactory {
    public static final PoolFactory INSTANCE = new PoolFactory();

    private PoolFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new Caption((ContextProvider) componentResolver.get(ContextProvider.class));
    }
}
