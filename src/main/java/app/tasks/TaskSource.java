package app.tasks;

/**
 * Continues a completed task with the next one.
 */
public interface TaskSource {
    Object then(Task task) throws Exception;
}
