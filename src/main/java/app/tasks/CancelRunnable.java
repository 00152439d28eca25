/*
 * Runs on the handler's executor and calls onCanceled while holding the handler's lock, so a
 * concurrent cancel() waits until the callback returns. A cleared callback means nothing runs.
 */
package app.tasks;

public final class CancelRunnable implements Runnable {
    final CancelHandler handler;

    CancelRunnable(CancelHandler cancelHandler) {
        this.handler = cancelHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (CancelHandler.getLock(this.handler)) {
            CancelHandler handler = this.handler;
            if (CancelHandler.getCallback(handler) != null) {
                CancelHandler.getCallback(handler).onCanceled();
            }
        }
    }
}
