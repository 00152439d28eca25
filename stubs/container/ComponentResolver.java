// Stand-in for a shrunk copy of the Firebase components ComponentContainer (package container),
// which no published jar holds under this name; each call goes to the real container.
package container;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Set;

/** Resolves the dependencies a component factory asks for. */
public class ComponentResolver {
    private final ComponentContainer container;

    public ComponentResolver(ComponentContainer container) {
        this.container = container;
    }

    /** The registered instance of the given type. */
    public <T> T get(Class<T> type) {
        return container.get(type);
    }

    /** A provider of the registered instance of the given type. */
    public <T> Provider<T> getProvider(Class<T> type) {
        return container.getProvider(type);
    }

    /** Every instance registered into the set of the given type. */
    public <T> Set<T> getSet(Class<T> type) {
        return container.setOf(type);
    }
}
