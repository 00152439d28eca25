// Stand-in for a shrunk copy of the Firebase components ComponentContainer (package component),
// which no published jar holds under this name: the same resolver as container.ComponentResolver.
package component;

import com.google.firebase.components.ComponentContainer;

/** Resolves the dependencies a component factory asks for, as {@link container.ComponentResolver}. */
public final class ComponentResolver extends container.ComponentResolver {

    public ComponentResolver(ComponentContainer container) {
        super(container);
    }
}
