// Stand-in for the Vision SDK's detector module (a Dagger module the component builds with its
// no-argument constructor), which no registry serves. Plain stand-in: the barcode scanner is the
// app's own barcode processor; the face detection client finds no face; the other parts have no
// members here, so they are plain instances.
package com.welrora.vision.internal;

import app.processor.Processor;
import app.processor.ProcessorProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import detection.ApiClient;
import detection.FaceData;
import java.util.Collections;
import java.util.List;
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

    /** No face detection model here: every image gives no face. */
    public ApiClient provideApiClient(DeviceInfo deviceInfo) {
        return new ApiClient() {
            @Override
            public Task<List<FaceData>> process(InputImage image) {
                return Tasks.forResult(Collections.<FaceData>emptyList());
            }

            @Override
            public void close() {
            }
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
