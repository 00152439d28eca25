// Stand-in for the Vision SDK's generated Dagger factory DocumentVideoIntervalDataSourceFactory,
// which no registry serves: it only hands on what the document scanner module (DocumentModule)
// provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class DocumentVideoIntervalDataSourceFactory implements Provider {
  public static ValueSource create(DocumentModule module, CivilStatus civilStatus,
      ScannerStepProvider scannerStepProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoIntervalDataSource(civilStatus,
      scannerStepProvider));
  }

  @Override
  public abstract Object get();
}
