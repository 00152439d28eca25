package app.tasks;

import app.serial.MainExecutor;

import java.util.concurrent.Executor;

/**
 * Executors that task listeners run on.
 */
public final class TaskExecutors {
    private TaskExecutors() {
    }

    /**
     * Runs listeners on the main thread.
     */
    public static final Executor listenerExecutor = MainExecutor.INSTANCE;
}
