/*
 * Firebase component factory that ignores the container and returns a new DialogState each time
 * create is called.
 */
package components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import services.DialogState;

public final class JsonFactory implements ComponentFactory {
    public static final JsonFactory INSTANCE = new JsonFactory();

    private JsonFactory() {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentResolver) {
        return new DialogState();
    }
}
