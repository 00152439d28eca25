package app.tasks;

/**
 * Called with the result of a task that completed successfully.
 */
public interface ResultListener<TResult> {
    void onSuccess(TResult result);
}
