package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends StatusCallbackStub {
    final TaskCompletionSource taskSource;
    final p2.w_2 remover;

    @Override
    public final void onResult(StatusResult statusResult) {
        S1.k_2.b(statusResult.getStatus(), taskSource);
    }

    /**
     * Cancel does not complete taskSource. It only calls remover.g().
     */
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
