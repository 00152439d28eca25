/*
 * Static helper that builds the document scanner, typed Choice, by passing eight collaborators
 * unchanged to DocumentModule's scanner method. The result is null-checked, so a null from the
 * module throws NullPointerException instead of reaching the caller.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;

import location.permission.LocationPermissionController;
import mrz.Clock;

public abstract class ScannerFactory implements Provider {
  public static Choice create(DocumentModule module, VideoRecorderManager arg1,
      PermissionSerializer arg2, StepsAdapter arg3, Clock arg4,
      LocationPermissionController arg5, CivilStatus arg6, Address2 arg7,
      CoroutineContext arg8) {
    return Preconditions.checkNotNullFromProvides(module.provideScanner$fourthline_vision_release(arg1, arg2, arg3, arg4, arg5, arg6,
        arg7, arg8));
  }

  @Override
  public abstract Object get();
}
