// Stand-in for a shrunk copy of ML Kit common's ExecutorSelector (package core), which no published
// jar holds under this name: the real selector, over a provider of the ML Kit thread pool.
package core;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/** Picks the executor a task runs on: the one given, or the ML Kit thread pool. */
public class DependencyProvider extends ExecutorSelector {

    public DependencyProvider(Provider<? extends MlKitThreadPool> threadPool) {
        super(threadPool);
    }
}
