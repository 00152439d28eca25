package app.tasks;

import java.util.concurrent.Executor;

/**
 * The result of work that completes later: successfully with a result, with an exception, or
 * canceled. Listeners added after completion are called right away.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /**
     * Throws when the task has not completed successfully.
     */
    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, ResultListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, CancelListener2 listener);

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.listenerExecutor, listener);
    }

    public Task<TResult> addOnSuccessListener(ResultListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.listenerExecutor, listener);
    }

    public Task<TResult> addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.listenerExecutor, listener);
    }

    public Task<TResult> addOnCanceledListener(CancelListener2 listener) {
        return addOnCanceledListener(TaskExecutors.listenerExecutor, listener);
    }
}
