// Stand-in for the Vision SDK's generated Dagger factory RawProfile, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

/** Provides the scanner module's coroutineContext; get() asks the module anew each time. */
public final class RawProfile implements Factory<CoroutineContext> {
  private final ScannerModule module;

  public RawProfile(ScannerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return provideRawProfile(module);
  }

  public static RawProfile create(ScannerModule module) {
    return new RawProfile(module);
  }

  public static CoroutineContext provideRawProfile(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCoroutineContext());
  }
}
