// Stand-in for the Vision SDK's generated Dagger factory HeadTurnStepSelectorFactory, which no
// registry serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class HeadTurnStepSelectorFactory implements Provider {
  public static DocumentTypeSerializers2 create(StepModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHeadTurnStepSelector());
  }

  @Override
  public abstract Object get();
}
