/*
 * Holds processor settings (a flag bitmask, a debug switch and an executor) in final fields, built
 * through the nested Builder. equals and hashCode both work from these three fields.
 */
package app.processor;

import app.util.ObjectUtils;

import java.util.concurrent.Executor;

public class ProcessorOptions {
  private final int flags;
  private final boolean debug;
  private final Executor executor;

  ProcessorOptions(
      int flags,
      boolean debug,
      Executor executor,
      ProcessorListener listener,
      ProcessorBase base) {
    this.flags = flags;
    this.debug = debug;
    this.executor = executor;
  }

  public final int getFlags() {
    return this.flags;
  }

  public final ProcessorListener getOptionalListener() {
    return null;
  }

  public final Executor getExecutor() {
    return this.executor;
  }

  public final boolean isDebug() {
    return this.debug;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ProcessorOptions)) {
      return false;
    }

    if (this.flags != ((ProcessorOptions) other).flags) {
      return false;
    } else if (this.debug != ((ProcessorOptions) other).debug) {
      return false;
    } else if (!ObjectUtils.equal(this.executor, ((ProcessorOptions) other).executor)) {
      return false;
    } else if (!ObjectUtils.equal(null, null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal options give equal hash codes.
    return ObjectUtils.hash(this.flags, this.debug, this.executor, null);
  }

  public static class Builder {

    /**
     * A new Builder starts with flags at zero, debug false and executor null.
     */
    private int flags = 0;
    private boolean debug;
    private Executor executor;

    public ProcessorOptions build() {
      return new ProcessorOptions(this.flags, this.debug, this.executor, null, null);
    }

    /**
     * Replaces any earlier flags with the OR of all arguments: addFlags(1, 2, 4) gives 1|2|4 = 7.
     * With a null varargs array, only the first flag is kept.
     */
    public Builder addFlags(int flag, int... theRest) {
      this.flags = flag;
      if (theRest != null) {
        for (int i = 0; i < theRest.length; ++i) {
          int next = theRest[i];
          this.flags = next | this.flags;
        }
      }

      return this;
    }
  }
}
