/*
 * Static helper that gets an ImageToDocumentStepResultInteractor from DocumentModule for a given
 * ScannerStep and rejects a null result; create returns the product itself, not a provider.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ImageToDocumentStepResultInteractorFactory implements Provider {
  public static ImageToDocumentStepResultInteractor create(DocumentModule module, ScannerStep arg1) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerImageToDocumentStepResultInteractor$fourthline_vision_release(
        arg1));
  }

  @Override
  public abstract Object get();
}
