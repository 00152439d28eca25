/*
 * Status callback that completes the task with the stored listener object when the status
 * succeeds, or with an ApiException otherwise.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ObjectStatusCallback extends StatusCallbackStub {
    /**
     * Handed back unchanged as the task's result on success.
     */
    final Object listener;
    final TaskCompletionSource taskSource;

    @Override
    public final void onResult(StatusResult statusResult) {
        TaskUtil.setResultOrApiException(statusResult.getStatus(), listener, taskSource);
    }

    /**
     * Cancellation is ignored and the task is left as it is.
     */
    @Override
    public final void onCancel() {
    }

    ObjectStatusCallback(Object listener, TaskCompletionSource source) {
        super();
        this.listener = listener;
        taskSource = source;
    }
}
