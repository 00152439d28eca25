package com.welrora.vision.internal;

import app.processor.Processor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Concrete provider whose get() asks GaldeTor again on every call. The component wraps it in
 * DoubleCheck, which keeps one barcode scanner per component.
 */
public final class BarcodeScannerFactory implements Provider {
  private final GaldeTor galdeTor;

  public BarcodeScannerFactory(GaldeTor galdeTor) {
    this.galdeTor = galdeTor;
  }

  @Override
  public Processor get() {
    return provideBarcodeScanner(galdeTor);
  }

  public static BarcodeScannerFactory create(GaldeTor galdeTor) {
    return new BarcodeScannerFactory(galdeTor);
  }

  public static Processor provideBarcodeScanner(GaldeTor galdeTor) {
    return Preconditions.checkNotNullFromProvides(galdeTor.provideBarcodeScanner());
  }
}
