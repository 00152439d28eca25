package app.tasks;

/**
 * Called when a task has been canceled.
 */
public interface CancelListener2 {
    void onCanceled();
}
