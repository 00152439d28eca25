/*
 * Holds one task outcome behind a single lock. The three setters all go through complete, which
 * records only the first outcome, copies the waiting registrations, clears the list and then calls
 * each copy outside the lock. Registration checks the completion flag under the same lock, so a
 * listener either joins the waiting list or, if the task is already complete, is called at once;
 * this class calls each registration exactly once. The queries read fields that complete sets
 * together.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that its producer completes through setResult, setException or setCanceled. Only the
 * first completion counts; listeners run once, on their executors.
 */
public class ErrorListener<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final List<CancelListener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        complete(value, null, false);
    }

    public void setException(Exception error) {
        complete(null, error, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }

    /**
     * Any later call returns at once, so a canceled task never gains a result. Listeners run after
     * the lock is released, so their code never runs while other threads wait on this lock.
     */
    private void complete(TResult value, Exception error, boolean cancel) {
        List<CancelListener> toNotify;
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CancelListener listener : toNotify) {
            listener.onComplete(this);
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // A task that is not complete, canceled or failed throws here; the cause is the stored
            // exception, which is null in the first two cases.
            if (!complete || canceled || exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Returns this task so that registrations can be chained.
     */
    private Task<TResult> register(CancelListener listener) {
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return register(new ResultHolder(executor, listener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, final ResultListener<? super TResult> listener) {
        // Success is derived from the completion callback, so it follows the same run-once rule.
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, final FailureListener listener) {
        // A canceled task is skipped here even when it carries an exception.
        return addOnCompleteListener(executor, task -> {
            if (!task.isCanceled() && task.getException() != null) {
                listener.onFailure(task.getException());
            }
        });
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, CancelListener2 listener) {
        return register(new CancelHandler(executor, listener));
    }
}
