/*
 * Exposes an in-memory ByteBuffer as a fetch result. The Factory builds one fetcher per buffer,
 * and fetch copies the remaining bytes into an okio Buffer, wraps that in a context-bound source,
 * and asks for memory caching with no MIME type.
 */
package app.fetch2;

import app.source.CachePolicy;
import app.source.Sources;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.core.ContextSource;
import app.loading.Options;

import kotlin.coroutines.Continuation;

public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final ContextSource contextSource;

    public ByteBufferFetcher(ByteBuffer byteBuffer, ContextSource contextSource) {
        this.buffer = byteBuffer;
        this.contextSource = contextSource;
    }

    public static final class Factory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, ContextSource contextSource, Options options) {
            // Casts blindly, so data of any other type throws ClassCastException; options are
            // ignored.
            return create((ByteBuffer) data, contextSource, options);
        }

        public Fetcher create(ByteBuffer byteBuffer, ContextSource contextSource, Options options) {
            return new ByteBufferFetcher(byteBuffer, contextSource);
        }
    }

    @Override
    public Object fetch(Continuation continuation) throws IOException {
        okio.Buffer buffer;
        try {
            buffer = new okio.Buffer();
            // Writing consumes the ByteBuffer and leaves its position at the limit; the finally
            // block then resets the position to 0, even when the copy fails.
            buffer.write(this.buffer);
        } finally {
            // Rewind so the same ByteBuffer can be read again
            ((Buffer) this.buffer).position(0);
        }
        return new BookingSettings(Sources.create(buffer, contextSource.getContext()), null, CachePolicy.MEMORY);
    }
}
