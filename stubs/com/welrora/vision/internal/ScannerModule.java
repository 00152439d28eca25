// Stand-in for the Vision SDK's scanner module (the Dagger module the in-tree scanner factories
// call), which no registry serves. Plain stand-in: only the provider methods those factories call;
// the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import android.content.Context;

/** Provides the scanner's shared parts. */
public interface ScannerModule {
    VisionDocumentScannerFeatureConfig providesFeatureConfig$fourthline_vision_release();

    LegacyPreviewCalculator providesLegacyPreviewCalculator(VisionInfo visionInfo);

    PreviewCalculator providesPreviewCalculator(VisionInfo visionInfo);

    ConfirmationStatusSerializer providesPlayServicesAvailabilityDataSource(Context context);
}
