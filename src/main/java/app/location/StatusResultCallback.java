package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends S1.d.a_2 {
    final Object listener;
    final TaskCompletionSource taskSource;

    /**
     * Passes the status, listener and taskSource to S1.k_2.a. The listener is passed as is.
     */
    @Override
    public final void w(Status status) {
        Object obj = listener;
        S1.k_2.a(status, obj, taskSource);
    }

    StatusResultCallback(Object obj, TaskCompletionSource source) {
        super();
        listener = obj;
        taskSource = source;
    }
}
