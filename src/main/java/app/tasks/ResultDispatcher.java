/*
 * Runs on the forwarder's executor after the first task completes. Any Exception from the
 * continuation goes to setException, and a null returned task becomes a NullPointerException
 * failure. Otherwise the forwarder subscribes to the returned task, so its outcome flows back
 * through CallbackForwarder.
 */
package app.tasks;

import app.strings.StringLookup;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/** Runs the continuation on a finished task and forwards the outcome of the task it returns. */
public final class ResultDispatcher implements Runnable {
    final CallbackForwarder forwarder;
    final Task task;

    ResultDispatcher(CallbackForwarder callbackForwarder, Task task) {
        this.forwarder = callbackForwarder;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Task result;
        try {
            result = (Task) CallbackForwarder.getTask(this.forwarder).then(this.task);
        } catch (RuntimeExecutionException e) {
            // Unwraps the wrapper so the listener sees the continuation's underlying exception; a
            // cause that is an Error or null leaves the wrapper itself as the reported exception.
            if (e.getCause() instanceof Exception) {
                CallbackForwarder.getListener(this.forwarder).setException((Exception) e.getCause());
                return;
            } else {
                CallbackForwarder.getListener(this.forwarder).setException(e);
                return;
            }
        } catch (Exception e2) {
            CallbackForwarder.getListener(this.forwarder).setException(e2);
            return;
        }
        if (result == null) {
            this.forwarder.onFailure(new NullPointerException(StringLookup.lookup(50740)));
            return;
        }
        CallbackForwarder callbackForwarder = this.forwarder;
        Executor executor = TaskExecutors.listenerExecutor;
        result.addOnSuccessListener(executor, callbackForwarder);
        result.addOnFailureListener(executor, this.forwarder);
        result.addOnCanceledListener(executor, this.forwarder);
    }
}
