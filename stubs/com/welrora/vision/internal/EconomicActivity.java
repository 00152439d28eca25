// Stand-in for the Vision SDK's generated Dagger factory EconomicActivity, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class EconomicActivity implements Provider {
  public static VisionAnalytics create(StepModule module, SelfieConfig selfieConfig,
      SelfieScannerErrorMapper errorMapper) {
    return Preconditions.checkNotNullFromProvides(module.provideVisionAnalytics(selfieConfig,
      errorMapper));
  }

  @Override
  public abstract Object get();
}
