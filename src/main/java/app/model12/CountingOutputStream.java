package app.model12;

import java.io.OutputStream;

/**
 * OutputStream that counts the number of bytes written to it and discards them.
 */
public final class CountingOutputStream extends OutputStream {

  /**
   * This is a long, so a count above Integer.MAX_VALUE bytes does not wrap.
   */
  private long count;

  CountingOutputStream() {
    count = 0;
  }

  /**
   * Returns the number of bytes written so far.
   *
   * @return The number of bytes written so far.
   */
  final long getCount() {
    return count;
  }

  @Override
  public void write(int b) {
    // Counts one per call and ignores the value of b.
    count++;
  }

  @Override
  public void write(byte[] b) {
    // A null array throws NullPointerException before count changes.
    count += b.length;
  }

  @Override
  public void write(byte[] buffer, int offset, int length) {
    boolean valid = offset >= 0;
    valid = valid && offset <= buffer.length;
    valid = valid && length >= 0;
    valid = valid && (offset + length) <= buffer.length;
    // Catches int overflow. For example, offset 1 plus length Integer.MAX_VALUE sums to a negative
    // number, which would pass the check above.
    valid = valid && (offset + length) >= 0;
    if (!valid) {
      throw new IndexOutOfBoundsException();
    }
    count += length;
  }
}
