// Stand-in for a shrunk copy of the Firebase components ComponentFactory (package component), which
// no published jar holds under this name; it is a factory of the real component runtime, and hands
// the runtime's container on to create under its shrunk name ComponentResolver.
package component;

import com.google.firebase.components.ComponentContainer;

/** Creates the instance of one component from the resolver of its dependencies. */
public interface ComponentFactory extends com.google.firebase.components.ComponentFactory<Object> {
    Object create(ComponentResolver resolver);

    @Override
    default Object create(ComponentContainer container) {
        return create(new ComponentResolver(container));
    }
}
