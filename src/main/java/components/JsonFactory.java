/*
 * Singleton factory that ignores the resolver and returns a new DialogState on every create call.
 */
package components;

import container.ComponentFactory;
import container.ComponentResolver;

import services.DialogState;

public final class JsonFactory implements ComponentFactory {
    public static final JsonFactory INSTANCE = new JsonFactory();

    private JsonFactory() {
    }

    @Override // container.ComponentFactory
    public final Object create(ComponentResolver componentResolver) {
        return new DialogState();
    }
}
