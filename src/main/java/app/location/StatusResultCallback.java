/*
 * Adapts the standard IStatusCallback to a Task: when the remote side reports a status, the stored
 * source is completed with the listener on success, or with an ApiException on failure.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    final Object listener;
    /**
     * Set once by the constructor and completed by each status report.
     */
    final TaskCompletionSource taskSource;

    /**
     * Passes the status, listener and taskSource to TaskUtil.setResultOrApiException. The listener
     * is passed as is.
     */
    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, listener, taskSource);
    }

    StatusResultCallback(Object listener, TaskCompletionSource source) {
        super();
        this.listener = listener;
        taskSource = source;
    }
}
