/*
 * Controls a job that can start, be cancelled and report progress against a total.
 */
package app.task;

public interface Task {
  void cancel();

  int getProgress();

  int getTotal();

  void start();
}
