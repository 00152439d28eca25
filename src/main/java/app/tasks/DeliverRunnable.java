/*
 * Executor-side half of ResultHolder. Under the holder's lock it rechecks the handler and passes
 * the task to onComplete, so delivery and cancel() never overlap and a handler cleared after
 * posting is skipped.
 */
package app.tasks;

public final class DeliverRunnable implements Runnable {
    final ResultHolder holder;
    final Task task;

    DeliverRunnable(ResultHolder resultHolder, Task task) {
        this.holder = resultHolder;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (ResultHolder.getLock(this.holder)) {
            ResultHolder holder = this.holder;
            if (ResultHolder.getHandler(holder) != null) {
                ResultHolder.getHandler(holder).onComplete(this.task);
            }
        }
    }
}
