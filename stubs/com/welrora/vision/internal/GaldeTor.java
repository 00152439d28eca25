// Stand-in for the Vision SDK's detector module (a Dagger module the component builds with its
// no-argument constructor), which no registry serves. Plain stand-in: the barcode scanner is the
// app's own barcode processor; the other parts have no members here, so they are plain instances.
package com.welrora.vision.internal;

import app.processor.Processor;
import app.processor.ProcessorProvider;
import detection.ApiClient;
import storage.Storage;

/** Provides the scanner's detectors and the MRZ parts built on them. */
public class GaldeTor {
    public Processor provideBarcodeScanner() {
        return ProcessorProvider.getProcessor();
    }

    public DocumentType2 provideFastFaceDetector(ApiClient apiClient,
            ConfirmationStatusSerializer confirmationStatus) {
        return new DocumentType2() {
        };
    }

    public ApiClient provideApiClient(DeviceInfo deviceInfo) {
        return new ApiClient() {
        };
    }

    public MrzParser provideMrzParser(Processor barcodeScanner,
            ConfirmationStatusSerializer availability) {
        return new MrzParser() {
        };
    }

    public Storage provideStorage(VisionDocumentScannerFeatureConfig featureConfig) {
        return new Storage() {
        };
    }

    public MrzCandidateFilter provideMrzCandidateFilter(Storage storage,
            ConfirmationStatusSerializer availability,
            VisionDocumentScannerFeatureConfig featureConfig) {
        return new MrzCandidateFilter() {
        };
    }
}
