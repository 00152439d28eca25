/*
 * Static helper that asks DocumentModule for a MrzDetectionAreaProvider built on the given
 * ContentSource, throwing NullPointerException if the module returns null.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class MrzDetectionAreaProviderFactory implements Provider {
  public static MrzDetectionAreaProvider create(DocumentModule module, ContentSource arg1) {
    return Preconditions.checkNotNullFromProvides(module.provideMrzDetectionAreaProvider(arg1));
  }

  @Override
  public abstract Object get();
}
