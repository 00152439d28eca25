// Stand-in for the Vision SDK's detector module (the Dagger module the detector factories call),
// which no registry serves. Plain stand-in: only the provider methods the barcode scanner and fast
// face detector factories call.
package com.welrora.vision.internal;

import app.processor.Processor;
import detection.ApiClient;

/** Provides the scanner's detectors. */
public interface GaldeTor {
    Processor provideBarcodeScanner();

    DocumentType2 provideFastFaceDetector(ApiClient apiClient,
            ConfirmationStatusSerializer confirmationStatus);
}
