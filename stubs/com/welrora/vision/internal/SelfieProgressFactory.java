// Stand-in for the Vision SDK's generated Dagger factory SelfieProgressFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.permission.LocationPermissionController;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class SelfieProgressFactory implements Provider {
  public static SelfieProgress create(StepModule module, Object selfieWarnings,
      SelfieScannerErrorMapper errorMapper, VisionAnalytics visionAnalytics,
      LocationPermissionController locationPermissionController) {
    return Preconditions.checkNotNullFromProvides(module.provideSelfieProgress(selfieWarnings,
      errorMapper, visionAnalytics, locationPermissionController));
  }

  @Override
  public abstract Object get();
}
