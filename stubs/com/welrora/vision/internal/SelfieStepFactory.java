// Stand-in for the Vision SDK's generated Dagger factory SelfieStepFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class SelfieStepFactory implements Provider {
  public static ScanStep create(StepModule module, SteadinessCheck steadinessCheck,
      ErrorCodeSerializer warningsChecker, Object stepSelector, MultipleFacesConsumer scanProgress,
      FaceDetector faceDetector, FaceLandmarkDetector faceLandmarkDetector,
      FaceTooFarFilter faceTooFarFilter, TimeoutConsumer timeoutConsumer,
      HeadPoseDetector headPoseDetector, HeadTurnValidator headTurnValidator) {
    return Preconditions.checkNotNullFromProvides(module.provideSelfieStep(steadinessCheck,
      warningsChecker, stepSelector, scanProgress, faceDetector, faceLandmarkDetector,
      faceTooFarFilter, timeoutConsumer, headPoseDetector, headTurnValidator));
  }

  @Override
  public abstract Object get();
}
