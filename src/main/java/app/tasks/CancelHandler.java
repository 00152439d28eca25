/*
 * Reports task cancellation to a callback on an executor, and cancel() detaches the callback under
 * a lock. onComplete checks for a callback under the lock but posts CancelRunnable after releasing
 * it. The runnable checks again under the same lock, so a cancel landing between post and run
 * still suppresses the callback.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CancelHandler implements CancelListener {
    private CancelListener2 callback;
    private final Executor executor;
    private final Object lock = new Object();

    public CancelHandler(Executor executor, CancelListener2 callback) {
        this.executor = executor;
        this.callback = callback;
    }

    static CancelListener2 getCallback(CancelHandler handler) {
        return handler.callback;
    }

    static Object getLock(CancelHandler handler) {
        return handler.lock;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }

    // Only canceled tasks are reported to the callback.
    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.callback == null) {
                    return;
                }
            }
            this.executor.execute(new CancelRunnable(this));
        }
    }
}
