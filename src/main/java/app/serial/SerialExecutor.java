/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Tasks wait in a
 * shared queue whose monitor also guards the state and version fields. execute submits the single
 * Worker to the delegate only when no worker is running or already queued. The worker then drains
 * the queue until it is empty and sets the state back to idle.
 */
package app.serial;

import app.common.Preconditions2;

import app.strings.StringLookup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SerialExecutor
  implements Executor
{

  private static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
  private final Executor delegate;
  /**
   * Also the lock for state and version; every write to either happens while holding it.
   */
  private final Deque workQueue = new ArrayDeque();
  private SerialExecutor.State state = SerialExecutor.State.IDLE;
  private final SerialExecutor.Worker worker = new Worker();
  /**
   * Incremented each time a worker enters RUNNING, so execute can tell whether the worker it
   * submitted has already started.
   */
  private long version = 0L;

  SerialExecutor(Executor executor)
  {
    delegate = Preconditions2.checkNotNull(executor);
  }

  public void execute(Runnable task)
  {

    Preconditions2.checkNotNull(task);
    long submittedVersion;

    synchronized (workQueue) {
      // A running or already submitted worker will take the task, so no new submission is needed.
      if ((state == SerialExecutor.State.RUNNING) || (state == SerialExecutor.State.QUEUED)) {
        workQueue.add(task);
        return;
      }


      // The wrapper is a distinct instance, so removeLastOccurrence on rejection removes this
      // submission and not an earlier equal entry.
      final Runnable runnable = task;
      task = new Runnable() {
        public void run()
        {
          runnable.run();
        }

        public String toString() {
          return runnable.toString();
        }
      };
      workQueue.add(task);
      state = SerialExecutor.State.QUEUING;
      submittedVersion = version;
    }

    try {
      delegate.execute(worker);
    } catch (RuntimeException | Error throwable) {
      synchronized (workQueue) {
        boolean removed;
        // Once the state has moved to RUNNING or QUEUED, the task may already be consumed, so it
        // is left in the queue.
        if ((state != SerialExecutor.State.IDLE) && (state != SerialExecutor.State.QUEUING)) {
          removed = false;
        } else {
          removed = workQueue.removeLastOccurrence(task);
        }
        // A rejected task that is no longer queued has already been taken by a running worker.
        if (!(throwable instanceof RejectedExecutionException) || removed) {
          throw throwable;
        }
      }
      return;
    }

    if (state != SerialExecutor.State.QUEUING) {
      return;
    }

    synchronized (workQueue) {
      // Example: this call saw version 3; if the worker ran and went idle and a later execute set
      // QUEUING, version is now 4 and this call leaves the state alone.
      if ((version == submittedVersion) && (state == SerialExecutor.State.QUEUING)) {
        state = SerialExecutor.State.QUEUED;
      }
    }

  }

  public String toString()
  {
    return StringLookup.lookup(36311) + System.identityHashCode(this) + StringLookup.lookup(36312) + delegate + StringLookup.lookup(36313);
  }

  static enum State {
    IDLE, QUEUING, QUEUED, RUNNING;
  }

  private final class Worker
    implements Runnable
  {
    Runnable currentTask;

    Worker()
    {
    }

    private void drainQueue()
    {
      boolean hasSetRunning = false;
      boolean interrupted = false;
      try {
        while (true) {
          Runnable task;
          synchronized (workQueue) {
            if (!hasSetRunning) {
              // A second worker that finds RUNNING exits at once, so only one drains.
              if (state != State.RUNNING) {
                version += 1L;
                state = State.RUNNING;
                hasSetRunning = true;
              } else {
                return;
              }
            }currentTask = ((Runnable)workQueue.poll());
            if (currentTask == null) {
              state = State.IDLE;
              return;
            }
            task = currentTask;
          }
          // Each task starts with the interrupt flag cleared; any flag seen is kept and restored
          // at the end.
          interrupted |= Thread.interrupted();
          try {
            task.run();
          }
          catch (RuntimeException exception)
          {
            // A failing task is logged and draining continues with the next one.
            logger.log(Level.SEVERE, StringLookup.lookup(18399) + task, exception);
          } finally {
            currentTask = null;
          }
        }
      }
      finally {
        // Restore an interrupt that was cleared while running tasks.
        if (interrupted)
          Thread.currentThread().interrupt();
      }
    }

    public void run()
    {
      try {
        drainQueue();
      } catch (Error error) {
        synchronized (workQueue) {
          // Resetting to IDLE lets the next execute submit a fresh worker after an Error.
          state = State.IDLE;
        }
        throw error;
      }
    }

    public String toString()
    {
      // Read once into a local, since the draining thread may clear the field meanwhile.
      Runnable runningTask = currentTask;
      String suffix = StringLookup.lookup(18400);
      if (runningTask != null) {
        return StringLookup.lookup(18401) + runningTask + suffix;
      }
      return StringLookup.lookup(18402) + String.valueOf(state) + suffix;
    }
  }
}
