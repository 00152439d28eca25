// Stand-in for the Vision SDK's generated Dagger factory DocumentKind, which no registry serves: it
// only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentKind implements Provider {
  public static DocumentKindSource create(DocumentModule module, ImageCorrector intelligentCropping,
      MrzDetectionAreaProvider mrzDetectionAreaProvider,
      ScannerDetectionAreaProvider scannerDetectionAreaProvider, ScannerStep step) {
    return Preconditions.checkNotNullFromProvides(
      module.provideDocumentKindSource(intelligentCropping, mrzDetectionAreaProvider,
          scannerDetectionAreaProvider, step));
  }

  @Override
  public abstract Object get();
}
