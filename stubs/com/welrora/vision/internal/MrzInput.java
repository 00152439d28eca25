// Stand-in for the Vision SDK's generated Dagger factory MrzInput, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.os.Handler;
import android.os.HandlerThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the scanner module's handler; get() asks the module anew each time. */
public final class MrzInput implements Factory<Handler> {
  private final ScannerModule module;

  private final Provider<HandlerThread> handlerThreadProvider;

  public MrzInput(ScannerModule module, Provider<HandlerThread> handlerThreadProvider) {
    this.module = module;
    this.handlerThreadProvider = handlerThreadProvider;
  }

  @Override
  public Handler get() {
    return provideHandler(module, handlerThreadProvider.get());
  }

  public static MrzInput create(ScannerModule module,
      Provider<HandlerThread> handlerThreadProvider) {
    return new MrzInput(module, handlerThreadProvider);
  }

  public static Handler provideHandler(ScannerModule module, HandlerThread handlerThread) {
    return Preconditions.checkNotNullFromProvides(module.provideHandler(handlerThread));
  }
}
