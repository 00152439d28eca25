/*
 * Static helper that asks DocumentModule for a ScannerTimeoutConsumer built from a Clock, a
 * ScannerStepProvider and a CivilStatus, and rejects a null result.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mrz.Clock;

public abstract class ScannerTimeoutConsumerFactory implements Provider {
  public static ScannerTimeoutConsumer create(DocumentModule module, Clock arg1,
      ScannerStepProvider arg2, CivilStatus arg3) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerTimeoutConsumer$fourthline_vision_release(arg1, arg2, arg3));
  }

  @Override
  public abstract Object get();
}
