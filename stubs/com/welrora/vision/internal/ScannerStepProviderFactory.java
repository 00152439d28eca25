// Stand-in for the Vision SDK's generated Dagger factory ScannerStepProviderFactory, which no
// registry serves: it only hands on what the document scanner module (DocumentModule) provides.
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;
import storage.Storage;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class ScannerStepProviderFactory implements Provider {
  public static ScannerStepProvider create(DocumentModule module, ContentSource contentSource,
      MrzCandidateInteractor mrzCandidateInteractor, BankField imageTooDarkConsumer,
      IsSteadyWarningInteractor isSteadyWarningInteractor, DocumentKindSource documentKindSource,
      ImageToDocumentStepResultInteractor stepResultInteractor,
      ManualStepMrzExtractor dutchIdlMrzExtractor, ManualStepMrzExtractor manualMrzExtractor,
      ImageToDocumentDetectionInteractor detectionInteractor, AddressSource addressSource,
      FirstFaceStateConsumer notMrzDetectionWarningInteractor, Storage storage,
      CoroutineContext coroutineContext, VisionDocumentScannerFeatureConfig featureConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerStepProvider(contentSource,
      mrzCandidateInteractor, imageTooDarkConsumer, isSteadyWarningInteractor, documentKindSource,
      stepResultInteractor, dutchIdlMrzExtractor, manualMrzExtractor, detectionInteractor,
      addressSource, notMrzDetectionWarningInteractor, storage, coroutineContext, featureConfig));
  }

  @Override
  public abstract Object get();
}
