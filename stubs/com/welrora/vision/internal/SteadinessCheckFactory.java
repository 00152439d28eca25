// Stand-in for the Vision SDK's generated Dagger factory SteadinessCheckFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class SteadinessCheckFactory implements Provider {
  public static SteadinessCheck create(StepModule module, SteadinessTracker steadinessTracker) {
    return Preconditions.checkNotNullFromProvides(module.provideSteadinessCheck(steadinessTracker));
  }

  @Override
  public abstract Object get();
}
