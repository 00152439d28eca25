/*
 * Static helper that hands seven collaborators to StepModule to get a VisionViewModel; a null from
 * the module throws NullPointerException instead of being returned.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class VisionViewModelFactory implements Provider {
  public static VisionViewModel create(StepModule module, SessionController arg1, StepStateProvider
      arg2, VisionInfo arg3, Choice arg4, BookingKind arg5, DeviceInfo arg6, HeadTurnValidator arg7)
      {
    return Preconditions.checkNotNullFromProvides(module.provideVisionViewModel(arg1, arg2, arg3, arg4, arg5, arg6, arg7));
  }

  @Override
  public abstract Object get();
}
