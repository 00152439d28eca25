// Stand-in for the Vision SDK's generated Dagger factory MrzFields, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner module's context; get() asks the module anew each time. */
public final class MrzFields implements Factory<Context> {
  private final ScannerModule module;

  public MrzFields(ScannerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideMrzFields(module);
  }

  public static MrzFields create(ScannerModule module) {
    return new MrzFields(module);
  }

  public static Context provideMrzFields(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
