/*
 * Provider that yields a Writer built by ProviderModule.createSource. get pulls a context, sink,
 * reader and reader input from four value sources, casts each, and routes them through
 * provideSource. provideSource checks the built writer with Preconditions2.checkNotNull before
 * returning it.
 */
package loader;

import jobs.Reader;
import jobs.Writer;

import store.Sink;

import input.ReaderInput;

import inject.Preconditions2;
import inject.Provider;

import provide.ValueSource;

import android.content.Context;

import app.strings.StringLookup;

public final class SourceFactory implements Provider {
    private final ValueSource contextProvider;
    private final ValueSource sinkProviderSource;
    private final ValueSource readerProviderSource;
    private final ValueSource writerProviderSource;

    public SourceFactory(ValueSource contextProvider, ValueSource sinkProviderSource, ValueSource readerProviderSource, ValueSource writerProviderSource) {
        this.contextProvider = contextProvider;
        this.sinkProviderSource = sinkProviderSource;
        this.readerProviderSource = readerProviderSource;
        this.writerProviderSource = writerProviderSource;
    }

    @Override
    public Writer get() {
        // The fourth source is cast to ReaderInput, despite its field name. Each call fetches
        // fresh values from all four sources, and a wrong type fails with ClassCastException.
        return provideSource(
                (Context) contextProvider.get(),
                (Sink) sinkProviderSource.get(),
                (Reader) readerProviderSource.get(),
                (ReaderInput) writerProviderSource.get()
        );
    }

    /**
     * Same as the constructor, with the sources kept in the same order.
     */
    public static SourceFactory create(ValueSource contextProvider, ValueSource sinkProviderSource, ValueSource readerProviderSource, ValueSource writerProviderSource) {
        return new SourceFactory(contextProvider, sinkProviderSource, readerProviderSource, writerProviderSource);
    }

    /**
     * The writer from ProviderModule goes through Preconditions2.checkNotNull with a looked-up
     * message before being returned.
     */
    public static Writer provideSource(Context context, Sink data, Reader reader, ReaderInput factory) {
        return (Writer) Preconditions2.checkNotNull(
                ProviderModule.createSource(context, data, reader, factory),
                StringLookup.get(29852)
        );
    }
}
