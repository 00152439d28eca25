// Stand-in for the Vision SDK's generated Dagger factory DocumentValidationInteractorFactory, which
// no registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentValidationInteractorFactory implements Provider {
  public static DocumentValidationInteractor create(DocumentModule module,
      ContactDetails contactDetails) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentValidationInteractor(contactDetails));
  }

  @Override
  public abstract Object get();
}
