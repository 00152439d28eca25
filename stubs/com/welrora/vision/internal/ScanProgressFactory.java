// Stand-in for the Vision SDK's generated Dagger factory ScanProgressFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class ScanProgressFactory implements Provider {
  public static MultipleFacesConsumer create(StepModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScanProgress());
  }

  @Override
  public abstract Object get();
}
