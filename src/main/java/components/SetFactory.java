/*
 * Firebase component factory that builds an EncoderRegistry from the set of all
 * EncoderRegistry.EncoderEntry components in the container; that set is empty when there are none.
 */
package components;

import app.registry.EncoderRegistry;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class SetFactory implements ComponentFactory {
    public static final SetFactory INSTANCE = new SetFactory();

    private SetFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new EncoderRegistry(componentResolver.setOf(EncoderRegistry.EncoderEntry.class));
    }
}
