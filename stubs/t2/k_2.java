// Stand-in for the shrunk name of Play services' TaskCompletionSource (t2.k_2), which no published
// jar holds under this name: the real com.google.android.gms.tasks.TaskCompletionSource.
package t2;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The settable side of a task. */
public class k_2<TResult> extends TaskCompletionSource<TResult> {
    public k_2() {
        super();
    }

    /** A source whose task completes as canceled once {@code token} is cancelled. */
    public k_2(CancellationToken token) {
        super(token);
    }

    /** The task this source settles. */
    public Task<TResult> a() {
        return getTask();
    }

    /** Fails the task with {@code exception}. */
    public void d(Exception exception) {
        setException(exception);
    }

    /** Completes the task with {@code result}. */
    public void e(TResult result) {
        setResult(result);
    }
}
