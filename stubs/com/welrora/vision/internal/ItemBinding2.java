// Stand-in for the Vision SDK's generated Dagger factory ItemBinding2, which no registry serves: it
// only hands on what the detector module (GaldeTor) provides.
package com.welrora.vision.internal;

import app.processor.Processor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the detector module's mrzParser; get() asks the module anew each time. */
public final class ItemBinding2 implements Factory<MrzParser> {
  private final GaldeTor module;

  private final Provider<Processor> barcodeScannerProvider;

  private final Provider<ConfirmationStatusSerializer> availabilityProvider;

  public ItemBinding2(GaldeTor module, Provider<Processor> barcodeScannerProvider,
      Provider<ConfirmationStatusSerializer> availabilityProvider) {
    this.module = module;
    this.barcodeScannerProvider = barcodeScannerProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public MrzParser get() {
    return provideMrzParser(module, barcodeScannerProvider.get(), availabilityProvider.get());
  }

  public static ItemBinding2 create(GaldeTor module, Provider<Processor> barcodeScannerProvider,
      Provider<ConfirmationStatusSerializer> availabilityProvider) {
    return new ItemBinding2(module, barcodeScannerProvider, availabilityProvider);
  }

  public static MrzParser provideMrzParser(GaldeTor module, Processor barcodeScanner,
      ConfirmationStatusSerializer availability) {
    return Preconditions.checkNotNullFromProvides(module.provideMrzParser(barcodeScanner,
      availability));
  }
}
