/*
 * Declares a processor that turns each CameraFrame into an asynchronous Task of results, and that
 * closes itself when a lifecycle it observes is destroyed.
 */
package app.processor;

import app.camera2.CameraFrame;
import app.profile.ProfileRepository;
import app.tasks.Task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.List;

public interface Processor extends Closeable, LifecycleObserver, ProfileRepository {
  Task<List<L3.a_2>> process(CameraFrame cameraFrame);

  /**
   * Redeclaring close without IOException spares callers a try-catch, and the annotation makes a
   * lifecycle that has this registered as an observer call it on ON_DESTROY.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
