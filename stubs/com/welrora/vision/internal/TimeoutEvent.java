// Stand-in for the Vision SDK's generated Dagger factory TimeoutEvent, which no registry serves: it
// only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import androidx.activity.result.ActivityResultRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the scanner module's activityResultRegistry; get() asks the module anew each time. */
public final class TimeoutEvent implements Factory<ActivityResultRegistry> {
  private final ScannerModule module;

  public TimeoutEvent(ScannerModule module) {
    this.module = module;
  }

  @Override
  public ActivityResultRegistry get() {
    return provideActivityResultRegistry(module);
  }

  public static TimeoutEvent create(ScannerModule module) {
    return new TimeoutEvent(module);
  }

  public static ActivityResultRegistry provideActivityResultRegistry(ScannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityResultRegistry());
  }
}
