/*
 * Executor that posts each task to a LooperHandler built on the Looper passed in, so tasks run
 * later on that Looper's thread.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.handler.LooperHandler;

import java.util.concurrent.Executor;

public class MainThreadExecutor
  implements Executor
{
  private final Handler handler;

  public MainThreadExecutor(Looper looper)
  {
    handler = new LooperHandler(looper);
  }

  public final void execute(Runnable runnable)
  {
    handler.post(runnable);
  }
}
