/*
 * Chains a continuation. onComplete runs TaskSource.then on the executor through ResultDispatcher,
 * which registers this same object on the returned task. That task's success, failure and cancel
 * callbacks then feed setResult, setException and setCanceled on the ErrorListener. The static
 * getters give ResultDispatcher access to the private fields.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CallbackForwarder implements ResultListener, FailureListener, CancelListener2, CancelListener {
    private final Executor executor;
    private final ErrorListener listener;
    private final TaskSource task;

    public CallbackForwarder(Executor executor, TaskSource taskSource, ErrorListener continuation) {
        this.executor = executor;
        this.task = taskSource;
        this.listener = continuation;
    }

    static TaskSource getTask(CallbackForwarder forwarder) {
        return forwarder.task;
    }

    static ErrorListener getListener(CallbackForwarder forwarder) {
        return forwarder.listener;
    }

    @Override
    public final void cancel() {
        // Cancelling the forwarder is not supported; callers get UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCanceled() {
        this.listener.setCanceled();
    }

    @Override
    public final void onComplete(Task task) {
        this.executor.execute(new ResultDispatcher(this, task));
    }

    @Override
    public final void onFailure(Exception exc) {
        this.listener.setException(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.listener.setResult(obj);
    }
}
