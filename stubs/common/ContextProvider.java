// Stand-in for a shrunk class of the ML Kit common SDK (package common), which no published jar
// holds under this name; it hands its work to the real sdkinternal MlKitContext.
package common;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/** The process-wide ML Kit context: the application context and the registered components. */
public class ContextProvider {
    private final MlKitContext context;

    protected ContextProvider(MlKitContext context) {
        this.context = context;
    }

    /** The context set up at start; fails like MlKitContext when none was. */
    public static ContextProvider getInstance() {
        return new ContextProvider(MlKitContext.getInstance());
    }

    public Context getContext() {
        return context.getApplicationContext();
    }

    /** The registered component of the given type. */
    public <T> T get(Class<T> type) {
        return context.get(type);
    }
}
