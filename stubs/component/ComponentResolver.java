// Stand-in for a shrunk copy of the Firebase components ComponentContainer (package component),
// which no published jar holds under this name; each call goes to the real container.
package component;

import com.google.firebase.components.ComponentContainer;

/** Resolves the dependencies a component factory asks for. */
public final class ComponentResolver {
    private final ComponentContainer container;

    public ComponentResolver(ComponentContainer container) {
        this.container = container;
    }

    /** The registered instance of the given type. */
    public <T> T get(Class<T> type) {
        return container.get(type);
    }
}
