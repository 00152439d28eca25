/*
 * Exposes the scanner's shared objects by getter, including both preview calculators, analytics,
 * the debug consumer and the view model.
 */
package com.welrora.vision.internal;

public interface VisionScannerComponent {
    BookingKind getCameraFocusManager();

    DebugConsumer getDebugConsumer();

    @Deprecated
    LegacyPreviewCalculator getLegacyPreviewCalculator();

    MediaCodecDataSource getMediaCodecDataSource();

    PreviewCalculator getPreviewCalculator();

    VisionAnalytics getVisionAnalytics();

    VisionViewModel getVisionViewModel();
}
