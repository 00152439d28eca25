// Stand-in for the Vision SDK's generated Dagger factory DocumentDataValidatorFactory, which no
// registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mrz.Clock;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentDataValidatorFactory implements Provider {
  public static DocumentDataValidator create(DocumentModule module, Clock clock) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDataValidator(clock));
  }

  @Override
  public abstract Object get();
}
