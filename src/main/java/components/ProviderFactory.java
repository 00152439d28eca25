/*
 * Firebase component factory that ignores the container and hands back whatever
 * services.Caption.getInstance() returns each time create is called.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import services.Caption;

public final class ProviderFactory implements ComponentFactory {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    private ProviderFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return Caption.getInstance();
    }
}
