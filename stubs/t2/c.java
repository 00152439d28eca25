// Stand-in for the shrunk name of Play services' Continuation (t2.c), which no published jar holds
// under this name: a real com.google.android.gms.tasks.Continuation whose then() is a().
package t2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Continues a completed task with a result of its own. */
public interface c<TResult, TContinuationResult> extends Continuation<TResult, TContinuationResult> {
    TContinuationResult a(Task<TResult> task) throws Exception;

    @Override
    default TContinuationResult then(Task<TResult> task) throws Exception {
        return a(task);
    }
}
