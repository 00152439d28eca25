// Stand-in for the Vision SDK's generated Dagger factory HeadPoseDetectorFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class HeadPoseDetectorFactory implements Provider {
  public static HeadPoseDetector create(StepModule module, Object selfieFeature,
      Object selfieTracker, ScannerStep step) {
    return Preconditions.checkNotNullFromProvides(module.provideHeadPoseDetector(selfieFeature,
      selfieTracker, step));
  }

  @Override
  public abstract Object get();
}
