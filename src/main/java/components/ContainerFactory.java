/*
 * Firebase component factory that produces an EncoderRegistry.EncoderEntry pairing the
 * app.registry.Caption class with a Provider for providers.Caption. Because a Provider is passed
 * rather than an instance, the lookup waits until its get is called.
 */
package components;

import app.registry.Caption;
import app.registry.EncoderRegistry;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ContainerFactory implements ComponentFactory {
    public static final ContainerFactory INSTANCE = new ContainerFactory();

    private ContainerFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new EncoderRegistry.EncoderEntry(Caption.class, componentResolver.getProvider(providers.Caption.class));
    }
}
