// Stand-in for the Vision SDK's generated Dagger factory ContextFactory, which no registry serves:
// it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mrz.Clock;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class ContextFactory implements Provider {
  public static Clock create(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideClock());
  }

  @Override
  public abstract Object get();
}
