// Stand-in for the Vision SDK's generated Dagger factory ContextFactory, which no registry serves:
// it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mrz.Clock;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class ContextFactory implements Provider {
  public static Clock create(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideClock());
  }

  @Override
  public abstract Object get();
}
