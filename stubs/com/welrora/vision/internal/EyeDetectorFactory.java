// Stand-in for the Vision SDK's generated Dagger factory EyeDetectorFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class EyeDetectorFactory implements Provider {
  public static FaceTooFarFilter create(StepModule module, Object downloadFormat) {
    return Preconditions.checkNotNullFromProvides(module.provideEyeDetector(downloadFormat));
  }

  @Override
  public abstract Object get();
}
