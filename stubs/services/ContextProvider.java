// Stand-in for a shrunk copy of ML Kit common's MlKitContext (package services), which no published
// jar holds under this name: the same MlKitContext as common.ContextProvider, handed to
// messages.ErrorMessages as its DataSource.
package services;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import sources.DataSource;

/** The process-wide ML Kit context, as {@link common.ContextProvider}. */
public class ContextProvider extends common.ContextProvider implements DataSource {

    protected ContextProvider(MlKitContext context) {
        super(context);
    }
}
