package app.tasks;

import android.os.Handler;
import android.os.Looper;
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
    public static final Executor listenerExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
