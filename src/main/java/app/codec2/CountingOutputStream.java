package app.codec2;

import java.io.OutputStream;

/**
 * Output stream that discards data and only counts the bytes written to it.
 */
public final class CountingOutputStream extends OutputStream {
    private long count = 0L;

    CountingOutputStream() {
    }

    final long getCount() {
        return this.count;
    }

    @Override
    public final void write(int n) {
        // Counts one byte for each single-byte write, whatever the value.
        ++this.count;
    }

    @Override
    public final void write(byte[] array) {
        // A null array throws NullPointerException.
        this.count += array.length;
    }

    @Override
    public final void write(byte[] array, int offset, int length) {
        // The check offset + length >= 0 catches int overflow. For example, with offset = 1 and
        // length = Integer.MAX_VALUE the sum wraps negative and is rejected.
        if (offset >= 0 && offset <= array.length && length >= 0 && offset + length <= array.length && offset + length >= 0) {
            this.count += length;
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
