/*
 * Stateless singleton factory: each create call resolves services Caption from the resolver and
 * builds a new ChannelStore around it.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import services.Caption;
import services.ChannelStore;

public final class ChainFactory implements ComponentFactory {
    public static final ChainFactory INSTANCE = new ChainFactory();

    private ChainFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new ChannelStore((Caption) componentResolver.get(Caption.class));
    }
}
