// Stand-in for the Vision SDK's scanner module (the Dagger module the in-tree scanner factories
// call), which no registry serves. Plain stand-in: only the provider methods those factories call;
// the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.renderscript.RenderScript;
import androidx.activity.result.ActivityResultRegistry;
import kotlin.coroutines.CoroutineContext;
import mrz.Clock;

/** Provides the scanner's shared parts. */
public interface ScannerModule {
    VisionDocumentScannerFeatureConfig providesFeatureConfig$fourthline_vision_release();

    LegacyPreviewCalculator providesLegacyPreviewCalculator(VisionInfo visionInfo);

    PreviewCalculator providesPreviewCalculator(VisionInfo visionInfo);

    ConfirmationStatusSerializer providesPlayServicesAvailabilityDataSource(Context context);

    Context provideContext();

    DeviceInfo provideDeviceInfo();

    HandlerThread provideHandlerThread();

    Handler provideHandler(HandlerThread handlerThread);

    CoroutineContext provideCoroutineContext();

    ActivityResultRegistry provideActivityResultRegistry();

    Object provideCameraSettings(Context context);

    RenderScript provideRenderScript(Context context);

    ImageConverter provideImageConverter(RenderScript renderScript, VisionInfo visionInfo);

    CameraFocusManager provideCameraFocusManager(Context context);

    Object provideAmount();

    ScannerStep provideScannerStep(ImageConverter imageConverter, Object amount,
            VisionInfo visionInfo);

    Object providePreviewSource();

    Object provideFieldCheck();

    MediaCodecDataSource provideMediaCodecDataSource(VisionInfo visionInfo, Object previewSource,
            Object fieldCheck);

    MrzReader provideMrzReader(VisionInfo visionInfo);

    AddressSource provideAddressSource(Address2 address);

    VideoRecorder provideVideoRecorder();

    FrameSource provideFrameSource();

    Clock provideClock();
}
