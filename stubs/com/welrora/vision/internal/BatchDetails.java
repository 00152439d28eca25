// Stand-in for the Vision SDK's generated Dagger factory BatchDetails, which no registry serves: it
// only hands on what the detector module (GaldeTor) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import storage.Storage;

/** Provides the detector module's storage; get() asks the module anew each time. */
public final class BatchDetails implements Factory<Storage> {
  private final GaldeTor module;

  private final Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider;

  public BatchDetails(GaldeTor module,
      Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider) {
    this.module = module;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public Storage get() {
    return provideStorage(module, featureConfigProvider.get());
  }

  public static BatchDetails create(GaldeTor module,
      Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider) {
    return new BatchDetails(module, featureConfigProvider);
  }

  public static Storage provideStorage(GaldeTor module,
      VisionDocumentScannerFeatureConfig featureConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideStorage(featureConfig));
  }
}
