// Stand-in for the Vision SDK's generated Dagger factory FieldCheck, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Asks the module each time it is called; a null from the module throws. */
public abstract class FieldCheck implements Provider {
  public static Object create(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFieldCheck());
  }

  @Override
  public abstract Object get();
}
