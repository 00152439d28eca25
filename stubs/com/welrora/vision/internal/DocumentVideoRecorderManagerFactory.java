// Stand-in for the Vision SDK's generated Dagger factory DocumentVideoRecorderManagerFactory, which
// no registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentVideoRecorderManagerFactory implements Provider {
  public static VideoRecorderManager create(DocumentModule module, VideoRecorder videoRecorder,
      CameraFocusManager cameraFocusManager, FrameSource frameSource, ValueSource valueSource) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoRecorderManager(videoRecorder,
      cameraFocusManager, frameSource, valueSource));
  }

  @Override
  public abstract Object get();
}
