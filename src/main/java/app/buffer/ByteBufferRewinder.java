/*
 * Lets Glide re-read a ByteBuffer from the start: rewindAndGet moves the position back to 0 and
 * returns the same buffer, and cleanup releases nothing. The nested Factory builds one rewinder
 * per buffer.
 */
package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * DataRewinder for a ByteBuffer: resets the position to 0 before handing the buffer out.
 */
public class ByteBufferRewinder implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer2) {
        this.buffer = buffer2;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position is reset and the limit stays as it was, so bytes past the limit remain
        // unreadable.
        this.buffer.position(0);
        return this.buffer;
    }

    public static class Factory implements DataRewinder.Factory {
        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object buffer) {
            // An argument that is not a ByteBuffer fails here with a ClassCastException.
            return build((ByteBuffer) buffer);
        }

        public DataRewinder build(ByteBuffer foo) {
            return new ByteBufferRewinder(foo);
        }
    }
}
