/*
 * Provider that builds a Reader from a ReaderInput taken from a value source. It uses
 * ReaderBuilder and checks the built reader before returning it.
 */
package loader;

import jobs.Reader;

import input.ReaderInput;

import app.strings.StringLookup;

import inject.Preconditions2;
import inject.Provider;

import provide.ValueSource;

public final class ReaderFactory implements Provider {
    private final ValueSource dependencyProvider;

    public ReaderFactory(ValueSource dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Reader get() {
        // The source value is fetched and cast on every call.
        return provide((ReaderInput) this.dependencyProvider.get());
    }

    public static ReaderFactory create(ValueSource dependencyProvider) {
        return new ReaderFactory(dependencyProvider);
    }

    public static Reader provide(ReaderInput dependency) {
        // The built reader goes through Preconditions2.checkNotNull with a looked-up message
        // before being returned.
        return (Reader) Preconditions2.checkNotNull(
                ReaderBuilder.build(dependency),
                StringLookup.get(29914)
        );
    }
}
