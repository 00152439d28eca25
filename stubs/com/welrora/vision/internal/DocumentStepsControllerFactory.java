// Stand-in for the Vision SDK's generated Dagger factory DocumentStepsControllerFactory, which no
// registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentStepsControllerFactory implements Provider {
  public static DocumentStepsController create(DocumentModule module,
      ScannerStepProvider scannerStepProvider,
      DocumentValidationInteractor documentValidationInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentStepsController(scannerStepProvider,
      documentValidationInteractor));
  }

  @Override
  public abstract Object get();
}
