/*
 * Factories build one Fetcher per data item, and fetch takes a Kotlin continuation and returns the
 * loaded result.
 */
package app.fetch2;

import app.core.ContextSource;
import app.loading.Options;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface Fetcher {

    public interface Factory {
        Fetcher create(Object data, ContextSource contextSource, Options options);
    }

    Object fetch(Continuation continuation) throws IOException;
}
