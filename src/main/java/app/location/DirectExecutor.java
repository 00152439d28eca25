package app.location;

import java.util.concurrent.Executor;

/**
 * Executor that runs each command at once on the thread that submits it.
 */
enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
