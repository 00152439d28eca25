// Stand-in for the Vision SDK's generated Dagger factory ScannerSourceFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;
import location.permission.LocationPermissionController;
import mrz.Clock;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class ScannerSourceFactory implements Provider {
  public static Choice create(StepModule module, VideoRecorderManager videoRecorderManager,
      SelfieProgress selfieProgress, StepsAdapter stepsAdapter, Clock clock,
      LocationPermissionController locationPermissionController, CivilStatus civilStatus,
      Address2 address, CoroutineContext coroutineContext) {
    return Preconditions.checkNotNullFromProvides(module.provideScanner(videoRecorderManager,
      selfieProgress, stepsAdapter, clock, locationPermissionController, civilStatus, address,
      coroutineContext));
  }

  @Override
  public abstract Object get();
}
