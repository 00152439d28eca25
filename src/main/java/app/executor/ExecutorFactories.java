/*
 * Exposes the current ExecutorFactory through a volatile field, so every thread reads the latest
 * reference. The field starts as a default factory that ignores PoolMode and builds a
 * single-thread pool.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorFactories {
    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    private static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, PoolMode poolMode) {
            return createPool(1, threadFactory, poolMode);
        }

        public ExecutorService createPool(int size, ThreadFactory threadFactory, PoolMode mode) {
            // Core and maximum size both equal size, and the unbounded queue makes extra tasks
            // wait in order instead of being rejected.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets even the core thread exit after 60 idle seconds; the next task starts a fresh
            // thread from threadFactory.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides ThreadPoolExecutor, so callers cannot cast back and resize the
            // pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
