// Stand-in for the Vision SDK's generated Dagger factory FaceDetectorFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class FaceDetectorFactory implements Provider {
  public static FaceDetector create(StepModule module, Object downloadFormat) {
    return Preconditions.checkNotNullFromProvides(module.provideFaceDetector(downloadFormat));
  }

  @Override
  public abstract Object get();
}
