/*
 * Thread factory that builds threads with the platform default factory, gives each the same name
 * and wraps its task so the thread resets its priority before running.
 */
package app.concurrent;

import app.common.Preconditions2;

import app.strings.StringLookup;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory
  implements ThreadFactory
{
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  private final String name;

  public NamedThreadFactory(String namePrefix)
  {
    Preconditions2.requireNotNull(namePrefix, StringLookup.lookup(10880));
    name = namePrefix;
  }

  public final Thread newThread(Runnable runnable)
  {
    Runnable priorityRunnable = new PriorityRunnable(runnable, 0);
    Thread thread = defaultFactory.newThread(priorityRunnable);
    // Every thread from one factory gets this exact name, with no counter appended.
    thread.setName(name);
    return thread;
  }
}
