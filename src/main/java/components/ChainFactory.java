/*
 * Firebase component factory that builds a ChannelStore from the services.Caption component
 * resolved from the container; the shared INSTANCE is the only way to obtain one.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import services.Caption;
import services.ChannelStore;

public final class ChainFactory implements ComponentFactory {
    public static final ChainFactory INSTANCE = new ChainFactory();

    private ChainFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new ChannelStore(componentResolver.get(Caption.class));
    }
}
