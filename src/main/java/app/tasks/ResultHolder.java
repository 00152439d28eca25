/*
 * Delivers a completed task to an OnCompleteListener on an executor until cancel() clears the
 * handler under the lock. onComplete returns early once the handler is cleared and otherwise posts
 * DeliverRunnable. The runnable checks again under the lock because cancel can land after posting.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ResultHolder implements CancelListener {
    private final Executor executor;
    private OnCompleteListener handler;
    private final Object lock = new Object();

    public ResultHolder(Executor executor, OnCompleteListener handler) {
        this.executor = executor;
        this.handler = handler;
    }

    static OnCompleteListener getHandler(ResultHolder holder) {
        return holder.handler;
    }

    static Object getLock(ResultHolder holder) {
        return holder.lock;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.handler = null;
        }
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.lock) {
            if (this.handler == null) {
                return;
            }
        }
        this.executor.execute(new DeliverRunnable(this, task));
    }
}
