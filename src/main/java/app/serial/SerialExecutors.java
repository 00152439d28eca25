/*
 * Wraps an executor so submitted tasks run one at a time, in order.
 */
package app.serial;

import java.util.concurrent.Executor;

public abstract class SerialExecutors
{
  public static Executor create(Executor executor)
  {
    return new SerialExecutor(executor);
  }
}
