/*
 * Static helper that gets the module's not-MRZ warning interactor, typed as
 * FirstFaceStateConsumer, and throws NullPointerException if the module returns null.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class NotMrzDetectionWarningInteractorFactory implements Provider {
  public static FirstFaceStateConsumer create(DocumentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNotMrzDetectionWarningInteractor());
  }

  @Override
  public abstract Object get();
}
