/*
 * Runnable wrapper that sets the current thread's Android priority to 0, the default, then runs
 * the wrapped task.
 */
package app.concurrent;

public final class PriorityRunnable
  implements Runnable
{
  private final Runnable task;

  public PriorityRunnable(Runnable runnable, int priority)
  {
    task = runnable;
  }

  public final void run()
  {
    android.os.Process.setThreadPriority(0);
    task.run();
  }
}
