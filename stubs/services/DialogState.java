// Stand-in for a shrunk copy of ML Kit common's MlKitThreadPool (package services), which no
// published jar holds under this name: the real thread pool.
package services;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/** The thread pool ML Kit runs its background work on. */
public class DialogState extends MlKitThreadPool {
}
