/*
 * Static helper that asks DocumentModule for a ScannerDetectionAreaProvider on each call, throwing
 * NullPointerException if the module hands back null.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ScannerDetectionAreaProviderFactory implements Provider {
  public static ScannerDetectionAreaProvider create(DocumentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerDetectionAreaProvider$fourthline_vision_release());
  }

  @Override
  public abstract Object get();
}
