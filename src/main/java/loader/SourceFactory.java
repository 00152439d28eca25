/*
 * Injection provider for WorkScheduler. get() fetches a context, event store, scheduler config and
 * clock from its providers and passes them to provideSource. provideSource builds the scheduler
 * through ProviderModule.createSource and rejects a null result through
 * Preconditions2.checkNotNull with a looked-up message. create only calls the constructor, for
 * wiring code.
 */
package loader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import inject.Preconditions2;
import inject.Provider;

import android.content.Context;

import app.strings.StringLookup;

/**
 * Builds a WorkScheduler from four sources on every get(). Nothing is cached between calls.
 */
public final class SourceFactory implements Provider {
    /**
     * The providers are stored in the same order as provideSource's parameters, and get() relies
     * on that order when it casts.
     */
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider sinkProviderSource;
    private final javax.inject.Provider readerProviderSource;
    private final javax.inject.Provider writerProviderSource;

    public SourceFactory(javax.inject.Provider contextProvider, javax.inject.Provider sinkProviderSource, javax.inject.Provider readerProviderSource, javax.inject.Provider writerProviderSource) {
        this.contextProvider = contextProvider;
        this.sinkProviderSource = sinkProviderSource;
        this.readerProviderSource = readerProviderSource;
        this.writerProviderSource = writerProviderSource;
    }

    /**
     * The fourth source is cast to Clock, not WorkScheduler, despite its field name. A wrong type
     * throws ClassCastException.
     */
    @Override
    public WorkScheduler get() {
        return provideSource(
                (Context) contextProvider.get(),
                (EventStore) sinkProviderSource.get(),
                (SchedulerConfig) readerProviderSource.get(),
                (Clock) writerProviderSource.get()
        );
    }

    /**
     * Static factory with the same parameter order as the constructor.
     */
    public static SourceFactory create(javax.inject.Provider contextProvider, javax.inject.Provider sinkProviderSource, javax.inject.Provider readerProviderSource, javax.inject.Provider writerProviderSource) {
        return new SourceFactory(contextProvider, sinkProviderSource, readerProviderSource, writerProviderSource);
    }

    /**
     * The created WorkScheduler is checked with checkNotNull before it is returned.
     */
    public static WorkScheduler provideSource(Context context, EventStore data, SchedulerConfig reader, Clock factory) {
        return (WorkScheduler) Preconditions2.checkNotNull(
                ProviderModule.createSource(context, data, reader, factory),
                StringLookup.get(29852)
        );
    }
}
