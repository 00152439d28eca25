/*
 * Singleton factory that builds an EncoderRegistry from the resolver's set of EncoderEntry
 * contributions, such as the one ContainerFactory makes.
 */
package components;

import app.registry.EncoderRegistry;
import container.ComponentFactory;
import container.ComponentResolver;

public final class SetFactory implements ComponentFactory {
    public static final SetFactory INSTANCE = new SetFactory();

    private SetFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new EncoderRegistry(componentResolver.getSet(EncoderRegistry.EncoderEntry.class));
    }
}
