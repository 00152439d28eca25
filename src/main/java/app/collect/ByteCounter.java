/*
 * Tallies every byte written through it into a long, readable with getByteCount; the data itself
 * is dropped and nothing in the class resets the count.
 */
package app.collect;

import java.io.OutputStream;

// Counts the bytes written to it without keeping them.
public final class ByteCounter extends OutputStream {
    private long byteCount = 0;

    ByteCounter() {
    }

    final long getByteCount() {
        return byteCount;
    }

    @Override
    public final void write(int b) {
        ++byteCount;
    }

    @Override
    public final void write(byte[] b) {
        byteCount += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow, for example off 1 with len
        // Integer.MAX_VALUE.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += len;
    }
}
