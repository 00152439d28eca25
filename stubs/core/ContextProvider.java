// Stand-in for a shrunk class of the ML Kit common SDK (package core), which no published jar holds
// under this name: the same MlKitContext as common.ContextProvider.
package core;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/** The process-wide ML Kit context, as {@link common.ContextProvider}. */
public class ContextProvider extends common.ContextProvider {

    protected ContextProvider(MlKitContext context) {
        super(context);
    }
}
