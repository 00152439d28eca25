/*
 * Hands out the shared DirectExecutor.INSTANCE, so every caller gets the same executor object.
 */
package app.location;

import java.util.concurrent.Executor;

public abstract class DirectExecutors {
    public static Executor directExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
