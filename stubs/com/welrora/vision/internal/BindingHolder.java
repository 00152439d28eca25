// Stand-in for the Vision SDK's generated Dagger factory BindingHolder, which no registry serves:
// it only hands on what the detector module (GaldeTor) provides.
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import storage.Storage;

/** Provides the detector module's mrzCandidateFilter; get() asks the module anew each time. */
public final class BindingHolder implements Factory<MrzCandidateFilter> {
  private final GaldeTor module;

  private final Provider<Storage> storageProvider;

  private final Provider<ConfirmationStatusSerializer> availabilityProvider;

  private final Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider;

  public BindingHolder(GaldeTor module, Provider<Storage> storageProvider,
      Provider<ConfirmationStatusSerializer> availabilityProvider,
      Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.availabilityProvider = availabilityProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public MrzCandidateFilter get() {
    return provideMrzCandidateFilter(module, storageProvider.get(), availabilityProvider.get(),
      featureConfigProvider.get());
  }

  public static BindingHolder create(GaldeTor module, Provider<Storage> storageProvider,
      Provider<ConfirmationStatusSerializer> availabilityProvider,
      Provider<VisionDocumentScannerFeatureConfig> featureConfigProvider) {
    return new BindingHolder(module, storageProvider, availabilityProvider, featureConfigProvider);
  }

  public static MrzCandidateFilter provideMrzCandidateFilter(GaldeTor module, Storage storage,
      ConfirmationStatusSerializer availability, VisionDocumentScannerFeatureConfig featureConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideMrzCandidateFilter(storage,
      availability, featureConfig));
  }
}
