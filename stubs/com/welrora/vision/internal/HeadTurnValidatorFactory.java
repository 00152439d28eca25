// Stand-in for the Vision SDK's generated Dagger factory HeadTurnValidatorFactory, which no
// registry serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class HeadTurnValidatorFactory implements Provider {
  public static HeadTurnValidator create(StepModule module, SelfieConfig selfieConfig,
      DebugConsumer debugConsumer, DocumentType2 fastFaceDetector, MrzReader mrzReader) {
    return Preconditions.checkNotNullFromProvides(module.provideHeadTurnValidator(selfieConfig,
      debugConsumer, fastFaceDetector, mrzReader));
  }

  @Override
  public abstract Object get();
}
