/*
 * Singleton executor that posts every task to a Handler on the main Looper, created once when the
 * enum class initialises.
 */
package app.serial;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainExecutor
  implements Executor
{
  INSTANCE;

  private static final Handler handler = new Handler(Looper.getMainLooper());

  public void execute(Runnable runnable)
  {
    handler.post(runnable);
  }
}
