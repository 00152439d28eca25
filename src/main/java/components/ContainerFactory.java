/*
 * Singleton factory that builds one EncoderRegistry entry, pairing the app.registry Caption class
 * with the resolver's provider for providers.Caption rather than a resolved instance.
 */
package components;

import app.registry.Caption;
import app.registry.EncoderRegistry;
import container.ComponentFactory;
import container.ComponentResolver;

public final class ContainerFactory implements ComponentFactory {
    public static final ContainerFactory INSTANCE = new ContainerFactory();

    private ContainerFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new EncoderRegistry.EncoderEntry(Caption.class, componentResolver.getProvider(providers.Caption.class));
    }
}
