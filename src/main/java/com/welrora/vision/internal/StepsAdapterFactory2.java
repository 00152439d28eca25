/*
 * Static helper that passes a ScanConfig, step state, steadiness tracker, steps controller and
 * timeout consumer to DocumentModule to get a StepsAdapter, and throws on a null result.
 */
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class StepsAdapterFactory2 implements Provider {
  public static StepsAdapter create(DocumentModule module, ScanConfig arg1, StepStateProvider arg2,
      SteadinessTracker arg3, DocumentStepsController arg4, ScannerTimeoutConsumer arg5) {
    return Preconditions.checkNotNullFromProvides(module.provideStepsAdapter$fourthline_vision_release(arg1, arg2, arg3, arg4, arg5));
  }

  @Override
  public abstract Object get();
}
