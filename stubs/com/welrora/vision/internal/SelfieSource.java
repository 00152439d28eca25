// Stand-in for the Vision SDK's generated Dagger factory SelfieSource, which no registry serves: it
// only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class SelfieSource implements Provider {
  public static SelfieConfig create(StepModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSelfieConfig());
  }

  @Override
  public abstract Object get();
}
