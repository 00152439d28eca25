// Stand-in for the Vision SDK's generated Dagger factory LineParser, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.os.HandlerThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner module's handlerThread; get() asks the module anew each time. */
public final class LineParser implements Factory<HandlerThread> {
  private final ScannerModule module;

  public LineParser(ScannerModule module) {
    this.module = module;
  }

  @Override
  public HandlerThread get() {
    return provideHandlerThread(module);
  }

  public static LineParser create(ScannerModule module) {
    return new LineParser(module);
  }

  public static HandlerThread provideHandlerThread(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHandlerThread());
  }
}
