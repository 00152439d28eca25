/*
 * Static helper that asks StepModule for a VideoRecorderManager built from a recorder, focus
 * manager, frame source and value source, throwing NullPointerException on null.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class VideoRecorderManagerFactory implements Provider {
  public static VideoRecorderManager create(StepModule module, VideoRecorder arg1,
      CameraFocusManager arg2, FrameSource arg3, ValueSource arg4) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoRecorderManager(arg1, arg2, arg3, arg4));
  }

  @Override
  public abstract Object get();
}
