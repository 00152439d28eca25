// Stand-in for the Vision SDK's generated Dagger factory ScannerStepFactory, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class ScannerStepFactory implements Provider {
  public static ScannerStep create(ScannerModule module, ImageConverter imageConverter,
      Object amount, VisionInfo visionInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerStep(imageConverter, amount,
      visionInfo));
  }

  @Override
  public abstract Object get();
}
