/*
 * Firebase component factory that builds a providers.Caption around the ContextProvider component,
 * which it fetches from the container when create runs.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import providers.Caption;

import services.ContextProvider;

public final class PoolFactory implements ComponentFactory {
    public static final PoolFactory INSTANCE = new PoolFactory();

    private PoolFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new Caption(componentResolver.get(ContextProvider.class));
    }
}
