package app.tasks;

/**
 * A registration on a task that is told of its completion until it is canceled.
 */
public interface CancelListener {
    void cancel();

    void onComplete(Task task);
}
