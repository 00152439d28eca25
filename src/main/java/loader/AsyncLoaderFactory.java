/*
 * Dependency-injection provider for AsyncLoader. It keeps five untyped providers, and on each
 * get() it asks every one of them for a value. It casts those values to an executor, a backend
 * registry, a work scheduler, an event store and a synchronization guard, then builds a fresh
 * loader through newLoader. create and newLoader are static entry points for wiring code and only
 * call the constructors.
 */
package loader;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import inject.Provider;

import java.util.concurrent.Executor;

public final class AsyncLoaderFactory implements Provider {
    private final javax.inject.Provider executorProvider;
    private final javax.inject.Provider readerProvider;
    private final javax.inject.Provider writerProvider;
    private final javax.inject.Provider sinkProvider;
    private final javax.inject.Provider schedulerProvider;

    public AsyncLoaderFactory(javax.inject.Provider executorProvider, javax.inject.Provider readerProvider, javax.inject.Provider writerProvider, javax.inject.Provider sinkProvider, javax.inject.Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
        this.sinkProvider = sinkProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AsyncLoader get() {
        // Because the providers carry no type, a provider wired in the wrong position fails here
        // with ClassCastException.
        return newLoader(
                (Executor) executorProvider.get(),
                (BackendRegistry) readerProvider.get(),
                (WorkScheduler) writerProvider.get(),
                (EventStore) sinkProvider.get(),
                (SynchronizationGuard) schedulerProvider.get()
        );
    }

    public static AsyncLoaderFactory create(javax.inject.Provider executorProvider, javax.inject.Provider readerProvider, javax.inject.Provider writerProvider, javax.inject.Provider sinkProvider, javax.inject.Provider schedulerProvider) {
        return new AsyncLoaderFactory(executorProvider, readerProvider, writerProvider, sinkProvider, schedulerProvider);
    }

    /**
     * The argument order matches the AsyncLoader constructor, and each call returns a new
     * instance.
     */
    public static AsyncLoader newLoader(Executor executor, BackendRegistry reader, WorkScheduler writer, EventStore data, SynchronizationGuard scheduler) {
        return new AsyncLoader(executor, reader, writer, data, scheduler);
    }
}
