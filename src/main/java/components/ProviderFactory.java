/*
 * Singleton factory that ignores the resolver and returns services.Caption.getInstance(), so the
 * container receives whatever that accessor gives.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import services.Caption;

public final class ProviderFactory implements ComponentFactory {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    private ProviderFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return Caption.getInstance();
    }
}
