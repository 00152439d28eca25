/*
 * Maps a byte array to a ByteBuffer that wraps it; the context source is ignored.
 */
package mapper2;

import java.nio.ByteBuffer;

import app.core.ContextSource;

public final class ByteArrayMapper implements Mapper<byte[], ByteBuffer> {
    @Override // mapper2.Mapper
    public ByteBuffer map(byte[] obj, ContextSource contextSource) {
        return toByteBuffer(obj, contextSource);
    }

    public ByteBuffer toByteBuffer(byte[] data, ContextSource contextSource) {
        // wrap shares the array, so later changes to data show through the buffer.
        return ByteBuffer.wrap(data);
    }
}
