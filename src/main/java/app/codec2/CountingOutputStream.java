/*
 * Discards every byte written to it and only keeps a running count, so callers can measure output
 * size through getCount.
 */
package app.codec2;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    private long count = 0L;

    CountingOutputStream() {
    }

    final long getCount() {
        return this.count;
    }

    @Override
    public final void write(int n) {
        ++this.count;
    }

    @Override
    public final void write(byte[] array) {
        this.count += array.length;
    }

    @Override
    public final void write(byte[] array, int n, int n2) {
        // The n + n2 >= 0 test catches int overflow: with n=5 and n2=Integer.MAX_VALUE the sum
        // wraps negative and would otherwise pass the length check.
        if (n >= 0 && n <= array.length && n2 >= 0 && n + n2 <= array.length && n + n2 >= 0) {
            this.count += n2;
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
