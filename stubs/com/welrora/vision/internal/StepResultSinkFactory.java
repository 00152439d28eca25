// Stand-in for the Vision SDK's generated Dagger factory StepResultSinkFactory, which no registry
// serves: it only hands on what the selfie scanner module (StepModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class StepResultSinkFactory implements Provider {
  public static StepResultSink create(StepModule module, StepsDataSource stepsDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideStepResultSink(stepsDataSource));
  }

  @Override
  public abstract Object get();
}
