// Stand-in for a shrunk copy of ML Kit common's ExecutorSelector (package services), which no
// published jar holds under this name: the real selector, over a provider of the thread pool.
package services;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

/** Picks the executor a task runs on: the one given, or the ML Kit thread pool. */
public class DependencyProvider extends ExecutorSelector {

    public DependencyProvider(Provider<DialogState> threadPool) {
        super(threadPool);
    }
}
