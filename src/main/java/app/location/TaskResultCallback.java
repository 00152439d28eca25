/*
 * Status callback that completes the task from the status alone, with no value, and on
 * cancellation calls g on the stored remover.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends StatusCallbackStub {
    final TaskCompletionSource taskSource;
    final p2.w_2 remover;

    @Override
    public final void onResult(StatusResult statusResult) {
        // This overload takes no value, so a successful status completes the task with null.
        TaskUtil.setResultOrApiException(statusResult.getStatus(), taskSource);
    }

    @Override
    public final void onCancel() {
        remover.g();
    }

    TaskResultCallback(TaskCompletionSource source, p2.w_2 remover) {
        super();
        taskSource = source;
        this.remover = remover;
    }
}
