// Stand-in for the shrunk name of Play services' TaskUtil (S1.k_2), which no published jar holds
// under this name: each call goes to the real com.google.android.gms.common.api.internal.TaskUtil.
package S1;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Settles a task source from a call's status. */
public final class k_2 {
    private k_2() {
    }

    /** Completes {@code source} with {@code result} when {@code status} succeeded, else fails it with the status. */
    public static <ResultT> void a(Status status, ResultT result, TaskCompletionSource<ResultT> source) {
        TaskUtil.setResultOrApiException(status, result, source);
    }

    /** Completes {@code source} with null when {@code status} succeeded, else fails it with the status. */
    public static void b(Status status, TaskCompletionSource<Void> source) {
        TaskUtil.setResultOrApiException(status, source);
    }
}
