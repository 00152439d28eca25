/*
 * Provider that builds an AsyncLoader from five value sources: executor, reader, writer, sink and
 * scheduler. get pulls a value from each source and casts it to the needed type before
 * constructing the loader. The static helpers allow creating the factory or a loader directly.
 */
package loader;

import jobs.Writer;

import store.Sink;

import backend.PairFieldSpec;

import inject.Provider;

import provide.ValueSource;

import sync.Caption;

import java.util.concurrent.Executor;

public final class AsyncLoaderFactory implements Provider {
    private final ValueSource executorProvider;
    private final ValueSource readerProvider;
    private final ValueSource writerProvider;
    private final ValueSource sinkProvider;
    private final ValueSource schedulerProvider;

    public AsyncLoaderFactory(ValueSource executorProvider, ValueSource readerProvider, ValueSource writerProvider, ValueSource sinkProvider, ValueSource schedulerProvider) {
        this.executorProvider = executorProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
        this.sinkProvider = sinkProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AsyncLoader get() {
        return newLoader(
                (Executor) executorProvider.get(),
                (PairFieldSpec) readerProvider.get(),
                (Writer) writerProvider.get(),
                (Sink) sinkProvider.get(),
                (Caption) schedulerProvider.get()
        );
    }

    /**
     * Equivalent to the constructor, with the sources kept in the same order.
     */
    public static AsyncLoaderFactory create(ValueSource executorProvider, ValueSource readerProvider, ValueSource writerProvider, ValueSource sinkProvider, ValueSource schedulerProvider) {
        return new AsyncLoaderFactory(executorProvider, readerProvider, writerProvider, sinkProvider, schedulerProvider);
    }

    /**
     * Builds a loader directly from ready values, without going through any source.
     */
    public static AsyncLoader newLoader(Executor executor, PairFieldSpec reader, Writer writer, Sink data, Caption scheduler) {
        return new AsyncLoader(executor, reader, writer, data, scheduler);
    }
}
