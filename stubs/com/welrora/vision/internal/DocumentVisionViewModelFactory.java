// Stand-in for the Vision SDK's generated Dagger factory DocumentVisionViewModelFactory, which no
// registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentVisionViewModelFactory implements Provider {
  public static VisionViewModel create(DocumentModule module, SessionController sessionController,
      StepStateProvider stepStateProvider, VisionInfo visionInfo, Choice scanner,
      BookingKind cameraFocusManager, DeviceInfo deviceInfo,
      ImageToDocumentDetectionInteractor detectionInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideVisionViewModel(sessionController,
      stepStateProvider, visionInfo, scanner, cameraFocusManager, deviceInfo, detectionInteractor));
  }

  @Override
  public abstract Object get();
}
